package com.ralnora.jingchucourse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: starts the app from its launcher in Robolectric and prints each
 * screen that stays open, the one in front last, with the texts that it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        List<Activity> screens = AppLauncher.launch();
        screens.removeIf(Activity::isFinishing);
        for (Activity screen : screens) {
            List<String> texts = new ArrayList<>();
            AppLauncher.collectTexts(screen.getWindow().getDecorView(), texts);
            String place = screen == screens.get(screens.size() - 1) ? "in front" : "beneath";
            System.out.println(place + ": " + screen.getClass().getName() + ": " + String.join(" | ", texts));
        }
    }
}
