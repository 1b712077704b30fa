/*
 * Wraps a context to read the language settings; each getInstance call builds a new wrapper, and
 * getString gives "" for a key never stored.
 */
package com.normetix.common.utils.language;

import android.content.Context;

import com.normetix.common.utils.SharedPreferencesUtil;

/**
 * The language settings, kept in the app's preferences.
 */
public class SpUtil {
    private final Context context;

    private SpUtil(Context context) {
        this.context = context;
    }

    public static SpUtil getInstance(Context context) {
        return new SpUtil(context);
    }

    public String getString(String key) {
        return SharedPreferencesUtil.getString(context, key, "");
    }
}
