package com.normetix.common.utils.appStatusManage;

/**
 * Whether this process went through the launcher: -1 until the launcher marks the app started,
 * as in a process that the system recycled and restored straight into a screen.
 */
public class AppStatusManager {
    public static final int STATUS_RECYCLED = -1;
    public static final int STATUS_NORMAL = 1;

    private static final AppStatusManager INSTANCE = new AppStatusManager();
    private int appStatus = STATUS_RECYCLED;

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
