package com.normetix.base.model;

import android.content.Context;
import android.text.TextUtils;

import com.normetix.common.utils.SharedPreferencesUtil;

/**
 * Stand-in for the sign-in service, which is not rebuilt here: a user is signed in while the
 * app's preferences hold a "user_token".
 */
public class UserLoginState {

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(SharedPreferencesUtil.getString(context, "user_token", ""));
    }
}
