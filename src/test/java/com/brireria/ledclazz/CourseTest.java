/*
 * Checks the course detail screen, reached by tapping a course on the home page or in My classes:
 * its intro, chapter and comment tabs, share, buy and download buttons, and the video player's
 * gestures, refusals and screen changes. Helpers open a course through openFromHome, switch tabs
 * through tab, and send touches and network changes. Most tests start the backend and app, log in
 * when the feature needs it, then wait on visible texts or broadcasts. The chapter list marks the
 * playing period in RED and announces each period to play with a com.rocoo.playVideo broadcast,
 * which lastPlayVideo reads back.
 */
package com.brireria.ledclazz;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brireria.ledclazz.activity.ClazzDetailActivity;
import com.brireria.ledclazz.activity.EnsurePayActivity;
import com.brireria.ledclazz.activity.LectureInfoActivity;
import com.brireria.ledclazz.activity.LoginActivity;
import com.brireria.ledclazz.activity.MainActivity;
import com.brireria.ledclazz.bean.CourseIntroduceBean;
import com.brireria.ledclazz.bean.ZoneClazzBean;
import com.brireria.ledclazz.widget.dialog.MyShareDialog;
import com.brireria.ledclazz.widget.dialog.WillDownloadDialog;
import com.easefun.polyvsdk.video.PolyvVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import server.StandInBackend;

import static com.brireria.ledclazz.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Course jobs from a course tap on the home page or in My classes: the detail's tabs (intro, chapters, comments),
 * share, buy/download entries, the player on the Polyv stand-in and its refusals.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp") // a tall phone: the home page's third zone and whole chapter lists are on screen
public class CourseTest {
    /**
     * The text colour of the period now playing in the chapter list.
     */
    private static final int RED = Color.parseColor("#f0484b");

    /**
     * The player's marquee (the viewer's masked mobile) moves for ever; Robolectric's default choreographer plays
     * an animation through at once and so would never stop: here frames come with the clock, as on a device.
     */
    @Before
    public void framesFollowTheClock() {
        // With the choreographer paused, frames are posted 16 ms apart on the looper's clock, so
        // pass and waitUntil move animations forward step by step.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    @Test
    public void introTabShowsCourseLecturerAndServiceQq() {
        startBackend();
        ClazzDetailActivity detail = openFromHome(startApp(), "c01");
        // Tab 0 is the intro: course name, prices, views and lecturer.
        View intro = tab(detail, 0);
        waitUntil("the intro", () -> visibleTexts(intro).contains("Java零基础入门"));
        assertTrue(visibleTexts(intro).containsAll(List.of("免费", "99.0", "1.3万", "张伟", "高级Java工程师")));
        // Logged out, the buy button is offered.
        assertEquals(View.VISIBLE, intro.findViewById(R.id.shopBtn).getVisibility());

        intro.findViewById(R.id.lecturerView).performClick();
        Activity lecturer = followStarted(LectureInfoActivity.class);
        assertTrue(visibleTexts(lecturer.getWindow().getDecorView()).containsAll(List.of("讲师介绍", "张伟", "高级Java工程师",
                "十年Java后端开发经验，主导过多个大型电商系统的架构设计。")));

        intro.findViewById(R.id.btnCustomer).performClick();
        Dialog qq = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(qq.getWindow().getDecorView()).containsAll(List.of("请加客服QQ咨询", "123456789")));
        ((android.support.v7.app.AlertDialog) qq).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitUntil("the QQ answer", () -> "QQ未安装".equals(lastToast()));
    }

