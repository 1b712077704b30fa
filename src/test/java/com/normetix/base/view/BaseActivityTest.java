/*
 * Drives real app screens through Robolectric to check what BaseActivity does for them: the custom
 * action bar and back handling, the progress dialog, toasts and queued HUD messages, the
 * screenshot flag, the stored language, the return to the launcher after a recycled process, and
 * the connectivity receiver's lifetime. Each test starts from AppLauncher.launch and builds
 * screens with setup, which takes them to the resumed state.
 */
package com.normetix.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.normetix.base.model.AppTypeModel;
import com.normetix.base.model.ConnectionChangeReceiver;
import com.normetix.common.R;
import com.normetix.common.utils.appStatusManage.AppStatusManager;
import com.ralnora.jingchucourse.AppLauncher;
import com.ralnora.jingchucourse.WelcomeActivity;
import com.ralnora.jingchucourse.custom.view.AboutUsActivity;
import com.ralnora.jingchucourse.maintab.MainTabActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * BaseActivity on the app's own screens, started behind the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Overrides allowScreenshot to false, so the screenshot test can compare it with a screen that
     * keeps the default.
     */
    public static class SecureScreen extends MainTabActivity {
        @Override
        protected Boolean allowScreenshot() {
            return false;
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void launch() {
        AppLauncher.launch();
    }

    private static AboutUsActivity about() {
        // setup takes the screen through create, start and resume, so BaseActivity's own setup has
        // run when it returns.
        return Robolectric.buildActivity(AboutUsActivity.class).setup().get();
    }

    private static void pressBack(ProgressDialog dialog) {
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Idling runs whatever the key events posted to the main looper before the caller checks
        // the dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void actionBarShowsTheTitleAndEveryBackWayFinishesWithTheSlideOut() {
        // The three ways out: the back image in the custom action bar, the home menu item, and a
        // back key press and release.
        List<Consumer<AboutUsActivity>> backWays = List.of(
                screen -> screen.getSupportActionBar().getCustomView().findViewById(R.id.img_back).performClick(),
                screen -> screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)),
                screen -> {
                    screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                });
        for (Consumer<AboutUsActivity> back : backWays) {
            AboutUsActivity screen = about();
            TextView title = screen.getSupportActionBar().getCustomView().findViewById(R.id.txt_title);
            assertEquals("关于我们", title.getText().toString());
            screen.setTitle("新标题");
            // setTitle updates the custom action bar's own title view, not only the activity
            // title.
            assertEquals("新标题", title.getText().toString());

            back.accept(screen);
            assertTrue(screen.isFinishing());
            // Every way ends with slide_right_out as the pending exit animation.
            assertEquals(R.anim.slide_right_out, shadowOf(screen).getPendingTransitionExitAnimationResourceId());
        }
    }

    @Test
    public void progressDialogIsReusedAndClosesByBackOnlyWhenCancelable() {
        ActivityController<AboutUsActivity> controller = Robolectric.buildActivity(AboutUsActivity.class).setup();
        AboutUsActivity screen = controller.get();
        screen.showProgressText("加载中", false);
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The dialog's window background and its message text take the app's content colours.
        assertEquals(app.getColor(R.color.normetix_bg_content),
                ((ColorDrawable) dialog.getWindow().getDecorView().getBackground()).getColor());
        ArrayList<View> messages = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(messages, "加载中", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(app.getColor(R.color.normetix_text_color_content), ((TextView) messages.get(0)).getCurrentTextColor());
        // Not cancelable: a back press leaves the dialog showing.
        pressBack(dialog);
        assertTrue(dialog.isShowing());

        screen.showProgressText("请稍候", true);
        // A second request reuses the same dialog instance, now cancelable, so back closes it.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        pressBack(dialog);
        assertFalse(dialog.isShowing());

        screen.showProgressText("加载中", false);
        // Pausing the screen dismisses a dialog that is still showing.
        controller.pause();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void toastsAndHudMessagesInPriorityOrder() {
        AboutUsActivity screen = about();
        screen.showToast("短");
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        screen.showLongToast("长");
        assertEquals("长", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        // HUD timing: "first" is long and shows at once for 3500 ms; after 2500 ms it is still up;
        // at 3500 ms the queue gives "urgent" (priority 1) before "later" (5), and "later" follows
        // 2000 ms after that, at 5500 ms.
        screen.showHUD("first", Toast.LENGTH_LONG);
        screen.showHUDWithPriority("later", Toast.LENGTH_SHORT, 5);
        screen.showHUDWithPriority("urgent", Toast.LENGTH_SHORT, 1);
        assertEquals("first", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("first", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("urgent", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screenshotsAreBlockedOnlyWhereNotAllowed() {
        int secure = WindowManager.LayoutParams.FLAG_SECURE;
        // The about screen keeps FLAG_SECURE off; SecureScreen's window has it set.
        assertEquals(0, about().getWindow().getAttributes().flags & secure);
        assertEquals(secure, Robolectric.buildActivity(SecureScreen.class).setup().get().getWindow().getAttributes().flags & secure);
    }

    @Test
    public void storedLanguageAppliesOnlyToTheThreeAppTypes() throws Exception {
        // With the default app type, a stored "km" language is ignored.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("language", "km").commit();
        assertNotEquals("km", about().getResources().getConfiguration().getLocales().get(0).getLanguage());

        for (String type : List.of(AppTypeModel.TYPE_LANMEI, AppTypeModel.TYPE_LANMAI_CAMBODIA, AppTypeModel.TYPE_LPTRAINING)) {
            // The metadata is changed in place, and AppTypeModel reads it afresh, so the next
            // screen sees the new type.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                    .applicationInfo.metaData.putString("app_type", type);
            // For each of the three types, the screen's resources come up in the stored language.
            assertEquals("km", about().getResources().getConfiguration().getLocales().get(0).getLanguage());
        }
    }

    @Test
    public void recycledProcessGoesBackToTheLauncher() {
        // Marks the process as recycled, as it is before WelcomeActivity runs.
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_RECYCLED);
        AboutUsActivity screen = about();
        // The screen finishes straight away and adds none of its custom rows.
        assertTrue(screen.isFinishing());
        assertEquals(0, screen.viewBinding.llayoutCustom.getChildCount());
        Intent launcher = shadowOf(screen).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        // The restart intent points at WelcomeActivity and carries CLEAR_TASK, so no older screen
        // stays under it.
        assertTrue((launcher.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // AppLauncher.startAll reports three started screens from that intent, and the status is
        // back to normal.
        assertEquals(3, AppLauncher.startAll(launcher).size());
        assertEquals(AppStatusManager.STATUS_NORMAL, AppStatusManager.getInstance().getAppStatus());
    }

    @Test
    public void connectivityReceiverLivesWithTheScreenAndTellsOfALostNetwork() {
        long before = connectionReceivers();
        ActivityController<AboutUsActivity> controller = Robolectric.buildActivity(AboutUsActivity.class).setup();
        // Setting the screen up registers exactly one more ConnectionChangeReceiver.
        assertEquals(before + 1, connectionReceivers());

        // A null active network and a connectivity broadcast; idling delivers the broadcast on the
        // main looper.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver answers with the network-lost toast.
        assertEquals(app.getString(R.string.toast_network_lost), ShadowToast.getTextOfLatestToast());

        // Destroying the screen unregisters its receiver, so the count is back where it started.
        controller.pause().stop().destroy();
        assertEquals(before, connectionReceivers());
    }

    /**
     * Counts the application's registered receivers that are ConnectionChangeReceiver instances.
     */
    private static long connectionReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.broadcastReceiver instanceof ConnectionChangeReceiver).count();
    }
}
