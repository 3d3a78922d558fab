/*
 * Drives the app under Robolectric from MainActivity's start against a StandInBackend, covering
 * the messages screens, push handling, settings, the app update and feedback. Each test starts the
 * backend and the app through AppDriver and logs in where it needs a user. It then clicks real
 * views, takes each activity a click starts with followStarted, and polls with waitUntil for
 * results that load asynchronously. Several tests edit the backend's JSON state between steps,
 * such as the messages array or the version object, so the next request the app makes sees the
 * change. The private helpers at the end are shared by all tests.
 */
package com.brireria.ledclazz;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.brireria.ledclazz.activity.AboutBrireriaActivity;
import com.brireria.ledclazz.activity.CommitFeedbackActivity;
import com.brireria.ledclazz.activity.HelpFeedbackActivity;
import com.brireria.ledclazz.activity.MainActivity;
import com.brireria.ledclazz.activity.MsgDetailActivity;
import com.brireria.ledclazz.activity.MyMsgActivity;
import com.brireria.ledclazz.activity.QuesTypeSelectActivity;
import com.brireria.ledclazz.activity.SettingActivity;
import com.brireria.ledclazz.download.RonVideoDownloadService;
import com.brireria.ledclazz.service.UmengMsgNotificationService;
import com.brireria.ledclazz.service.UmengNotificationService;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.util.AppPrefs;
import server.StandInBackend;

