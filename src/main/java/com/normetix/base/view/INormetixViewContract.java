package com.normetix.base.view;

import com.normetix.base.injection.BaseModule;

/**
 * What the framework asks of a screen.
 */
public interface INormetixViewContract {

    boolean isMainActivity();

    BaseModule getBaseModule();
}
