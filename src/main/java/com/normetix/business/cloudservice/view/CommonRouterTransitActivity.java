/*
 * Relays a push notification's router request: it reads the view model, lets CommonRouter open the
 * target from this screen, then finishes at once so it leaves no screen of its own.
 */
package com.normetix.business.cloudservice.view;

import android.app.Activity;
import android.os.Bundle;

import com.normetix.business.cloudservice.model.viewmodel.CommonRouterViewModel;
import com.normetix.business.cloudservice.tool.CommonRouter;

/**
 * Hands the CommonRouterViewModel under "extra_data" to the router, then closes.
 */
public class CommonRouterTransitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonRouterViewModel viewModel = (CommonRouterViewModel) getIntent().getSerializableExtra("extra_data");
        // Started from an activity, so the router adds no NEW_TASK flag; null extras leave only
        // "extra_id" in the intent.
        CommonRouter.open(this, viewModel.target, viewModel.id, null);
        finish();
    }
}
