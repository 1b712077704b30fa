/*
 * A launch splash screen that shows the app image and a saved advertisement image, then counts
 * down three seconds and finishes itself. A Timer thread fires every second and posts a message to
 * a main-thread handler, and that handler updates the skip label and finishes the screen on the
 * last tick. Tapping the countdown finishes the screen at once. Tapping the advertisement, when a
 * saved action exists, stops the countdown and routes to CommonRouterTransitActivity. clearTimer
 * stops the timer and detaches the handler before each finish, so late ticks are ignored.
 */
package com.normetix.business.cloudservice.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.normetix.business.R;
import com.normetix.business.cloudservice.model.viewmodel.CommonRouterViewModel;
import com.normetix.business.cloudservice.tool.ICloudServiceModule;
import com.normetix.common.utils.SharedPreferencesUtil;
import com.normetix.common.view.lpmascustomview.NormetixCustomTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

/**
 * The launch logo and advertisement activity.
 */
public abstract class NewLaunchAdvertisementActivity extends Activity implements ICloudServiceModule {
    /**
     * Used both as the first delay and as the period, so ticks arrive at about 1s, 2s and 3s.
     */
    private static final int REDIRECT_DELAY = 1000;
    private Timer timer;
    private TimeTicketHandler timeTicketHandler;

    /**
     * Starts at 3 and shows "3 skip". The first tick sets it to 2 and the second to 1. On the
     * third tick the value is still 1, so redirect runs, the value drops to 0 and the label is
     * left unchanged.
     */
    private int countDownTime = 3;
    private String uniqueId;
    private String adsID;

    private NormetixCustomTextView txtCountDown;
    private ImageView imageApp;
    private ImageView imgAdvertisement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_launch_advertisement);
        imageApp = findViewById(R.id.image_app);
        imgAdvertisement = findViewById(R.id.img_advertisement);
        txtCountDown = findViewById(R.id.txt_count_down);

        configTimer();
        setAdvertisementImg();

        Drawable appImage = appImage();
        if(appImage != null) {
            imageApp.setImageDrawable(appImage);
        }

        txtCountDown.setText(countDownTime + " " + getString(R.string.label_skip));

        imgAdvertisement.setOnClickListener((v) -> {
            openAdvertisement();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        txtCountDown.setOnClickListener((v) -> {
            redirect();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Only drops the ticks already queued; the handler stays attached, so later ticks are
        // still delivered.
        if (timeTicketHandler != null) {
            timeTicketHandler.removeCallbacksAndMessages(null);
        }
    }

    private void configTimer() {
        timer = new Timer();
        timeTicketHandler = new TimeTicketHandler(this);
        // The task field is set by its initializer before onCreate runs, so it exists by the time
        // it is scheduled here.
        timer.schedule(task, REDIRECT_DELAY, REDIRECT_DELAY);
    }

    private void redirect() {
        clearTimer();
        // Only finishes this screen with a fade; it starts no next screen itself.
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /*
     * private methods
     */

    private void setAdvertisementImg() {
        String filePath = SharedPreferencesUtil.getString(this, "advertisement_path", "");
        Timber.e("launchAdvertisement:" + filePath);
        // With the empty default path nothing is decoded and the image view keeps what the layout
        // gave it.
        if(filePath != null && filePath.length() > 0) {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            imgAdvertisement.setImageBitmap(bitmap);
        }
    }

    private void openAdvertisement() {
        String advertisementAction = SharedPreferencesUtil.getString(this, "advertisement_action", "");
        String advertisementParam = SharedPreferencesUtil.getString(this, "advertisement_param", "");

        // An empty action or the action "none" makes the tap do nothing, and the countdown keeps
        // running.
        if(!TextUtils.isEmpty(advertisementAction) && !advertisementAction.equals("none")) {
            // The timer is stopped and the screen finished before the router starts, so the
            // countdown cannot finish it a second time.
            clearTimer();

            finish();

            CommonRouterViewModel commonRouterViewModel = new CommonRouterViewModel();
            commonRouterViewModel.target = advertisementAction;
            commonRouterViewModel.id = advertisementParam;

            Intent intent = new Intent(NewLaunchAdvertisementActivity.this, CommonRouterTransitActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra_data", commonRouterViewModel);
            startActivity(intent);
        }
    }

    private void clearTimer() {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            if (task != null) {
                task.cancel();
                task = null;
            }
        } catch (IllegalStateException ise) {
            Timber.e(ise.getLocalizedMessage());
        }

        // This runs outside the try, so the handler is detached even if cancelling throws. Once it
        // is null, the task's run() drops any tick that fires late.
        if (timeTicketHandler != null) {
            timeTicketHandler.removeCallbacksAndMessages(null);
            timeTicketHandler = null;
        }
    }

    /**
     * This runs on the Timer's background thread and only posts a tick to the main-thread handler.
     * A tick that runs after clearTimer finds no handler and is dropped.
     */
    private TimerTask task = new TimerTask() {

        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            // Reads the field once, so the null check and the send use the same handler even if
            // clearTimer clears the field in the meantime.
            TimeTicketHandler handler = timeTicketHandler;
            if (handler != null) {
                handler.sendMessage(message);
            }
        }
    };

    public abstract Drawable appImage();

    /**
     * Static and holding only a weak reference, so queued messages do not keep a finished screen
     * in memory.
     */
    static class TimeTicketHandler extends Handler {
        private final WeakReference<NewLaunchAdvertisementActivity> launchView;

        TimeTicketHandler(NewLaunchAdvertisementActivity launchView) {
            this.launchView = new WeakReference<>(launchView);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                final NewLaunchAdvertisementActivity launchView = this.launchView.get();
                if (launchView != null) {
                    // The check comes before the decrement, so redirect runs on the tick that
                    // would take the count from 1 to 0.
                    if (launchView.countDownTime == 1) {
                        launchView.redirect();
                    }

                    launchView.countDownTime--;
                    // At 0 the screen is already finishing, so the label is not updated.
                    if (launchView.countDownTime != 0) {
                        launchView.txtCountDown.setText(launchView.countDownTime + " " + launchView.getString(R.string.label_skip));
                    }
                }
            }
        }
    }

    @SensorsDataInstrumented
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwards the new intent to the push tracking helper after the normal handling.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
