/*
 * Wraps runtime permission requests for camera, storage, location, phone calls, audio and network
 * so that a refused request is not asked again for a day. Each request method builds its
 * permission array and asks permissionLimitFree for the stored refusal time of that exact array.
 * isPass then decides whether to ask, and a blocked request goes straight to getPermissionFailed.
 * When the RxPermissions request comes back refused, permissionLimitAfterDenied stores the current
 * time under the same key before the listener is told. Results reach the caller only through
 * PermissionToolListner, and location may first show an explanation dialog.
 */
package com.normetix.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.normetix.api.ServerUrlUtil;
import com.normetix.common.R;
import com.normetix.common.view.NormetixSimpleDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class PermissionTool {

    /**
     * These are the results of permissionLimitFree. NONE means no refusal was stored for the key,
     * LIMIT means the last refusal is under a day old, and PASS means it is a day or older. isPass
     * only compares against LIMIT, so LIMIT must stay the smallest value.
     */
    private static final int PERMISSION_REQUEST_NONE = 0;
    private static final int PERMISSION_REQUEST_LIMIT = -1;
    private static final int PERMISSION_REQUEST_PASS = 1;

    /**
     * Only reads the current grant state. It never prompts and ignores the one-day refusal record.
     */
    public static boolean isCameraHaveGranted(Activity mActivity) {
        RxPermissions rxPermissions = new RxPermissions(mActivity);
        return rxPermissions.isGranted(Manifest.permission.CAMERA);
    }

    public static void requestCameraPermission(Activity mActivity, PermissionToolListner listner) {
        RxPermissions rxPermissions = new RxPermissions(mActivity);

        String[] pers = {Manifest.permission.CAMERA};
        // The refusal check runs before any prompt. If it reports LIMIT, the system dialog is
        // never shown and the caller fails at once.
        int denyResult = permissionLimitFree(mActivity, pers);
        if (isPass(denyResult)) {
            // RxPermissions emits one combined boolean, true only when every permission in pers is
            // granted, so a partial grant is handled as a refusal.
            rxPermissions.request(pers)
                    .subscribe(granted -> {
                        if (granted) {
                            listner.getPermissionSuccess();
                        } else {
                            // The time is recorded before getPermissionFailed, so a listener that
                            // retries immediately is already blocked for the day.
                            permissionLimitAfterDenied(mActivity, pers);
                            listner.getPermissionFailed();
                        }
                    });
        } else {
            listner.getPermissionFailed();
        }
    }

    public static void requestAddImgPermission(Activity mActivity, PermissionToolListner listner) {
        RxPermissions rxPermissions = new RxPermissions(mActivity);

        // Camera plus both storage permissions form their own key, so a refusal here does not
        // block requestCameraPermission or requestAddFilePermission, which are keyed on different
        // arrays.
        String[] pers = {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        int denyResult = permissionLimitFree(mActivity, pers);
        if (isPass(denyResult)) {
            rxPermissions.request(pers)
                    .subscribe(granted -> {
                        if (granted) {
                            listner.getPermissionSuccess();
                        } else {
                            permissionLimitAfterDenied(mActivity, pers);
                            listner.getPermissionFailed();
                        }
                    });
        } else {
            listner.getPermissionFailed();
        }
    }

    public static void requestAddFilePermission(Activity mActivity, PermissionToolListner listner) {
        RxPermissions rxPermissions = new RxPermissions(mActivity);

        String[] pers = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        int denyResult = permissionLimitFree(mActivity, pers);
        if (isPass(denyResult)) {
            rxPermissions.request(pers)
                    .subscribe(granted -> {
                        if (granted) {
                            listner.getPermissionSuccess();
                        } else {
                            permissionLimitAfterDenied(mActivity, pers);
                            listner.getPermissionFailed();
                        }
                    });
        } else {
            listner.getPermissionFailed();
        }
    }

    /**
     * When coarse and fine location are both already granted, it reports success without the
     * dialog or a request. Otherwise the dialog is shown, and only its confirm button leads to the
     * system request.
     */
    public static void requestLocationPermission(final Activity mActivity, PermissionToolListner listner) {

        RxPermissions rxPermissions = new RxPermissions(mActivity);
        String[] pers = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };

        int denyResult = permissionLimitFree(mActivity, pers);
        if (isPass(denyResult)) {
            boolean isGrantedCoarse = rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
            boolean isGrantedFine = rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
            if (isGrantedCoarse && isGrantedFine) {
                listner.getPermissionSuccess();
            } else {
                new NormetixSimpleDialog.Builder()
                        .setContext(mActivity)
                        .setTitle("允许" + mActivity.getString(R.string.app_name) + "使用您的位置？")
                        .setMessage("我们需要通过您的地理位置信息向您推荐对应地区的课程和资讯")
                        .setCancelBtnText("取消")
                        .setPositiveBtnText("去设置")
                        .isNormetixStyle()
                        .isCanTouchOutsideCancel(false)
                        .setOnDialogActionListener(new NormetixSimpleDialog.OnDiaglogActionListener() {
                            @Override
                            public void onCancel() {
                                // Cancelling counts as a refusal, so it starts the same one-day
                                // block as a denied system prompt.
                                permissionLimitAfterDenied(mActivity, pers);
                                listner.getPermissionFailed();
                            }

                            @Override
                            public void onConfirm() {
                                // This request runs only after the user confirms, possibly well
                                // after requestLocationPermission has returned; pers and listner
                                // are captured from the enclosing call.
                                rxPermissions.request(pers)
                                        .subscribe(granted -> {
                                            if (granted) {
                                                listner.getPermissionSuccess();
                                            } else {
                                                permissionLimitAfterDenied(mActivity, pers);
                                                listner.getPermissionFailed();
                                            }
                                        });
                            }
                        }).show();
            }
        } else {
            listner.getPermissionFailed();
        }
    }

    public static void requestCallPremission(Activity mActivity, PermissionToolListner listner) {
        RxPermissions rxPermissions = new RxPermissions(mActivity);

        // This request follows the camera flow, keyed on CALL_PHONE alone.
        String[] pers = {Manifest.permission.CALL_PHONE};
        int denyResult = permissionLimitFree(mActivity, pers);
        if (isPass(denyResult)) {
            rxPermissions.request(pers)
                    .subscribe(granted -> {
                        if (granted) {
                            listner.getPermissionSuccess();
                        } else {
                            permissionLimitAfterDenied(mActivity, pers);
                            listner.getPermissionFailed();
                        }
                    });
        } else {
            listner.getPermissionFailed();
        }
    }

    public static void requestVideoCallPermission(Activity mActivity, PermissionToolListner listner) {
        RxPermissions rxPermissions = new RxPermissions(mActivity);
        String[] pers = {
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        int denyResult = permissionLimitFree(mActivity, pers);
        if (isPass(denyResult)) {
            rxPermissions.request(pers)
                    .subscribe(granted -> {
                        // The branches are in the opposite order from the camera request but
                        // behave the same: the refusal is recorded, then failure is reported.
                        if (!granted) {
                            permissionLimitAfterDenied(mActivity, pers);
                            listner.getPermissionFailed();
                        } else {
                            listner.getPermissionSuccess();
                        }
                    });
        } else {
            listner.getPermissionFailed();
        }
    }

    public static void requestAudioRecordPermission(Activity mActivity, PermissionToolListner listner) {
        RxPermissions rxPermissions = new RxPermissions(mActivity);
        // WAKE_LOCK is part of the array, so it takes part in the combined result and in the
        // preferences key.
        String[] pers = {
                Manifest.permission.WAKE_LOCK,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        int denyResult = permissionLimitFree(mActivity, pers);
        if (isPass(denyResult)) {
            rxPermissions.request(pers)
                    .subscribe(granted -> {
                        if (!granted) {
                            permissionLimitAfterDenied(mActivity, pers);
                            listner.getPermissionFailed();
                        } else {
                            listner.getPermissionSuccess();
                        }
                    });
        } else {
            listner.getPermissionFailed();
        }
    }


    //检查网络权限
    public static void requestNetworkPermission(Activity mActivity, PermissionToolListner listner) {
        RxPermissions rxPermissions = new RxPermissions(mActivity);
        String[] pers = {
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE
        };

        // The refusal record is keyed on these three permissions together, as with the other
        // requests.
        int denyResult = permissionLimitFree(mActivity, pers);
        if (isPass(denyResult)) {
            rxPermissions.request(pers)
                    .subscribe(granted -> {
                        if (!granted) {
                            permissionLimitAfterDenied(mActivity, pers);
                            listner.getPermissionFailed();
                        } else {
                            listner.getPermissionSuccess();
                        }
                    });
        } else {
            listner.getPermissionFailed();
        }
    }

    /**
     * Independent of the refusal record: it reports whether notifications are enabled for the app
     * and never prompts.
     */
    public static boolean getNotificationStatus(Context mContext) {
        NotificationManagerCompat notification = NotificationManagerCompat.from(mContext);
        boolean isOpened = notification.areNotificationsEnabled();
        return isOpened;
    }

    /**
     * Builds the preferences key from the app code and the JSON form of the list, so the key
     * depends on both the permissions and their order.
     */
    private static String permissionPrefsKey(String... pre) {
        List<String> preList = Arrays.asList(pre);
        Gson gson = GsonFactory.newGson();
        return ServerUrlUtil.APP_CODE + "_" + gson.toJson(preList);
    }

    private static void permissionLimitAfterDenied (Context mContext, String... pre){
        // Overwrites any earlier time for this key, so every new refusal restarts the one-day
        // block.
        SharedPreferencesUtil.putString(mContext, permissionPrefsKey(pre), String.valueOf(System.currentTimeMillis()));
    }

    //权限免疫
    private static int permissionLimitFree (Context mContext, String... pre){
        String lastDenyTimeStr = SharedPreferencesUtil.getString(mContext, permissionPrefsKey(pre), "");
        // An empty string is the default, so a key that was never written yields NONE and the
        // request is allowed.
        if(!TextUtils.isEmpty(lastDenyTimeStr)){
            long lastDenyTime = Long.parseLong(lastDenyTimeStr);
            Timber.e("_perm_debug >>> lastDenyTime = " + lastDenyTime);
            long currentTime = System.currentTimeMillis();
            Timber.e("_perm_debug >>> currentTime = " + currentTime);
            // Nothing in this class removes the stored time. Once a day has passed, every call
            // returns PASS until a new refusal rewrites the key.
            long min = currentTime - lastDenyTime;
            Timber.e("_perm_debug >>> min = " + min);
            // The limit is 24 * 60 * 60 * 1000 = 86,400,000 ms. For example, with a refusal stored
            // at 1,000,000 and now at 87,400,000, the gap is exactly one day, giving PASS. With
            // now at 50,000,000, the gap is 49,000,000, giving LIMIT.
            if(min >= 24 * 60 * 60 * 1000){ //1天
                return PERMISSION_REQUEST_PASS;
            }else{
                return PERMISSION_REQUEST_LIMIT;
            }
        }else {
            return PERMISSION_REQUEST_NONE;
        }
    }

    private static boolean isPass(int permissionLimitResult){
        // True for NONE (0) and PASS (1), and false only for LIMIT (-1).
        return permissionLimitResult > PERMISSION_REQUEST_LIMIT;
    }

    /**
     * Every request method reports through this pair. The call happens synchronously when a
     * request is blocked or location is already granted, and otherwise later from the subscription
     * or dialog.
     */
    public interface PermissionToolListner {
        public void getPermissionSuccess();

        public void getPermissionFailed();
    }
}
