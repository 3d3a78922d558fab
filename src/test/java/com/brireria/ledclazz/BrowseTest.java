package com.brireria.ledclazz;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.brireria.ledclazz.activity.ClazzDetailActivity;
import com.brireria.ledclazz.activity.ClazzTypeSpActivity;
import com.brireria.ledclazz.activity.LoginActivity;
import com.brireria.ledclazz.activity.MainActivity;
import com.brireria.ledclazz.activity.SearchActivity;
import com.brireria.ledclazz.activity.WelcomeActivity;
import com.brireria.ledclazz.activity.ZoneMoreClazzActivity;
import com.brireria.ledclazz.service.UmengMsgNotificationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static com.brireria.ledclazz.AppDriver.currentTab;
import static com.brireria.ledclazz.AppDriver.followStarted;
import static com.brireria.ledclazz.AppDriver.lastToast;
import static com.brireria.ledclazz.AppDriver.pull;
import static com.brireria.ledclazz.AppDriver.startApp;
import static com.brireria.ledclazz.AppDriver.visibleTexts;
import static com.brireria.ledclazz.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browsing: home zones, zone pages, categories, search, my classes and the main screen's bar. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Before
    public void backend() {
        // A fresh backend per test; a test may restart it again to edit its state before the app
        // starts.
        AppDriver.startBackend();
    }

    @Test
    public void homeShowsZonesAndOpensCoursesAndZones() {
        Activity home = currentTab(startApp());
        waitUntil("the zones", () -> texts(home).contains("Java零基础入门"));
        List<String> shown = texts(home);
        // The first nine texts are the zone bar's four names, then the first zone's header, its
        // more link and its first course's name, price and view count.
        assertEquals(Arrays.asList("免费专区", "精品课程", "职场充电", "热门推荐", "免费专区", "更多 >", "Java零基础入门", "免费", "1.3万"),
                shown.subList(0, 9));
        ListView list = home.findViewById(R.id.clazz_lists);
        // The list's third child is the first zone row; its grid holds that zone's courses in seed
        // order.
        AdapterView<?> grid = list.getChildAt(2).findViewById(R.id.clazz_gv);
        // Tapping the grid's second cell opens the detail of that cell's course.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("c02", started(ClazzDetailActivity.class).getStringExtra("courseUuid"));
        // The zone's more button asks for the zone page with the zone's id.
        list.getChildAt(2).findViewById(R.id.moreBtn).performClick();
        assertEquals("z1", started(ZoneMoreClazzActivity.class).getStringExtra("zoneId"));
        android.support.v4.view.ViewPager banner = home.findViewById(R.id.bannerView);
        waitUntil("the banner", () -> banner.getAdapter().getCount() == 3);
        // Switching without scrolling places the second of the three banners at once, so the tap
        // lands on it.
        banner.setCurrentItem(1, false);
        tap(banner);
        assertEquals("c01", started(ClazzDetailActivity.class).getStringExtra("courseUuid"));

        View floatBar = home.findViewById(R.id.float_bar);
        assertEquals(View.GONE, floatBar.getVisibility());
        // With the list scrolled to its fourth row, the zone bar has left the screen and its
        // floating copy takes its place at the top.
        list.setSelection(3);
        waitUntil("the floating zone bar", () -> floatBar.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("免费专区", "精品课程", "职场充电", "热门推荐"), visibleTexts(floatBar));
        // The bar's height is 44 dp in pixels, rounded: at density 1.5 that is 66 px.
        assertEquals(Math.round(44 * home.getResources().getDisplayMetrics().density), floatBar.getLayoutParams().height);
        list.setSelection(0);
        waitUntil("the zone bar back in the list", () -> floatBar.getVisibility() == View.GONE);
    }

    @Test
    public void homeAsksForAForcedUpdateOnlyWhenNewerAndForced() {
        // Restarting here gives the test its own backend, whose live version object is edited
        // before the app asks for it.
        com.google.gson.JsonObject version = AppDriver.backendState(AppDriver.startBackend(), "version");
        // Version 3 counts as newer than the app, but without the force flag the home page must
        // show no dialog.
        version.addProperty("version", 3);
        Activity home = currentTab(startApp());
        waitUntil("the zones", () -> texts(home).contains("Java零基础入门"));
        assertEquals(null, updateDialogText());
        // The flag is read on the next request, so the second startApp gets the forced update.
        version.addProperty("isForceUpdate", "Y");
        currentTab(startApp());
        waitUntil("the update dialog", () -> updateDialogText() != null);
        // The dialog shows the backend's remark text unchanged.
        assertEquals(version.get("remark").getAsString(), updateDialogText());
    }

    private static String updateDialogText() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Null stands for no update dialog: no dialog yet, a dismissed one, or one without the
        // description view.
        View desc = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.update_mark_desc);
        return desc == null ? null : ((android.widget.TextView) desc).getText().toString();
    }

    @Test
    public void zoneMorePagesThroughTheZone() {
        Activity home = currentTab(startApp());
        waitUntil("the zones", () -> texts(home).contains("Java零基础入门"));
        ListView list = home.findViewById(R.id.clazz_lists);
        // Scrolling the list to its third row brings up the floating zone bar whose entries open
        // zone pages.
        list.setSelection(2);
        waitUntil("the floating zone bar", () -> home.findViewById(R.id.float_bar).isShown());
        // questionView is one entry of the floating bar; it opens a zone page.
        home.findViewById(R.id.float_bar).findViewById(R.id.questionView).performClick();
        ZoneMoreClazzActivity zone = followStarted(ZoneMoreClazzActivity.class);
        ListView rows = zone.findViewById(R.id.typeListView);
        // A zone page loads 10 courses at a time.
        waitUntil("page 1", () -> rows.getCount() == 10);
        assertTrue(texts(zone).containsAll(Arrays.asList("热门推荐", "Java零基础入门", "Java高级编程实战")));
        // Pulling up at the list's end asks for page 2, which appends the two remaining courses:
        // 12 rows.
        pull(zone.findViewById(R.id.refresh_layout), rows, -400);
        waitUntil("page 2", () -> rows.getCount() == 12);
        assertEquals("高效沟通与表达", ((com.brireria.ledclazz.bean.ZoneClazzBean) rows.getItemAtPosition(11)).getCourseName());
        // Position 11 is the twelfth row, the last course appended by page 2.
        rows.performItemClick(null, 11, 11);
        assertEquals("c12", started(ClazzDetailActivity.class).getStringExtra("courseUuid"));
        // A pull down refreshes from page 1 and replaces the rows, so the count drops back to 10.
        pull(zone.findViewById(R.id.refresh_layout), rows, 400);
        waitUntil("page 1 again", () -> rows.getCount() == 10);
    }

    @Test
    public void categoryOpensItsCourseList() {
        MainActivity main = startApp();
        // Tab 1 holds the categories: top-level names on the left, the chosen one's sub-categories
        // in a grid.
        main.getTabHost().setCurrentTab(1);
        Activity tab = currentTab(main);
        waitUntil("the categories", () -> texts(tab).contains("Android"));
        assertTrue(texts(tab).containsAll(Arrays.asList("编程开发", "设计创意", "职场技能", "Java", "Python")));
        ListView left = tab.findViewById(R.id.classification_lists);
        // Choosing the second top-level category swaps the grid, so the first category's
        // sub-categories leave the screen.
        left.getChildAt(1).findViewById(R.id.clazz_typeName).performClick();
        waitUntil("the sub-categories", () -> texts(tab).contains("UI设计"));
        assertFalse(texts(tab).contains("Java"));
        android.support.v4.view.ViewPager banner = tab.findViewById(R.id.bannerView);
        waitUntil("the banner", () -> banner.getAdapter().getCount() == 3);
        banner.setCurrentItem(2, false);
        tap(banner);
        assertEquals("c09", started(ClazzDetailActivity.class).getStringExtra("courseUuid"));
        AdapterView<?> grid = tab.findViewById(R.id.typeGridView);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ClazzTypeSpActivity courses = followStarted(ClazzTypeSpActivity.class);
        ListView rows = courses.findViewById(R.id.typeListView);
        waitUntil("the courses", () -> rows.getCount() == 2);
        assertTrue(texts(courses).containsAll(Arrays.asList("平面设计", "Photoshop基础", "品牌视觉设计", "99.00")));
        pull(courses.findViewById(R.id.refresh_layout), rows, 400);
        // While refreshing, the list is held lower by the pull; when the reply comes it moves back
        // to 0 with the same two rows.
        assertTrue(rows.getTranslationY() > 0);
        waitUntil("the refresh to end", () -> rows.getTranslationY() == 0);
        assertEquals(2, rows.getCount());
    }

    @Test
    public void searchByKeyword() {
        MainActivity main = startApp();
        main.findViewById(R.id.searchlayout).performClick();
        SearchActivity search = followStarted(SearchActivity.class);
        waitUntil("the hot categories", () -> texts(search).contains("Python"));
        AdapterView<?> hot = search.findViewById(R.id.hotClazzList);
        // A hot category goes straight to its course list with the category passed as a
        // serializable extra.
        hot.performItemClick(hot.getChildAt(2), 2, 2);
        Intent category = started(ClazzTypeSpActivity.class);
        assertEquals("Python", ((com.brireria.ledclazz.bean.CourseCategoryBean) category.getSerializableExtra("CourseCategoryBean")).getcName());
        EditText box = search.findViewById(R.id.home_search_txt);
        // A keyword of spaces counts as empty and only shows the toast; no screen is started.
        box.setText("  ");
        search.findViewById(R.id.doSearch).performClick();
        assertEquals("请输入关键字", lastToast());
        box.setText("设计");
        search.findViewById(R.id.doSearch).performClick();
        ClazzTypeSpActivity result = followStarted(ClazzTypeSpActivity.class);
        ListView rows = result.findViewById(R.id.typeListView);
        // The result screen lists the three seed courses whose names hold the keyword.
        waitUntil("the hits", () -> rows.getCount() == 3);
        assertTrue(texts(result).containsAll(Arrays.asList("设计", "UI设计从入门到精通", "品牌视觉设计", "PPT演示设计")));
        // Emptying the box turns the search button into a cancel button, which closes the search
        // screen.
        box.setText("");
        assertEquals("取消", ((android.widget.TextView) search.findViewById(R.id.doSearch)).getText().toString());
        search.findViewById(R.id.doSearch).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void myClassesLoggedOutThenIn() {
        MainActivity main = startApp();
        main.getTabHost().setCurrentTab(2);
        Activity tab = currentTab(main);
        // Logged out, the My classes tab shows only its login tip.
        assertTrue(texts(tab).contains("点我登录"));
        AppDriver.logInFromMyClasses(main);
        waitUntil("my courses", () -> texts(tab).contains("Android开发快速上手"));
        assertTrue(texts(tab).containsAll(Arrays.asList("Java高级编程实战", "去学习")));
        assertFalse(texts(tab).contains("点我登录"));
        ListView rows = tab.findViewById(R.id.myclazz_lists);
        // Each row's learn button opens that row's course; the second row is course c02.
        rows.getChildAt(1).findViewById(R.id.come_on_learn).performClick();
        assertEquals("c02", started(ClazzDetailActivity.class).getStringExtra("courseUuid"));
    }

    @Test
    public void myClassesPulledAfterPushSignOutEndsTheRefresh() {
        MainActivity main = startApp();
        AppDriver.logInFromMyClasses(main);
        Activity tab = currentTab(main);
        waitUntil("my courses", () -> texts(tab).contains("Android开发快速上手"));
        // A push whose body carries code -1 signs the user out, as when the account logs in on
        // another device.
        Robolectric.buildService(UmengMsgNotificationService.class, new Intent().putExtra("UmengMsg",
                "{\"msg_id\":\"m2\",\"body\":{\"title\":\"登录通知\",\"text\":\"已在其他设备登录\",\"code\":-1}}"))
                .create().startCommand(0, 1);
        // Zero time still runs what the service posted, so its dialog is showing before the tap.
        AppDriver.pass(0);
        AppDriver.tapText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ListView rows = tab.findViewById(R.id.myclazz_lists);
        // After the sign-out a pull down must end its refresh at once: the tip is back and the
        // list is not held down.
        pull(tab.findViewById(R.id.refresh_layout), rows, 400);
        assertTrue(texts(tab).contains("点我登录"));
        assertEquals(0f, rows.getTranslationY(), 0f);
    }

    @Test
    public void backOnTheSplashOpensNoMainScreen() {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // A back press during the splash finishes it before its delayed start of the main screen
        // runs.
        welcome.get().onBackPressed();
        assertTrue(welcome.get().isFinishing());
        welcome.pause().stop().destroy(); // as Android does with a finished activity
        // 2500 ms is enough for startApp to reach the main screen, so any delayed start left over
        // would have queued an intent by now.
        AppDriver.pass(2500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void mainBarMessagesBadgeAndBack() {
        MainActivity main = startApp();
        View badge = main.findViewById(R.id.unread_msg);
        // The unread badge stays hidden while no one is logged in.
        assertEquals(View.INVISIBLE, badge.getVisibility());
        main.findViewById(R.id.msgView).performClick();
        // Logged out, the messages button leads to the login screen instead of the messages.
        started(LoginActivity.class);
        // The first back press only warns with a toast; the main screen stays.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键退出程序", lastToast());
        assertFalse(main.isFinishing());

        AppDriver.logInFromMyClasses(main);
        // A second start after login reads the unread count from the backend; the seed user has
        // three unread messages.
        MainActivity again = startApp();
        waitUntil("the unread badge", () -> again.findViewById(R.id.unread_msg).isShown());
        assertEquals("3", ((android.widget.TextView) again.findViewById(R.id.unread_msg)).getText().toString());
        again.findViewById(R.id.msgView).performClick();
        started(com.brireria.ledclazz.activity.MyMsgActivity.class);
    }

    private static List<String> texts(Activity activity) {
        // Only the activity's own window: texts in dialogs are not included.
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /** The intent of the activity the app asked for last, checked for its class (not started). */
    private static Intent started(Class<? extends Activity> expected) {
        // Takes the oldest queued intent without launching it; when nothing was queued the test
        // ends with a NullPointerException.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        // A real down and up pair, 50 ms apart at one point, so views that read taps from touch
        // events, such as the banner, see a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
    }
}
