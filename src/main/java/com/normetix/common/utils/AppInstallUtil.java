/*
 * Both public methods read a package name and a download link from string resources and share
 * startApp.
 */
package com.normetix.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.normetix.common.R;

/**
 * Opens a sister app when it is installed, else its download page. With finishActivity the
 * calling screen closes too.
 */
public class AppInstallUtil {

    public static void startJNClassApp(Activity activity, boolean finishActivity) {
        startApp(activity, activity.getString(R.string.jn_class_package), activity.getString(R.string.jn_class_download_url), finishActivity);
    }

    public static void startXNClassApp(Activity activity, boolean finishActivity) {
        startApp(activity, activity.getString(R.string.xn_class_package), activity.getString(R.string.xn_class_download_url), finishActivity);
    }

    private static void startApp(Activity activity, String packageName, String downloadUrl, boolean finishActivity) {
        // Null when the package is not installed or has no launcher screen.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            // Opens the download link in whatever handles a view intent, such as a browser.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
        }
        activity.startActivity(intent);
        // The calling screen closes after the start request, whichever intent was used.
        if (finishActivity) {
            activity.finish();
        }
    }
}
