package com.ralnora.jingchucourse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Starts the app as Android does: the launcher that the manifest declares, then each screen that
 * is started in turn.
 */
public class AppLauncher {

    /**
     * The screens in the order they started: the one in front is last.
     */
    public static List<Activity> launch() {
        Application application = RuntimeEnvironment.getApplication();
        return startAll(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
    }

    /**
     * Robolectric hands out the started intents newest first, so each screen's are taken in reverse.
     */
    public static List<Activity> startAll(Intent intent) {
        List<Activity> screens = new ArrayList<>();
        LinkedList<Intent> pending = new LinkedList<>(List.of(intent));
        while (!pending.isEmpty()) {
            screens.add(start(pending.removeFirst()));
            int end = pending.size();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                pending.add(end, next);
            }
        }
        return screens;
    }

    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
