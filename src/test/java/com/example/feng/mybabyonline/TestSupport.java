package com.example.feng.mybabyonline;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.example.feng.mybabyonline.ui.home.HomeActivity;
import com.example.feng.mybabyonline.ui.init.SplashActivity;
import com.example.stubserver.StubServer;
import com.example.uilibrary.manager.AppManager;
import com.example.stubserver.StubTables;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shared fixture of the job tests: the stub server, the main looper, the way in through the
 * real screens (Splash, Login, Home).
 */
public final class TestSupport {

    /** The password register(..) and parentWithBabyInClass(..) give the parent. */
    public static final String PASSWORD = "abc123";
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    private TestSupport() {
    }

    /**
     * Starts a fresh stub server (state from the seed files) on a free port; the JVM's proxy settings
     * point at it. Rx timers (Flowable.timer on the computation scheduler) run on the main looper,
     * so they follow Robolectric's clock: advance it with later(seconds). ButterKnife's click
     * debouncing, left off by a test that ended before the looper ran, is switched back on.
     */
    public static int startServer() throws IOException, ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> AndroidSchedulers.mainThread());
        return StubServer.start(0);
    }

    /** Stops the server; the Rx timers run as before, the test's activities leave AppManager's stack. */
    public static void stopServer() {
        StubServer.stop();
        RxJavaPlugins.setComputationSchedulerHandler(null);
        AppManager.getInstance().finishAllActivity(null);
    }

    /** Runs the main looper until no HTTP call is in flight and nothing is due on it for 100 ms. */
    public static void idle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 10_000;
        int quiet = 0;
        while (quiet < 10) {
            assertTrue("the app is still busy after 10 s", System.currentTimeMillis() < deadline);
            looper.idle();
            boolean busy = OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0
                    || !looper.isIdle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Advances the app's clock by this many seconds, running what falls due, then idles. */
    public static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        idle();
    }

    /** Registers a parent through the server's sign-up endpoints, as SignActivity does. */
    public static void register(String phone, String password) throws IOException {
        post(Constants.GET_VALIDATE_CODE_ADDRESS, "phone", phone, "type", "0");
        post(Constants.VALIDATE_VALIDATE_CODE_ADDRESS, "type", "0", "phone", phone,
                "code", StubServer.lastSmsCode(phone));
        post(Constants.SIGN_ADDRESS, "phone", phone, "password", password, "userName", "家长" + phone.substring(7),
                "sex", "1", "icon", "");
    }

    private static void post(String url, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        String body = new OkHttpClient().newCall(new Request.Builder().url(url).post(form.build()).build())
                .execute().body().string();
        assertTrue(url + " answered " + body, body.contains("\"result_code\":0"));
    }

    /**
     * Starts the app as a user does: SplashActivity, every permission it asks for granted, the
     * splash's second waited; returns the screen it goes to (LoginActivity, or HomeActivity after a
     * stored login).
     */
    public static Activity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        ShadowActivity.IntentForResult asked;
        while ((asked = shadowOf(splash).getNextStartedActivityForResult()) != null) {
            String[] names = asked.intent.getStringArrayExtra(NAMES);
            if (names == null) {
                continue;
            }
            shadowOf(splash.getApplication()).grantPermissions(names);
            shadowOf(splash).receiveResult(asked.intent, Activity.RESULT_OK,
                    new Intent().putExtra(NAMES, names).putExtra(RESULTS, new int[names.length]));
            idle();
        }
        later(1);
        return next(splash);
    }

    /** The real start with this account typed into LoginActivity; returns the HomeActivity reached. */
    public static HomeActivity loginToHome(String phone, String password) {
        Activity login = start();
        ((EditText) login.findViewById(R.id.phone_edit)).setText(phone);
        ((EditText) login.findViewById(R.id.password_edit)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        idle();
        Activity home = next(login);
        assertEquals(HomeActivity.class, home == null ? null : home.getClass());
        return (HomeActivity) home;
    }

    /**
     * A new parent (password PASSWORD) whose default baby (statue 0) is in class 11 of school 1
     * (isOpen 1), logged in through the real start; returns the HomeActivity.
     */
    public static HomeActivity parentWithBabyInClass(String phone) throws IOException {
        register(phone, PASSWORD);
        JsonObject parent = StubTables.find("parents", "phone", phone);
        JsonObject child = new JsonObject();
        child.addProperty("id", StubTables.newId());
        child.add("parentsId", parent.get("id"));
        child.addProperty("babyName", "小宝");
        child.addProperty("babySex", 1);
        child.addProperty("birthDate", "2020-05-01");
        child.addProperty("gradeId", 11);
        child.addProperty("isOpen", 1);
        child.addProperty("statue", 0);
        child.addProperty("type", 1);
        StubTables.table("children").add(child);
        JsonObject relation = new JsonObject();
        relation.addProperty("id", StubTables.newId());
        relation.add("parentsId", parent.get("id"));
        relation.add("childId", child.get("id"));
        relation.addProperty("statue", 0);
        relation.addProperty("type", 1);
        StubTables.table("relations").add(relation);
        return loginToHome(phone, PASSWORD);
    }

    /**
     * Builds and shows the app's activity that this one started last (null if none), with its
     * intent; intents without a component (permission requests, the camera...) are passed over.
     * Robolectric keeps one list of started activities for the whole app, newest first: this takes
     * them all and shows the newest.
     */
    public static Activity next(Activity activity) {
        Intent intent = null;
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            intent = intent != null || started.getComponent() == null ? intent : started;
        }
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity shown = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return shown;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
