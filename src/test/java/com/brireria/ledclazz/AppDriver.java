package com.brireria.ledclazz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test host: the stand-in backend on this machine (a fresh state per test, on one port per sandbox, since
 * HttpService keeps the base URL it read first), and the small part of Android's activity manager that
 * Robolectric leaves to the test: starting the activity an app has asked for, letting time pass.
 */
public final class AppDriver {
    private static StandInBackend backend;
    /**
     * Zero until the first start; afterwards the port the first backend reported, passed to every
     * later start so the base URL stays the same.
     */
    private static int port;

    private AppDriver() {
    }

    /** Starts the stand-in backend afresh (seed state) and points the app's settings at it. */
    public static StandInBackend startBackend() {
        // A backend left over from an earlier test is stopped, so each test begins from the seed
        // state.
        if (backend != null) {
            backend.stop();
        }
        backend = StandInBackend.start(port);
        port = backend.port();
        System.setProperty("ledclazz.baseUrl", backend.baseUrl());
        System.setProperty("polyv.videoHost", backend.baseUrl() + "video/");
        return backend;
    }

    /** A part of the stand-in backend's state (seed data and what it was sent), for a test to read or set. */
    @SuppressWarnings("unchecked")
    public static <T extends com.google.gson.JsonElement> T backendState(StandInBackend backend, String name) {
        try {
            // Reads the backend's own field by name and returns that object, not a copy, so a test
            // that edits the returned JSON changes what the backend serves from then on; an
            // unknown name fails the test.
            java.lang.reflect.Field field = StandInBackend.class.getDeclaredField(name);
            field.setAccessible(true);
            // The cast is unchecked: a field of another JSON type fails only where the caller
            // assigns the result.
            return (T) field.get(backend);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper run for the given time of the app's clock. */
    public static void pass(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper (and real time, for network replies) until the condition holds; fails after 10 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time; only the looper's clock is advanced by idleFor.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Each round advances the main looper's clock by 50 ms before checking, so delayed
            // posts and timeouts in the app also move forward while waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The check comes before the deadline test, so a condition that becomes true in the
            // last round still passes.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                // A short real sleep lets backend and HTTP threads deliver replies that the next
                // round of idling will hand to the main thread.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts an activity the way the launcher or another screen does, and brings it to the resumed state. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // setup() takes the activity through create, start, resume and becoming visible, as the
        // system does when it shows a screen.
        return controller.setup().get();
    }

    /** Starts the next activity the app asked for (from an Activity, a Service or the Application). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T followStarted(Class<T> expected) {
        // Each call takes the oldest queued intent off the application's list, so intents are
        // matched in the order the app sent them.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Intents without a component name a system action rather than one of the app's screens,
        // and are skipped.
        while (intent != null && intent.getComponent() == null) { // e.g. the system's permission request
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("no activity was started; expected " + expected.getSimpleName());
        }
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        // The queued intent is only a record; the activity is built afresh from it here, with the
        // extras the app put in.
        return launch(expected, intent);
    }

    /** The system's hold on a started activity (Robolectric's controller): to rebuild it on a change or to destroy it. */
    public static <T extends Activity> ActivityController<T> system(T activity) {
        // Reads the shadow's private field holding the controller that built the activity, so a
        // test can recreate or destroy that same instance.
        return org.robolectric.util.ReflectionHelpers.getField(shadowOf(activity), "controller");
    }

    /** The demo user of the stand-in backend's seed. */
    public static final String DEMO_MOBILE = "13800000000", DEMO_PASSWORD = "123456";

    /** Starts the app from its launcher activity and returns MainActivity once the splash has passed. */
    public static com.brireria.ledclazz.activity.MainActivity startApp() {
        // a phone has its primary external storage mounted
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // FileProvider keeps the roots it first read in a static map; the host gives each test new folders
        org.robolectric.util.ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(
                android.support.v4.content.FileProvider.class, "sCache").clear();
        launch(com.brireria.ledclazz.activity.WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // 2500 ms of looper time lets the splash's delayed start of the main screen run.
        pass(2500);
        return followStarted(com.brireria.ledclazz.activity.MainActivity.class);
    }

    /** The activity shown in MainActivity's current tab. */
    public static Activity currentTab(android.app.TabActivity main) {
        // MainActivity is a TabActivity whose tabs are child activities; this returns the one the
        // tab host shows now.
        return main.getLocalActivityManager().getCurrentActivity();
    }

    /** Logs in on the LoginActivity that the app has just started (type, tap, wait until it closes). */
    public static void logInOnStartedLoginScreen(String mobile, String password) {
        Activity login = followStarted(com.brireria.ledclazz.activity.LoginActivity.class);
        ((android.widget.EditText) login.findViewById(R.id.count)).setText(mobile);
        ((android.widget.EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.loginAction).performClick();
        // A successful login finishes the login screen; waiting on that also covers the backend
        // round trip.
        waitUntil("login to finish", login::isFinishing);
    }

    /** Logs the demo user in the way a user does: My classes tab, its login tip, the login screen. */
    public static void logInFromMyClasses(android.app.TabActivity main) {
        // Tab 2 is My classes; while logged out its login tip is the view with id nodata.
        main.getTabHost().setCurrentTab(2);
        currentTab(main).findViewById(R.id.nodata).performClick();
        logInOnStartedLoginScreen(DEMO_MOBILE, DEMO_PASSWORD);
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The first shown TextView under root whose text is exactly the given one, or null. */
    public static TextView findText(View root, String text) {
        // textViews returns views parent first, in child order, so the first match is the highest
        // and earliest in the layout.
        for (View shown : textViews(root)) {
            // contentEquals compares the characters of any CharSequence, so styled or spanned text
            // matches plain text.
            if (text.contentEquals(((TextView) shown).getText())) {
                return (TextView) shown;
            }
        }
        return null;
    }

    /** Taps the first shown view with exactly this text that, itself or through an ancestor, takes taps. */
    public static boolean tapText(View root, String text) {
        for (View shown : textViews(root)) {
            if (text.contentEquals(((TextView) shown).getText())) {
                // Climbs from the matched text to the nearest view with a click listener, which is
                // how a label inside a row or button gets tapped.
                for (View v = shown; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                    if (v.hasOnClickListeners()) {
                        // Returns performClick's result; a match without a clickable ancestor is
                        // passed over for the next match.
                        return v.performClick();
                    }
                }
            }
        }
        throw new AssertionError("nothing that takes taps shows " + text);
    }

    private static List<View> textViews(View v) {
        // A subtree whose root is not VISIBLE is skipped whole, so every view returned has only
        // visible ancestors up to root.
        List<View> out = new ArrayList<>();
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView) {
            out.add(v);
        }
        if (v.getVisibility() == View.VISIBLE && v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(textViews(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** Drags a finger over the pull layout: up (dy < 0) at the list's end to load more, down at its top to refresh. */
    public static void pull(View layout, ListView list, int dy) {
        // Jumps to the last row for a pull up (dy < 0) and to the first for a pull down.
        list.setSelection(dy < 0 ? list.getCount() - 1 : 0);
        // The pull layout reacts only once the list can scroll no further in the pull's direction,
        // so the gesture waits for that.
        waitUntil("the list at its end", () -> !list.canScrollVertically(dy < 0 ? 1 : -1));
        long t = SystemClock.uptimeMillis();
        // The start point keeps the whole drag inside the layout: dy -400 goes from y 420 to 20,
        // dy 400 from 20 to 420.
        float y = dy < 0 ? 420 : 20;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        // Four moves of a quarter of dy each, 10 ms apart; dy -400 passes y 320, 220, 120 and 20.
        for (int i = 1; i <= 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y + dy * i / 4f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, y + dy, 0));
    }

    /** The active network: a ConnectivityManager type, or -1 for none. */
    public static void setNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type leaves no active network, which the app reads as offline; any other type
        // becomes a connected, available network of that type.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        for (View shown : textViews(root)) {
            CharSequence t = ((TextView) shown).getText();
            // Empty and null texts are left out, so the list holds only readable labels.
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        return out;
    }
}
