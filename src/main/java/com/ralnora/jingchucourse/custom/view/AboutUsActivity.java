/*
 * Fills the about-app screen of AboutAppActivity through its override hooks. It returns the
 * version name, an introduction string and a logo drawable. addCustomView then appends two
 * tappable 86 dp rows with a 1 dp spacer view between them to viewBinding.llayoutCustom. Each
 * row's click calls its AppInstallUtil launch method and then records the click with
 * SensorsDataAutoTrackHelper.
 */
package com.ralnora.jingchucourse.custom.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.ralnora.jingchucourse.R;
import com.normetix.business.user.view.AboutAppActivity;
import com.normetix.common.utils.AppInstallUtil;
import com.normetix.common.utils.UIUtil;
import com.normetix.common.utils.VersionInfoUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class AboutUsActivity extends AboutAppActivity {

    @Override
    protected String versionName() {
        return VersionInfoUtil.getVersionName(this);
    }

    @Override
    protected String appIntroduction() {
        return getResources().getString(R.string.text_about_us);
    }

    @Override
    protected Drawable appNameImage() {
        return this.getResources().getDrawable(R.drawable.logo_about_us);
    }

    @Override
    protected void addCustomView() {
        // Inflating with a null parent means the layout root's own size attributes are not
        // applied, so the next line sets the width and height explicitly.
        View jnyView = getLayoutInflater().inflate(R.layout.item_jny_install, null);
        jnyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dip2pixel(this, 86)));
        // The order of the addView calls sets the order of the children: this row first, then the
        // spacer, then the second row.
        viewBinding.llayoutCustom.addView(jnyView);
        // The launch call comes before the click tracking, so the tracking call also runs if the
        // launch call returns normally without starting anything.
        jnyView.setOnClickListener(view -> {
            AppInstallUtil.startJNClassApp(this, false);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // The spacer is a plain View with no background or content, so it only adds 1 dp of height
        // between the two rows.
        View divider = new View(this);
        divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dip2pixel(this, 1)));
        viewBinding.llayoutCustom.addView(divider);

        View xnyView = getLayoutInflater().inflate(R.layout.item_xny_install, null);
        xnyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dip2pixel(this, 86)));
        viewBinding.llayoutCustom.addView(xnyView);
        xnyView.setOnClickListener(view -> {
            AppInstallUtil.startXNClassApp(this, false);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }
}
