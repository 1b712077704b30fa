package com.sensorsdata.analytics.android.sdk.aop.push;

import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the Sensors Analytics SDK, which no registry here serves: it only logs the push
 * intents that it is given.
 */
public class PushAutoTrackHelper {

    public static void onNewIntent(Object activity, Intent intent) {
        Log.i("SensorsData", "push intent " + intent + " for " + activity);
    }
}
