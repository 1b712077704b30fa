package com.sensorsdata.analytics.android.sdk;

import android.util.Log;

/**
 * Stand-in for the Sensors Analytics SDK, which no registry here serves: it only logs the events
 * that it is given.
 */
public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public void track(String eventName) {
        Log.i("SensorsData", "track " + eventName);
    }
}
