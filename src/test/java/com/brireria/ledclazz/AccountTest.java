/*
 * Drives the app's account screens end to end under Robolectric against a StandInBackend, clicking
 * real views and following the activities they start. Each test gets a fresh backend and
 * MainActivity from startApp. AppDriver helpers follow intents, wait on the looper and read
 * toasts, while the private helpers here type into fields, read on-screen text and inspect the
 * backend's stored users by reflection. Assertions check both what the UI shows and what ends up
 * in AppPrefs or in the backend, so a change on either side fails a test. Tab indices are fixed: 2
 * is My classes and 3 is Personal.
 */
package com.brireria.ledclazz;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brireria.ledclazz.activity.BindMobileActivity;
import com.brireria.ledclazz.activity.DownloadCacheActivity;
import com.brireria.ledclazz.activity.EditInfoActivity;
import com.brireria.ledclazz.activity.HelpFeedbackActivity;
import com.brireria.ledclazz.activity.LoginActivity;
import com.brireria.ledclazz.activity.MainActivity;
import com.brireria.ledclazz.activity.MyMsgActivity;
import com.brireria.ledclazz.activity.OrderListActivity;
import com.brireria.ledclazz.activity.RegisterActivity;
import com.brireria.ledclazz.activity.RegisterNextActivity;
import com.brireria.ledclazz.activity.RegisterResultActivity;
import com.brireria.ledclazz.activity.ResetPassWordActivity;
import com.brireria.ledclazz.activity.SettingActivity;
import com.brireria.ledclazz.activity.UserInfoActivity;
import com.brireria.ledclazz.http.HttpResult;
import com.brireria.ledclazz.http.OkHttpCallback;
import com.brireria.ledclazz.http.OkHttpRequest;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.umeng.message.PushAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import app.util.AppPrefs;
import server.StandInBackend;

