/*
 * Does the same pass-through for push notification taps as the OPPO variant. It prepares a
 * new-task intent for MainTabActivity and passes it, with the incoming intent, to
 * NewPushServiceMessageTool. It then finishes and forwards any later intents to
 * PushAutoTrackHelper.
 */
package com.ralnora.jingchucourse.custom.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralnora.jingchucourse.R;
import com.ralnora.jingchucourse.maintab.MainTabActivity;
import com.normetix.business.cloudservice.push.NewPushServiceMessageTool;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class PushMessageTransmitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_transit);
        checkOuterOpenAppIntent();
    }

    private void checkOuterOpenAppIntent() {
        Intent intent = new Intent(this, MainTabActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The action argument here is an empty string, while the OPPO variant passes its own
        // action constant; the rest of the call is the same.
        NewPushServiceMessageTool.handleNotificationActionIntent(this, getIntent(), "", intent, this.getPackageName());
        finish();
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
