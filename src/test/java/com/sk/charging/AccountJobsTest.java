package com.sk.charging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.sk.charging.app.ChargingApp;
import com.sk.charging.ui.LoginActivity;
import com.sk.charging.ui.MainActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

public class AccountJobsTest extends AppTestBase {

    @Test
    public void launcherShowsTheLoginScreen() throws Exception {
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
    public void signInKeepsTheUserAndOpensTheMainScreen() {
        Intent next = login();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(ChargingApp.getInstance().getUserId() == 0);
    }
}