import static com.brireria.ledclazz.AppDriver.tapText;
import static com.brireria.ledclazz.AppDriver.DEMO_MOBILE;
import static com.brireria.ledclazz.AppDriver.DEMO_PASSWORD;
import static com.brireria.ledclazz.AppDriver.currentTab;
import static com.brireria.ledclazz.AppDriver.followStarted;
import static com.brireria.ledclazz.AppDriver.lastToast;
import static com.brireria.ledclazz.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs (login, register, reset password, personal centre, user info, session expiry, logout). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Kept so tests can read its users list and its base URL.
     */
    private StandInBackend backend;
    private MainActivity main;

    @Before
    public void startApp() {
        backend = AppDriver.startBackend();
        main = AppDriver.startApp();
    }

    @Test
    public void loginFromMessageIconSavesSessionAndDeviceToken() {
        // With no session, the message icon leads to LoginActivity, where the driver fills in the
        // demo account.
        main.findViewById(R.id.msgView).performClick();
        AppDriver.logInOnStartedLoginScreen(DEMO_MOBILE, DEMO_PASSWORD);

        assertEquals("登录成功", lastToast());
        AppPrefs prefs = AppPrefs.getInstance();
        // Only the token's presence is checked; its content belongs to the backend.
        assertTrue(prefs.getToken().length() > 0);
        assertEquals(DEMO_MOBILE, prefs.getUserName());
        assertEquals("BR100001", prefs.getBrireriaNo());
        // The push registration id must have been sent at login and stored in the backend as the
        // user's deviceToken.
        assertEquals(PushAgent.getInstance(main).getRegistrationId(), str(user(DEMO_MOBILE), "deviceToken"));
        assertEquals("演示用户", personalName());
        assertMyClassesListed();
    }

    @Test
    public void registerThenLogInWithNewAccount() {
        Activity login = openLogin();
        login.findViewById(R.id.go_register).performClick();
        Activity register = followStarted(RegisterActivity.class);
        type(register, R.id.inputMobile, "13900000001");
        register.findViewById(R.id.getCode).performClick();
        // The code is read from the screen's own sentSmsCode field, the value it compares the
        // input against. This way the test does not depend on how the backend makes codes.
        type(register, R.id.inputCode, awaitSmsCode(register, "sentSmsCode"));
        register.findViewById(R.id.next_action).performClick();

        Activity next = followStarted(RegisterNextActivity.class);
        assertEquals("13900000001", text(next, R.id.mobile_number));
        type(next, R.id.email_address, "new@example.com");
        type(next, R.id.login_pwd, "secret99");
        type(next, R.id.ensure_password, "secret99");
        tapText(next.getWindow().getDecorView(), "注册");
        // The register screen finishes once the backend accepts the account; the result page is
        // followed after that.
        waitUntil("the result page", next::isFinishing);
        tapText(followStarted(RegisterResultActivity.class).getWindow().getDecorView(), "返回首页");

        // The LoginActivity opened at the start stays under the registration flow and is reused
        // here.
        logIn(login, "13900000001", "secret99");
        waitUntil("login to finish", login::isFinishing);
        assertEquals("13900000001", personalName()); // no nick name yet: the mobile shows
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() {
        Activity login = openLogin();
        login.findViewById(R.id.reset_pwd).performClick();
        Activity bind = followStarted(BindMobileActivity.class);
        type(bind, R.id.inputMobile, DEMO_MOBILE);
        bind.findViewById(R.id.getCode).performClick();
        // BindMobileActivity keeps the sent code in a field named smsCode rather than sentSmsCode.
        type(bind, R.id.inputCode, awaitSmsCode(bind, "smsCode"));
        bind.findViewById(R.id.finshBtn).performClick();

        Activity reset = followStarted(ResetPassWordActivity.class);
        type(reset, R.id.new_pwd, "changed1");
        type(reset, R.id.ret_password, "changed1");
        tapText(reset.getWindow().getDecorView(), "确定");
        waitUntil("the new password to be set", reset::isFinishing);
        // The backend record holds the password as sent, so it can be compared directly.
        assertEquals("changed1", str(user(DEMO_MOBILE), "password"));

        logIn(login, DEMO_MOBILE, DEMO_PASSWORD);
        // Waits rather than asserting at once, because the refusal arrives through the
        // asynchronous request.
        waitUntil("the refusal", () -> "账号或密码错误".equals(lastToast()));
        logIn(login, DEMO_MOBILE, "changed1");
        waitUntil("login to finish", login::isFinishing);
    }

    @Test
    public void personalCentreShowsUserAndStartsItsScreens() {
        AppDriver.logInFromMyClasses(main);
        // 120 unread messages must be shown capped as 99+.
        AppPrefs.getInstance().setUnreadMsg(120); // as MainActivity stores it from the message list
        main.getTabHost().setCurrentTab(3);
        Activity personal = currentTab(main);
        waitUntil("the user's fields", () -> "演示用户".equals(text(personal, R.id.userName)));
        assertEquals("产品经理", text(personal, R.id.office_pres));
        assertEquals("99+", text(personal, R.id.unread_msg));
        android.widget.ImageView icon = personal.findViewById(R.id.user_icon);
        waitUntil("the backend's 160x100 head image", () -> icon.getDrawable().getIntrinsicWidth() == 160
                && icon.getDrawable().getIntrinsicHeight() == 100);

        Object[][] rows = {{R.id.userInfoView, UserInfoActivity.class}, {R.id.offline_cache, DownloadCacheActivity.class},
                {R.id.my_order, OrderListActivity.class}, {R.id.my_msgBtn, MyMsgActivity.class},
                {R.id.help_repBtn, HelpFeedbackActivity.class}, {R.id.settingBtn, SettingActivity.class}};
        // Each row must start its own screen. getNextStartedActivity also removes the intent it
        // returns, so the next row's check sees only its own intent.
        for (Object[] row : rows) {
            personal.findViewById((Integer) row[0]).performClick();
            assertEquals(((Class<?>) row[1]).getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
        assertFalse(AppDriver.visibleTexts(personal.getWindow().getDecorView()).contains("个人中心")); // MainActivity's bar shows it
        // The offline cache screen must open showing its downloading section.
        personal.findViewById(R.id.offline_cache).performClick();
        Activity cache = followStarted(DownloadCacheActivity.class);
        assertTrue(AppDriver.visibleTexts(cache.getWindow().getDecorView()).contains("正在下载"));
    }

    @Test
    public void userInfoRowsEditAndShowTheNewValues() {
        Activity info = openUserInfo();
        assertEquals("演示用户", text(info, R.id.nickNameTxt));
        assertEquals("中国广东深圳南山区", text(info, R.id.address));
        assertEquals("示例科技有限公司", text(info, R.id.companyTxt));

        info.findViewById(R.id.myNicknameView).performClick();
        Activity edit = followStarted(EditInfoActivity.class);
        assertEquals("演示用户", text(edit, R.id.inputTxt));
        type(edit, R.id.inputTxt, "新昵称");
        edit.findViewById(R.id.rightBtn).performClick();
        assertTrue(edit.isFinishing());
        // The edit screen's result is handed to the info screen by hand through receiveResult,
        // together with the intent that started it. The finished edit screen must have set its
        // result and intent before this point.
        shadowOf(info).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("新昵称", text(info, R.id.nickNameTxt));

        info.findViewById(R.id.sexView).performClick();
        // The sex choice is applied directly from the dialog, with no result screen in between.
        ShadowDialog.getLatestDialog().findViewById(R.id.woman).performClick();
        assertEquals("女", text(info, R.id.sexTxt));
        info.findViewById(R.id.myIconView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo).performClick();
        Intent camera = shadowOf(info).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Stands in for the camera: it writes a 40x30 picture to the Uri the app put in
        // EXTRA_OUTPUT, then reports RESULT_OK with no data, so the app must read the file itself.
        writePicture(info, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 40, 30);
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The cropper writes 30x30, so an icon width of 30 proves the app shows the cropped file
        // and not the 40-wide photo.
        writePicture(info, crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 30, 30);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        android.graphics.drawable.Drawable icon = ((android.widget.ImageView) info.findViewById(R.id.user_icon)).getDrawable();
        assertEquals(30, ((android.graphics.drawable.BitmapDrawable) icon).getBitmap().getWidth());
    }

    /** The camera or the cropper writes a picture of the given size where the app asked. */
    private static void writePicture(Activity app, Uri out, int width, int height) {
        try (java.io.OutputStream stream = app.getContentResolver().openOutputStream(out)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void expiredSessionLeadsToLogin() {
        AppDriver.logInFromMyClasses(main);
        // The app keeps a token the restarted backend no longer knows, so Personal's next request
        // comes back as an expired session.
        AppDriver.startBackend(); // the backend forgets its tokens
        main.getTabHost().setCurrentTab(3); // Personal loads app/user/info/view
        // Waits because both the request and the dialog go through the looper. The class check
        // skips any other dialog that may be the latest one.
        waitUntil("the expiry dialog", () -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.visibleTexts(dialog.getWindow().getDecorView()).contains("访问受限"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.pass(0); // the dialog runs its button's listener through the looper
        followStarted(LoginActivity.class);
    }

    @Test
    public void logoutLeavesPersonalAndMyClassesLoggedOut() {
        AppDriver.logInFromMyClasses(main);
        assertEquals("演示用户", personalName());
        currentTab(main).findViewById(R.id.settingBtn).performClick();
        Activity setting = followStarted(SettingActivity.class);
        setting.findViewById(R.id.exit_system).performClick();

        // Checked straight after the click, so logout must clear the token synchronously.
        assertNull(AppPrefs.getInstance().getToken());
        Activity personal = currentTab(main);
        // Personal shows 未登录 once it has reloaded without a session.
        waitUntil("Personal logged out", () -> "未登录".equals(text(personal, R.id.userName)));
        main.getTabHost().setCurrentTab(2);
        // My classes offers the login prompt in its nodata view.
        assertTrue(AppDriver.visibleTexts(currentTab(main).findViewById(R.id.nodata)).contains("点我登录"));
    }

    @Test
    public void loginRefusesEmptyShortAndWrongPasswords() {
        Activity login = openLogin();
        // Each case is mobile, password and expected toast. The toast is read straight after the
        // click, so these checks must run locally without a request.
        String[][] cases = {{"", "123456", "请输入账号"}, {DEMO_MOBILE, "", "请输入密码"},
                {DEMO_MOBILE, "12345", "请输入6~18位密码"}};
        for (String[] c : cases) {
            logIn(login, c[0], c[1]);
            assertEquals(c[2], lastToast());
        }
        // A wrong password of valid length passes the local checks and is refused by the backend,
        // whose errMsg becomes the toast.
        logIn(login, DEMO_MOBILE, "wrong-password");
        waitUntil("the backend's errMsg", () -> "账号或密码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
        assertNull(AppPrefs.getInstance().getToken());
    }

    @Test
    public void registerRefusesWrongSmsCodeAndMismatchedConfirmation() {
        openLogin().findViewById(R.id.go_register).performClick();
        Activity register = followStarted(RegisterActivity.class);
        type(register, R.id.inputMobile, "13900000002");
        register.findViewById(R.id.getCode).performClick();
        String code = awaitSmsCode(register, "sentSmsCode");
        // Picks a code that is certain to differ from the real one.
        type(register, R.id.inputCode, code.equals("000000") ? "111111" : "000000");
        register.findViewById(R.id.next_action).performClick();
        assertEquals("验证码不正确", lastToast());
        assertFalse(register.isFinishing());

        // The same screen still accepts the right code after a wrong try.
        type(register, R.id.inputCode, code);
        register.findViewById(R.id.next_action).performClick();
        Activity next = followStarted(RegisterNextActivity.class);
        type(next, R.id.email_address, "new@example.com");
        type(next, R.id.login_pwd, "secret99");
        // The mismatch is read straight after the tap, so it must be caught before any request.
        type(next, R.id.ensure_password, "secret98");
        tapText(next.getWindow().getDecorView(), "注册");
        assertEquals("两次输入的密码不一致", lastToast());
    }

    @Test
    public void okHttpHelpersPutGetParamsInTheQueryAndReportUnparsableReplies() throws java.io.IOException {
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put("page", "2");
        // Parameters of a GET must go into the query string of the given path.
        okhttp3.Request get = OkHttpRequest.doGetWithParams(backend.baseUrl() + "app/course/list", params);
        assertEquals("/app/course/list", get.url().encodedPath());
        assertEquals("2", get.url().queryParameter("page"));

        String[] error = new String[1];
        // A hand-built reply whose errCode is a string, which the callback must fail to parse into
        // HttpResult and report as json解析异常.
        okhttp3.Response reply = new okhttp3.Response.Builder().request(get).protocol(okhttp3.Protocol.HTTP_1_1).code(200)
                .message("OK").body(okhttp3.ResponseBody.create(OkHttpRequest.JSON, "{\"errCode\":\"busy\"}")).build();
        new OkHttpCallback<HttpResult>(HttpResult.class) {
            @Override
            public void onError(String errorMsg) {
                error[0] = errorMsg;
            }

            @Override
            public void responeResult(HttpResult result) {
            }
        }.onResponse(null, reply);
        // The error is delivered through the main looper, so the looper is drained before the
        // check.
        AppDriver.pass(0);
        assertEquals("json解析异常", error[0]);
    }

    // ---- helpers ----

    private Activity openLogin() {
        main.findViewById(R.id.msgView).performClick();
        return followStarted(LoginActivity.class);
    }

    private Activity openUserInfo() {
        AppDriver.logInFromMyClasses(main);
        assertEquals("演示用户", personalName());
        currentTab(main).findViewById(R.id.userInfoView).performClick();
        return followStarted(UserInfoActivity.class);
    }

    /** The name Personal (tab 4) shows once its user info has loaded. */
    private String personalName() {
        // Index 3 is the fourth tab, Personal.
        main.getTabHost().setCurrentTab(3);
        Activity personal = currentTab(main);
        // Waits past both the logged-out text and the empty text shown before the user info
        // request returns.
        waitUntil("Personal's user info", () -> !"未登录".equals(text(personal, R.id.userName))
                && !text(personal, R.id.userName).isEmpty());
        return text(personal, R.id.userName);
    }

    private void assertMyClassesListed() {
        main.getTabHost().setCurrentTab(2);
        Activity myClass = currentTab(main);
        waitUntil("My classes' list", () -> ((android.widget.ListView) myClass.findViewById(R.id.myclazz_lists)).getCount() > 0);
        // A hidden nodata view shows that the list replaced the empty state.
        assertEquals(View.GONE, myClass.findViewById(R.id.nodata).getVisibility());
    }

    private static void logIn(Activity login, String mobile, String password) {
        type(login, R.id.count, mobile);
        type(login, R.id.password, password);
        login.findViewById(R.id.loginAction).performClick();
    }

    /** The code from common/phone/send's reply, as the screen has stored it. */
    private static String awaitSmsCode(Activity screen, String field) {
        // The field stays null until the send-code reply has been stored.
        waitUntil("the sms code", () -> read(screen, field) != null);
        return (String) read(screen, field);
    }

    private static Object read(Object target, String name) {
        try {
            // getDeclaredField looks only at the object's own class, so the field must be declared
            // there and not inherited.
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The backend's record of the user with this mobile, or null. */
    private JsonObject user(String mobile) {
        // Reads the backend's private users field directly, which must be a Gson JsonArray of user
        // objects with a mobile key.
        for (JsonElement e : (JsonArray) read(backend, "users")) {
            if (mobile.equals(str(e.getAsJsonObject(), "mobile"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        // Missing and JSON-null keys both give null, so callers can compare with equals on a known
        // string without a null check.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /**
     * Sets the text directly; TextWatchers fire, but no key events are sent.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }


}
