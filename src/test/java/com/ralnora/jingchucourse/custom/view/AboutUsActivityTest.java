/*
 * Checks AboutUsActivity after a normal launch: the custom action-bar title, logo, version line
 * and introduction. It also checks a row list of three children, where index 1 is a 1 dp divider
 * between two 86 dp app rows. Tapping the row of an app that is not installed opens that app's
 * download URL with ACTION_VIEW. Once the shadow package manager holds a package with a launcher
 * activity, tapping its row starts that launcher.
 */
package com.ralnora.jingchucourse.custom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normetix.business.R;
import com.ralnora.jingchucourse.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsTheAppAndOpensEachSisterAppOrItsDownloadPage() {
        AppLauncher.launch();
        // AboutUsActivity is built directly, after the launch, rather than reached by tapping
        // through the app.
        AboutUsActivity screen = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        TextView title = screen.getSupportActionBar().getCustomView().findViewById(R.id.txt_title);
        assertEquals("关于我们", title.getText().toString());
        assertNotNull(((ImageView) screen.findViewById(R.id.img_app_name)).getDrawable());
        assertEquals("当前版本：1.0.0", ((TextView) screen.findViewById(R.id.txt_version)).getText().toString());
        assertEquals(screen.getString(R.string.text_about_us), ((TextView) screen.findViewById(R.id.txt_introduction)).getText().toString());

        LinearLayout rows = screen.findViewById(R.id.llayout_custom);
        assertEquals(3, rows.getChildCount());
        float density = screen.getResources().getDisplayMetrics().density;
        // Converts dp to pixels as (int)(dp × density + 0.5). At density 1.5, for example, 1 dp
        // becomes 2 px and 86 dp becomes 129 px.
        assertEquals((int) (density + 0.5f), rows.getChildAt(1).getLayoutParams().height);
        assertEquals((int) (86 * density + 0.5f), rows.getChildAt(0).getLayoutParams().height);

        // Nothing for the first row's app is installed in the shadow package manager, so its tap
        // falls back to the download page.
        rows.getChildAt(0).performClick();
        Intent download = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(screen.getString(R.string.jn_class_download_url), download.getDataString());

        String xnPackage = screen.getString(R.string.xn_class_package);
        ShadowPackageManager packageManager = shadowOf(screen.getPackageManager());
        PackageInfo xnApp = new PackageInfo();
        xnApp.packageName = xnPackage;
        // Installing the package alone is not enough. The package also needs an activity with a
        // MAIN/LAUNCHER filter for a launch intent for the package to resolve to.
        packageManager.installPackage(xnApp);
        ComponentName xnLauncher = new ComponentName(xnPackage, xnPackage + ".Welcome");
        packageManager.addActivityIfNotPresent(xnLauncher);
        IntentFilter launcherFilter = new IntentFilter(Intent.ACTION_MAIN);
        launcherFilter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(xnLauncher, launcherFilter);

        rows.getChildAt(2).performClick();
        // The tap starts the launcher component declared above.
        assertEquals(xnLauncher, shadowOf(screen).getNextStartedActivity().getComponent());
    }
}
