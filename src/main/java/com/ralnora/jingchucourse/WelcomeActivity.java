package com.ralnora.jingchucourse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.normetix.common.utils.appStatusManage.AppStatusManager;
import com.ralnora.jingchucourse.custom.view.LaunchAdvertisementActivity;
import com.ralnora.jingchucourse.maintab.MainTabActivity;

/**
 * The launcher: marks the app started, opens the main screen with the launch advertisement on top
 * of it, and closes.
 */
public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL);
        startActivities(new Intent[]{
                new Intent(this, MainTabActivity.class),
                new Intent(this, LaunchAdvertisementActivity.class)
        });
        finish();
    }
}
