/*
 * Supplies a screen's activity and its BaseView to that screen's Dagger component; both are fixed
 * in the constructor and returned as the same instances on every request.
 */
package com.normetix.base.injection;

import android.app.Activity;

import com.normetix.base.view.BaseView;

import dagger.Module;
import dagger.Provides;

@Module
public class BaseModule {
    private final Activity activity;
    private final BaseView view;

    public BaseModule(Activity activity, BaseView view) {
        this.activity = activity;
        this.view = view;
    }

    @Provides
    Activity provideActivity() {
        return activity;
    }

    @Provides
    BaseView provideBaseView() {
        return view;
    }
}
