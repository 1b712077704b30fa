package com.normetix.base.injection;

import android.app.Application;

/**
 * What the application hands on to every screen's component.
 */
public interface AppComponent {

    Application getApplication();
}
