/*
 * Callback pair that reports whether an app operation succeeded or failed.
 */
package com.normetix.business.cloudservice.tool;

public interface AppFuncCallback {

    public void success();

    public void failed();
}
