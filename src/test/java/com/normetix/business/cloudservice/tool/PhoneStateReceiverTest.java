/*
 * Checks that call states reach the RxBus topic "rx_phone_call_state" only after the app has
 * received a phone-state-changed broadcast, and that an outgoing-call broadcast alone publishes
 * nothing. A TestObserver subscribes to the topic first. The test then sends broadcasts, idles the
 * main looper so they are delivered, and drives call states through the shadow TelephonyManager.
 * Finally it checks the order, states and number of the values that were published.
 */
package com.normetix.business.cloudservice.tool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.normetix.business.cloudservice.model.PhoneCallStateViewModel;
import com.normetix.common.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class PhoneStateReceiverTest {

    @Test
    public void callStatesReachTheBusOnlyAfterAPhoneStateBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants both permissions on the shadow application before anything runs, so the code
        // under test is not refused phone-state or call-log access.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG);
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        // Subscribing before any broadcast lets the observer record, in order, every value posted
        // to the topic.
        TestObserver<Object> bus = RxBus.getDefault().toObservable("rx_phone_call_state").test();

        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "10010"));
        // Idling delivers the queued broadcast. The ringing state that follows then shows whether
        // anything had started listening.
        shadowOf(Looper.getMainLooper()).idle();
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
        // The outgoing-call broadcast alone must not start the publishing.
        bus.assertNoValues();

        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        // Once this broadcast is handled, call-state changes start reaching the bus.
        shadowOf(Looper.getMainLooper()).idle();
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
        telephony.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "10086");
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE, "10086");
        shadowOf(Looper.getMainLooper()).idle();

        // Listening first reports the state at that moment, then each change; only ringing has a number.
        bus.assertValueCount(4);
        // Four values are one initial report plus three changes. The first is the ringing state
        // set before listening began, and index 1 is the ringing change made afterwards.
        int[] states = {TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_RINGING,
                TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE};
        for (int i = 0; i < states.length; i++) {
            assertEquals(states[i], ((PhoneCallStateViewModel) bus.values().get(i)).state);
        }
        assertEquals("10086", ((PhoneCallStateViewModel) bus.values().get(1)).phoneNumber);
    }
}
