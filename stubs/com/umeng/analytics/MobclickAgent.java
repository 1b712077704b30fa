package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng analytics, which no registry here serves: it only logs what it is given.
 */
public class MobclickAgent {
    private static final String TAG = "Umeng";

    public static void onResume(Context context) {
        Log.i(TAG, "resume " + context);
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause " + context);
    }
}
