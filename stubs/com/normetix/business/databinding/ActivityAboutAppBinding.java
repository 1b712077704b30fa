package com.normetix.business.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.normetix.business.R;

/**
 * Stand-in for the class that the data binding compiler would generate from activity_about_app.
 */
public class ActivityAboutAppBinding extends ViewDataBinding {
    public final ImageView imgAppName;
    public final TextView txtVersion;
    public final TextView txtIntroduction;
    public final LinearLayout llayoutCustom;

    /**
     * Finds views by id itself; generated bindings receive them from their static bind().
     */
    public ActivityAboutAppBinding(View root) {
        super(root);
        imgAppName = root.findViewById(R.id.img_app_name);
        txtVersion = root.findViewById(R.id.txt_version);
        txtIntroduction = root.findViewById(R.id.txt_introduction);
        llayoutCustom = root.findViewById(R.id.llayout_custom);
    }
}
