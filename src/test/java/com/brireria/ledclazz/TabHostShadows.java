/*
 * Robolectric shadow classes that let MainActivity's tabs fill. The three shadows for TabActivity,
 * TabSpec and TabHost declare no @Implementation methods, so the framework code of those classes
 * runs unchanged under them. TabActivityStarter takes over LocalActivityManager: startActivity
 * builds each tab's activity through Robolectric's lifecycle and caches it per tab id.
 * getCurrentActivity and getActivity then answer from that same state, so they only know
 * activities started through this shadow.
 */
package com.brireria.ledclazz;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Test host: Robolectric's own shadows of TabActivity, TabHost and TabSpec leave MainActivity's tabs empty, so the
 * real classes run, and the tab activities are started the way Robolectric starts activities.
 */
public class TabHostShadows {
    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowActivityGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    /** Starts a tab's activity as Robolectric starts activities (ActivityThread.startActivityNow does not run here). */
    @Implements(LocalActivityManager.class)
    public static class TabActivityStarter {
        /**
         * One activity per tab id, so going back to a tab reuses its activity instead of creating
         * and resuming it again.
         */
        private final Map<String, Activity> started = new HashMap<>();
        /**
         * The activity last started or switched to; stays null until the first startActivity call.
         */
        private Activity current;

        @Implementation
        protected Window startActivity(String id, Intent intent) {
            Activity a = started.get(id);
            if (a == null) {
                // Drives create, start, postCreate and resume in that order, so the activity is
                // resumed with its window built before the tab shows it; postCreate gets no saved
                // state.
                a = Robolectric.buildActivity(classOf(intent), intent).create().start().postCreate(null).resume().get();
                started.put(id, a);
            }
            current = a;
            // The caller receives the activity's window, whose decor view serves as the tab's
            // content.
            return a.getWindow();
        }

        @Implementation
        protected Activity getCurrentActivity() {
            return current;
        }

        @Implementation
        protected Activity getActivity(String id) {
            return started.get(id);
        }

        @SuppressWarnings("unchecked")
        private static Class<? extends Activity> classOf(Intent intent) {
            try {
                // The intent must name an explicit component; its class is loaded by name, and a
                // missing class ends the test with an IllegalStateException.
                return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
