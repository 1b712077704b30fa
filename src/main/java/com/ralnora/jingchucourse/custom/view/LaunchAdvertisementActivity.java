/*
 * Supplies this app's launch image to the shared advertisement screen, which WelcomeActivity
 * starts above the main screen.
 */
package com.ralnora.jingchucourse.custom.view;

import android.graphics.drawable.Drawable;

import com.normetix.business.cloudservice.view.NewLaunchAdvertisementActivity;
import com.ralnora.jingchucourse.R;

/**
 * The app's launch advertisement screen.
 */
public class LaunchAdvertisementActivity extends NewLaunchAdvertisementActivity {

    @Override
    public Drawable appImage() {
        return getResources().getDrawable(R.drawable.image_launch_app);
    }
}
