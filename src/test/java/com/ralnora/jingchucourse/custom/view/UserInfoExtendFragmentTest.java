/*
 * Checks the user page inside MainTabActivity, which is index 1 of the launch result. entries
 * flattens the child rows of the given LinearLayout sections in the order the ids are passed,
 * title reads a row's txt_title, and entry picks the first row with a given title. The tests cover
 * section titles and their order, icons, a "new" badge on one entry, and dividers. They also cover
 * a tap starting an intent whose action is a router name once declareScreen registers a matching
 * activity, with a login-required entry showing a toast until a user token is stored.
 */
package com.ralnora.jingchucourse.custom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normetix.business.R;
import com.ralnora.jingchucourse.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The user page on the main screen, as the launcher opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoExtendFragmentTest {

    /**
     * Rows are added section by section, then by child index. For example, the main and always-use
     * sections together give the seven titles checked below.
     */
    private static List<View> entries(Activity screen, int... sectionIds) {
        List<View> entries = new ArrayList<>();
        for (int sectionId : sectionIds) {
            LinearLayout section = screen.findViewById(sectionId);
            for (int i = 0; i < section.getChildCount(); i++) {
                entries.add(section.getChildAt(i));
            }
        }
        return entries;
    }

    private static String title(View entry) {
        return ((TextView) entry.findViewById(R.id.txt_title)).getText().toString();
    }

    /**
     * Searches only the always-use and setting sections. get() throws NoSuchElementException when
     * no row has the title.
     */
    private static View entry(Activity screen, String title) {
        return entries(screen, R.id.llayout_always_use, R.id.llayout_setting_first, R.id.llayout_setting_second).stream()
                .filter(entry -> title.equals(title(entry))).findFirst().get();
    }

    /**
     * Declares a screen of this package for the router name, as the manifest would.
     */
    private static void declareScreen(Activity screen, String routerName) {
        ShadowPackageManager packageManager = shadowOf(screen.getPackageManager());
        // The class name "router." + routerName is not loaded; the component exists only so that
        // an intent with the router name as its action resolves.
        ComponentName component = new ComponentName(screen.getPackageName(), "router." + routerName);
        packageManager.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(routerName);
        // An implicit intent passed to startActivity carries the default category, so it matches
        // only filters that declare CATEGORY_DEFAULT.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packageManager.addIntentFilterForActivity(component, filter);
    }

    @Test
    public void mainScreenShowsTheSectionsInTheBuildersOrder() {
        // Index 0 is the finishing launcher, so index 1 is the main screen.
        Activity screen = AppLauncher.launch().get(1);
        List<String> titles = new ArrayList<>();
        for (View entry : entries(screen, R.id.llayout_main_section, R.id.llayout_always_use)) {
            titles.add(title(entry));
        }
        assertEquals(List.of("我的学习", "我的培训班", "职业农民申报", "我的社区", "我的收藏", "我的作品", "浏览记录"), titles);
        titles.clear();
        List<View> settings = entries(screen, R.id.llayout_setting_first, R.id.llayout_setting_second);
        for (View entry : settings) {
            titles.add(title(entry));
            assertNotNull(((ImageView) entry.findViewById(R.id.img_icon)).getDrawable());
            // Only the entry with this title shows the "new" badge.
            assertEquals(title(entry).equals("课程建议") ? View.VISIBLE : View.GONE, entry.findViewById(R.id.txt_new).getVisibility());
        }
        assertEquals(List.of("我的服务", "管理中心", "用户反馈", "课程建议", "证书管理", "联系我们", "设置"), titles);
        // The seven settings split into two rows in the first section and five in the second.
        assertEquals(2, ((LinearLayout) screen.findViewById(R.id.llayout_setting_first)).getChildCount());
        // Indexes 5 and 6 are the last two rows of the second section; only the last one hides its
        // divider.
        assertEquals(View.VISIBLE, settings.get(5).findViewById(R.id.view_divider).getVisibility());
        assertEquals(View.GONE, settings.get(6).findViewById(R.id.view_divider).getVisibility());
    }

    @Test
    public void tappingAnEntryAsksTheRouterForItsConfig() {
        Activity screen = AppLauncher.launch().get(1);
        declareScreen(screen, "contact_us");
        entry(screen, "联系我们").performClick();
        Intent contactUs = shadowOf(screen).getNextStartedActivity();
        assertEquals("contact_us", contactUs.getAction());
        // The contact page receives the page's own label as a string under "extra_data".
        assertEquals("我的", contactUs.getStringExtra("extra_data"));

        declareScreen(screen, "course_category_with_user_list");
        entry(screen, "浏览记录").performClick();
        // With no user_token stored, the tap shows the login toast and starts nothing.
        assertEquals(screen.getString(R.string.toast_please_login), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Storing a user_token lets the same tap go through.
        PreferenceManager.getDefaultSharedPreferences(screen).edit().putString("user_token", "token").commit();
        entry(screen, "浏览记录").performClick();
        Intent history = shadowOf(screen).getNextStartedActivity();
        assertEquals("course_category_with_user_list", history.getAction());
        // The history page is opened with type 5; the default 0 would show that the extra was
        // missing.
        assertEquals(5, history.getIntExtra("extra_type", 0));
    }
}
