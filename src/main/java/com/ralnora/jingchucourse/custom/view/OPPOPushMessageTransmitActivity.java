/*
 * Acts as a pass-through screen for push notification taps. It shows a layout and prepares an
 * intent for MainTabActivity in a new task. It hands that intent to NewPushServiceMessageTool
 * along with the incoming intent, this class's action constant and the package name, then finishes
 * at once. onNewIntent forwards later intents to PushAutoTrackHelper.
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

/**
 * Description oppo推送消息
 */

public class OPPOPushMessageTransmitActivity extends Activity {
    private final static String ACTION_PUSH_TRANSMIT = "com.ralnora.jingchucourse.push";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_transit);
        checkOuterOpenAppIntent();
    }

    private void checkOuterOpenAppIntent() {
        Intent intent = new Intent(this, MainTabActivity.class);
        // setFlags replaces all flags on the intent, so NEW_TASK is the only flag it carries when
        // handed on.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NewPushServiceMessageTool.handleNotificationActionIntent(this, getIntent(), ACTION_PUSH_TRANSMIT, intent, this.getPackageName());
        // finish runs right after the hand-off, so this activity does not stay in the back stack
        // behind whatever the tool starts.
        finish();
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
