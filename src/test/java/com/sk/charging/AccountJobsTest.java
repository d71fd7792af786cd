/*
 * Drives the sign-in, main, settings, profile, message and SOS screens under Robolectric against
 * the test server, checking both what the screens show and what the server holds afterwards. Four
 * tests start with login(), which signs in a fresh mobile number so each gets its own user and
 * token, and api() reads server state with that token. Wait steps idle the main looper until
 * network answers arrive, so assertions run only after the app has handled each response.
 */
package com.sk.charging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sk.charging.app.ChargingApp;
import com.sk.charging.data.entity.User;
import com.sk.charging.ui.LoginActivity;
import com.sk.charging.ui.MainActivity;
import com.sk.charging.ui.car.CarListActivity;
import com.sk.charging.ui.main.DoorCardFragment;
import com.sk.charging.ui.main.DotCardFragment;
import com.sk.charging.ui.main.SosActivity;
import com.sk.charging.ui.mall.ColdMallActivity;
import com.sk.charging.ui.msg.MsgListActivity;
import com.sk.charging.ui.order.OrderListActivity;
import com.sk.charging.ui.setting.SettingActivity;
import com.sk.charging.ui.setting.UserInfoActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountJobsTest extends AppTestBase {

    @Test
    public void launcherShowsTheLoginScreen() throws Exception {
        // Resolving the launcher intent through the package manager checks the manifest's launcher
        // entry instead of assuming which activity it is.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        assertEquals(LoginActivity.class.getName(), info.activityInfo.name);
        LoginActivity login = (LoginActivity) launch(Class.forName(info.activityInfo.name).asSubclass(LoginActivity.class));
        assertEquals("登录", text(login, R.id.tv_topbar_title));
        assertEquals("", text(login, R.id.edt_mobile));
        assertEquals("发送验证码", text(login, R.id.tv_send_captcha));
    }

    @Test
    public void signInKeepsTheUserAndOpensTheMainScreen() throws Exception {
        Intent next = login();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // login() waits for the login screen to finish, so the user id is already stored in
        // ChargingApp at this point.
        int id = ChargingApp.getInstance().getUserId();
        // the kept token is the one the server knows this user by
        assertEquals(id, JSON.parseObject(api("GET", "user/" + id)).getIntValue("id"));
    }

    @Test
    public void signInNeedsNumberCodeAndTickAndTheRightCode() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_send_captcha);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // fields[0] is unused, so round i fills field i before submitting: round 0 submits with
        // nothing filled, round 1 after the mobile, round 2 after the captcha, and each expects
        // the next validation toast.
        int[] fields = {0, R.id.edt_mobile, R.id.edt_captcha};
        String[] toasts = {"请输入手机号", "请输入验证码", "请阅读并同意用户协议"};
        for (int i = 0; i < 3; i++) {
            // Both fields get the same digits because these checks only need them non-empty.
            if (i > 0) {
                ((TextView) login.findViewById(fields[i])).setText("13800000000");
            }
            click(login, R.id.tv_submit);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        assertNull(ShadowDialog.getLatestDialog()); // no request was started
        // With all three checks passed, the next submit sends a request, and the wait below
        // watches its progress dialog close.
        login.findViewById(R.id.cb_protocol).performClick();
        click(login, R.id.tv_submit); // a wrong code
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void mainScreenSwitchesTabsAndOpensItsScreens() {
        login();
        MainActivity main = launch(MainActivity.class);
        ViewGroup tabs = main.findViewById(R.id.tl);
        assertEquals("网点充电", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("上门充电", ((TextView) tabs.getChildAt(1)).getText().toString());
        List<Fragment> pages = main.getFragmentManager().getFragments();
        assertTrue(pages.get(0) instanceof DotCardFragment && pages.get(1) instanceof DoorCardFragment);
        // Visiting tab 1 and then tab 0 checks the switch in both directions; idle lets the
        // fragment transaction run before visibility is read.
        for (int tab : new int[]{1, 0}) {
            tabs.getChildAt(tab).performClick();
            idle();
            assertTrue(pages.get(tab).isVisible() && pages.get(1 - tab).isHidden());
        }
        String[] items = {"我的订单", "我的受电车", "设置"};
        Class<?>[] screens = {OrderListActivity.class, CarListActivity.class, SettingActivity.class};
        for (int i = 0; i < 3; i++) {
            // The menu is opened afresh each round and the latest AlertDialog is read, so round i
            // checks item i's label and that clicking it starts screens[i].
            click(main, R.id.iv_mine);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(items[i], dialog.getListView().getAdapter().getItem(i));
            shadowOf(dialog).clickOnItem(i);
            next(main, screens[i]);
        }
        click(main, R.id.iv_msg);
        next(main, MsgListActivity.class);
        click(main, R.id.ll_mall);
        next(main, ColdMallActivity.class);
    }

    @Test
    public void logoutAfterConfirmEndsTheTokenAndClosesTheScreens() throws Exception {
        login();
        int id = ChargingApp.getInstance().getUserId();
        MsgListActivity open = launch(MsgListActivity.class);
        SettingActivity setting = launch(SettingActivity.class);
        click(setting, R.id.rl_user_info);
        next(setting, UserInfoActivity.class);
        click(setting, R.id.btn_logout);
        AlertDialog cancelled = ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling the confirm must leave the settings screen open without starting a request.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertSame(cancelled, ShadowDialog.getLatestDialog()); // no request was started
        assertFalse(setting.isFinishing());
        click(setting, R.id.btn_logout);
        answer(AlertDialog.BUTTON_POSITIVE);
        // A confirmed logout starts the main screen and finishes every open screen, including the
        // message screen opened first.
        next(setting, MainActivity.class);
        assertTrue(setting.isFinishing() && open.isFinishing());
        // api() sends whatever Authorization header the app now holds, so a 401 body shows the
        // server no longer accepts that token.
        assertTrue(api("GET", "user/" + id).contains("\"status\":401"));
    }

    @Test
    public void profileLoadsUploadsThePictureAndSavesItsKey() throws Exception {
        login();
        int id = ChargingApp.getInstance().getUserId();
        // The profile is set on the server first so the screen's load can be checked field by
        // field.
        api("PUT", "user/" + id, "name", "王芳", "sex", "1", "age", "30", "trade", "物流", "company", "顺达",
                "profession", "司机");
        UserInfoActivity info = launch(UserInfoActivity.class);
        waitFor(() -> text(info, R.id.edt_name).length() > 0);
        // Sex is stored as 1 but shown as text; joining all six fields checks every one in a
        // single assertion.
        assertEquals("王芳女30物流顺达司机", text(info, R.id.edt_name) + text(info, R.id.edt_sex)
                + text(info, R.id.edt_age) + text(info, R.id.edt_trade) + text(info, R.id.edt_company)
                + text(info, R.id.edt_profession));
        click(info, R.id.rl_pic);
        // The picture row must start a result-returning activity with ACTION_GET_CONTENT.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File file = new File(info.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 3x5 bitmap gives the loaded picture a recognisable height of 5 to wait for below.
            Bitmap.createBitmap(3, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning the file URI as the picker's result makes the screen load, show and upload the
        // image.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ImageView pic = info.findViewById(R.id.civ_pic);
        // The wait needs both the shown picture and a closed progress dialog, so the upload
        // request has ended before the save.
        waitFor(() -> ((BitmapDrawable) pic.getDrawable()).getBitmap().getHeight() == 5
                && !ShadowDialog.getLatestDialog().isShowing());
        ((TextView) info.findViewById(R.id.edt_name)).setText("李娜");
        // The top-bar right view saves; the screen then finishes with RESULT_OK and puts the
        // updated user in the "user" extra.
        click(info, R.id.tv_topbar_right);
        waitFor(info::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        User user = (User) shadowOf(info).getResultIntent().getSerializableExtra("user");
        assertEquals("李娜", user.getName());
        assertEquals(1, user.getSex());
        // The saved pic is a key on the server, and fetching it must return the picked file's
        // content, with both sides read as UTF-8 text.
        assertEquals(new String(Files.readAllBytes(file.toPath()), "UTF-8"), api("GET", user.getPic()));
    }

    @Test
    public void messagesAndSosShowTheirTitlesAndCloseOnBack() {
        Activity[] screens = {launch(MsgListActivity.class), launch(SosActivity.class)};
        String[] titles = {"消息", "救援"};
        for (int i = 0; i < 2; i++) {
            assertEquals(titles[i], text(screens[i], R.id.tv_topbar_title));
            // A click on the top-bar left view must finish each screen, launched here without
            // signing in.
            click(screens[i], R.id.tv_topbar_left);
            assertTrue(screens[i].isFinishing());
        }
    }
}