    @Test
    public void chaptersTabOfBoughtCourseMarksLastStudiedAndPlaysTappedPeriod() {
        startBackend();
        MainActivity main = startApp();
        logInFromMyClasses(main);
        setNetwork(ConnectivityManager.TYPE_WIFI);
        Activity myClasses = currentTab(main);
        waitUntil("my classes", () -> visibleTexts(myClasses.getWindow().getDecorView()).contains("Java高级编程实战"));
        ((ListView) myClasses.findViewById(R.id.myclazz_lists)).performItemClick(null, 0, 0);
        ClazzDetailActivity detail = followStarted(ClazzDetailActivity.class);
        View chapters = tab(detail, 1);
        waitUntil("the chapters", () -> visibleTexts(chapters).contains("2.2 垃圾回收调优"));
        List<String> texts = visibleTexts(chapters);
        assertTrue(texts.containsAll(List.of("第1章-并发编程", "第2章-JVM与调优")));
        // Each period's label comes right before its title: free or paid.
        assertEquals("[免费]", texts.get(texts.indexOf("1.1 线程基础") - 1));
        assertEquals("[收费]", texts.get(texts.indexOf("1.2 线程池与锁") - 1));
        // The last-studied mark follows its period and appears only once.
        assertEquals("上次学到", texts.get(texts.indexOf("2.1 内存模型") + 1));
        assertEquals(1, texts.stream().filter("上次学到"::equals).count());
        // The course is bought, so neither the chapters tab nor the intro shows a buy button.
        assertEquals(View.GONE, chapters.findViewById(R.id.shopBtn).getVisibility());
        View intro = tab(detail, 0);
        waitUntil("the intro's buy button to hide", () -> intro.findViewById(R.id.shopBtn).getVisibility() == View.GONE);
        // the first period waits on the player's preview
        assertEquals("c06v11", lastPlayVideo().getStringExtra("vid"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.polyv_player_first_start_view).getVisibility());
        assertFalse(video(detail).isPlaying());

        // A bought course plays even a paid period, and the tapped period turns RED.
        tapText(chapters, "1.2 线程池与锁");
        waitUntil("the paid period to play, marked", () -> video(detail).isPlaying()
                && findText(chapters, "1.2 线程池与锁").getCurrentTextColor() == RED);
        assertEquals("c06v12", lastPlayVideo().getStringExtra("vid"));
        assertEquals(View.GONE, detail.findViewById(R.id.polyv_player_first_start_view).getVisibility());
    }

