/*
 * Checks the launch advertisement that a normal launch places over the main screen. Each test
 * launches the app, and the shared helper asserts three screens: the finishing launcher,
 * MainTabActivity, and LaunchAdvertisementActivity in front. The tests cover the countdown label
 * running down in real time until the screen finishes, tapping the label to close it at once, a
 * stored image file replacing the default picture, and tapping the picture routing to
 * CommonRouterTransitActivity only when an action is stored in the default shared preferences.
 * waitFor mixes real sleeps with main-looper idles because the ticks arrive from a timer.
 */
package com.ralnora.jingchucourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.normetix.business.cloudservice.model.viewmodel.CommonRouterViewModel;
import com.normetix.business.cloudservice.view.CommonRouterTransitActivity;
import com.normetix.business.cloudservice.view.NewLaunchAdvertisementActivity;
import com.ralnora.jingchucourse.custom.view.LaunchAdvertisementActivity;
import com.ralnora.jingchucourse.maintab.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Shared by every test, so a change in the launch sequence fails all of them at this point.
     */
    private static Activity launchAdvertisement() {
        List<Activity> screens = AppLauncher.launch();
        assertEquals(3, screens.size());
        // The launcher screen finishes itself once it has started the screens after it.
        assertTrue(screens.get(0).isFinishing());
        assertTrue(screens.get(1) instanceof MainTabActivity);
        assertTrue(screens.get(2) instanceof LaunchAdvertisementActivity);
        return screens.get(2);
    }

    private static String label(Activity screen) {
        // The label reads as the remaining count followed by a fixed suffix, for example "3 跳过".
        return ((TextView) screen.findViewById(com.normetix.business.R.id.txt_count_down)).getText().toString();
    }

    /**
     * Lets the main looper run the countdown's ticks until the condition holds; gives the time that
     * took.
     */
    private static long waitFor(BooleanSupplier condition) throws InterruptedException {
        long start = System.currentTimeMillis();
        while (!condition.getAsBoolean()) {
            // Fails after five seconds, so a countdown that stalls cannot hang the test.
            assertTrue(System.currentTimeMillis() - start < 5000);
            // Sleeping gives the timer real time to fire, and idling then runs whatever it posted
            // to the main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return System.currentTimeMillis() - start;
    }

    private static void store(String key, String value) {
        // commit writes synchronously, so the value is readable by a screen created right
        // afterwards.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit();
    }

    @Test
    public void launcherShowsTheMainScreenWithTheAdvertisementCountingDown() throws Exception {
        Activity advertisement = launchAdvertisement();
        // The countdown starts at 3 as soon as setup returns.
        assertEquals("3 跳过", label(advertisement));
        long elapsed = waitFor(() -> label(advertisement).equals("2 跳过"));
        elapsed += waitFor(() -> label(advertisement).equals("1 跳过"));
        assertFalse(advertisement.isFinishing());
        elapsed += waitFor(advertisement::isFinishing);
        // It takes three ticks to get from 3 to 2, from 2 to 1, and from 1 to finishing. More than
        // 2000 ms in total shows the ticks are spaced in real time rather than fired together: at
        // about one second each the total would be near 3000.
        assertTrue(elapsed > 2000);
        // Finishing the advertisement starts no further screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void tappingTheLabelClosesAtOnce() throws Exception {
        Activity advertisement = launchAdvertisement();
        // Reads the private "task" field through reflection to get the scheduled TimerTask, which
        // is run by hand below.
        Field task = NewLaunchAdvertisementActivity.class.getDeclaredField("task");
        task.setAccessible(true);
        TimerTask tick = (TimerTask) task.get(advertisement);
        advertisement.findViewById(com.normetix.business.R.id.txt_count_down).performClick();
        // The click finishes the screen synchronously. The test passes only if the late tick below
        // then runs without throwing.
        assertTrue(advertisement.isFinishing());
        // A tick that the timer thread was already running when the label was tapped.
        tick.run();
    }

    @Test
    public void storedImageReplacesTheDefaultAdvertisement() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "advertisement.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 7×5 image has a width that the stored-file assertion can recognise as coming from
            // this file.
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Stored before launching, because the screen reads the path while it starts.
        store("advertisement_path", file.getPath());
        ImageView image = launchAdvertisement().findViewById(com.normetix.business.R.id.img_advertisement);
        assertEquals(7, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void tappingTheAdvertisementOpensItsActionOnlyWhenOneIsStored() {
        Activity advertisement = launchAdvertisement();
        // With no action stored, tapping the picture neither finishes the screen nor starts
        // anything.
        advertisement.findViewById(com.normetix.business.R.id.img_advertisement).performClick();
        assertFalse(advertisement.isFinishing());
        assertNull(shadowOf(advertisement).getNextStartedActivity());

        // Stored after the screen exists, so the action and parameter are read when the tap
        // happens, not at startup.
        store("advertisement_action", "course_detail");
        store("advertisement_param", "42");
        advertisement.findViewById(com.normetix.business.R.id.img_advertisement).performClick();
        assertTrue(advertisement.isFinishing());
        Intent router = shadowOf(advertisement).getNextStartedActivity();
        assertEquals(CommonRouterTransitActivity.class.getName(), router.getComponent().getClassName());
        // The router receives a serializable CommonRouterViewModel under "extra_data", holding the
        // stored action as target and the stored parameter as id.
        CommonRouterViewModel request = (CommonRouterViewModel) router.getSerializableExtra("extra_data");
        assertEquals("course_detail", request.target);
        assertEquals("42", request.id);
    }
}
