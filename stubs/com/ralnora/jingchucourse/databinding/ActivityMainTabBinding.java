package com.ralnora.jingchucourse.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Stand-in for the class that the data binding compiler would generate from activity_main_tab.
 */
public class ActivityMainTabBinding extends ViewDataBinding {
    public final FrameLayout flayoutContainer;

    public ActivityMainTabBinding(View root) {
        super(root);
        flayoutContainer = (FrameLayout) root;
    }
}
