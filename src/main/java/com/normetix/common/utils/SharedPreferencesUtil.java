/*
 * Reads one string from the default preferences file, falling back to the caller's default when
 * the key is missing.
 */
package com.normetix.common.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the app's preferences.
 */
public class SharedPreferencesUtil {

    public static String getString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }
}
