/*
 * Sets the app name as the title and puts the user page fragment in its container.
 */
package com.ralnora.jingchucourse.maintab;

import android.os.Bundle;

import com.normetix.base.view.BaseActivity;
import com.ralnora.jingchucourse.R;
import com.ralnora.jingchucourse.custom.view.UserInfoExtendFragment;
import com.ralnora.jingchucourse.databinding.ActivityMainTabBinding;

/**
 * The main screen, which holds the user page.
 */
public class MainTabActivity extends BaseActivity<ActivityMainTabBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_tab;
    }

    @Override
    public boolean isMainActivity() {
        // Tells the framework, through INormetixViewContract, that this is the main screen.
        return true;
    }

    @Override
    protected void onCreateSubView(Bundle savedInstanceState) {
        setTitle(R.string.app_name);
        // On recreation the fragment manager restores the fragment it already holds, so adding
        // again would put a second one in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(viewBinding.flayoutContainer.getId(), new UserInfoExtendFragment())
                    .commit();
        }
    }
}
