/*
 * Handles VIEW deep links by reading the target and id query parameters from the data URI into a
 * CommonRouterViewModel. It then launches MainTabActivity and CommonRouterTransitActivity
 * together, with the view model attached to the second intent. If the action is not VIEW, or the
 * intent has no URI, nothing is launched. The activity finishes in every case.
 */
package com.ralnora.jingchucourse.custom.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ralnora.jingchucourse.R;
import com.ralnora.jingchucourse.maintab.MainTabActivity;
import com.normetix.business.cloudservice.model.viewmodel.CommonRouterViewModel;
import com.normetix.business.cloudservice.view.CommonRouterTransitActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class OpenAppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_transit);
        checkOuterOpenAppIntent();
    }

    private void checkOuterOpenAppIntent() {
        Intent intent = getIntent();
        CommonRouterViewModel viewModel;
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = intent.getData();
            if (data != null) {
                // getQueryParameter returns null for a missing key. For example, a URI with only
                // ?target=x gives target "x" and a null id, and both values are stored unchanged.
                String target = data.getQueryParameter("target");
                String id = data.getQueryParameter("id");
                viewModel = new CommonRouterViewModel();
                viewModel.target = target;
                viewModel.id = id;

                Intent platformActivityIntent = new Intent(OpenAppActivity.this, MainTabActivity.class);
                platformActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Intent transmitIntent = new Intent(this, CommonRouterTransitActivity.class);
                transmitIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The receiving activity reads the view model back from the "extra_data" key.
                transmitIntent.putExtra("extra_data", viewModel);
                // With startActivities the last intent ends up in front and MainTabActivity sits
                // beneath it, so leaving the transit screen goes back to the main tab.
                startActivities(new Intent[]{
                        platformActivityIntent,
                        transmitIntent
                });
            }
        }
        // finish sits outside both checks, so this screen closes even when the link was ignored.
        finish();
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