    @Test
    public void playerGesturesNextPeriodNetworkAndScreen() {
        startBackend();
        MainActivity main = startApp();
        logInFromMyClasses(main);
        setNetwork(ConnectivityManager.TYPE_WIFI);
        ClazzDetailActivity detail = openFromHome(main, "c01");
        View chapters = tab(detail, 1);
        PolyvVideoView video = video(detail);
        View preview = detail.findViewById(R.id.polyv_player_first_start_view);
        waitUntil("the first period's preview", () -> preview.getVisibility() == View.VISIBLE);
        // The cover's play button starts the first period, which the chapter list then marks.
        tapText(preview, "\u25b6 播放");
        waitUntil("the first period to play, marked", () -> video.isPlaying()
                && findText(chapters, "1.1 开发环境搭建").getCurrentTextColor() == RED);

        // gestures: a finger on the playing video (steps of PolyvVideoView.GESTURE_STEP_DP)
        TextView light = (TextView) detail.findViewById(R.id.polyv_player_light_view);
        TextView volume = (TextView) detail.findViewById(R.id.polyv_player_volume_view);
        TextView progress = (TextView) detail.findViewById(R.id.polyv_player_progress_view);
        View player = detail.findViewById(R.id.view_layout);
        // One gesture step in pixels; every drag below is a whole number of steps.
        float step = PolyvVideoView.GESTURE_STEP_DP * detail.getResources().getDisplayMetrics().density;
        float left = player.getWidth() / 4f, right = player.getWidth() * 3 / 4f, middle = player.getHeight() / 2f;
        // A vertical drag on the left half changes brightness; the label shows while the finger is
        // down and hides on lift.
        touch(player, MotionEvent.ACTION_DOWN, left, middle);
        touch(player, MotionEvent.ACTION_MOVE, left, middle - step);
        assertEquals("亮度 55%", light.getText().toString());
        assertEquals(View.VISIBLE, light.getVisibility());
        touch(player, MotionEvent.ACTION_UP, left, middle - step);
        assertEquals(60, video.getBrightness());
        assertEquals(View.GONE, light.getVisibility());
        // A vertical drag on the right half changes volume; one step down sets 40%.
        touch(player, MotionEvent.ACTION_DOWN, right, middle);
        touch(player, MotionEvent.ACTION_MOVE, right, middle + step);
        assertEquals("音量 40%", volume.getText().toString());
        assertEquals(40, video.getVolume());
        touch(player, MotionEvent.ACTION_UP, right, middle + step);
        int at = video.getCurrentPosition();
        // A horizontal drag seeks 10 s per step: two steps right move 20 s forward, from the
        // position read before the drag.
        touch(player, MotionEvent.ACTION_DOWN, left, middle);
        touch(player, MotionEvent.ACTION_MOVE, left + step, middle);
        touch(player, MotionEvent.ACTION_MOVE, left + 2 * step, middle);
        touch(player, MotionEvent.ACTION_UP, left + 2 * step, middle);
        assertEquals(at + 20000, video.getCurrentPosition());
        // One step left seeks 10 s back, so the position ends 10 s after the starting point.
        touch(player, MotionEvent.ACTION_DOWN, right, middle);
        touch(player, MotionEvent.ACTION_MOVE, right - step, middle);
        assertTrue(progress.getText().toString().startsWith("快退 00:1"));
        touch(player, MotionEvent.ACTION_UP, right - step, middle);
        assertEquals(at + 10000, video.getCurrentPosition());
        View controller = detail.findViewById(R.id.polyv_player_media_controller);
        // Five seconds idle hides the control bar; a short touch on the player shows it again.
        pass(5000); // the control bar hides itself; a tap brings it back
        assertFalse(visibleTexts(controller).contains("全屏"));
        touch(player, MotionEvent.ACTION_DOWN, right, middle);
        touch(player, MotionEvent.ACTION_UP, right, middle);
        assertTrue(visibleTexts(controller).contains("全屏"));

        // at the end the next period plays
        touch(player, MotionEvent.ACTION_DOWN, step, middle);
        for (int i = 1; i <= 10; i++) {
            touch(player, MotionEvent.ACTION_MOVE, step + i * step, middle);
        }
        touch(player, MotionEvent.ACTION_UP, 11 * step, middle);
        waitUntil("the next period, marked", () -> "c01v12".equals(lastPlayVideo().getStringExtra("vid")) && video.isPlaying()
                && video.getCurrentPosition() < 5000 && findText(chapters, "1.2 变量与数据类型").getCurrentTextColor() == RED);

        // network loss pauses, its return resumes
        networkChanges(-1);
        waitUntil("the pause", () -> !video.isPlaying());
        networkChanges(ConnectivityManager.TYPE_WIFI);
        waitUntil("the resume", video::isPlaying);

        // landscape through the controller; back in landscape returns to portrait
        tapText(controller, "全屏");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, detail.getRequestedOrientation());
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, detail.getRequestedOrientation());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void commentsTabCountsAndAddsNextPage() {
        startBackend();
        ClazzDetailActivity detail = openFromHome(startApp(), "c01");
        View comments = tab(detail, 2);
        // The header shows the total of 12 comments.
        waitUntil("the comments", () -> visibleTexts(comments).contains("(12)"));
        ListView list = (ListView) comments.findViewById(R.id.comments_lists);
        // Page 1 holds 10 comments; the header rows are not counted.
        assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount());
        list.setSelection(list.getAdapter().getCount() - 1);
        waitUntil("the list's end", () -> !list.canScrollVertically(1));
        // A pull up at the end adds page 2, the last two comments.
        pullUp(comments.findViewById(R.id.refresh_layout));
        waitUntil("the second page", () -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 12);
        list.setSelection(list.getAdapter().getCount() - 1);
        waitUntil("the added rows on screen", () -> visibleTexts(list).containsAll(List.of("有些地方稍快，可以多看几遍", "推荐给同事了")));
    }

    @Test
    public void tabsLoadAgainWhenTheSystemRebuildsTheScreen() {
        startBackend();
        ClazzDetailActivity detail = openFromHome(startApp(), "c01");
        View chapters = tab(detail, 1); // the pages on both sides are there too
        waitUntil("the chapters", () -> visibleTexts(chapters).contains("1.1 开发环境搭建"));
        // a change the screen does not take itself (such as the font size) makes the system rebuild it with its tabs
        ShadowChoreographer.setPaused(false); // nothing plays here, and Robolectric's rebuild needs its new window's first frame at once
        pass(20);
        // recreate destroys the screen and builds a new one, whose tabs must fetch their data
        // again.
        ClazzDetailActivity rebuilt = system(detail).recreate().get();
        String[] loaded = {"Java零基础入门", "1.1 开发环境搭建", "(12)"};
        for (int i = 0; i < 3; i++) {
            // Each rebuilt tab must show its own content, not just the one that was selected.
            View page = tab(rebuilt, i);
            String shows = loaded[i];
            waitUntil(shows, () -> visibleTexts(page).contains(shows));
        }
    }

    @Test
    public void leavingWhileTheCourseReloadsCrashesNothing() {
        StandInBackend backend = startBackend();
        ClazzDetailActivity detail = openFromHome(startApp(), "c01");
        View chapters = tab(detail, 1);
        waitUntil("the chapters", () -> visibleTexts(chapters).contains("1.1 开发环境搭建"));
        synchronized (backend) { // a slow backend: it answers only once the user has left
            // This broadcast makes the detail reload the course, as after a login or payment.
            detail.sendBroadcast(new Intent("com.brireria.update.clazzDetailInfo")); // as a login or a payment does
            // The reload is under way once the chapters tab has unregistered its receiver for the
            // autoPlayNext action.
            waitUntil("the chapters to let their list go", () -> shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()
                    .stream().noneMatch(r -> r.getIntentFilter().hasAction("com.brireria.autoPlayNext")));
            detail.onBackPressed();
            // The screen is destroyed while the reload is still unanswered.
            system(detail).pause().stop().destroy();
        }
        long late = System.currentTimeMillis() + 1000;
        // One second of real time lets the late replies arrive after the screen is gone; the test
        // passes if nothing throws meanwhile.
        waitUntil("the late replies", () -> System.currentTimeMillis() > late);
    }

    @Test
    public void shareSheetSharesToEachTargetAndCopiesLink() {
        startBackend();
        MainActivity main = startApp();
        logInFromMyClasses(main);
        ClazzDetailActivity detail = openFromHome(main, "c01");
        View[] pages = {tab(detail, 0), tab(detail, 1), tab(detail, 2)};
        int[] targets = {R.id.shareToWechat, R.id.shareToFriendClicle, R.id.shareToQQ, R.id.shareToQQZone, R.id.shareToSine};
        // The five targets go round the three tabs' share buttons: i % 3 picks the tab, so each
        // tab's button is used at least once.
        for (int i = 0; i < targets.length; i++) {
            // The toast count is taken first, so a share is confirmed by a new toast and not by an
            // earlier one.
            int shown = ShadowToast.shownToastCount();
            pages[i % 3].findViewById(R.id.btnShare).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet instanceof MyShareDialog);
            sheet.findViewById(targets[i]).performClick();
            waitUntil("the share", () -> ShadowToast.shownToastCount() > shown);
            assertEquals("分享成功", lastToast());
        }
        // Copying puts the course's share link on the clipboard and confirms with a toast.
        pages[2].findViewById(R.id.btnShare).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.clipeBoard).performClick();
        assertEquals("已复制到粘贴板", lastToast());
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://www.learning.example/", clipboard.getText().toString());
    }

    @Test
    public void loggedOutTabButtonsPeriodsAndPlayLeadToLogin() {
        startBackend();
        ClazzDetailActivity detail = openFromHome(startApp(), "c01");
        setNetwork(ConnectivityManager.TYPE_WIFI);
        // Logged out, every tab's share, download and buy button leads to the login screen.
        String[] loaded = {"Java零基础入门", "1.1 开发环境搭建", "(12)"};
        for (int i = 0; i < 3; i++) {
            View page = tab(detail, i);
            String shows = loaded[i];
            waitUntil(shows, () -> visibleTexts(page).contains(shows));
            for (int button : new int[] {R.id.btnShare, R.id.btnDownload, R.id.shopBtn}) {
                assertEquals(LoginActivity.class.getName(), startedBy(page.findViewById(button)));
            }
        }
        View chapters = tab(detail, 1);
        // Tapping a period and the cover's play button lead to login too, and nothing starts
        // playing.
        assertEquals(LoginActivity.class.getName(), startedBy(findText(chapters, "1.2 变量与数据类型")));
        assertEquals(LoginActivity.class.getName(), startedBy(findText(detail.getWindow().getDecorView(), "\u25b6 播放")));
        assertFalse(video(detail).isInPlaybackState());
    }

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void buyOpensEnsurePayAndDownloadOpensTheChooserOnEachTab() {
        // the phone's storage is there before the app starts
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        startBackend();
        MainActivity main = startApp();
        logInFromMyClasses(main);
        ClazzDetailActivity detail = openFromHome(main, "c01");
        View intro = tab(detail, 0);
        waitUntil("the intro", () -> visibleTexts(intro).contains("Java零基础入门"));
        // Emptying the queue first means the next intent is the one the buy button starts.
        drainStarted();
        intro.findViewById(R.id.shopBtn).performClick();
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EnsurePayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen receives the course as a serializable extra holding its uuid.
        assertEquals("c01", ((CourseIntroduceBean) pay.getSerializableExtra("CourseIntroduceBean")).getCourseUuid());
        String[] loaded = {"Java零基础入门", "1.1 开发环境搭建", "(12)"};
        for (int i = 0; i < 3; i++) {
            View page = tab(detail, i);
            String shows = loaded[i];
            waitUntil(shows, () -> visibleTexts(page).contains(shows));
            page.findViewById(R.id.btnDownload).performClick();
            // Each tab's download button opens the chooser dialog; it is dismissed so the next tab
            // opens its own.
            waitUntil("the download chooser", () -> ShadowDialog.getLatestDialog() instanceof WillDownloadDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void playerRefusesWaitingUnpaidOfflineAndMobileDataPeriods() {
        startBackend();
        MainActivity main = startApp();
        logInFromMyClasses(main);
        // Course c12 has a period still waiting for its video, paid periods and free ones.
        ClazzDetailActivity detail = openFromHome(main, "c12");
        View chapters = tab(detail, 1);
        View preview = detail.findViewById(R.id.polyv_player_first_start_view);
        waitUntil("the chapters", () -> visibleTexts(chapters).contains("2.2 公开演讲"));
        List<String> texts = visibleTexts(chapters);
        // The waiting period is labelled before its title and refuses with a toast when tapped.
        assertEquals("[待续]", texts.get(texts.indexOf("2.2 公开演讲") - 1));
        tapText(chapters, "2.2 公开演讲");
        assertEquals("该课时视频待更新", lastToast());
        // Robolectric's network is mobile data; playing is set to Wi-Fi only
        tapText(chapters, "1.1 倾听与提问");
        // With the setting for Wi-Fi only, a free period refuses on mobile data.
        assertEquals("当前wifi不可用,请检查", lastToast());

        setNetwork(ConnectivityManager.TYPE_WIFI);
        tapText(chapters, "1.2 工作汇报");
        // On Wi-Fi an unpaid period is refused too, and the cover stays in place.
        waitUntil("the refusal", () -> "购买后才能播放".equals(lastToast()));
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertFalse(video(detail).isInPlaybackState());

        setNetwork(-1);
        // With no network the play button refuses with a toast.
        tapText(preview, "\u25b6 播放");
        assertEquals("当前网络不可用,请检查", lastToast());
        assertFalse(video(detail).isInPlaybackState());

        setNetwork(ConnectivityManager.TYPE_MOBILE);
        // On mobile data the play button asks first; declining leaves the cover and stops nothing.
        tapText(preview, "\u25b6 播放");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(ask.getWindow().getDecorView()).contains("用数据流量播放？"));
        ((android.support.v7.app.AlertDialog) ask).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        waitUntil("the question to close", () -> !ask.isShowing());
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertFalse(video(detail).isPlaying());
    }

    // ---- helpers ----

    private static PolyvVideoView video(Activity detail) {
        return (PolyvVideoView) detail.findViewById(R.id.polyv_video_view);
    }

    /** A finger touches, moves on or lifts from the view at (x, y). */
    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both the current time, so each call is handled on its own,
        // as at the same moment.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** Taps the course on the home page's zone grids and follows to the detail screen. */
    private static ClazzDetailActivity openFromHome(MainActivity main, String uuid) {
        main.getTabHost().setCurrentTab(0);
        Activity home = currentTab(main);
        // tapCourse returns false until a grid holds the course, so waitUntil keeps idling until
        // the home page's zones have loaded.
        waitUntil("the course on the home page", () -> tapCourse(home.getWindow().getDecorView(), uuid));
        return followStarted(ClazzDetailActivity.class);
    }

    private static boolean tapCourse(View v, String uuid) {
        // Searches depth first; the first grid whose adapter holds the uuid gets the tap, and the
        // search stops there.
        if (v instanceof GridView && ((GridView) v).getAdapter() != null) {
            GridView grid = (GridView) v;
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                if (uuid.equals(((ZoneClazzBean) grid.getAdapter().getItem(i)).getCourseUuid())) {
                    // The cell's view and its position are passed, as a finger tap on that cell
                    // would do.
                    grid.performItemClick(grid.getChildAt(i), i, i);
                    return true;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tapCourse(((ViewGroup) v).getChildAt(i), uuid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the detail's tab (课程介绍, 课程章节, 用户评价) and returns its page. */
    private static View tab(ClazzDetailActivity detail, int index) {
        // The tab strip's labels are the three tab titles; index picks one.
        tapText(detail.findViewById(R.id.pagerSlidingTabStrip), new String[] {"课程介绍", "课程章节", "用户评价"}[index]);
        // 100 ms lets the pager switch page and attach the fragment.
        pass(100);
        Fragment page = detail.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.clazz_detail_Viewpager + ":" + index);
        return page.getView();
    }

    private static void drainStarted() {
        // Each call removes one queued intent; the loop ends once the queue is empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the permission requests and screens started before
        }
    }

    /** Taps (the row of) a view and names the activity that the app then starts. */
    private static String startedBy(View view) {
        drainStarted();
        // Climbs to the nearest clickable ancestor, so a title inside a row taps the row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Null when the tap queued no screen.
        return started == null ? null : started.getComponent().getClassName();
    }

    /** The network changes and the system tells the apps. */
    private static void networkChanges(int type) {
        setNetwork(type);
        // setNetwork alone changes only what the app would read; this broadcast tells the app, as
        // the system does.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** A finger drags the layout up by 400 px and lets go. */
    private static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        // Starts 50 px above the layout's bottom, then moves 50 px and 400 px up before lifting.
        float x = layout.getWidth() / 2f, y = layout.getHeight() - 50f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 50, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    private static Intent lastPlayVideo() {
        // Walks the broadcasts back from the newest, so the result is the latest period asked to
        // play, or null if none was.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("com.rocoo.playVideo".equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }
}
