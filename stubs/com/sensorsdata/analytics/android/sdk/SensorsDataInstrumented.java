package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the Sensors Analytics SDK, which no registry here serves: marks a method that the
 * SDK instruments.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface SensorsDataInstrumented {
}
