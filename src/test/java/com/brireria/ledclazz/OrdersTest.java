/*
 * Drives buying and managing orders through the app's screens under Robolectric: logged in before
 * each test, with the PayTask paid switch reset after it. Helpers tap list rows or grid cells by
 * their visible text, drag views with synthetic touches, and POST to the backend over HTTP to read
 * an order's stored state. Each test therefore checks both what the screens show and what the
 * backend kept. Three fixed order numbers name the pending, paid and closed orders the tests
 * expect at start. Tests move through the order list's pager pages, the order detail, payment and
 * the pay result, and recreate activities to check what survives a rebuild.
 */
package com.brireria.ledclazz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import android.view.View;
import android.widget.AdapterView;
import android.view.ViewGroup;

import com.alipay.sdk.app.PayTask;
import com.brireria.ledclazz.activity.ClazzDetailActivity;
import com.brireria.ledclazz.activity.EnsurePayActivity;
import com.brireria.ledclazz.activity.MainActivity;
import com.brireria.ledclazz.activity.OrderDetailActivity;
import com.brireria.ledclazz.activity.OrderListActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brireria.ledclazz.activity.PayResultActivity;
import com.brireria.ledclazz.widget.dialog.DelayedDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import app.util.AppPrefs;

import static com.brireria.ledclazz.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Orders: buying a course, the order list, cancelling, order detail and the pay result, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // a tall screen, so the home page lays out its paid courses too
public class OrdersTest {
    /**
     * Set before each test, and read by the tests for its tab host and to hand it new intents.
     */
    private MainActivity main;

    /**
     * Every test starts from a fresh backend and a logged-in app.
     */
    @Before
    public void startLoggedIn() {
        startBackend();
        main = startApp();
        logInFromMyClasses(main);
    }

    @After
    public void resetAlipay() {
        // setPaidForTest is a static switch. Without this reset, a test that turns it on would
        // make later tests' payments succeed.
        PayTask.setPaidForTest(false);
    }

