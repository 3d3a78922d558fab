package com.brireria.ledclazz;

import android.app.Activity;
import android.content.Intent;
import android.widget.TabHost;

import com.brireria.ledclazz.activity.MainActivity;
import com.brireria.ledclazz.activity.WelcomeActivity;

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
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        AppDriver.launch(WelcomeActivity.class, launcher);
        AppDriver.pass(2500);
        MainActivity main = AppDriver.followStarted(MainActivity.class);
        TabHost tabs = main.getTabHost();
        Activity tab = main.getLocalActivityManager().getCurrentActivity();
        AppDriver.waitUntil("the home page", () -> AppDriver.visibleTexts(tab.getWindow().getDecorView()).size() > 10);
        System.out.println("== " + tab.getClass().getSimpleName() + " (tab " + (tabs.getCurrentTab() + 1) + " of "
                + tabs.getTabWidget().getTabCount() + ")");
        for (String text : AppDriver.visibleTexts(tab.getWindow().getDecorView())) {
            System.out.println(text);
        }
        assertEquals(4, tabs.getTabWidget().getTabCount());
    }
}
