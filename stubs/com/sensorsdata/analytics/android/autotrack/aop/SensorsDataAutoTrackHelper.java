package com.sensorsdata.analytics.android.autotrack.aop;

import android.util.Log;
import android.view.MenuItem;
import android.view.View;

/**
 * Stand-in for the Sensors Analytics SDK, which no registry here serves: it only logs what it is
 * given.
 */
public class SensorsDataAutoTrackHelper {
    private static final String TAG = "SensorsData";

    public static void trackViewOnClick(View view) {
        Log.i(TAG, "click " + view);
    }

    public static void trackMenuItem(Object object, MenuItem menuItem) {
        Log.i(TAG, "menu item " + menuItem.getItemId() + " in " + object);
    }
}