    /** Taps the row or grid cell that shows the given text, in the first list under root that has it. */
    private static boolean tapItem(View root, String text) {
        if (root instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                // A child that itself holds a list is skipped, so a text inside a nested grid is
                // tapped on the grid cell the recursion reaches, not on the outer row.
                if (!(child instanceof ViewGroup && containsList(child)) && visibleTexts(child).contains(text)) {
                    // Child indexes count only views on screen, so the first visible position is
                    // added. With first visible position 4, child 2 is item 6.
                    int position = list.getFirstVisiblePosition() + i;
                    return list.performItemClick(child, position, list.getItemIdAtPosition(position));
                }
            }
        }
        // Only visible groups are searched, so rows on hidden pages or in gone layouts are never
        // tapped.
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tapItem(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True if v is an AdapterView or holds one at any depth.
     */
    private static boolean containsList(View v) {
        if (v instanceof AdapterView) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (containsList(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Asks the stand-in backend directly, as the logged-in user; returns resultData. */
    private static JsonObject backend(String path, String json) {
        // Uses the base URL from the ledclazz.baseUrl system property and sends the app's current
        // token, so the answer is what the logged-in user would get. Any I/O failure fails the
        // test.
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("ledclazz.baseUrl") + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("token", AppPrefs.getInstance().getToken());
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                // Only the resultData member of the reply is returned.
                return new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("resultData");
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** What the backend holds for one of the user's orders. */
    private static JsonObject backendOrder(String number) {
        // Asks app/user/order/view for the order with this orderNo, placed straight into the JSON.
        return backend("app/user/order/view", "{\"orderNo\":\"" + number + "\"}");
    }

    /** A vertical drag on a view, from y0 to y1 (as a finger does it). */
    private static void drag(View view, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        // Four events 20 ms apart at x 100: down at y0, a move 30 further in the drag's direction,
        // a move to y1, and up at y1. For 600 to 300 the ys are 600, 570, 300, 300.
        float[] ys = {y0, y0 + Math.signum(y1 - y0) * 30, y1, y1};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /**
     * Order numbers of the pending, paid and closed orders the tests expect at start. Rows are
     * found by these texts.
     */
    private static final String PENDING = "20240310090000003", PAID = "20240301101200001", CLOSED = "20240305153000002";

    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The order list page that the pager shows now. */
    private static View shownPage(OrderListActivity list) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so the
        // current item's fragment is found by that tag.
        ViewPager pager = list.findViewById(R.id.download_Viewpager);
        return list.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.download_Viewpager + ":" + pager.getCurrentItem()).getView();
    }

    /** Personal tab → 我的订单 → the list on its 全部 tab, loaded. */
    private OrderListActivity openOrderList() {
        // Tab 3 is the personal tab. The wait below ends once the first page shows its
        // order-number label, meaning the rows have loaded.
        main.getTabHost().setCurrentTab(3);
        currentTab(main).findViewById(R.id.my_order).performClick();
        OrderListActivity list = followStarted(OrderListActivity.class);
        waitUntil("the order list", () -> visibleTexts(shownPage(list)).contains("订单号："));
        return list;
    }

    /** The order list's pending row → its detail, loaded. */
    private static OrderDetailActivity openPendingOrder(OrderListActivity list) {
        // Taps the pending row and waits until the detail shows the pending status.
        assertTrue(tapItem(shownPage(list), PENDING));
        OrderDetailActivity detail = followStarted(OrderDetailActivity.class);
        waitUntil("the order detail", () -> visibleTexts(screen(detail)).contains("待付款"));
        return detail;
    }

    /** 支付 way dialog → 支付宝, then 支付. */
    private static void payWithAlipay(OrderDetailActivity detail) {
        detail.findViewById(R.id.payWayBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.wechat_PayView).getVisibility());
        dialog.findViewById(R.id.alipayView).performClick();
        // Lets the dialog's dismissal and the pay-way update run before they are checked.
        pass(100);
        assertFalse(dialog.isShowing());
        assertEquals("支付宝", ((TextView) detail.findViewById(R.id.pay_way)).getText().toString());
        // Pays with the chosen way; the outcome depends on the PayTask paid switch.
        detail.findViewById(R.id.payAction).performClick();
    }

    @Test
    public void buyCourseFromDetail() {
        main.getTabHost().setCurrentTab(0);
        Activity home = currentTab(main);
        // The course only appears once the home data loads. The class's tall-screen config lets
        // the home page lay it out.
        waitUntil("the home page", () -> visibleTexts(screen(home)).contains("UI设计从入门到精通"));
        assertTrue(tapItem(screen(home), "UI设计从入门到精通"));
        ClazzDetailActivity course = followStarted(ClazzDetailActivity.class);
        View buy = course.findViewById(R.id.shopBtn);
        waitUntil("the course detail", () -> visibleTexts(screen(course)).contains("UI设计从入门到精通"));
        assertEquals(View.VISIBLE, buy.getVisibility());
        buy.performClick();
        EnsurePayActivity pay = followStarted(EnsurePayActivity.class);
        assertTrue(visibleTexts(screen(pay)).containsAll(Arrays.asList("UI设计从入门到精通", "259.0", "533")));
        assertEquals(View.GONE, pay.findViewById(R.id.wechat_PayView).getVisibility());
        pay.findViewById(R.id.alipayView).performClick();
        ((EditText) pay.findViewById(R.id.your_suggesst)).setText("开发票");
        // With the paid switch on, the payment reports success, so the confirm screen finishes and
        // the pay result follows.
        PayTask.setPaidForTest(true);
        pay.findViewById(R.id.ensureBtn).performClick();
        waitUntil("the paid order to be confirmed", pay::isFinishing);

        PayResultActivity result = followStarted(PayResultActivity.class);
        assertTrue(visibleTexts(screen(result)).contains("支付成功"));
        // The pay result's orderId extra is the new order's number. The backend must hold it for
        // course c09 with status 1 and the typed remark.
        JsonObject order = backendOrder(result.getIntent().getStringExtra("orderId"));
        assertEquals("c09", order.get("courseUuid").getAsString());
        assertEquals(1, order.get("orderStatus").getAsInt());
        assertEquals("开发票", order.get("remark").getAsString());
        // The course detail underneath hides its buy button once the course counts as paid.
        waitUntil("the course to show as paid", () -> buy.getVisibility() == View.GONE);
        main.getTabHost().setCurrentTab(2);
        waitUntil("My classes to list it", () -> visibleTexts(screen(currentTab(main))).contains("UI设计从入门到精通"));
    }

    @Test
    public void orderListTabsFilterByStatus() {
        OrderListActivity list = openOrderList();
        List<String> all = visibleTexts(shownPage(list));
        // The 全部 page shows all three orders with their statuses and the pending order's cancel
        // and pay actions.
        assertTrue(all.containsAll(Arrays.asList("Android项目实战", "待付款", "取消订单", "去支付", "Python爬虫与自动化", "已关闭",
                "Java高级编程实战", "已完成", PAID, CLOSED)));
        View tabs = list.findViewById(R.id.pagerSlidingTabStrip);
        assertTrue(tapText(tabs, "待付款"));
        // Each filter waits until its own order is shown and the other filter's is gone, since the
        // page content changes only after a reload. The closed order appears on neither page.
        waitUntil("the pending tab", () -> visibleTexts(shownPage(list)).contains(PENDING) && !visibleTexts(shownPage(list)).contains(PAID));
        assertFalse(visibleTexts(shownPage(list)).contains(CLOSED));
        assertTrue(tapText(tabs, "已完成"));
        waitUntil("the done tab", () -> visibleTexts(shownPage(list)).contains(PAID) && !visibleTexts(shownPage(list)).contains(PENDING));
        assertFalse(visibleTexts(shownPage(list)).contains(CLOSED));
    }

    @Test
    public void orderListPagesOnPullUpAndRefreshesOnPullDown() {
        // Ten more orders on top of the three make thirteen. The first page holds ten, so the
        // oldest, PAID, lands on the second page.
        for (int i = 0; i < 10; i++) {
            backend("app/user/order/pay", "{\"courseUuid\":\"c10\",\"payType\":1}");
        }
        OrderListActivity list = openOrderList();
        ListView rows = shownPage(list).findViewById(R.id.order_lists);
        assertEquals(10, rows.getAdapter().getCount());
        assertFalse(visibleTexts(shownPage(list)).contains(PAID));
        // Selecting the last row puts the list at its bottom, so the upward drag loads more
        // instead of refreshing.
        rows.setSelection(9);
        pass(10);
        drag(shownPage(list).findViewById(R.id.refresh_layout), 600, 300);
        waitUntil("the second page", () -> rows.getAdapter().getCount() == 13);
        rows.setSelection(12);
        waitUntil("the oldest order", () -> visibleTexts(shownPage(list)).contains(PAID));
        rows.setSelection(0);
        pass(10);
        // From the top, a downward drag refreshes, and the list drops back to a single page of
        // ten.
        drag(shownPage(list).findViewById(R.id.refresh_layout), 300, 600);
        waitUntil("page one again", () -> rows.getAdapter().getCount() == 10);
    }

    @Test
    public void pendingTabKeepsItsFilterWhenTheScreenTurns() {
        OrderListActivity list = openOrderList();
        assertTrue(tapText(list.findViewById(R.id.pagerSlidingTabStrip), "待付款"));
        waitUntil("the pending tab", () -> visibleTexts(shownPage(list)).contains(PENDING) && !visibleTexts(shownPage(list)).contains(PAID));
        // the screen turns: the system rebuilds the list and its pages
        OrderListActivity turned = system(list).recreate().get();
        waitUntil("the pending tab again", () -> visibleTexts(shownPage(turned)).contains(PENDING));
        assertFalse(visibleTexts(shownPage(turned)).contains(PAID));
    }

    @Test
    public void cancelPendingOrder() {
        OrderListActivity list = openOrderList();
        assertTrue(tapText(list.findViewById(R.id.pagerSlidingTabStrip), "待付款"));
        waitUntil("the pending tab", () -> visibleTexts(shownPage(list)).contains(PENDING) && !visibleTexts(shownPage(list)).contains(PAID));
        // Cancelling from the pending tab removes the row and must leave the backend holding
        // status 3 for that order.
        assertTrue(tapText(shownPage(list), "取消订单"));
        waitUntil("the cancel reply", () -> "订单已取消".equals(lastToast()));
        assertFalse(visibleTexts(shownPage(list)).contains(PENDING));
        assertEquals(3, backendOrder(PENDING).get("orderStatus").getAsInt());
    }

    @Test
    public void orderDetailShowsOrderAndPaysUnpaid() {
        OrderDetailActivity detail = openPendingOrder(openOrderList());
        assertTrue(visibleTexts(screen(detail)).containsAll(Arrays.asList(PENDING, "Android项目实战", "2024-03-10 09:00:00",
                "支付宝", "299.0", "0.0")));
        payWithAlipay(detail);
        // With the paid switch off, the payment ends in the user-cancelled toast. The detail stays
        // open and the order stays at status 0.
        waitUntil("the provider's answer", () -> "用户中途取消了操作".equals(lastToast()));
        assertFalse(detail.isFinishing());
        assertEquals(0, backendOrder(PENDING).get("orderStatus").getAsInt());
        // WeChat's result activity reports a failed signature
        detail.sendBroadcast(new Intent("weixin.pay.status").putExtra("code", -1));
        pass(10);
        // Code -1 from weixin.pay.status is shown as the signature-error toast.
        assertEquals("签名错误", lastToast());
    }

    @Test
    public void wechatSuccessThatTheBackendNeverConfirmsStopsAfterTwoQueries() {
        // A success broadcast starts a countdown dialog before the backend is queried. The order
        // stays unpaid, so a second countdown and query follow, then a give-up toast. After that
        // no dialog stays open and the detail does not finish.
        OrderDetailActivity detail = openPendingOrder(openOrderList());
        // what WXPayEntryActivity sends when WeChat reports the payment done
        detail.sendBroadcast(new Intent("weixin.pay.status").putExtra("code", 0));
        pass(10);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        // Each pass(6000) covers one countdown: the first, the second, then one more in which
        // nothing new may show.
        pass(6000);
        waitUntil("the second query's countdown", () -> ShadowDialog.getLatestDialog() != first);
        pass(6000);
        waitUntil("the query to give up", () -> "订单状态未更新".equals(lastToast()));
        pass(6000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void turningTheScreenStopsTheQueryCountdown() {
        OrderDetailActivity detail = openPendingOrder(openOrderList());
        detail.sendBroadcast(new Intent("weixin.pay.status").putExtra("code", 0));
        pass(10);
        Dialog countdown = ShadowDialog.getLatestDialog();
        assertTrue(countdown instanceof DelayedDialog && countdown.isShowing());
        // Recreating the detail must dismiss the countdown and stop its timer.
        system(detail).recreate(); // the screen turns
        assertFalse(countdown.isShowing());
        pass(6000);
        // Waits one more wall-clock second, so that a query from a leftover timer would have time
        // to show another DelayedDialog. The count must stay one.
        long late = System.currentTimeMillis() + 1000;
        waitUntil("a query, if one was sent", () -> System.currentTimeMillis() > late);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DelayedDialog).count());
    }

    @Test
    public void payResultLeadsToMyClassesAndBackToOrder() throws PackageManager.NameNotFoundException {
        OrderListActivity list = openOrderList();
        OrderDetailActivity detail = openPendingOrder(list);
        PayTask.setPaidForTest(true);
        payWithAlipay(detail);
        waitUntil("the paid order to be confirmed", detail::isFinishing);
        // Peeked, not consumed, so followStarted still finds this intent and the test can later
        // launch a second PayResultActivity from it.
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        PayResultActivity result = followStarted(PayResultActivity.class);
        assertEquals(1, backendOrder(PENDING).get("orderStatus").getAsInt());
        // The order list underneath must refresh so the paid order no longer offers cancelling.
        waitUntil("the list to show it done", () -> !visibleTexts(shownPage(list)).contains("取消订单"));

        result.findViewById(R.id.scan_order_detail).performClick();
        assertTrue(result.isFinishing());
        Intent toMain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // MainActivity is singleTask: Android hands the intent to the running one
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.getPackageManager().getActivityInfo(toMain.getComponent(), 0).launchMode);
        // Handing the intent to the running MainActivity must switch it to tab 2, where the bought
        // course is listed.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, toMain);
        assertEquals(2, main.getTabHost().getCurrentTab());
        waitUntil("My classes to list it", () -> visibleTexts(screen(currentTab(main))).contains("Android项目实战"));

        // A second pay result built from the same intent. Its back button must open the order's
        // detail, now done, with the pay action gone.
        PayResultActivity again = launch(PayResultActivity.class, shown);
        again.findViewById(R.id.goback).performClick();
        OrderDetailActivity back = followStarted(OrderDetailActivity.class);
        waitUntil("the paid order's detail", () -> visibleTexts(screen(back)).contains("已完成"));
        assertEquals(View.GONE, back.findViewById(R.id.payAction).getVisibility());
    }
}
