/*
 * Robolectric tests of the charging-order list and the order detail screen. They cover list tabs
 * with filtering and paging, the detail panel for each status, charging polling on a ten-second
 * cycle, cancelling, paying with a PayTask result set per test, dialling, going home, and
 * reloading on an EventBus push. Before each test the RxJava io and computation schedulers are
 * replaced with one TestScheduler, so timed work runs only when tick advances it. After each test
 * every opened detail screen is destroyed, the scheduler hooks are reset and the PayTask status is
 * cleared. Orders are created and moved between statuses through api calls, and the helpers
 * compare the screens against the server's answers.
 */
package com.sk.charging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.sk.charging.eventbus.RefreshOrderMessageEvent;
import com.sk.charging.ui.MainActivity;
import com.sk.charging.ui.order.OrderDetailActivity;
import com.sk.charging.ui.order.OrderListActivity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderJobsTest extends AppTestBase {
    /**
     * STATUSES and PANELS run in parallel: index i pairs a status with the panel that must be the
     * only one shown for it, so both arrays need the same length and order.
     */
    private static final String[] STATUSES = {"0", "10", "20", "30", "50", "99", "100"};
    private static final int[] PANELS = {R.id.order_status_0, R.id.order_status_10, R.id.order_status_20,
            R.id.order_status_30, R.id.order_status_50, R.id.order_status_99, R.id.order_status_100};
    /**
     * One TestScheduler serves both io and computation work, so a single tick advances every delay
     * and interval together.
     */
    private final TestScheduler ts = new TestScheduler();
    /**
     * Controllers listed here are destroyed by close. A test that removes one takes over closing
     * it itself.
     */
    private final List<ActivityController<OrderDetailActivity>> opened = new ArrayList<>();
    /**
     * The id of the car created by the first order call in a test, reused by every later order in
     * that test.
     */
    private String car;

    @Before
    public void stepTime() {
        // Every scheduler request returns ts, so nothing time-based fires until tick is called.
        RxJavaPlugins.setIoSchedulerHandler(s -> ts);
        RxJavaPlugins.setComputationSchedulerHandler(s -> ts);
    }

    @After
    public void close() {
        // Destroying the screens ends any polling they hold on ts. The RxJava hooks and the static
        // PayTask status are then put back so they do not carry into later tests.
        opened.forEach(c -> c.pause().stop().destroy());
        RxJavaPlugins.reset();
        PayTask.setResultStatus(null);
    }

    @Test
    public void listTabsFilterPageRefreshAndOpenTheDetail() throws Exception {
        // 21 station orders plus one door order at status 100 exist. The wait shows pages of 20:
        // tabs 0 and 2 stop at 20 rows, and tab 1 holds only the finished order.
        login();
        for (int i = 0; i < 21; i++) {
            order("create-net");
        }
        String done = status(order("create-door"), "100");
        OrderListActivity a = launch(OrderListActivity.class);
        List<Fragment> f = a.getFragmentManager().getFragments();
        waitFor(() -> rv(f, 0).getChildCount() == 20 && rv(f, 1).getChildCount() == 1 && rv(f, 2).getChildCount() == 20);
        assertEquals("网点服务", row(rv(f, 0), 0, R.id.tv_category));
        assertEquals("上门服务", row(rv(f, 2), 0, R.id.tv_category));
        // The finished row shows created_at formatted like time(), along with the employee's name
        // and mobile.
        JSONObject o = get(done);
        assertEquals("订单时间：" + time(o.getLongValue("created_at")), row(rv(f, 1), 0, R.id.tv_time));
        assertEquals("工作人员：" + o.getString("employee_name") + " " + o.getString("employee_mobile"),
                row(rv(f, 1), 0, R.id.tv_employee));

        ((ViewGroup) a.findViewById(R.id.tl)).getChildAt(1).performClick();
        // Selecting tab 1 must hide the other fragments rather than replace them, so the indexes
        // in f stay valid.
        assertTrue(f.get(0).isHidden() && !f.get(1).isHidden() && f.get(2).isHidden());
        status(order("create-door"), "100");
        // A positive drag pulls down to refresh and picks up the second finished order. A negative
        // drag loads more: when run offline it fails and leaves 20 rows, and repeated online it
        // adds the 21st.
        drag(f.get(1).getView(), 200);
        waitFor(() -> rv(f, 1).getChildCount() == 2);
        offline(() -> drag(f.get(0).getView(), -200));
        assertEquals(20, rv(f, 0).getChildCount());
        drag(f.get(0).getView(), -200);
        waitFor(() -> rv(f, 0).getChildCount() == 21);

        // After the refresh, the earlier finished order sits at row 1, and tapping it opens its
        // detail.
        rv(f, 1).getChildAt(1).performClick();
        assertEquals(done, next(a, OrderDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void detailShowsTheStatusPanelAndTheOrderAndReloadsOnPull() throws Exception {
        login();
        String id = order("create-door");
        Activity a = null;
        // One order walks through every status, with a fresh detail screen for each, and each
        // screen must show only its own panel. The walk ends at 100, so the field checks below run
        // on a finished order.
        for (String st : new String[]{"10", "20", "30", "50", "99", "0", "100"}) {
            panelOnly(a = open(status(id, st)).get(), st);
        }
        JSONObject o = get(id);
        // The expected values come from order's fixed arguments: brand plus model, the license,
        // the address, and service_time 15 shown in minutes.
        assertEquals("比亚迪秦", text(a, R.id.tv_brand_model));
        assertEquals("京A12345", text(a, R.id.tv_license));
        assertEquals("望京街1号", text(a, R.id.tv_node_name));
        assertEquals("15分钟", text(a, R.id.tv_time));
        assertEquals(time(o.getLongValue("start_time")), text(a, R.id.tv_start_time));
        assertEquals(time(o.getLongValue("end_time")), text(a, R.id.tv_end_time));
        assertEquals(time(o.getLongValue("created_at")), text(a, R.id.tv_created_at));
        assertEquals("¥" + o.getString("total"), text(a, R.id.tv_total));

        // A station order shows the server's node name and hides the time row. Each pull-down
        // reloads it, moving the panel to 20 and then to 100, where all five rows appear.
        String net = order("create-net");
        Activity b = open(net).get();
        assertEquals("先到先充，请掌握时间", text(b, R.id.tv_net_txt2));
        assertEquals(get(net).getString("node_name"), text(b, R.id.tv_node_name));
        assertFalse(shown(b.findViewById(R.id.rl_time)));
        status(net, "20");
        drag(b.findViewById(R.id.refreshLayout), 200);
        waitFor(() -> shown(b.findViewById(R.id.order_status_20)));
        panelOnly(b, "20");
        status(net, "100");
        drag(b.findViewById(R.id.refreshLayout), 200);
        waitFor(() -> shown(b.findViewById(R.id.order_status_100)));
        for (int row : new int[]{R.id.rl_employee, R.id.rl_time, R.id.rl_start_time, R.id.rl_end_time, R.id.rl_total}) {
            assertTrue(shown(b.findViewById(row)));
        }
    }

    @Test
    public void chargingPollsEveryTenSecondsUntilThePayPanelOrTheScreenIsLeft() throws Exception {
        login();
        // Two orders at status 30. The first is paused and stopped, and it is taken out of opened
        // because the test resumes it later. Thirty virtual seconds then bring no new dialog, so a
        // stopped screen does not poll.
        String left = status(order("create-door"), "30"), id = status(order("create-door"), "30");
        ActivityController<OrderDetailActivity> c = open(left);
        opened.remove(c);
        c.pause().stop();
        int calls = calls();
        tick(30);
        assertEquals(calls, calls());

        Activity a = open(id).get();
        // The first charging info has loaded once 32A and 220V show. tick(0) runs anything due
        // now, so the count starts cleanly, and 10 s then give exactly one more request.
        waitFor(() -> right(a, R.id.stv_a).equals("32A") && right(a, R.id.stv_v).equals("220V"));
        tick(0);
        calls = calls();
        tick(10);
        assertEquals(calls + 1, calls());
        // The order moves to 50 first, and info is read after that, so the next 10 s poll switches
        // to the pay panel with these figures.
        status(id, "50");
        JSONObject info = JSON.parseObject(api("GET", "order/charging-info?order_id=" + id));
        tick(10);
        waitFor(() -> shown(a.findViewById(R.id.order_status_50)));
        panelOnly(a, "50");
        assertEquals("订单金额¥" + info.getString("price") + "，请支付", text(a, R.id.tv_order_total));
        assertEquals("当前电量：" + info.getString("charging_rate"), text(a, R.id.tv_charge_progress));
        assertEquals(info.getString("charging_volume"), right(a, R.id.stv_kwh));
        assertEquals(info.getString("price"), right(a, R.id.stv_fee));
        calls = calls();
        // Sixty further seconds bring no request, so polling has stopped on the pay panel.
        tick(60);
        assertEquals(calls, calls());

        // The stopped screen, still at status 30, comes back and again makes one request every 10
        // s. It is re-added so close destroys it.
        c.restart().resume(); // back on the screen left while charging: the polling goes on
        opened.add(c);
        settle();
        tick(0);
        calls = calls();
        tick(10);
        assertEquals(calls + 1, calls());
    }

    @Test
    public void cancelAtTenCancelsAndAtTwentyOwesTheStartFee() throws Exception {
        login();
        String ten = order("create-door"), twenty = status(order("create-door"), "20");
        Activity a = open(ten).get();
        // The negative answer leaves the order at 10, and the positive one moves it to 0 with
        // panel 0 shown.
        click(a, R.id.tv_cancel_order);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(10, get(ten).getIntValue("status"));
        panelOnly(a, "10");
        click(a, R.id.tv_cancel_order);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> shown(a.findViewById(R.id.order_status_0)));
        assertFalse(shown(a.findViewById(R.id.order_status_10)));
        assertEquals(0, get(ten).getIntValue("status"));

        Activity b = open(twenty).get();
        // Cancelling at 20 moves the order to 99. The server's total becomes 15.00, and that is
        // the amount the screen shows as owed.
        click(b, R.id.tv_cancel_order_20);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> shown(b.findViewById(R.id.order_status_99)));
        assertFalse(shown(b.findViewById(R.id.order_status_20)));
        assertEquals("需支付起步费 ¥15.00", text(b, R.id.tv_99_total));
        assertEquals("99 15.00", get(twenty).getString("status") + " " + get(twenty).getString("total"));
    }

    @Test
    public void payRunsTheBillingStandInAndReloadsWhenPaid() throws Exception {
        login();
        String charged = order("create-door"), fee = status(order("create-door"), "20");
        status(status(charged, "30"), "50");
        Activity a = open(charged).get();
        // With no PayTask status set, paying ends in the cancel toast.
        click(a, R.id.tv_pay);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));

        Activity b = open(status(fee, "99")).get();
        // The server status is moved to 100 before paying, so the reload after the success toast
        // finds panel 100.
        PayTask.setResultStatus("9000");
        status(fee, "100");
        click(b, R.id.tv_99_pay);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> shown(b.findViewById(R.id.order_status_100)));
    }

    @Test
    public void callDialsHomeOpensMainAndAPushReloadsTheNamedOrder() throws Exception {
        login();
        String id = status(order("create-door"), "20"), other = order("create-net");
        Activity a = open(id).get();
        click(a, R.id.iv_call_employee);
        // The dial intent is started through the application, so it is read from the application's
        // shadow.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + get(id).getString("employee_mobile"), dial.getDataString());
        click(a, R.id.tv_go_home);
        next(a, MainActivity.class);

        // A push naming another order makes the open screen load that one. A new order shows panel
        // 10, like the order in the cancel test.
        EventBus.getDefault().post(new RefreshOrderMessageEvent(other));
        waitFor(() -> text(a, R.id.tv_order_id).equals(other));
        panelOnly(a, "10");
    }

    /** A door order, or a station order at service car 101. */
    private String order(String kind) throws Exception {
        // The car is created once per test with fixed brand, model and license, and default "1".
        if (car == null) {
            car = JSON.parseObject(api("POST", "car", "brand", "比亚迪", "model", "秦", "license", "京A12345",
                    "default", "1")).getString("id");
        }
        // Door and station orders send the same fields. service_before_time is one hour ahead in
        // seconds: at 1000 s it is 1000 + 3600 = 4600.
        return JSON.parseObject(api("POST", "order/" + kind, "car_id", car, "lat", "39.96", "lon", "116.45",
                "service_car_id", "101", "service_time", "15", "address", "望京街1号",
                "service_before_time", "" + (System.currentTimeMillis() / 1000 + 3600))).getString("id");
    }

    /**
     * Returns the id so calls can nest, as in status(status(charged, "30"), "50").
     */
    private static String status(String id, String status) throws Exception {
        api("PUT", "order/change-status", "order_id", id, "status", status);
        return id;
    }

    private static JSONObject get(String id) throws Exception {
        return JSON.parseObject(api("GET", "order/" + id));
    }

    /** Opens the order's detail and waits until it has loaded. */
    private ActivityController<OrderDetailActivity> open(String id) {
        // setup runs the screen through create, start and resume. Waiting for tv_order_id to show
        // the id confirms the first load finished.
        ActivityController<OrderDetailActivity> c = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("id", id)).setup();
        opened.add(c);
        waitFor(() -> text(c.get(), R.id.tv_order_id).equals(id));
        return c;
    }

    private static void panelOnly(Activity a, String status) {
        for (int i = 0; i < PANELS.length; i++) {
            // The message names the status and the panel being checked. For "20", panel index 2
            // must show and the other six must be hidden.
            assertEquals(status + "/" + STATUSES[i], STATUSES[i].equals(status), shown(a.findViewById(PANELS[i])));
        }
    }

    /** Every request the screen makes shows its progress dialog. */
    private static int calls() {
        // Only differences between two readings are used, so dialogs shown earlier in the test do
        // not matter.
        return ShadowDialog.getShownDialogs().size();
    }

    private void tick(int seconds) {
        // Runs every task due within the given virtual seconds, then idles so results posted to
        // the main thread apply. tick(0) runs only the tasks due now.
        ts.advanceTimeBy(seconds, TimeUnit.SECONDS);
        idle();
    }

    private static ViewGroup rv(List<Fragment> f, int tab) {
        return f.get(tab).getView().findViewById(R.id.rv_order);
    }

    private static String time(long seconds) {
        // Converts server seconds to the screens' date format in the default time zone, for
        // example 60 to 60000 ms.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }
}
