/*
 * Exercises the car list and the add and edit screens against the server. Cars are created through
 * api() as the signed-in user; the tests then check the list's paging, refresh, empty view,
 * long-press delete and result intent, and read the add and edit screens' posts back with cars().
 * The expectations show the server returning the newest cars first, in pages of 20.
 */
package com.sk.charging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sk.charging.data.entity.Car;
import com.sk.charging.ui.car.AddCarActivity;
import com.sk.charging.ui.car.CarListActivity;
import java.io.File;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CarJobsTest extends AppTestBase {

    /**
     * Posts one car with a fixed brand, colour and picture key, where dflt "1" marks it default,
     * and returns the server's JSON for it, whose id the tests use.
     */
    static JSONObject car(String model, String license, String dflt) throws Exception {
        return JSON.parseObject(api("POST", "car", "brand", "比亚迪", "model", model, "license", license,
                "color", "白", "default", dflt, "pic", "k.jpg"));
    }

    static JSONArray cars() throws Exception {
        // per-page=50 fetches every car these tests create in a single page.
        return JSON.parseObject(api("GET", "car?per-page=50")).getJSONArray("items");
    }

    /** The fields' values, each followed by "/". */
    static String join(JSONObject o, String keys) {
        StringBuilder s = new StringBuilder();
        // Keys are split on single spaces; a key missing from the object appends "null".
        for (String k : keys.split(" ")) {
            s.append(o.getString(k)).append('/');
        }
        return s.toString();
    }

    @Test
    public void listPagesTheCarsAndReturnsTheTappedOne() throws Exception {
        login();
        int checked = 0;
        // Car i gets licence "A"+i; car 20 is the default, and car 22's id is passed to the list
        // as the checked car.
        for (int i = 0; i < 25; i++) {
            JSONObject c = car("秦EV", "A" + i, i == 20 ? "1" : "0");
            checked = i == 22 ? c.getIntValue("id") : checked;
        }
        ActivityController<CarListActivity> ctl = Robolectric.buildActivity(CarListActivity.class,
                new Intent().putExtra("car_id", checked)).setup();
        CarListActivity list = ctl.get();
        RecyclerView rv = list.findViewById(R.id.rv_car);
        settle();
        // Newest-first paging puts A24 at row 0, so the default A20 is row 4 and the checked A22
        // is row 2, as the loop below expects.
        assertEquals(20, rv.getChildCount());
        assertEquals("比亚迪秦EV 白", row(rv, 0, R.id.tv_brand_model));
        assertEquals("A24", row(rv, 0, R.id.tv_license));
        for (int i = 0; i < 20; i++) {
            assertEquals(i == 4, shown(rv.getChildAt(i).findViewById(R.id.tv_is_default)));
            assertEquals(i == 2, ((CompoundButton) rv.getChildAt(i).findViewById(R.id.cb_check)).isChecked());
        }
        View refresh = list.findViewById(R.id.refreshLayout);
        // A failed load-more must leave the 20 rows in place.
        offline(() -> drag(refresh, -200));
        assertEquals(20, rv.getChildCount());
        drag(refresh, -200);
        // The second page holds the remaining 5 cars, A4 down to A0.
        assertEquals(25, rv.getChildCount());
        assertEquals("A0", row(rv, 24, R.id.tv_license));
        drag(refresh, -200);
        // The dialog after this drag is kept so the next drag can be shown to open no new one.
        Object last = ShadowDialog.getLatestDialog();
        drag(refresh, -200);
        assertEquals(last, ShadowDialog.getLatestDialog()); // all shown: load-more stops asking
        car("秦EV", "B1", "0");
        // A refresh replaces the list with page 1 instead of appending, so the 26 cars show as 20
        // again.
        drag(refresh, 200);
        assertEquals(20, rv.getChildCount());
        assertEquals("B1", row(rv, 0, R.id.tv_license));
        drag(refresh, -200);
        // A load-more after the refresh fetches page 2 again, now the other 6 of 26.
        assertEquals(26, rv.getChildCount());
        car("秦EV", "B2", "0"); // added on the add screen: back on the list, page 1 shows it
        // Pausing and resuming must reload page 1, dropping the extra rows.
        ctl.pause().resume();
        settle();
        assertEquals(20, rv.getChildCount());
        assertEquals("B2", row(rv, 0, R.id.tv_license));
        // Row 2 is A24, below B2 and B1; tapping it returns that car as the result.
        rv.getChildAt(2).performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("A24", ((Car) shadowOf(list).getResultIntent().getSerializableExtra("car")).getLicense());
    }

    @Test
    public void emptyListShowsTheEmptyViewAndBackReturnsNoCar() {
        login();
        CarListActivity list = launch(CarListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_car);
        settle();
        // With no cars, the list holds a single empty-view child.
        assertEquals(1, rv.getChildCount());
        assertEquals("暂无数据", ((TextView) rv.getChildAt(0)).getText().toString());
        click(list, R.id.tv_topbar_left);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // Back from the list still sets RESULT_OK, but with no car extra.
        assertNull(shadowOf(list).getResultIntent().getSerializableExtra("car"));
    }

    @Test
    public void longPressDeletesTheCarOnlyOnConfirmAndReloads() throws Exception {
        login();
        // 21 cars need one load-more to show them all, so the test can check that the delete
        // reloads only page 1.
        for (int i = 0; i < 21; i++) {
            car("秦EV", "A" + i, "0");
        }
        CarListActivity list = launch(CarListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_car);
        settle();
        drag(list.findViewById(R.id.refreshLayout), -200);
        assertEquals(21, rv.getChildCount());
        rv.getChildAt(0).performLongClick();
        assertEquals("您确定要删除该充电车吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(21, cars().size());
        rv.getChildAt(0).performLongClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        // After the delete, the list reloads page 1 only: 20 rows, the newest car A20 gone and A19
        // on top.
        settle();
        assertEquals(20, rv.getChildCount());
        assertEquals(20, cars().size());
        assertEquals("A19", cars().getJSONObject(0).getString("license"));
        assertEquals("A19", row(rv, 0, R.id.tv_license));
    }

    @Test
    public void addCarFromTheListIsRefusedWithoutLicenceThenPosted() throws Exception {
        login();
        CarListActivity list = launch(CarListActivity.class);
        settle();
        click(list, R.id.tv_topbar_right);
        AddCarActivity add = launch(AddCarActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("新增我的受电车", text(add, R.id.tv_topbar_title));
        assertTrue(((CompoundButton) add.findViewById(R.id.sb_default)).isChecked());
        click(add, R.id.ll_brand_model);
        settle();
        // The brand-model choice takes two dialogs, item 1 in the first and item 2 in the next,
        // giving the text checked below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("北汽新能源 EC180", text(add, R.id.tv_brand_model));
        // The returned file is compared at the end with the picture the server stored.
        File pic = DoorJobsTest.pick(add, R.id.ll_pic, R.id.civ_pic);
        ((TextView) add.findViewById(R.id.edt_color)).setText("蓝");
        // This first save has no licence, so the screen must stay open and the server must hold no
        // car.
        click(add, R.id.tv_topbar_right);
        settle();
        assertFalse(add.isFinishing());
        assertEquals(0, cars().size());
        ((TextView) add.findViewById(R.id.edt_license)).setText("京A12345");
        click(add, R.id.tv_topbar_right);
        waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JSONObject c = cars().getJSONObject(0);
        // The default switch was left on, so the new car is posted with default "1".
        assertEquals("北汽新能源/EC180/京A12345/蓝/1/", join(c, "brand model license color default"));
        DoorJobsTest.stored(pic, c.getString("pic"));
    }

    @Test
    public void editPutsTheChangesAndKeepsWhatTheUserLeft() throws Exception {
        login();
        car("秦EV", "A1", "1");
        CarListActivity list = launch(CarListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_car);
        settle();
        // The row's edit icon starts AddCarActivity for that car, and the test launches that
        // intent.
        rv.getChildAt(0).findViewById(R.id.iv_edit).performClick();
        AddCarActivity edit = launch(AddCarActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("编辑我的受电车", text(edit, R.id.tv_topbar_title));
        assertEquals("比亚迪 秦EV", text(edit, R.id.tv_brand_model));
        assertEquals("A1", text(edit, R.id.edt_license));
        CompoundButton sb = edit.findViewById(R.id.sb_default);
        assertTrue(sb.isChecked());
        ((TextView) edit.findViewById(R.id.edt_color)).setText("红");
        // Clicking the switch turns default off; the put must carry "0" and keep the untouched
        // picture key, brand, model and licence.
        sb.performClick();
        click(edit, R.id.tv_topbar_right);
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JSONObject c = cars().getJSONObject(0);
        assertEquals("k.jpg/比亚迪/秦EV/A1/红/0/", join(c, "pic brand model license color default"));
    }
}
