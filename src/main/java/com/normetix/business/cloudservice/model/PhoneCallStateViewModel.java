package com.normetix.business.cloudservice.model;

/**
 * A call state of TelephonyManager, with the number that came with it.
 */
public class PhoneCallStateViewModel {
    public int state;
    public String phoneNumber;

    public PhoneCallStateViewModel(int state, String phoneNumber) {
        this.state = state;
        this.phoneNumber = phoneNumber;
    }
}
