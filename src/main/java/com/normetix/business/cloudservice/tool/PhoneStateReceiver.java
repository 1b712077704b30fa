/*
 * Logs the number of outgoing calls and, for every other broadcast it receives, registers a
 * call-state listener with TelephonyManager. Once registered, the listener logs each state change.
 * It then publishes the change on RxBus under "rx_phone_call_state" as a PhoneCallStateViewModel,
 * so other components learn of idle, off-hook and ringing states without listening themselves.
 */
package com.normetix.business.cloudservice.tool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.normetix.business.cloudservice.model.PhoneCallStateViewModel;
import com.normetix.common.RxBus;

import timber.log.Timber;

public class PhoneStateReceiver extends BroadcastReceiver {

    /**
     * Each receiver instance has its own listener, and it is registered only in onReceive, so
     * nothing is published until a broadcast other than an outgoing call arrives.
     */
    PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);
            switch (state){
                case TelephonyManager.CALL_STATE_IDLE:
                    Timber.i("call STATE: 挂断");
                    break;

                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Timber.i("call STATE: 接听");
                    break;

                case TelephonyManager.CALL_STATE_RINGING:
                    Timber.i("call STATE: 响铃:来电号码" + phoneNumber);
                    break;
            }

            // The post sits outside the switch, so states not matched above are published too.
            RxBus.getDefault().post("rx_phone_call_state", new PhoneCallStateViewModel(state, phoneNumber));
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {

        System.out.println("action"+intent.getAction());
        if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            // 如果是去电（拨出）
            Timber.i("call OUT:" + intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
        } else {
            // 非去电即来电
            TelephonyManager tManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Only LISTEN_CALL_STATE is requested, so onCallStateChanged is the only callback this
            // listener receives.
            tManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
}
