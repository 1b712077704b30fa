/*
 * Checks how the app's entry screens behave when started after a normal launch, with
 * AppLauncher.startAll following each activity they start. A link or a push that carries a target
 * ends as the entry screen finishing, MainTabActivity, and CommonRouterTransitActivity receiving
 * the target and id, which also finishes. OpenAppActivity without a link starts nothing, and the
 * OPPO push without a target opens only the main screen. resolved() fills in the component from
 * the manifest's intent filters for implicit intents.
 */
package com.ralnora.jingchucourse.custom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.normetix.business.cloudservice.model.viewmodel.CommonRouterViewModel;
import com.normetix.business.cloudservice.view.CommonRouterTransitActivity;
import com.ralnora.jingchucourse.AppLauncher;
import com.ralnora.jingchucourse.maintab.MainTabActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Links and push notifications while the app runs, each started as Android resolves it from the
 * manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryPointsTest {
    /**
     * Each test gets a new instance, so this is read again for every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void launch() {
        // Each test begins with the app already running. The screens that this launch starts are
        // taken off the started-activity queue here, so the entry tests see only their own
        // screens.
        AppLauncher.launch();
    }

    private Intent resolved(Intent intent) {
        // The intent must match a declared filter; otherwise resolveActivity returns null and this
        // line throws.
        return intent.setComponent(app.getPackageManager().resolveActivity(intent, 0).getComponentInfo().getComponentName());
    }

    /**
     * Expects exactly three screens, and the router both receives the request and finishes.
     */
    private static void assertRoutedTo(List<Activity> screens, String target, String id) {
        assertEquals(3, screens.size());
        assertTrue(screens.get(0).isFinishing());
        assertTrue(screens.get(1) instanceof MainTabActivity);
        assertTrue(screens.get(2) instanceof CommonRouterTransitActivity);
        // The request is read from the extra "extra_data" of the router's own intent.
        CommonRouterViewModel request = (CommonRouterViewModel) screens.get(2).getIntent().getSerializableExtra("extra_data");
        assertEquals(target, request.target);
        assertEquals(id, request.id);
        assertTrue(screens.get(2).isFinishing());
    }

    @Test
    public void linkOpensTheMainScreenWithTheRouterAboveIt() {
        // The link's query parameters become the request's target and id; the id stays the string
        // "7".
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jingchucourse://open?target=course_detail&id=7"));
        assertRoutedTo(AppLauncher.startAll(resolved(link)), "course_detail", "7");
    }

    @Test
    public void openAppWithoutALinkOnlyCloses() {
        // Covers both a bare explicit intent and an ACTION_VIEW intent that has no data.
        for (Intent intent : List.of(new Intent(app, OpenAppActivity.class), new Intent(Intent.ACTION_VIEW).setClass(app, OpenAppActivity.class))) {
            Activity screen = AppLauncher.start(intent);
            assertTrue(screen.isFinishing());
            // Neither intent starts another screen.
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void pushWithATargetOpensTheMainScreenAndTheRouter() {
        // An explicit intent needs no resolution; the notification data is carried in the "target"
        // and "id" extras.
        Intent notification = new Intent(app, PushMessageTransmitActivity.class).putExtra("target", "news_detail").putExtra("id", "3");
        assertRoutedTo(AppLauncher.startAll(notification), "news_detail", "3");
    }

    @Test
    public void oppoPushWithoutATargetOpensTheMainScreenAlone() {
        // The custom push action is resolved through the manifest to the OPPO entry screen.
        List<Activity> screens = AppLauncher.startAll(resolved(new Intent("com.ralnora.jingchucourse.push")));
        assertEquals(OPPOPushMessageTransmitActivity.class, screens.get(0).getClass());
        assertTrue(screens.get(0).isFinishing());
        // Only two screens result, because with no target no router is started.
        assertEquals(2, screens.size());
        assertTrue(screens.get(1) instanceof MainTabActivity);
    }
}
