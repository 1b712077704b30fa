package com.normetix.base.application;

import android.app.Activity;

public interface ApplicationContract {

    /**
     * Leaves the given screen and starts the app again from its launcher.
     */
    void backToWelcomeActivity(Activity activity);
}
