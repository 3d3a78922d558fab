/*
 * Runs the app under Robolectric as one test, reading the result off the tab's own activity, which
 * comes from MainActivity's LocalActivityManager rather than from MainActivity itself. The wait on
 * that activity's text count comes before any printing, so the lines printed are those of the
 * loaded page. The final assertion fixes the tab count at four.
 */
package com.brireria.ledclazz;

import android.app.Activity;
import android.widget.TabHost;

import com.brireria.ledclazz.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The start command (see README): starts the stand-in backend, launches the manifest's launcher activity,
 * lets the splash's 2.5 s pass, and prints what the screen of the current tab shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        AppDriver.startBackend();
        MainActivity main = AppDriver.startApp();
        TabHost tabs = main.getTabHost();
        Activity tab = main.getLocalActivityManager().getCurrentActivity();
        AppDriver.waitUntil("the home page", () -> AppDriver.visibleTexts(tab.getWindow().getDecorView()).size() > 10);
        // The current tab index counts from zero, so one is added: index 0 prints as "tab 1 of 4".
        System.out.println("== " + tab.getClass().getSimpleName() + " (tab " + (tabs.getCurrentTab() + 1) + " of "
                + tabs.getTabWidget().getTabCount() + ")");
        for (String text : AppDriver.visibleTexts(tab.getWindow().getDecorView())) {
            System.out.println(text);
        }
        assertEquals(4, tabs.getTabWidget().getTabCount());
    }
}
