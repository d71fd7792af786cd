/*
 * Robolectric tests of the cold-food shop: the product grid, product paging, buying after a
 * confirmation, the shop-order list with paging, and the shop-order detail with dialling and
 * payment results. Products and orders come from the local server's seeded data and from api
 * calls. One test puts an HttpServer relay between the app and the server through the
 * charging.server system property to record which product pages are requested.
 */
package com.sk.charging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.sk.charging.ui.mall.ColdMallActivity;
import com.sk.charging.ui.mall.ColdOrderDetailActivity;
import com.sk.charging.ui.mall.ColdOrderListActivity;
import com.sk.charging.ui.mall.ProductDetailActivity;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ShopJobsTest extends AppTestBase {

    @Test
    public void productsShowThreeARowAndOpenTheirScreens() {
        login();
        ColdMallActivity mall = launch(ColdMallActivity.class);
        RecyclerView rv = mall.findViewById(R.id.rv_product);
        // The six products lay out three to a row: children 0 and 2 share a top and child 3 sits
        // lower. Tapping child 1 opens product id 2, and the top-bar right button opens the order
        // list.
        waitFor(() -> rv.getChildCount() == 6);
        idle();
        assertTrue(rv.getChildAt(0).getTop() == rv.getChildAt(2).getTop()
                && rv.getChildAt(3).getTop() > rv.getChildAt(2).getTop());
        assertEquals("澳洲谷饲牛排", row(rv, 0, R.id.tv_title));
        assertEquals("¥ 128.00", row(rv, 0, R.id.tv_price));
        rv.getChildAt(1).performClick();
        assertEquals(2, next(mall, ProductDetailActivity.class).getIntExtra("id", 0));
        click(mall, R.id.tv_topbar_right);
        next(mall, ColdOrderListActivity.class);
    }

    @Test
    public void productPagesAreAskedTwentyAtATime() throws Exception {
        login();
        List<String> asked = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port. Each GET is forwarded to the real server
        // through api, using the path without its leading slash plus the query. Failures are
        // wrapped in IOException, the only checked exception the handler may throw.
        HttpServer recorder = HttpServer.create(new InetSocketAddress(0), 0);
        recorder.createContext("/", ex -> { // passes each call on to the server, noting the product pages
            String query = ex.getRequestURI().getQuery();
            if (ex.getRequestURI().getPath().equals("/product")) {
                asked.add(query);
            }
            byte[] body;
            try {
                body = api("GET", ex.getRequestURI().getPath().substring(1) + "?" + query).getBytes("UTF-8");
            } catch (Exception e) {
                throw new IOException(e);
            }
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        recorder.start();
        try {
            // The screen launched next must send its requests to this address for asked to fill.
            System.setProperty("charging.server", "http://127.0.0.1:" + recorder.getAddress().getPort());
            ColdMallActivity mall = launch(ColdMallActivity.class);
            RecyclerView rv = mall.findViewById(R.id.rv_product);
            waitFor(() -> rv.getChildCount() == 6);
            idle();
            // The requests recorded are the first load (page 1), the retry (page 2), the refresh
            // (page 1) and the next load-more (page 2). The offline attempt and the load-more that
            // finds every product already shown add nothing, and with six products the row count
            // stays at 6.
            offline(() -> drag(mall.findViewById(R.id.refreshLayout), -200)); // failed: page 2 is asked again
            for (int dy : new int[]{-200, -200, 200, -200}) { // the second load-more finds all shown
                drag(mall.findViewById(R.id.refreshLayout), dy);
                assertEquals(6, rv.getChildCount());
            }
            String first = "page=1&per-page=20", second = "page=2&per-page=20";
            assertEquals(Arrays.asList(first, second, first, second), asked);
        } finally {
            recorder.stop(0);
        }
    }

    @Test
    public void buyingAsksToConfirmAndOrdersTheCount() throws Exception {
        login();
        // taps takes the values 0 and 2. No taps still orders one, while two taps order two.
        for (int taps = 0; taps < 3; taps += 2) {
            ProductDetailActivity detail = launch(ProductDetailActivity.class, new Intent().putExtra("id", 3));
            waitFor(() -> text(detail, R.id.tv_title).length() > 0);
            assertEquals("厄瓜多尔白虾¥69.00产地：厄瓜多尔规格：1kg/盒储藏：-18℃冷冻", text(detail, R.id.tv_title)
                    + text(detail, R.id.tv_price) + text(detail, R.id.tv_home) + text(detail, R.id.tv_spec)
                    + text(detail, R.id.tv_storage));
            for (int i = 0; i < taps; i++) {
                click(detail, R.id.shopbtn_count);
            }
            click(detail, R.id.tv_add_cart);
            AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
            answer(AlertDialog.BUTTON_NEGATIVE);
            // After the negative answer the latest dialog is still the confirmation, so no request
            // dialog followed. The positive answer finishes the screen and opens the new order's
            // detail.
            assertSame(confirm, ShadowDialog.getLatestDialog()); // cancelled: nothing sent
            click(detail, R.id.tv_add_cart);
            answer(AlertDialog.BUTTON_POSITIVE);
            waitFor(detail::isFinishing);
            assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
            String id = next(detail, ColdOrderDetailActivity.class).getStringExtra("id");
            JSONObject order = JSON.parseObject(api("GET", "product-order/" + id));
            assertEquals(3, order.getIntValue("product_id"));
            assertEquals(Math.max(taps, 1), order.getIntValue("count"));
        }
    }

    @Test
    public void shopOrdersPageByTwentyAndOpenTheirDetail() throws Exception {
        login();
        String newest = null;
        // After 21 orders the list shows 20 rows, with the last order created at row 0. An offline
        // load-more keeps 20; then a load-more gives 21, a second adds nothing, a refresh resets
        // to 20, and a final load-more gives 21 again.
        for (int i = 0; i < 21; i++) {
            newest = JSON.parseObject(api("POST", "product-order", "product_id", "1", "count", "1")).getString("id");
        }
        ColdOrderListActivity list = launch(ColdOrderListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_order);
        waitFor(() -> rv.getChildCount() == 20);
        idle();
        assertEquals("澳洲谷饲牛排¥ 128.00", row(rv, 0, R.id.tv_title) + row(rv, 0, R.id.tv_price));
        offline(() -> drag(list.findViewById(R.id.refreshLayout), -200));
        assertEquals(20, rv.getChildCount());
        int[] drags = {-200, -200, 200, -200}, counts = {21, 21, 20, 21};
        for (int i = 0; i < drags.length; i++) {
            drag(list.findViewById(R.id.refreshLayout), drags[i]);
            assertEquals(counts[i], rv.getChildCount());
        }
        rv.getChildAt(0).performClick();
        assertEquals(newest, next(list, ColdOrderDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void shopOrderDetailShowsTheOrderDialsTheCourierAndPays() throws Exception {
        login();
        JSONObject order = JSON.parseObject(api("POST", "product-order", "product_id", "2", "count", "2"));
        String id = order.getString("id");
        ColdOrderDetailActivity detail = launch(ColdOrderDetailActivity.class, new Intent().putExtra("id", id));
        waitFor(() -> text(detail, R.id.tv_total).length() > 0);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(order.getLongValue("created_at") * 1000));
        // Product 2 at 89.90 with count 2 gives a total of 179.80, and created_at is formatted
        // from seconds as in the other screens.
        assertEquals("顺丰冷运-刘强 挪威冰鲜三文鱼 89.90 " + id + " " + time + " ¥179.80",
                String.join(" ", text(detail, R.id.tv_express_name), text(detail, R.id.tv_product_title),
                        text(detail, R.id.tv_product_price), text(detail, R.id.tv_order_id),
                        text(detail, R.id.tv_created_at), text(detail, R.id.tv_total)));
        click(detail, R.id.iv_call_employee);
        Intent dial = shadowOf(detail.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + order.getString("express_mobile"), dial.getDataString());
        // Each PayTask status maps to a toast: null to cancel, "9000" to success and "4000" to
        // failure. The status is reset afterwards even if an assertion fails.
        String[][] answers = {{null, "支付取消"}, {"9000", "支付成功"}, {"4000", "支付失败"}};
        try {
            for (String[] answer : answers) {
                PayTask.setResultStatus(answer[0]);
                click(detail, R.id.tv_pay);
                waitFor(() -> answer[1].equals(ShadowToast.getTextOfLatestToast()));
            }
        } finally {
            PayTask.setResultStatus(null);
        }
    }
}
