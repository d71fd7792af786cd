/*
 * Robolectric tests of the door-service flow. They cover the main screen's second tab, which shows
 * either a current door order or the booking entry, and the booking form, which gathers a car, an
 * address, a time, a comment, a picture and a voice note and then posts an order. They also cover
 * the address picker. Each test logs in, seeds data through api calls to the local server, drives
 * the screens with clicks and synthetic activity results, and then checks what the screens show or
 * what the server stored against the server's own answers. The helpers pick, stored, submit and
 * record each wrap one multi-step interaction so the tests can chain them.
 */
package com.sk.charging;

import static com.sk.charging.CarJobsTest.car;
import static com.sk.charging.CarJobsTest.join;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sk.charging.data.entity.Car;
import com.sk.charging.ui.MainActivity;
import com.sk.charging.ui.car.CarListActivity;
import com.sk.charging.ui.main.DoorSubmitActivity;
import com.sk.charging.ui.main.SelectAddressActivity;
import com.sk.charging.ui.order.OrderDetailActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

public class DoorJobsTest extends AppTestBase {

    /** Taps tapId, answers the picture request with a real 7x5 picture, waits till shownId shows it. */
    static File pick(Activity a, int tapId, int shownId) throws Exception {
        // The picture is written as a real PNG into the activity's cache directory so the screen
        // can decode it. Its 7-pixel width is what the wait below uses to recognise that the
        // loaded image is the one being shown.
        File f = new File(a.getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(a, tapId);
        // The tap must have started an activity for a result with ACTION_GET_CONTENT. That same
        // intent is handed back with RESULT_OK and a file Uri, which is how the screen receives
        // the chosen file.
        Intent get = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        shadowOf(a).receiveResult(get, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        ImageView v = a.findViewById(shownId);
        // The test polls until the ImageView's drawable reports a width of 7 instead of asserting
        // at once, which allows for loading that finishes later. settle then lets the remaining
        // queued work run before the file is returned.
        waitFor(() -> v.getDrawable().getIntrinsicWidth() == 7);
        settle();
        return f;
    }

    /** The file's bytes are what the server keeps under key. */
    static void stored(File f, String key) throws Exception {
        // Fetches the stored object over plain HTTP from the test server's port, using the key as
        // the path. The comparison is byte for byte against the local file, so any change to the
        // upload fails it.
        try (InputStream in = new URL("http://127.0.0.1:" + server.getPort() + "/" + key).openStream()) {
            assertArrayEquals(Files.readAllBytes(f.toPath()), in.readAllBytes());
        }
    }

    /**
     * Works on any View, such as a fragment's root, where click takes an Activity. idle runs
     * afterwards so the assertions that follow see the click's effects.
     */
    private static void tap(View v, int id) {
        v.findViewById(id).performClick();
        idle();
    }

    private static int icon(Activity a, int id) {
        // Reads, through the drawable's shadow, the resource id the current drawable was created
        // from. This lets the tests tell icons apart, for example appoint_play from appoint_voice.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** 确认, confirmed; answers the new order after checking the form opened it. */
    private static JSONObject submit(DoorSubmitActivity form) throws Exception {
        // Tapping submit must first show this exact confirmation message, and only the positive
        // answer sends. The form finishing marks the end of the request. Item 0 of the server's
        // order list is then taken as the new order, and its id must match the one handed to
        // OrderDetailActivity.
        click(form, R.id.tv_door_submit);
        assertEquals("您确定要预约充电吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        answer(AlertDialog.BUTTON_POSITIVE);
        waitFor(form::isFinishing);
        JSONObject o = JSON.parseObject(api("GET", "order")).getJSONArray("items").getJSONObject(0);
        assertEquals(o.getString("id"), next(form, OrderDetailActivity.class).getStringExtra("id"));
        return o;
    }

    /** Records a voice note through the DialogVoice; answers the recorded file. */
    private static File record(DoorSubmitActivity form) throws Exception {
        // Tapping the voice icon opens the fragment tagged DialogVoice. The timer must show
        // 00:00:01 and then 00:00:02 before the recording is ended.
        click(form, R.id.iv_voice);
        View dialog = form.getFragmentManager().findFragmentByTag("DialogVoice").getView();
        TextView time = dialog.findViewById(R.id.tv_time);
        waitFor(() -> time.getText().toString().equals("00:00:01"));
        waitFor(() -> time.getText().toString().equals("00:00:02"));
        // The first .amr file in the files directory is taken, so this needs to be the only one
        // there. Overwriting it with known bytes lets stored compare exact content after the
        // upload.
        File voice = form.getFilesDir().listFiles((d, n) -> n.endsWith(".amr"))[0];
        Files.write(voice.toPath(), "voice".getBytes()); // what the microphone heard
        // Ending the recording must swap the icon to the play drawable and show the delete button;
        // both are checked before the file is returned.
        dialog.findViewById(R.id.tv_over).performClick();
        settle();
        assertEquals(R.drawable.appoint_play, icon(form, R.id.iv_voice));
        assertTrue(shown(form.findViewById(R.id.iv_voice_del)));
        return voice;
    }

    @Test
    public void doorTabShowsTheCurrentDoorOrderThenTheDoorButton() throws Exception {
        Intent main = login();
        JSONObject order = JSON.parseObject(api("POST", "order/create-door", "car_id",
                car("秦EV", "A1", "1").getString("id"), "address", "幸福路1号"));
        MainActivity m = launch(MainActivity.class, main);
        ((ViewGroup) m.findViewById(R.id.tl)).getChildAt(1).performClick();
        // Child 1 of the tab layout selects the second tab, and its fragment is read at the same
        // index 1 in the fragment manager, so the two orders have to agree.
        View door = m.getFragmentManager().getFragments().get(1).getView();
        // With a live door order the tab shows the order info and employee rows and hides the door
        // button and the text row. The employee name must match the server's order.
        waitFor(() -> shown(door.findViewById(R.id.ll_order_info)));
        assertFalse(shown(door.findViewById(R.id.ll_door)));
        assertTrue(shown(door.findViewById(R.id.rl_order_employee)));
        assertFalse(shown(door.findViewById(R.id.ll_order_txt)));
        assertEquals(order.getString("employee_name"),
                ((TextView) door.findViewById(R.id.tv_employee_name)).getText().toString());
        // The detail link passes the order id, and the call icon starts ACTION_DIAL with a tel:
        // Uri built from employee_mobile.
        tap(door, R.id.tv_order_detail);
        assertEquals(order.getString("id"), next(m, OrderDetailActivity.class).getStringExtra("id"));
        tap(door, R.id.iv_call_employee);
        Intent dial = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + order.getString("employee_mobile"), dial.getDataString());

        // Once the order is set to status 0, a location is supplied before iv_location is tapped.
        // The wait then needs both the door button shown and the order info hidden before that
        // button is tapped to open the booking form.
        api("PUT", "order/change-status", "order_id", order.getString("id"), "status", "0");
        locate(39.9, 116.4);
        tap(door, R.id.iv_location);
        waitFor(() -> shown(door.findViewById(R.id.ll_door)) && !shown(door.findViewById(R.id.ll_order_info)));
        tap(door, R.id.ll_door);
        next(m, DoorSubmitActivity.class);
    }

    @Test
    public void bookingPostsTheDoorOrderAndOpensIt() throws Exception {
        login();
        // The first car, created with third argument "1", is the one the form shows on open, as
        // brand plus model. Its id travels to CarListActivity as car_id.
        JSONObject def = car("秦EV", "A1", "1");
        JSONObject other = car("唐EV", "B2", "0");
        DoorSubmitActivity form = launch(DoorSubmitActivity.class);
        waitFor(() -> right(form, R.id.stv_car).equals("比亚迪秦EV"));

        click(form, R.id.stv_car);
        Intent forCar = next(form, CarListActivity.class);
        assertEquals(def.getIntValue("id"), forCar.getIntExtra("car_id", 0));
        // The chosen car comes back as a Car entity parsed from the server's JSON for the second
        // car, and the row then shows 比亚迪唐EV.
        shadowOf(form).receiveResult(forCar, Activity.RESULT_OK,
                new Intent().putExtra("car", JSON.parseObject(other.toString(), Car.class)));
        assertEquals("比亚迪唐EV", right(form, R.id.stv_car));

        click(form, R.id.stv_address);
        // The address result carries address, latitude and longitude extras, and those coordinates
        // reappear as lat and lon in the posted order.
        shadowOf(form).receiveResult(next(form, SelectAddressActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("address", "幸福路1号").putExtra("latitude", 39.9).putExtra("longitude", 116.4));
        assertEquals("幸福路1号", right(form, R.id.stv_address));

        // rb_20 sets service_time to 20. The time list must show, in order, the HH:mm forms of the
        // server's get-times values, which are seconds and are multiplied by 1000 for Date; for
        // example 3600 becomes 3600000 ms.
        click(form, R.id.rb_20);
        click(form, R.id.stv_service_before_time);
        settle();
        AlertDialog times = ShadowAlertDialog.getLatestAlertDialog();
        JSONArray free = JSON.parseArray(api("GET", "order/get-times"));
        String[] hm = new String[free.size()];
        for (int i = 0; i < hm.length; i++) {
            hm[i] = new SimpleDateFormat("HH:mm").format(new Date(free.getLongValue(i) * 1000));
            assertEquals(hm[i], times.getListView().getAdapter().getItem(i));
        }
        // Picking item 1 shows hm[1] on the row, while the order stores free[1] in seconds, not
        // the formatted text.
        shadowOf(times).clickOnItem(1);
        assertEquals(hm[1], right(form, R.id.stv_service_before_time));
        ((TextView) form.findViewById(R.id.edt_comment)).setText("地库B2");
        File pic = pick(form, R.id.iv_pic, R.id.iv_pic);
        // RECORD_AUDIO is granted before recording; without it the form only shows a toast, as the
        // next test checks.
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        File voice = record(form);

        JSONObject o = submit(form);
        // Each of the seven joined fields is followed by "/", so the expected text lists car,
        // coordinates, service time, chosen time, address and comment in that order.
        assertEquals(other.getString("id") + "/39.9/116.4/20/" + free.getLongValue(1) + "/幸福路1号/地库B2/",
                join(o, "car_id lat lon service_time service_before_time address comment"));
        // The order's pic and voice fields hold server keys, and each stored object must equal the
        // uploaded file.
        stored(pic, o.getString("pic"));
        stored(voice, o.getString("voice"));
    }

    @Test
    public void pictureAndVoiceArePreviewedPlayedAndDeletedWithTheirKeys() throws Exception {
        login();
        car("秦EV", "A1", "1");
        DoorSubmitActivity form = launch(DoorSubmitActivity.class);
        settle();
        click(form, R.id.iv_voice);
        // Before the permission is granted, the tap only toasts and opens no dialog.
        assertEquals("录音权限未开启！", ShadowToast.getTextOfLatestToast());
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        DataSource source = DataSource.toDataSource(record(form).getPath());
        // ShadowMediaPlayer needs media info registered for a data source before it can play it:
        // here 1000 ms of duration and no preparation delay. The create listener captures the
        // player the screen builds.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((p, s) -> player[0] = p);
        click(form, R.id.iv_voice);
        assertTrue(player[0].isPlaying());
        assertEquals(source, shadowOf(player[0]).getDataSource());
        // Deleting the voice note restores the record icon and hides the delete button.
        click(form, R.id.iv_voice_del);
        assertEquals(R.drawable.appoint_voice, icon(form, R.id.iv_voice));
        assertFalse(shown(form.findViewById(R.id.iv_voice_del)));
        // A second form is destroyed while its dialog is recording. After 1.5 s of real time, more
        // than one further tick, the timer must still read 00:00:01, which shows it stopped with
        // the screen.
        ActivityController<DoorSubmitActivity> left = Robolectric.buildActivity(DoorSubmitActivity.class).setup();
        click(left.get(), R.id.iv_voice);
        TextView time = left.get().getFragmentManager().findFragmentByTag("DialogVoice").getView().findViewById(R.id.tv_time);
        waitFor(() -> time.getText().toString().equals("00:00:01"));
        left.pause().stop().destroy(); // the screen goes while recording: so does the dialog's timer
        Thread.sleep(1500);
        idle();
        assertEquals("00:00:01", time.getText().toString());

        // A picked picture shows its delete button. Tapping the picture opens ACTION_VIEW on the
        // same file Uri, and deleting it restores the add icon.
        File pic = pick(form, R.id.iv_pic, R.id.iv_pic);
        assertTrue(shown(form.findViewById(R.id.iv_image_del)));
        click(form, R.id.iv_pic);
        Intent preview = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, preview.getAction());
        assertEquals(Uri.fromFile(pic), preview.getData());
        click(form, R.id.iv_image_del);
        assertEquals(R.drawable.appoint_addpic, icon(form, R.id.iv_pic));
        assertFalse(shown(form.findViewById(R.id.iv_image_del)));

        // Only an address is returned here, with no coordinates. With the picture and voice
        // deleted, both fields come back empty and join gives "//".
        click(form, R.id.stv_address);
        shadowOf(form).receiveResult(next(form, SelectAddressActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("address", "幸福路1号"));
        assertEquals("//", join(submit(form), "pic voice"));
    }

    @Test
    public void addressIsTypedOrLocatedAndReturned() throws Exception {
        login();
        SelectAddressActivity back = launch(SelectAddressActivity.class);
        // The back button finishes the picker, while OK with no address shows a toast and keeps it
        // open.
        click(back, R.id.tv_topbar_left);
        assertTrue(back.isFinishing());
        SelectAddressActivity sel = launch(SelectAddressActivity.class);
        click(sel, R.id.tv_ok);
        assertEquals("请输入服务地址", ShadowToast.getTextOfLatestToast());
        assertFalse(sel.isFinishing());
        click(sel, R.id.iv_loc);
        // Without a location, the locate tap toasts a failure that carries the error text.
        assertEquals("定位失败,12: no known location", ShadowToast.getTextOfLatestToast());
        locate(39.9, 116.4);
        Address a = new Address(null);
        a.setAddressLine(0, "北京市朝阳区幸福路1号");
        // The Geocoder is reached by reflection through the activity's mlocationClient field and
        // that object's geocoder field, so both field names must stay as they are. Its shadow then
        // answers lookups with the single address.
        Geocoder g = ReflectionHelpers.getField(ReflectionHelpers.getField(sel, "mlocationClient"), "geocoder");
        shadowOf(g).setFromLocation(Collections.singletonList(a));
        click(sel, R.id.iv_loc);
        assertEquals("北京市朝阳区幸福路1号", text(sel, R.id.edt_address));
        click(sel, R.id.tv_ok);
        assertTrue(sel.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sel).getResultCode());
        Intent r = shadowOf(sel).getResultIntent();
        // OK returns RESULT_OK together with the geocoded line and the coordinates given to
        // locate, printed as doubles.
        assertEquals("北京市朝阳区幸福路1号/39.9/116.4", r.getStringExtra("address") + "/"
                + r.getDoubleExtra("latitude", 0) + "/" + r.getDoubleExtra("longitude", 0));
    }
}