import static com.brireria.ledclazz.AppDriver.tapText;
import static com.brireria.ledclazz.AppDriver.backendState;
import static com.brireria.ledclazz.AppDriver.currentTab;
import static com.brireria.ledclazz.AppDriver.followStarted;
import static com.brireria.ledclazz.AppDriver.lastToast;
import static com.brireria.ledclazz.AppDriver.visibleTexts;
import static com.brireria.ledclazz.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages and push, settings, app update, help and feedback: each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * The Robolectric application, used here for system services, shadows of started activities,
     * services and broadcasts, and shared preferences. JUnit builds a new test instance for each
     * test, and Robolectric resets the environment, so no test sees another's started intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void messageListDetailAndUnreadCount() {
        // The backend is kept so the test can change a stored message before the list loads it.
        StandInBackend backend = AppDriver.startBackend();
        MainActivity main = AppDriver.startApp();
        AppDriver.logInFromMyClasses(main);
        // After login the main screen is paused and resumed, as when a screen above it closes.
        // Only then is the unread badge expected to show.
        backToFront(main);
        TextView badge = main.findViewById(R.id.unread_msg);
        // The test expects three of the user's messages to be unread when it starts.
        waitUntil("the unread badge", () -> badge.getVisibility() == View.VISIBLE && "3".contentEquals(badge.getText()));

        main.findViewById(R.id.msgView).performClick();
        MyMsgActivity msgs = followStarted(MyMsgActivity.class);
        ListView list = msgs.findViewById(R.id.myMsg_lists);
        // The text mixes HTML tags with a percent sign and a '#'. The later check that the web
        // view got it unchanged through loadDataWithBaseURL therefore covers those characters too.
        String text = "<p>维护期间100%的课程暂停播放，详见#公告</p>";
        // Changed before the list request, so every later load of message 6 serves this msgText.
        message(backend, 6).addProperty("msgText", text);
        // Six messages are expected. Row 0 turns out to be message 6, because clicking it marks
        // message 6 read.
        waitUntil("the message list", () -> list.getAdapter().getCount() == 6);
        // Passing a null convertView makes the adapter build a fresh row, so the check reads what
        // the adapter produces now rather than a recycled view.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("系统维护通知 系统通知 2024-03-15 18:00:00",
                text(row, R.id.title) + " " + text(row, R.id.from) + " " + text(row, R.id.dateTime));
        // A visible isReadTag marks the row as unread.
        assertEquals(View.VISIBLE, row.findViewById(R.id.isReadTag).getVisibility());

        list.performItemClick(row, 0, 0);
        MsgDetailActivity detail = followStarted(MsgDetailActivity.class);
        TextView title = detail.findViewById(R.id.title);
        waitUntil("the message detail", () -> "系统维护通知".contentEquals(title.getText()));
        assertEquals("2024-03-15 18:00:00", text(detail.getWindow().getDecorView(), R.id.dateTime));
        // The data last given to the WebView through loadDataWithBaseURL must equal the stored
        // msgText exactly.
        assertEquals(text, shadowOf((WebView) detail.findViewById(R.id.answer_txt)).getLastLoadDataWithBaseURL().data);
        // Opening the detail is expected to mark the message read in the backend, stored as "Y".
        assertEquals("Y", message(backend, 6).get("isRead").getAsString());

        detail.finish();
        // Once the detail finishes, a freshly built row for the same message hides isReadTag, so
        // the list's data now holds the message as read.
        assertEquals(View.INVISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.isReadTag).getVisibility());
        backToFront(main);
        // Three unread minus the one just opened leaves 2.
        waitUntil("the badge to count 2", () -> "2".contentEquals(badge.getText()));
        // Tab 3 is the personal tab. It shows the same unread count and has its own button into
        // the message list.
        main.getTabHost().setCurrentTab(3);
        Activity personal = currentTab(main);
        assertEquals("2", text(personal.getWindow().getDecorView(), R.id.unread_msg));
        personal.findViewById(R.id.my_msgBtn).performClick();
        followStarted(MyMsgActivity.class);
    }

    @Test
    public void pushShowsNotificationOpensAppAndSignsOut() throws Exception {
        AppDriver.startBackend();
        MainActivity main = AppDriver.startApp();
        AppDriver.logInFromMyClasses(main);
        // Lets the work that login posted run before the push alias is read.
        AppDriver.pass(0);
        // After login the user's mobile is set as the exclusive alias of type BRIRERIA_USER, which
        // is how pushes can reach this user.
        assertEquals(AppDriver.DEMO_MOBILE, PushAgent.getInstance(app).getExclusiveAlias("BRIRERIA_USER"));

        // A push with display_type "notification" must become exactly one system notification
        // whose title and text come from the body.
        deliverPush("{\"msg_id\":\"m1\",\"display_type\":\"notification\",\"body\":{\"title\":\"新课上线\",\"text\":\"快来学习\",\"ticker\":\"新课\"}}");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("新课上线", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("快来学习", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Sending the notification's content intent does what a tap does. The app must be opened
        // as MainActivity with FLAG_ACTIVITY_NEW_TASK, which Android needs for a start that does
        // not come from an activity.
        shown.get(0).contentIntent.send();
        AppDriver.pass(0);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // A body with code -1 and no display_type is treated as a sign-out. The token is cleared
        // and a dialog titled from the body is shown, and the notification count stays at one.
        deliverPush("{\"msg_id\":\"m2\",\"body\":{\"title\":\"登录通知\",\"text\":\"已在其他设备登录\",\"code\":-1}}");
        AppDriver.pass(0);
        assertNull(AppPrefs.getInstance().getToken());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("登录通知"));

        // the system restarts the sticky service after its process was killed, with no intent
        UmengMsgNotificationService restarted = Robolectric.buildService(UmengMsgNotificationService.class).create().get();
        // Android passes a null intent when it restarts a sticky service. The service must get
        // through that without throwing or posting another notification.
        restarted.onStartCommand(null, 0, 3);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void messageRefreshEndsWhenThePushSignedOut() {
        AppDriver.startBackend();
        MainActivity main = AppDriver.startApp();
        AppDriver.logInFromMyClasses(main);
        main.findViewById(R.id.msgView).performClick();
        MyMsgActivity msgs = followStarted(MyMsgActivity.class);
        ListView list = msgs.findViewById(R.id.myMsg_lists);
        waitUntil("the message list", () -> list.getAdapter().getCount() == 6);
        deliverPush("{\"msg_id\":\"m2\",\"body\":{\"title\":\"登录通知\",\"text\":\"已在其他设备登录\",\"code\":-1}}");
        // Pulls the refresh layout down by 400, moving the list down while the refresh runs.
        AppDriver.pull(msgs.findViewById(R.id.refresh_layout), list, 400);
        // A translationY above zero shows the refresh started. Its return to zero is the sign that
        // the refresh ended.
        assertTrue(list.getTranslationY() > 0);
        waitUntil("the refresh to end", () -> list.getTranslationY() == 0);
        assertEquals(6, list.getAdapter().getCount());
    }

    @Test
    public void settingsKeepTogglesCheckVersionAndLogOut() {
        AppDriver.startBackend();
        MainActivity main = AppDriver.startApp();
        AppDriver.logInFromMyClasses(main);
        main.getTabHost().setCurrentTab(3);
        Activity personal = currentTab(main);
        personal.findViewById(R.id.settingBtn).performClick();
        SettingActivity settings = followStarted(SettingActivity.class);
        // The app version shown on the settings screen.
        assertEquals("V1.1", text(settings.getWindow().getDecorView(), R.id.apk_version));
        // isNotWifiPlay starts true. Each of the next two clicks flips one stored toggle, so
        // download ends up true and play ends up false.
        assertTrue(AppPrefs.getInstance().isNotWifiPlay());
        settings.findViewById(R.id.wifi_download_state).performClick();
        settings.findViewById(R.id.wifi_play_state).performClick();
        assertTrue(AppPrefs.getInstance().isNotWifiDownload());
        assertFalse(AppPrefs.getInstance().isNotWifiPlay());
        settings.findViewById(R.id.about_rocoo).performClick();
        followStarted(AboutBrireriaActivity.class);

        // The backend's version is not newer here, so the check ends in the up-to-date toast
        // rather than a dialog.
        settings.findViewById(R.id.version_update).performClick();
        waitUntil("the version check", () -> "当前版本是最新版本".equals(lastToast()));

        shadowOf(app).clearStartedServices();
        // Logging out must finish settings, clear the token, stop RonVideoDownloadService, and
        // show the logged-out texts on the personal tab and on tab 2.
        settings.findViewById(R.id.exit_system).performClick();
        AppDriver.pass(0);
        assertTrue(settings.isFinishing());
        assertNull(AppPrefs.getInstance().getToken());
        assertEquals(RonVideoDownloadService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("未登录", text(personal.getWindow().getDecorView(), R.id.userName));
        main.getTabHost().setCurrentTab(2);
        assertTrue(visibleTexts(currentTab(main).getWindow().getDecorView()).contains("点我登录"));
    }

    @Test
    public void updateDialogDownloadsAndInstallsTheApk() throws Exception {
        StandInBackend backend = AppDriver.startBackend();
        MainActivity main = AppDriver.startApp();
        // No login in this test: the version check and the download are expected to work without a
        // token.
        main.getTabHost().setCurrentTab(3);
        currentTab(main).findViewById(R.id.settingBtn).performClick();
        SettingActivity settings = followStarted(SettingActivity.class);
        JsonObject version = backendState(backend, "version");
        // Raising version to 3 makes the backend report a newer build, so the check shows an
        // update dialog.
        version.addProperty("version", 3);
        settings.findViewById(R.id.version_update).performClick();
        // The support AlertDialog class is tested, so the wait ends only on the update dialog and
        // not on some other dialog shown before it.
        waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("修复已知问题，提升播放稳定性"));

        // The positive button starts the APK download through DownloadManager and shows a toast.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.pass(0);
        assertEquals("正在下载新版本", lastToast());
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The app stores its download id in the download_sp preferences under apk_download_id. The
        // default of -1 only applies if nothing was stored.
        long id = app.getSharedPreferences("download_sp", Context.MODE_PRIVATE).getLong("apk_download_id", -1);
        DownloadManager.Request request = shadowOf(dm).getRequest(id);
        // The request must fetch exactly the downloadUrl that the backend sent.
        assertEquals(version.get("downloadUrl").getAsString(), shadowOf(request).getUri().toString());

        // Marking the request successful and broadcasting DOWNLOAD_COMPLETE with its id stands for
        // the system finishing the download. The app reacts by starting the installer.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        AppDriver.pass(0);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed to the installer as the app's FileProvider content URI under external
        // Download, with the package-archive MIME type.
        assertEquals("content://com.brireria.ledclazz.fileprovider/external_files/Download/update.apk", install.getData().toString());
    }

    @Test
    public void feedbackIsSentWithTypeTextAndContact() {
        StandInBackend backend = AppDriver.startBackend();
        MainActivity main = AppDriver.startApp();
        AppDriver.logInFromMyClasses(main);
        main.getTabHost().setCurrentTab(3);
        currentTab(main).findViewById(R.id.help_repBtn).performClick();
        HelpFeedbackActivity help = followStarted(HelpFeedbackActivity.class);
        // The help screen lists five common questions.
        assertEquals(5, ((ListView) help.findViewById(R.id.normal_question_lists)).getAdapter().getCount());
        help.findViewById(R.id.do_feedback).performClick();
        CommitFeedbackActivity commit = followStarted(CommitFeedbackActivity.class);

        tapText(commit.getWindow().getDecorView(), "问题类型");
        QuesTypeSelectActivity types = followStarted(QuesTypeSelectActivity.class);
        ListView typeList = types.findViewById(R.id.quesTypeLists);
        // Each type row is 50dp high, and the density converts that to pixels. For example, 50 at
        // density 2.0 rounds to 100.
        assertEquals(Math.round(50 * types.getResources().getDisplayMetrics().density), typeList.getChildAt(0).getHeight());
        // Position 2 picks the third type, and the type screen finishes with it as its result.
        typeList.performItemClick(typeList.getAdapter().getView(2, null, typeList), 2, 2);
        assertTrue(types.isFinishing());
        // The type screen's request intent, result code and result intent are handed to the commit
        // screen, as Android does when the picker finishes.
        shadowOf(commit).receiveResult(types.getIntent(), shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("支付与订单问题", text(commit.getWindow().getDecorView(), R.id.questionType_input));

        ((EditText) commit.findViewById(R.id.ques_desc)).setText("视频加载很慢");
        // The counter shows the typed length over 400. Six characters typed give 6/400.
        assertEquals("6/400", text(commit.getWindow().getDecorView(), R.id.input_count));
        ((EditText) commit.findViewById(R.id.your_number)).setText("qq 10001");
        tapText(commit.getWindow().getDecorView(), "提交");
        waitUntil("the feedback to be sent", commit::isFinishing);
        assertEquals("反馈提交成功", lastToast());
        // The first entry in the backend's feedback array is the one just sent. Its brireriaNo
        // comes from the logged-in user, not from the form.
        JsonObject kept = backendState(backend, "feedback").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("BR100001 支付与订单问题 视频加载很慢 qq 10001", kept.get("brireriaNo").getAsString() + " " + kept.get("type").getAsString()
                + " " + kept.get("content").getAsString() + " " + kept.get("contact").getAsString());
    }

    @Test
    public void messageListPagesRejectsBadIdsAndShowsEmpty() {
        StandInBackend backend = AppDriver.startBackend();
        JsonArray messages = backendState(backend, "messages");
        // Five messages join the six, making eleven: ten on the first page and one on the second.
        // The -1 id is the one that row 0 turns out to hold.
        for (int id : new int[] {7, 8, 9, 10, -1}) {
            JsonObject m = new JsonObject();
            m.addProperty("msgId", id);
            m.addProperty("brireriaNo", "BR100001");
            m.addProperty("isRead", "N");
            messages.add(m);
        }
        MainActivity main = AppDriver.startApp();
        AppDriver.logInFromMyClasses(main);
        main.findViewById(R.id.msgView).performClick();
        MyMsgActivity msgs = followStarted(MyMsgActivity.class);
        ListView list = msgs.findViewById(R.id.myMsg_lists);
        waitUntil("the first page", () -> list.getAdapter().getCount() == 10);
        // True after a full page of ten. False once the second page brings back only one row.
        assertTrue(msgs.isPullLoadEnable());
        msgs.onLoadMore();
        waitUntil("the second page", () -> list.getAdapter().getCount() == 11);
        assertFalse(msgs.isPullLoadEnable());

        // Cleared so that the null result afterwards shows the bad id started no activity.
        shadowOf(app).clearNextStartedActivities();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Tapping the message with id -1 shows an error toast instead of opening the detail.
        assertEquals("该消息id有错误", lastToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Emptying the backend's array makes the refresh return no rows, so the list falls to zero
        // and the empty text is shown.
        while (messages.size() > 0) {
            messages.remove(0);
        }
        msgs.onRefresh();
        waitUntil("the empty list", () -> list.getAdapter().getCount() == 0);
        assertTrue(visibleTexts(msgs.getWindow().getDecorView()).contains("暂无消息"));
    }

    @Test
    public void updateCheckWithoutUrlAndForcedUpdateRefused() {
        StandInBackend backend = AppDriver.startBackend();
        JsonObject version = backendState(backend, "version");
        version.addProperty("version", 3);
        // A newer version with an empty downloadUrl must stop at the empty-address toast, with no
        // dialog.
        version.addProperty("downloadUrl", "");
        // MainActivity ends the process on app_must_update: it is not running in this test
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent("com.brireria.app_must_update")).isEmpty());
        SettingActivity settings = AppDriver.launch(SettingActivity.class, new Intent());
        settings.findViewById(R.id.version_update).performClick();
        waitUntil("the check without url", () -> "安装包下载地址为空".equals(lastToast()));

        version.addProperty("downloadUrl", backend.baseUrl() + "apk/ledclazz-1.2.apk");
        // With isForceUpdate set to "Y", refusing through the negative button must show the
        // must-update toast. It must also send app_must_update as the latest broadcast.
        version.addProperty("isForceUpdate", "Y");
        settings.findViewById(R.id.version_update).performClick();
        waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.pass(0);
        assertEquals("必须更新才能继续使用,谢谢!", lastToast());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.brireria.app_must_update", sent.get(sent.size() - 1).getAction());
    }

    // ---- helpers ----

    /** The push service hands a message to the app's push intent service, as the "body" extra; the app's
     * own service start is then run as Android does. */
    private void deliverPush(String json) {
        // Clears started services, so the next started service read below is the one this push
        // caused.
        shadowOf(app).clearStartedServices();
        // Runs the push intent service with the JSON in its body extra. That service is expected
        // to start UmengMsgNotificationService in turn.
        Robolectric.buildService(UmengNotificationService.class, new Intent().putExtra("body", json))
                .create().startCommand(0, 1);
        Intent next = shadowOf(app).getNextStartedService();
        assertEquals(UmengMsgNotificationService.class.getName(), next.getComponent().getClassName());
        // The second service runs with the very intent the first one started, so whatever that
        // intent carries reaches it unchanged.
        Robolectric.buildService(UmengMsgNotificationService.class, next).create().startCommand(0, 1);
    }

    /** The screen comes to the front again (the one above it closed): paused and resumed as Android does. */
    private static void backToFront(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    /**
     * Reads the text of a TextView found by id under root. A missing id ends in a
     * NullPointerException, and a view of another type in a ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Looks up the backend's stored message by msgId. The test edits the returned object and
     * expects the backend to serve the change, and no match fails the test.
     */
    private static JsonObject message(StandInBackend backend, int msgId) {
        for (JsonElement e : backendState(backend, "messages").getAsJsonArray()) {
            if (e.getAsJsonObject().get("msgId").getAsInt() == msgId) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no message " + msgId);
    }
}
