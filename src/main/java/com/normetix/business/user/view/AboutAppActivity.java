/*
 * Fills the shared about layout from the four hooks a subclass supplies, inside BaseActivity's
 * onCreateSubView step.
 */
package com.normetix.business.user.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.databinding.ActivityAboutAppBinding;

/**
 * The about screen: the app's name image, version and introduction, then the rows that the app
 * adds in addCustomView().
 */
public abstract class AboutAppActivity extends BaseActivity<ActivityAboutAppBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_app;
    }

    @Override
    protected void onCreateSubView(Bundle savedInstanceState) {
        setTitle(R.string.label_about_us);
        viewBinding.imgAppName.setImageDrawable(appNameImage());
        // label_version is a format string, and the subclass's versionName fills its argument.
        viewBinding.txtVersion.setText(getString(R.string.label_version, versionName()));
        viewBinding.txtIntroduction.setText(appIntroduction());
        // Called last, after the fixed views are filled, so the rows a subclass adds come after
        // them.
        addCustomView();
    }

    protected abstract Drawable appNameImage();

    protected abstract String versionName();

    protected abstract String appIntroduction();

    protected abstract void addCustomView();
}
