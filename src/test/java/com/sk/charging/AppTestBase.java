package com.sk.charging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import com.lzy.okgo.OkGo;
import com.sk.charging.ui.LoginActivity;
import java.util.function.BooleanSupplier;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Starts the backend stand-in once, points the app at it, and drives the screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The server is static, so one backend serves every test class in the JVM. Port 0 lets the
     * system pick a free port.
     */
    protected static BackendServer server;
    /**
     * This counter gives each login() a fresh number. The third call, for example, uses
     * 13900000003.
     */
    private static int mobiles = 0;

    @Before
    public void startServer() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        // Set again before every test, in case a test left it pointing elsewhere.
        System.setProperty("charging.server", "http://127.0.0.1:" + server.getPort());
        // a test that failed between a click and the next idle left ButterKnife's clicks shut
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, while the network answers. */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up after 10 seconds. The 10 ms sleep lets network threads answer between idles.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The timeout is checked only after the condition, so a condition met on the last pass
            // still succeeds.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() runs create, start and resume, so views and bindings exist on return.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, null);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs posted work, including the re-enabling of debounced clicks.
        idle();
    }

    /** Waits until the activity has started another; checks it is the screen and answers its intent. */
    protected static Intent next(Activity activity, Class<?> screen) {
        // The intent is peeked, not taken, while waiting, so it is not consumed before the
        // assertion.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The text of view id in the list's row i. */
    protected static String row(ViewGroup list, int i, int id) {
        return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
    }

    /** A SuperTextView's right text. */
    protected static String right(Activity activity, int id) {
        // This relies on the right text being the view's second child.
        return ((TextView) ((ViewGroup) activity.findViewById(id)).getChildAt(1)).getText().toString();
    }

    /** Presses the latest AlertDialog's button. */
    protected static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /** Idles until the latest request's progress dialog has gone. */
    protected static void settle() {
        // Also returns when no dialog or a non-progress dialog is the latest.
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
                || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Drags a refresh layout dy pixels (down: refresh, up: load more) and settles. */
    protected static void drag(View refreshLayout, int dy) {
        for (int a : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // DOWN is at y=250 (ACTION_DOWN is 0). MOVE and UP are at 250+dy, so dy=-200 ends at
            // y=50, an upward drag.
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, 50, a == 0 ? 250 : 250 + dy, 0));
        }
        settle();
    }

    /** Runs the step with the network down: the app's calls fail to connect. */
    protected static void offline(Runnable step) {
        String was = System.getProperty("charging.server");
        System.setProperty("charging.server", "http://127.0.0.1:1");
        step.run();
        // If step throws, the property stays on port 1 until the next test's startServer resets
        // it.
        System.setProperty("charging.server", was);
    }

    /** Sets the device's last known GPS location. */
    protected static void locate(double lat, double lon) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(1000);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    protected static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** Signs a new user in through the launcher screen; answers the started main screen's intent. */
    protected Intent login() {
        String mobile = "1390000" + String.format("%04d", ++mobiles);
        LoginActivity login = launch(LoginActivity.class);
        ((TextView) login.findViewById(R.id.edt_mobile)).setText(mobile);
        click(login, R.id.tv_send_captcha);
        // The captcha exists only once the send request has reached the server.
        waitFor(() -> server.captchaOf(mobile) != null);
        ((TextView) login.findViewById(R.id.edt_captcha)).setText(server.captchaOf(mobile));
        login.findViewById(R.id.cb_protocol).performClick();
        click(login, R.id.tv_submit);
        waitFor(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Calls the server directly with the signed-in user's token, as the staff side would. */
    protected static String api(String method, String path, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Params come in name/value pairs, so an odd count throws.
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request.Builder request = new Request.Builder()
                .url("http://127.0.0.1:" + server.getPort() + "/" + path)
                .header("Authorization", OkGo.getInstance().getCommonHeaders().get("Authorization"));
        // A GET carries no body, so its params are dropped.
        request.method(method, method.equals("GET") ? null : form.build());
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }
}
