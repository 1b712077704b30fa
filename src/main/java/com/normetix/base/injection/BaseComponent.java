package com.normetix.base.injection;

import dagger.Component;

/**
 * A screen's component; an inject method added here for a screen's class fills its fields.
 */
@Component(dependencies = AppComponent.class, modules = BaseModule.class)
public interface BaseComponent {
}
