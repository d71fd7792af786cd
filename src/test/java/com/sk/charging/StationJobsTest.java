/*
 * Drives MainActivity's station tab under Robolectric against the server reached through api().
 * Each test first signs in, optionally grants location and sets a fix at 三元桥, creates cars and
 * opens the activity through open, which sets the ctl, main and dot fields that every helper
 * reads. The tests compare the list rows, map markers and detail panel with the server's own
 * network-list answer. They then follow taps into car picking, booking, route intents and the
 * current-order panel. The map's camera, markers and marker listener are read by reflection from
 * the fragment's aMap object.
 */
package com.sk.charging;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.sk.charging.app.ChargingApp;
import com.sk.charging.ui.MainActivity;
import com.sk.charging.ui.car.CarListActivity;
import com.sk.charging.ui.main.DotCardFragment;
import com.sk.charging.ui.main.SosActivity;
import com.sk.charging.ui.order.OrderDetailActivity;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class StationJobsTest extends AppTestBase {
    /**
     * Kept so a test can pause and resume the activity, which makes it reload the current order.
     */
    private ActivityController<MainActivity> ctl;
    private MainActivity main;
    private DotCardFragment dot;

    private static void grant() {
        // Location permissions plus phone state; without this call the fragment reports the
        // permission toast and sets up no map.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, READ_PHONE_STATE);
    }

    /** Signs in (with cars made as given) at 三元桥 and opens the station tab; answers the cars' ids. */
    private String[] open(boolean granted, String... cars) throws Exception {
        // Without permission no fix is set, so open does not wait for the list to fill.
        if (granted) {
            grant();
            locate(39.961040, 116.456543);
        }
        login();
        // Each model name in cars is overwritten in place by the id the server gives the new car,
        // so the same array is returned as the ids; e.g. {"秦EV"} becomes {id}.
        for (int i = 0; i < cars.length; i++) {
            cars[i] = JSON.parseObject(api("POST", "car", "user_id", "" + ChargingApp.getInstance().getUserId(),
                    "brand", "比亚迪", "model", cars[i], "license", "京A1", "color", "白色", "default", "1")).getString("id");
        }
        main = (ctl = Robolectric.buildActivity(MainActivity.class).setup()).get();
        // The station tab is taken to be the first fragment in the framework fragment manager.
        dot = (DotCardFragment) main.getFragmentManager().getFragments().get(0);
        if (granted) {
            // The station list loads after the location answer is posted, so rows are awaited
            // rather than read at once.
            waitFor(() -> rows().getChildCount() > 0);
        }
        return cars;
    }

    private RecyclerView rows() {
        return main.findViewById(R.id.rv_node);
    }

    private String left(int id) {
        // Reads the first child of a SuperTextView row, which is its left text.
        return ((TextView) ((ViewGroup) main.findViewById(id)).getChildAt(0)).getText().toString();
    }

    private boolean shown(int id) {
        return shown(main.findViewById(id));
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField searches only the object's own class, so the name must be declared
        // there and not in a superclass.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private AMap map() throws Exception {
        return (AMap) field(dot, "aMap");
    }

    private List<Marker> markers() throws Exception {
        return (List<Marker>) field(map(), "markers");
    }

    /** The stations around 三元桥, as the server lists them. */
    private static JSONArray near() throws Exception {
        // Same point as the fix open sets, so the answer can be compared row by row with the
        // screen.
        return JSON.parseArray(api("GET", "order/network-list?lat=39.96104&lon=116.456543"));
    }

    private void assertRouteTo(JSONObject station) {
        JSONObject node = station.getJSONObject("node");
        // Waits for the route activity, then consumes it, so a second assertRouteTo in the same
        // test checks the next started intent.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent route = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        // Only the prefix is checked: a node at 39.9,116.4 must give a URI starting
        // "geo:39.9,116.4".
        assertTrue(route.getDataString().startsWith("geo:" + node.getDoubleValue("lat") + "," + node.getDoubleValue("lon")));
    }

    private void tapRow(int i) {
        rows().getChildAt(i).performClick();
        // Tapping a row is expected to swap the list for the detail panel.
        waitFor(() -> shown(R.id.ll_node_detail));
    }

    /** Picks the car list's row (or goes back with -1) and hands its result to the main screen. */
    private void pickCar(int row) {
        click(main, R.id.stv_node_detail_car);
        Intent pick = next(main, CarListActivity.class);
        CarListActivity list = launch(CarListActivity.class, pick);
        // A row of -1 presses the top bar's left item instead, leaving the pick with whatever
        // result the list set.
        if (row < 0) {
            click(list, R.id.tv_topbar_left);
        } else {
            RecyclerView rv = list.findViewById(R.id.rv_car);
            // The child count must exceed row, so row 1 needs at least two cars listed.
            waitFor(() -> rv.getChildCount() > row);
            rv.getChildAt(row).performClick();
        }
        // Robolectric does not return results on its own; the list's result code and intent are
        // handed to main as the answer to pick.
        shadowOf(main).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    @Test
    public void nearbyStationsShowOnTheMapAndInTheList() throws Exception {
        open(true);
        // The camera must sit exactly (delta 0) on the fix latitude set in open.
        assertEquals(39.96104, map().getCameraPosition().target.latitude, 0);
        JSONArray near = near();
        assertEquals("附近" + near.size() + "个固定充电站", text(main, R.id.tv_node_num));
        // Two markers more than stations; the station markers start at index 2, which is why the
        // loop reads i + 2.
        assertEquals(near.size() + 2, markers().size());
        for (int i = 0; i < near.size(); i++) {
            JSONObject s = near.getJSONObject(i);
            assertEquals(s.getJSONObject("node").getString("name"), row(rows(), i, R.id.tv_name));
            assertEquals(s.getString("distance") + "km", row(rows(), i, R.id.tv_distance));
            assertEquals(s.getDoubleValue("lat"), markers().get(i + 2).getPosition().latitude, 0);
        }
        // Moving the camera alone is expected to reload the list around the new centre, putting
        // 国贸充电站 first.
        map().animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.908722, 116.459919), 15), 0, null);
        waitFor(() -> row(rows(), 0, R.id.tv_name).equals("国贸充电站"));
    }

    @Test
    public void locationProblemsAreToldInAToast() throws Exception {
        // Signs in with one car but no permission, so the map field stays null.
        open(false, "秦EV");
        waitFor(() -> "获取位置权限失败，请手动开启".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(map());
        grant();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Permission is now granted but no fix was set, so the location client answers error 12
        // with "no known location".
        waitFor(() -> "定位失败,12: no known location".equals(ShadowToast.getTextOfLatestToast()));
        // with no fix, the user moves the map to a station and books it
        dot = (DotCardFragment) main.getFragmentManager().getFragments().get(0);
        // With no fix, the camera move is what loads the stations.
        map().animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.908722, 116.459919), 15), 0, null);
        waitFor(() -> rows().getChildCount() > 0);
        tapRow(0);
        // The car row fills in with the signed-in user's car before booking.
        waitFor(() -> left(R.id.stv_node_detail_car).startsWith("比亚迪"));
        click(main, R.id.tv_network_submit);
        answer(AlertDialog.BUTTON_POSITIVE);
        next(main, OrderDetailActivity.class);
    }

    @Test
    public void tappingAStationShowsItsDetailAndTheCar() throws Exception {
        // Two cars are made; the detail is expected to show the later one, 唐EV, before any pick.
        String[] cars = open(true, "秦EV", "唐EV");
        JSONArray near = near();
        tapRow(1);
        JSONObject s = near.getJSONObject(1), n = s.getJSONObject("node");
        assertFalse(shown(R.id.ll_node_list));
        assertEquals(n.getString("name"), left(R.id.stv_node_detail_name));
        assertEquals(n.getString("place"), text(main, R.id.tv_node_detail_place));
        assertEquals(s.getString("distance") + "km", text(main, R.id.tv_node_detail_distance));
        assertEquals("还有 " + s.getIntValue("queue_num") + " 辆车在排队", text(main, R.id.tv_node_detail_queue_num));
        waitFor(() -> left(R.id.stv_node_detail_car).equals("比亚迪唐EV 白色"));
        // Row 1 of the car list is expected to be 秦EV.
        pickCar(1);
        assertEquals("比亚迪秦EV 白色", left(R.id.stv_node_detail_car));
        // After every car is deleted, backing out of the car list must leave the placeholder text.
        for (String car : cars) {
            api("DELETE", "car/" + car);
        }
        pickCar(-1);
        assertEquals("选择我的受电车", left(R.id.stv_node_detail_car));

        // The farthest station is found by matching marker latitude exactly against the server
        // value, then tapped by calling the listener directly.
        JSONObject far = near.getJSONObject(near.size() - 1);
        for (Marker m : markers()) {
            if (m.getPosition().latitude == far.getDoubleValue("lat")) {
                ((AMap.OnMarkerClickListener) field(map(), "markerClickListener")).onMarkerClick(m);
            }
        }
        // Lets the posted work from the marker tap run before the name is read.
        idle();
        assertEquals(far.getJSONObject("node").getString("name"), left(R.id.stv_node_detail_name));
        // Tapping the station name goes back to the list; the marker count stays the same and no
        // info window is left open.
        click(main, R.id.stv_node_detail_name);
        assertTrue(shown(R.id.ll_node_list));
        assertFalse(shown(R.id.ll_node_detail));
        assertEquals(near.size() + 2, markers().size());
        for (Marker m : markers()) {
            assertFalse(m.isInfoWindowShown());
        }
    }

    @Test
    public void reserveCreatesAStationOrderAndOpensIt() throws Exception {
        String car = open(true, "秦EV")[0];
        tapRow(1);
        waitFor(() -> left(R.id.stv_node_detail_car).startsWith("比亚迪"));
        click(main, R.id.tv_network_submit);
        assertEquals("您确定要预约充电吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answer(AlertDialog.BUTTON_POSITIVE);
        Intent detail = next(main, OrderDetailActivity.class);
        JSONObject o = JSON.parseObject(api("GET", "order/" + detail.getStringExtra("id")));
        // The order must name the tapped row's station, the first car made and the fix from open.
        assertEquals(near().getJSONObject(1).getString("id"), o.getString("service_car_id"));
        assertEquals(car, o.getString("car_id"));
        // The fix 39.961040 comes back without its trailing zero, so the strings join as
        // "39.96104,116.456543".
        assertEquals("39.96104,116.456543", o.getString("lat") + "," + o.getString("lon"));
    }

    @Test
    public void navigationOpensTheRouteToTheStation() throws Exception {
        open(true);
        JSONObject s = near().getJSONObject(2);
        // The row's own navigation button and the detail panel's button must both start the same
        // route.
        rows().getChildAt(2).findViewById(R.id.ll_navi).performClick();
        assertRouteTo(s);
        tapRow(2);
        click(main, R.id.ll_navi_detail);
        assertRouteTo(s);
    }

    @Test
    public void theCurrentOrderTakesThePlaceOfTheList() throws Exception {
        String car = open(true, "秦EV")[0];
        tapRow(0);
        // The order is made on the server, not through the screen, so pause and resume are needed
        // for the activity to notice it.
        String id = JSON.parseObject(api("POST", "order/create-net", "car_id", car, "lat", "0", "lon", "0",
                "service_car_id", "201")).getString("id");
        ctl.pause().resume();
        View panel = main.findViewById(R.id.ll_order_info);
        waitFor(() -> shown(panel));
        assertFalse(shown(R.id.ll_node_detail) || shown(R.id.ll_node_list));
        assertTrue(shown(R.id.ll_order_employee_info));
        // The panel's place and distance are checked against last-order asked at the same fix.
        JSONObject last = JSON.parseObject(api("POST", "order/last-order", "lat", "39.96104", "lon", "116.456543"));
        assertEquals("国贸充电站", text(main, R.id.tv_name));
        assertEquals(last.getJSONObject("node").getString("place"), text(main, R.id.tv_place));
        assertEquals(last.getString("distance") + "km", text(main, R.id.tv_distance));
        click(main, R.id.ll_navi_order);
        assertRouteTo(last);
        click(main, R.id.tv_order_detail);
        assertEquals(id, next(main, OrderDetailActivity.class).getStringExtra("id"));

        // After status 20 the employee info goes but the order panel stays.
        api("PUT", "order/change-status", "order_id", id, "status", "20");
        ctl.pause().resume();
        waitFor(() -> !shown(R.id.ll_order_employee_info));
        assertTrue(shown(panel));
        // After status 0 the panel goes and the detail panel of the earlier tapped row returns,
        // not the list.
        api("PUT", "order/change-status", "order_id", id, "status", "0");
        ctl.pause().resume();
        waitFor(() -> !shown(panel));
        assertTrue(shown(R.id.ll_node_detail));
        assertFalse(shown(R.id.ll_node_list));
    }

    @Test
    public void sosAndTheLocationButton() throws Exception {
        open(true);
        click(main, R.id.iv_sos);
        next(main, SosActivity.class);
        // A new fix only takes effect when the location button is pressed, which is expected to
        // reload the list around 国贸.
        locate(39.908722, 116.459919);
        click(main, R.id.iv_location);
        waitFor(() -> row(rows(), 0, R.id.tv_name).equals("国贸充电站"));
    }
}
