/*
 * Toast and progress dialog helpers; the two-argument showToast uses the caller's context, the
 * other one the application from NormetixApp's component.
 */
package com.normetix.common.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.normetix.base.application.NormetixApp;

public class UIAction {

    public static ProgressDialog newProgressDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        // Spinner style shows indefinite progress; the caller sets the message and shows the
        // dialog.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        return progressDialog;
    }

    public static void showToast(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shown through the application, so it outlives the screen that asks for it.
     */
    public static void showToast(CharSequence text, int duration) {
        Toast.makeText(NormetixApp.getAppComponent().getApplication(), text, duration).show();
    }
}
