/*
 * Holds process-wide state: on creation it plants a debug log tree, publishes a component that
 * hands out this application, and follows activity lifecycles so the resumed screen can be looked
 * up statically. Code that reaches the application through getAppComponent works only after
 * onCreate has run. backToWelcomeActivity restarts the app from its launcher.
 */
package com.normetix.base.application;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.normetix.base.injection.AppComponent;

import timber.log.Timber;

public class NormetixApp extends Application implements ApplicationContract {
    private static AppComponent appComponent;
    private static Activity currentActivity;

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * The activity in front, or null when none is.
     */
    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        // AppComponent has one method, so this lambda answers getApplication with this instance.
        appComponent = () -> this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The field is cleared only when the destroyed screen is the one recorded, so a
                // screen already resumed in its place is not lost.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    @Override
    public void backToWelcomeActivity(Activity activity) {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // CLEAR_TASK together with NEW_TASK drops every screen of the task, so the launcher starts
        // as its only root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
