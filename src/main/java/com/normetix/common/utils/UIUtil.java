/*
 * Small window, dialog, size and drawable helpers for screens.
 */
package com.normetix.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.normetix.common.R;

public class UIUtil {

    public static void setStatusBarColor(Activity activity, int color) {
        // The window paints the status bar background only with this flag, which setStatusBarColor
        // needs to take effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * Neither the back key nor a touch outside closes the dialog.
     */
    public static void setNoCancel(Dialog dialog) {
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Returning true for the back key consumes both its down and up events, so the dialog
        // never acts on it.
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    public static int dip2pixel(Context context, float dip) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 5 dip at density 1.5 gives 7.5 +
        // 0.5 = 8.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Drawable actionBarBackArrow(Context context) {
        // mutate gives this drawable its own state, so the tint does not spread to other uses of
        // the same resource.
        Drawable arrow = AppCompatResources.getDrawable(context, R.drawable.abc_ic_ab_back_material).mutate();
        arrow.setTint(ContextCompat.getColor(context, R.color.normetix_text_color_bar));
        return arrow;
    }
}
