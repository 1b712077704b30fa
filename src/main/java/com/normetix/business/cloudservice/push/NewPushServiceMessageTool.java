package com.normetix.business.cloudservice.push;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.normetix.business.cloudservice.model.viewmodel.CommonRouterViewModel;
import com.normetix.business.cloudservice.view.CommonRouterTransitActivity;

import timber.log.Timber;

public class NewPushServiceMessageTool {

    /**
     * Where the notification carries a router target (extras "target" and "id"), opens the main
     * screen with the router on top of it; where it carries none, opens the main screen alone.
     */
    public static void handleNotificationActionIntent(Activity activity, Intent notificationIntent, String action,
                                                      Intent mainIntent, String packageName) {
        String target = notificationIntent.getStringExtra("target");
        Timber.i("Push notification opened, action: %s, package: %s, target: %s", action, packageName, target);
        if (TextUtils.isEmpty(target)) {
            activity.startActivity(mainIntent);
            return;
        }

        CommonRouterViewModel viewModel = new CommonRouterViewModel();
        viewModel.target = target;
        viewModel.id = notificationIntent.getStringExtra("id");
        Intent transmitIntent = new Intent(activity, CommonRouterTransitActivity.class);
        transmitIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        transmitIntent.putExtra("extra_data", viewModel);
        activity.startActivities(new Intent[]{mainIntent, transmitIntent});
    }
}
