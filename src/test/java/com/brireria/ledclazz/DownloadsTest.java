/*
 * Drives the app from its main screen with Robolectric to cover offline lesson downloads, the
 * cache screen's two lists and their deletion, playing a downloaded lesson, and the settings that
 * size, clear and move the download folder. Every test starts from the same state: mounted
 * removable storage, the StandInBackend, Wi-Fi, and a logged-in user. The helpers walk the real
 * screens by finding a TextView by its text and climbing to its clickable row. Started activities
 * and services do not run by themselves here, so follow and followService build them from the
 * intents the app left behind. The detail field keeps the course screen that openChooser opened so
 * that download can end it.
 */
package com.brireria.ledclazz;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brireria.ledclazz.activity.ClazzDetailActivity;
import com.brireria.ledclazz.activity.DownloadCacheActivity;
import com.brireria.ledclazz.activity.EvenClazzActivity;
import com.brireria.ledclazz.activity.LocalPlayActivity;
import com.brireria.ledclazz.activity.MainActivity;
import com.brireria.ledclazz.activity.SettingActivity;
import com.brireria.ledclazz.activity.ZoneMoreClazzActivity;
import com.brireria.ledclazz.download.DownloadStore;
import com.brireria.ledclazz.player.PolyvPlayerMediaController;
import com.brireria.ledclazz.download.RonVideoDownloadService;
import com.brireria.ledclazz.service.DeleteCacheService;
import com.brireria.ledclazz.widget.dialog.WillDownloadDialog;
import com.easefun.polyvsdk.PolyvDevMountInfo;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.srt.PolyvSRT;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.vo.PolyvVideoVO;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import server.StandInBackend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Offline downloads, local play and the cache settings, driven from the app's start against the stand-in
 * backend. The phone's shared storage is a removable card, mounted from boot; the phone is on Wi-Fi.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DownloadsTest {
    /**
     * The assertions pair LESSON1 and LESSON2 with vids c01v11 and c01v12 of course c01, in the
     * first chapter of COURSE.
     */
    private static final String COURSE = "Java零基础入门", LESSON1 = "开发环境搭建", LESSON2 = "变量与数据类型";
    private StandInBackend backend;
    private MainActivity main;
    /**
     * Set by every openChooser call and ended only by download; tests that open the chooser
     * directly leave this course screen running.
     */
    private ActivityController<ClazzDetailActivity> detail;

    @Before
    public void startApp() {
        // set before the application is made: the storage is there before the app starts
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A removable directory lets the settings test pick the external card as the download
        // location.
        ShadowEnvironment.setExternalStorageRemovable(Environment.getExternalStorageDirectory(), true);
        backend = AppDriver.startBackend();
        AppDriver.setNetwork(ConnectivityManager.TYPE_WIFI);
        main = AppDriver.startApp();
        // Logging in here, after Wi-Fi is set, lets each test start the downloads and the personal
        // tab without a login prompt.
        AppDriver.logInFromMyClasses(main);
    }

    @Test
    public void chosenLessonsAreDownloadedIntoTheDownloadDir() throws Exception {
        // Comparing the stored file with a fresh fetch of the same vid checks that the whole video
        // was written, not just that a file exists.
        download(LESSON1, LESSON2);
        assertArrayEquals(served("c01v11"), Files.readAllBytes(video("c01v11").toPath()));
        assertArrayEquals(served("c01v12"), Files.readAllBytes(video("c01v12").toPath()));
    }

    @Test
    public void downloadingListShowsProgressAndDeletesTasksFromTheQueue() throws Exception {
        // The constructor points the polyv.videoHost property at its own socket, so it must run
        // before the download button is pressed. It accepts a single connection, so only one
        // lesson can be running while the other waits.
        StallingVideoHost host = new StallingVideoHost();
        WillDownloadDialog chooser = openChooser(null, COURSE);
        tap(chooser, LESSON1);
        tap(chooser, LESSON2);
        chooser.findViewById(R.id.downloadBtn).performClick();
        // Robolectric only records the start request, so the download service is built and started
        // here from the last intent.
        followService(RonVideoDownloadService.class);

        ActivityController<DownloadCacheActivity> cache = openCache(1);
        // Child 1 of the pager is taken as the downloading page, matching the page index passed to
        // openCache.
        View page = ((ViewPager) cache.get().findViewById(R.id.download_Viewpager)).getChildAt(1);
        // 50% follows from the host: 100000 of the 200000 bytes it announces are sent at once, and
        // then only single bytes.
        AppDriver.waitUntil("the running row's progress", () -> AppDriver.visibleTexts(page).contains("50%"));
        List<String> rows = AppDriver.visibleTexts(page);
        // visibleTexts lists a row's title before its status, so the status text's index being the
        // title's index plus one ties each status to its own lesson.
        assertEquals(rows.indexOf(LESSON1) + 1, rows.indexOf("50%"));
        assertEquals(rows.indexOf(LESSON2) + 1, rows.indexOf("等待下载"));

        // rightBtn switches the list into edit mode and allYag selects every row, so the delete
        // button's label counts both queued tasks.
        cache.get().findViewById(R.id.rightBtn).performClick();
        page.findViewById(R.id.allYag).performClick();
        TextView delete = page.findViewById(R.id.deleteBtn);
        assertEquals("删除(2)", delete.getText().toString());
        delete.performClick();
        AppDriver.waitUntil("the rows gone", () -> find(page, LESSON1) == null && find(page, LESSON2) == null);
        // The host's latch reaches zero only when its writes fail or finish, which shows that
        // deleting the running row closed its connection.
        AppDriver.waitUntil("the running download stopped", () -> host.closed.getCount() == 0);
        assertTrue(DownloadStore.getInstance(main).getDownloadingList().isEmpty());
        // leaving the page restarts the service: nothing is left in its queue to resume
        cache.pause().stop().destroy();
        // Because the queue is empty, the restarted service has nothing to resume and stops
        // itself, and the half-written file is gone.
        assertTrue(shadowOf(followService(RonVideoDownloadService.class)).isStoppedBySelf());
        assertFalse(video("c01v11").exists());
    }

    @Test
    public void finishedListShowsOneRowPerCourseAndDeletesFiles() {
        // the backend knows no length of the second lesson
        ReflectionHelpers.<Map<String, JsonObject>>getField(backend, "courses").get("c01").getAsJsonArray("chapters")
                .get(0).getAsJsonObject().getAsJsonArray("periods").get(1).getAsJsonObject().remove("vLength");
        // With vLength removed from the second period, that lesson has no length to show, so once
        // LESSON1 is deleted no text containing "分钟" may remain on the lesson screen.
        download(LESSON1, LESSON2);
        ActivityController<DownloadCacheActivity> cache = openCache(0);
        View page = ((ViewPager) cache.get().findViewById(R.id.download_Viewpager)).getChildAt(0);
        AppDriver.waitUntil("the course row", () -> find(page, COURSE) != null);
        // find matches by contains, so "课时" finds the course row's lesson count, here 2 for the
        // two stored lessons.
        assertEquals("2课时", find(page, "课时").getText().toString());

        // Tapping the course row opens the lesson list of the downloaded course.
        tapItem(find(page, COURSE));
        Activity lessons = AppDriver.followStarted(EvenClazzActivity.class);
        assertTrue(AppDriver.visibleTexts(lessons.getWindow().getDecorView()).containsAll(List.of(LESSON1, LESSON2)));
        lessons.findViewById(R.id.rightBtn).performClick();
        // In edit mode each row's boolean_Edit marks it for deletion; only LESSON1 is marked.
        rowOf(find(lessons.getWindow().getDecorView(), LESSON1)).findViewById(R.id.boolean_Edit).performClick();
        lessons.findViewById(R.id.deleteBtn).performClick();
        AppDriver.waitUntil("the lesson deleted", () -> find(lessons.getWindow().getDecorView(), LESSON1) == null);
        assertNull(find(lessons.getWindow().getDecorView(), "分钟")); // not the deleted lesson's length
        assertFalse(video("c01v11").exists());
        // The course row on the cache page has to reload after the lesson screen deletes, dropping
        // its count from 2 to 1.
        AppDriver.waitUntil("the course row reloaded", () -> find(page, "1课时") != null);

        cache.get().findViewById(R.id.rightBtn).performClick();
        page.findViewById(R.id.allYag).performClick();
        // Select-all and delete on the course page removes the remaining lesson's file along with
        // the row.
        page.findViewById(R.id.deleteBtn).performClick();
        AppDriver.waitUntil("the course row gone", () -> find(page, COURSE) == null);
        assertFalse(video("c01v12").exists());
    }

    @Test
    public void downloadedLessonPlaysWithoutNetworkOrPurchaseCheck() throws Exception {
        download(LESSON1, LESSON2);
        // -1 is passed as the network type, so the lesson must play with no connection and without
        // asking the backend about a purchase.
        AppDriver.setNetwork(-1);
        View page = ((ViewPager) openCache(0).get().findViewById(R.id.download_Viewpager)).getChildAt(0);
        AppDriver.waitUntil("the course row", () -> find(page, COURSE) != null);
        tapItem(find(page, COURSE));
        tapItem(find(AppDriver.followStarted(EvenClazzActivity.class).getWindow().getDecorView(), LESSON1));
        LocalPlayActivity player = AppDriver.followStarted(LocalPlayActivity.class);
        PolyvVideoView video = player.findViewById(R.id.polyv_video_view);
        find(player.getWindow().getDecorView(), "播放").performClick();
        // Robolectric cannot idle past an animation that never ends: the marquee over the video is stopped
        player.findViewById(R.id.paomadeng).animate().cancel();
        // AppDriver.pass advances the clock so the player can start before isPlaying is read.
        AppDriver.pass(100);
        assertTrue(video.isPlaying());

        // out of full screen (the stand-in video does not tell taps to show its controls), the course's
        // other downloaded lesson plays from the list
        PolyvPlayerMediaController controls = player.findViewById(R.id.polyv_player_media_controller);
        controls.show();
        find(controls, "暂停").performClick();
        // Pausing and then leaving full screen shows the chapter_cache_lists list, so the other
        // lesson can be tapped.
        find(controls, "竖屏").performClick();
        AppDriver.pass(100);
        assertFalse(video.isPlaying());
        // the first lesson's subtitles still load when the other lesson is chosen, and the second file is
        // not found; the stand-in video has none, so they are given here as the SDK gives them
        ServerSocket subtitles = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        CountDownLatch asked = new CountDownLatch(1), switched = new CountDownLatch(1);
        new Thread(() -> {
            try (ServerSocket s = subtitles; Socket socket = s.accept()) {
                asked.countDown();
                switched.await();
                socket.getOutputStream().write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
            } catch (Exception e) {
                // the test has ended
            }
        }).start();
        // The Chinese subtitles come from a local file and the English ones from the loopback
        // server, matching the two ways a PolyvVideoVO can list them.
        File chinese = File.createTempFile("c01v11", ".srt");
        Files.write(chinese.toPath(), "1\n00:00:00,000 --> 00:00:05,000\n第一句\n".getBytes(StandardCharsets.UTF_8));
        PolyvVideoVO lesson1 = new PolyvVideoVO("c01v11");
        lesson1.getVideoSRT().put("中文", chinese.toURI().toString());
        lesson1.getVideoSRT().put("English", "http://127.0.0.1:" + subtitles.getLocalPort() + "/c01v11_en.srt");
        PolyvSRT srt = ReflectionHelpers.getField(video, "srt");
        // loadNetSRT is called on the player's own PolyvSRT. Waiting on asked makes sure the
        // English request is in flight before LESSON2 is tapped.
        srt.loadNetSRT(lesson1);
        asked.await();

        // rowOf is clicked directly, because this list reacts to a click on the row itself.
        rowOf(find(player.findViewById(R.id.chapter_cache_lists), LESSON2)).performClick();
        AppDriver.pass(100);
        assertTrue(video.isPlaying());
        // The 404 is released only after the switch. An empty task on the subtitle executor is
        // then awaited before the key is checked.
        switched.countDown();
        ReflectionHelpers.<ExecutorService>getField(srt, "executorService").submit(() -> { }).get();
        // An empty key means no subtitle of the first lesson stays selected after the late reply.
        assertEquals("", srt.getCurrSRTKey());
    }

    @Test
    public void cacheSizeOfAMissingDownloadFolderIsNothing() {
        // File.delete removes a directory only when it is empty; nothing has been downloaded yet,
        // so it succeeds and the folder no longer exists.
        assertTrue(PolyvSDKClient.getInstance().getDownloadDir().delete()); // removed outside the app
        TextView size = openSettings().findViewById(R.id.cacheSize);
        // The settings screen shows the size of a folder that does not exist as "0.0Byte" rather
        // than failing.
        AppDriver.waitUntil("the cache size", () -> "0.0Byte".equals(size.getText().toString()));
    }

    @Test
    public void cacheScreenEditsAfterItIsRecreated() {
        ActivityController<DownloadCacheActivity> cache = openCache(0);
        // Recreating rebuilds the activity and its pages, so the edit button is taken from the new
        // instance.
        cache.recreate(); // e.g. the phone turned
        cache.get().findViewById(R.id.rightBtn).performClick();
        View page = ((ViewPager) cache.get().findViewById(R.id.download_Viewpager)).getChildAt(0);
        // actionView is the edit bar; showing it proves the recreated page still answers the edit
        // button.
        assertEquals(View.VISIBLE, page.findViewById(R.id.actionView).getVisibility());
    }

    @Test
    public void cacheSettingsShowAndClearTheDownloadsAndChooseWhereAndWhen() throws Exception {
        download(LESSON1);
        SettingActivity settings = openSettings();
        TextView size = settings.findViewById(R.id.cacheSize);
        // A single downloaded lesson puts the folder size in the KB range.
        AppDriver.waitUntil("the cache size", () -> size.getText().toString().endsWith("KB"));

        // A file under a subfolder of getCacheDir checks that clearing reaches the app's cache
        // folders as well as the downloads.
        File cached = new File(settings.getCacheDir(), "uil-images/1.png"); // a folder in the app's cache
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[10]);
        // Clearing asks for confirmation first; the positive button of the last dialog shown
        // confirms it.
        settings.findViewById(R.id.clean_cache).performClick();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil("the cache cleared", () -> "清除缓存成功".equals(AppDriver.lastToast()));
        // After clearing, the size text is empty, not zero; the video file and the course's stored
        // items are gone too.
        assertEquals("", size.getText().toString());
        assertFalse(cached.getParentFile().exists());
        assertFalse(video("c01v11").exists());
        assertTrue(DownloadStore.getInstance(main).getCourseItems("c01").isEmpty());

        settings.findViewById(R.id.downloadPathManger).performClick();
        AlertDialog where = (AlertDialog) latestDialog();
        where.findViewById(R.id.stro1_stroryCache).performClick();
        where.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // pass(0) runs the pending work so the new path label is shown before it is read.
        AppDriver.pass(0);
        assertEquals("手机外部存储卡", ((TextView) settings.findViewById(R.id.downloadPath)).getText().toString());
        File card = new File(PolyvDevMountInfo.getInstance().getExternalSDCardPath());
        assertTrue(PolyvSDKClient.getInstance().getDownloadDir().toPath().startsWith(card.toPath()));

        // downloads off Wi-Fi once allowed
        settings.findViewById(R.id.wifi_download_state).performClick();
        AppDriver.setNetwork(ConnectivityManager.TYPE_MOBILE);
        WillDownloadDialog chooser = openChooser(null, COURSE);
        tap(chooser, LESSON2);
        chooser.findViewById(R.id.downloadBtn).performClick();
        assertEquals("1个任务加入下载队列", AppDriver.lastToast());
        followService(RonVideoDownloadService.class);
        // video resolves against the current download folder, so the lesson is looked for on the
        // card. The store must hold exactly one c01 item, because clearing emptied it.
        AppDriver.waitUntil("the lesson on the card", () -> video("c01v12").isFile()
                && DownloadStore.getInstance(main).getCourseItems("c01").size() == 1);
    }

    @Test
    public void anotherUsersLoginClearsThePreviousUsersDownloads() throws Exception {
        download(LESSON1);
        // A second account is registered directly on the backend, so the login screen can sign in
        // a different user.
        post("app/register", "{\"mobile\":\"13900000000\",\"email\":\"b@example.com\",\"password\":\"654321\"}");
        // Logging out in settings leaves the app with no user, and tab 2 then offers nodata, which
        // opens the login screen.
        openSettings().findViewById(R.id.exit_system).performClick();
        main.getTabHost().setCurrentTab(2);
        AppDriver.currentTab(main).findViewById(R.id.nodata).performClick();
        AppDriver.logInOnStartedLoginScreen("13900000000", "654321");

        // Logging in as a different user starts DeleteCacheService, which runs here until it stops
        // itself.
        DeleteCacheService service = followService(DeleteCacheService.class);
        AppDriver.waitUntil("the previous user's downloads gone", () -> shadowOf(service).isStoppedBySelf());
        assertFalse(video("c01v11").exists());
        assertTrue(DownloadStore.getInstance(main).getCourseItems("c01").isEmpty());
        // Only the contents are removed; the download folder remains as a directory for later
        // downloads.
        assertTrue(PolyvSDKClient.getInstance().getDownloadDir().isDirectory());
    }

    @Test
    public void chooserRefusesPaidLessonsOfUnpaidCoursesDownloadedLessonsAndMobileDownloads() {
        // This course is reached through its zone and has paid lessons; the user has not bought
        // it.
        WillDownloadDialog chooser = openChooser("精品课程", "UI设计从入门到精通");
        tap(chooser, "图标设计");
        assertEquals("收费课时不能下载", AppDriver.lastToast());
        // Select-all is refused too, and the button text stays "下载" with no count, so nothing was
        // chosen.
        chooser.findViewById(R.id.allYag).performClick();
        assertEquals("部分课时收费,需购买了才能全下载", AppDriver.lastToast());
        assertEquals("下载", ((TextView) chooser.findViewById(R.id.downloadBtn)).getText().toString());
        chooser.dismiss();

        // The second part needs a lesson already stored, and mobile data not yet allowed.
        download(LESSON1);
        AppDriver.setNetwork(ConnectivityManager.TYPE_MOBILE);
        chooser = openChooser(null, COURSE);
        tap(chooser, LESSON1);
        assertEquals("该课时已下载", AppDriver.lastToast());
        tap(chooser, LESSON2);
        chooser.findViewById(R.id.downloadBtn).performClick();
        assertEquals("你设置了非wifi不能下载", AppDriver.lastToast());
        // download has already consumed its own service intents, so a null here means the refused
        // download started no service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    // ---- helpers: the screens ----

    /** Chooses lessons of the course and downloads them, as job 1 does; returns once they are stored. */
    private void download(String... lessons) {
        // The toast's number must equal the count of lessons tapped, so a refused tap fails here
        // rather than later.
        WillDownloadDialog chooser = openChooser(null, COURSE);
        for (String lesson : lessons) {
            tap(chooser, lesson);
        }
        chooser.findViewById(R.id.downloadBtn).performClick();
        assertEquals(lessons.length + "个任务加入下载队列", AppDriver.lastToast());
        followService(RonVideoDownloadService.class);
        DownloadStore store = DownloadStore.getInstance(main);
        // Done when nothing is queued and the store holds one c01 item per lesson. Two lessons
        // means size() == 2.
        AppDriver.waitUntil("the downloads", () -> store.getDownloadingList().isEmpty()
                && store.getCourseItems("c01").size() == lessons.length);
        // The course screen is ended so the next openChooser can build a fresh one from its own
        // intent.
        detail.pause().stop().destroy(); // back from the course
    }

    /** Home tab (→ the zone) → the course → its chapter tab → the download button; returns the chooser shown. */
    private WillDownloadDialog openChooser(String zone, String course) {
        main.getTabHost().setCurrentTab(0);
        View home = AppDriver.currentTab(main).getWindow().getDecorView();
        // Waits for the text that will be tapped: the zone when one is given, otherwise the
        // course.
        AppDriver.waitUntil("the home page", () -> find(home, zone == null ? course : zone) != null);
        if (zone == null) {
            tapItem(find(home, course));
        } else {
            View button = find(home, zone);
            // The zone's text sits inside its button, so the walk climbs until a view with a click
            // listener is found.
            while (!button.hasOnClickListeners()) {
                button = (View) button.getParent();
            }
            button.performClick();
            View courses = AppDriver.followStarted(ZoneMoreClazzActivity.class).getWindow().getDecorView();
            AppDriver.waitUntil("the zone's courses", () -> find(courses, course) != null);
            tapItem(find(courses, course));
        }
        // follow asserts that the next started activity is the course screen and keeps its
        // controller in detail.
        detail = follow(ClazzDetailActivity.class);
        ((ViewPager) detail.get().findViewById(R.id.clazz_detail_Viewpager)).setCurrentItem(1);
        AppDriver.waitUntil("the chapters", () -> find(detail.get().getWindow().getDecorView(), "第1章") != null);
        View page = find(detail.get().getWindow().getDecorView(), "第1章");
        // The climb stops at the pager's page that holds "第1章", so btnDownload is looked up on the
        // chapter page and not on another tab.
        while (!(page.getParent() instanceof ViewPager)) {
            page = (View) page.getParent();
        }
        page.findViewById(R.id.btnDownload).performClick();
        // latestDialog can be null or an older dialog, so the wait checks the type and that it is
        // still showing.
        AppDriver.waitUntil("the chooser", () -> latestDialog() instanceof WillDownloadDialog && latestDialog().isShowing());
        return (WillDownloadDialog) latestDialog();
    }

    private static Dialog latestDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Robolectric keeps shown dialogs in the order shown, so the last one is the newest, or
        // null when none were shown.
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    /** Personal tab → 离线缓存, on the given page (0 已下载, 1 正在下载). */
    private ActivityController<DownloadCacheActivity> openCache(int page) {
        // Tab 3 is the personal tab that holds offline_cache and settingBtn.
        main.getTabHost().setCurrentTab(3);
        AppDriver.currentTab(main).findViewById(R.id.offline_cache).performClick();
        ActivityController<DownloadCacheActivity> cache = follow(DownloadCacheActivity.class);
        ((ViewPager) cache.get().findViewById(R.id.download_Viewpager)).setCurrentItem(page);
        // pass(0) runs the pending work so the chosen page is current before the caller reads its
        // child.
        AppDriver.pass(0);
        return cache;
    }

    private SettingActivity openSettings() {
        main.getTabHost().setCurrentTab(3);
        AppDriver.currentTab(main).findViewById(R.id.settingBtn).performClick();
        return AppDriver.followStarted(SettingActivity.class);
    }

    private static void tap(Dialog dialog, String text) {
        View row = find(dialog.getWindow().getDecorView(), text);
        // Climbs to the row view that has the id itemView. If the text is not shown, find returns
        // null and the call fails.
        while (row.getId() != R.id.itemView) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** Taps the list or grid item that shows the view. */
    private static void tapItem(View view) {
        View row = rowOf(view);
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        // performItemClick with the row's position and id reaches the list's item listener the way
        // a real tap does; a plain click on the row would not.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** The list or grid item that shows the view. */
    private static View rowOf(View view) {
        View row = view;
        // Returns the direct child of the nearest AdapterView; the caller's view must sit inside
        // such a list.
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The first shown TextView under root whose text contains the given text. */
    private static TextView find(View root, String text) {
        // A subtree that is not VISIBLE is skipped whole, so text on hidden or gone rows never
        // matches.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Depth-first and by contains, so the first match in child order wins; "1课时" also matches
        // "11课时".
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- helpers: the platform and the network ----

    /** As AppDriver.followStarted, keeping the activity's controller to end it later. */
    private static <T extends Activity> ActivityController<T> follow(Class<T> type) {
        // The intent is consumed. The activity is built from it and set up through resume, so its
        // views are ready when it returns.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Runs the service the app asked for last (earlier requests were served), as the system would. */
    private static <T extends Service> T followService(Class<T> type) {
        Intent intent = null;
        // Drains every pending service intent and keeps the last. If none is pending, intent stays
        // null and the next line fails.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            intent = next;
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // create and startCommand(0, 1) stand for the system's first start of the service.
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
    }

    private static File video(String vid) {
        // The path depends on the SDK's current download folder, so it changes when settings move
        // the folder.
        return PolyvSDKClient.getInstance().getVideoFile(vid);
    }

    /** The bytes the backend serves for a vid. */
    private static byte[] served(String vid) throws Exception {
        // The URL is the polyv.videoHost property followed by the vid; StallingVideoHost
        // overwrites that property for its test.
        try (InputStream in = new URL(System.getProperty("polyv.videoHost") + vid).openStream()) {
            return in.readAllBytes();
        }
    }

    private static void post(String path, String json) throws Exception {
        // Posts straight to the backend at the ledclazz.baseUrl property, without the app, and
        // fails unless it answers 200.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("ledclazz.baseUrl") + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /**
     * A slow video host for one download: it sends half of a video at once, then a byte now and then, so
     * the download stays running at 50% until the app closes the connection.
     */
    private static final class StallingVideoHost {
        /**
         * Counts down once, however the connection ends: when the app closes it, or when all bytes
         * have been sent.
         */
        final CountDownLatch closed = new CountDownLatch(1);

        StallingVideoHost() throws Exception {
            // Port 0 takes any free port on loopback. Only one connection is accepted, so a second
            // download to this host never gets an answer.
            ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            System.setProperty("polyv.videoHost", "http://127.0.0.1:" + server.getLocalPort() + "/video/");
            Thread thread = new Thread(() -> {
                try (ServerSocket s = server; Socket socket = s.accept()) {
                    OutputStream out = socket.getOutputStream();
                    // Announcing 200000 bytes and sending 100000 puts the progress at exactly
                    // half.
                    out.write("HTTP/1.1 200 OK\r\nContent-Length: 200000\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.write(new byte[100000]);
                    // 600 single bytes at 500 ms each keep the download alive for about five
                    // minutes. Once the app closes the socket, a write or flush fails and the
                    // catch ends the loop.
                    for (int i = 0; i < 600; i++) {
                        out.flush();
                        Thread.sleep(500);
                        out.write(0);
                    }
                } catch (Exception e) {
                    // the app closed the connection
                } finally {
                    closed.countDown();
                }
            });
            // As a daemon, the thread does not keep the JVM running after the tests finish.
            thread.setDaemon(true);
            thread.start();
        }
    }
}
