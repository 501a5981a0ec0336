package com.example.feng.mybabyonline;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.feng.mybabyonline.ui.home.HomeActivity;
import com.example.feng.mybabyonline.ui.init.SplashActivity;
import com.example.feng.mybabyonline.ui.user.UserFragment;
import com.example.stubserver.StubServer;
import com.example.uilibrary.manager.AppManager;
import com.example.stubserver.StubTables;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.OkGo;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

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
 * real screens (Splash, Login, Home), and the view helpers the tests share.
 */
public final class TestSupport {

    /** The password register(..) and parentWithBabyInClass(..) give the parent. */
    public static final String PASSWORD = "abc123";
    /**
     * The keys of the platform's permission-request intent: start() reads the asked names under
     * the first and answers with results under the second.
     */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    /**
     * Static helpers only; never instantiated.
     */
    private TestSupport() {
    }

    /**
     * Starts a fresh stub server (state from the seed files) on a free port; the JVM's proxy settings
     * point at it. Rx timers (Flowable.timer on the computation scheduler) run on the main looper,
     * so they follow Robolectric's clock: advance it with later(seconds). ButterKnife's click
     * debouncing, left off by a test that ended before the looper ran, is switched back on; a new RxBus
     * leaves the screens of earlier tests (never destroyed) deaf to this test's events.
     */
    public static int startServer() throws IOException, ReflectiveOperationException {
        // The field is private and static, so it is reached by reflection and set with a null
        // target.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Nulls the static instance; subscribers of earlier tests stay on the old bus object and
        // hear nothing posted to a new one.
        Field bus = RxBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Every computation scheduler becomes the main thread, so a timer fires only when the
        // looper runs (idle, later) and never on a thread of its own.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> AndroidSchedulers.mainThread());
        // Port 0 lets the OS choose a free port; the port bound is returned.
        return StubServer.start(0);
    }

    /** Stops the server; the Rx timers run as before, the test's activities leave AppManager's stack. */
    public static void stopServer() {
        StubServer.stop();
        // Null restores RxJava's own computation scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(null);
        // Empties AppManager's stack so the next test's screens do not sit on top of this test's.
        AppManager.getInstance().finishAllActivity(null);
    }

    /** Runs the main looper until no HTTP call is in flight and nothing is due on it for 100 ms. */
    public static void idle() {
        // OkGo's calls run on OkHttp threads and post back to the looper, so the looper is run,
        // then checked, in rounds with a short sleep between.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 10_000;
        int quiet = 0;
        // Ten quiet rounds in a row of about 10 ms each, so roughly 100 ms with nothing to do; any
        // busy round starts the count again.
        while (quiet < 10) {
            assertTrue("the app is still busy after 10 s", System.currentTimeMillis() < deadline);
            looper.idle();
            // Only the client held by OkGo is counted; calls made on other clients, like post(..),
            // are not seen here.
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
        // idleFor moves Robolectric's clock, so timers moved to the main looper fall due; idle()
        // then waits for the HTTP calls they start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        idle();
    }

    /** Registers a parent through the server's sign-up endpoints, as SignActivity does. */
    public static void register(String phone, String password) throws IOException {
        // Order matters: the second call needs the SMS code the server issued for this phone in
        // the first.
        post(Constants.GET_VALIDATE_CODE_ADDRESS, "phone", phone, "type", "0");
        post(Constants.VALIDATE_VALIDATE_CODE_ADDRESS, "type", "0", "phone", phone,
                "code", StubServer.lastSmsCode(phone));
        // The phone must have at least 7 characters; "13800001234" gives the user name "家长1234".
        post(Constants.SIGN_ADDRESS, "phone", phone, "password", password, "userName", "家长" + phone.substring(7),
                "sex", "1", "icon", "");
    }

    /**
     * Fields are name/value pairs; an odd count throws ArrayIndexOutOfBoundsException at fields[i
     * + 1].
     */
    private static void post(String url, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        // A synchronous call on a plain client, outside OkGo: it reaches the stub server through
        // the JVM proxy settings and needs no idle().
        String body = new OkHttpClient().newCall(new Request.Builder().url(url).post(form.build()).build())
                .execute().body().string();
        // A plain text match, so the envelope must hold "result_code":0 with no space after the
        // colon.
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
        // Each answer can make the splash ask for the next permission after idle(); the loop ends
        // once nothing more was started for a result.
        while ((asked = shadowOf(splash).getNextStartedActivityForResult()) != null) {
            String[] names = asked.intent.getStringArrayExtra(NAMES);
            // A result request that is not a permission request has no names and is passed over.
            if (names == null) {
                continue;
            }
            // Granted before answering, so a later permission check agrees with the answer.
            shadowOf(splash.getApplication()).grantPermissions(names);
            shadowOf(splash).receiveResult(asked.intent, Activity.RESULT_OK,
                    new Intent().putExtra(NAMES, names).putExtra(RESULTS, new int[names.length]));
            idle();
        }
        // The splash waits one second before it moves on.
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
        // Compares classes so a wrong screen is named in the failure instead of ending in a
        // ClassCastException.
        assertEquals(HomeActivity.class, home == null ? null : home.getClass());
        return (HomeActivity) home;
    }

    /**
     * A new parent (password PASSWORD) whose default baby (statue 0) is in class 11 of school 1
     * (isOpen 1), logged in through the real start; returns the HomeActivity.
     */
    public static HomeActivity parentWithBabyInClass(String phone) throws IOException {
        register(phone, PASSWORD);
        // Needs register(..) to have made the parent; its id is copied as the JSON element, so its
        // type matches the table's.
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
        // The rows go straight into the server's tables before the login, so the home screen loads
        // with this baby.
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
        // Drains the whole list, keeping the first intent that has a component (the newest), so a
        // later next() does not see these.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            intent = intent != null || started.getComponent() == null ? intent : started;
        }
        if (intent == null) {
            return null;
        }
        try {
            // The component's class must be on the test classpath.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity shown = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return shown;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the row of the "me" page showing this text; returns the screen it starts. */
    public static Activity openMe(HomeActivity home, String row) {
        // The rows of a RecyclerView exist only after measure and layout, so find(..) could not
        // see them before laidOut(..).
        click(find(laidOut(fragment(home, UserFragment.class).getView()), row));
        return next(home);
    }

    /** The fragment of this type that the activity holds. */
    public static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        // With several fragments of this type, the first in the manager's order is returned.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The view showing this text (the view itself or one under it), or null. */
    public static View find(View view, String text) {
        // The whole text must match, not a part of it.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view of this type (the view itself or one under it), or null. */
    public static <T> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the view, or the nearest parent that takes clicks, and lets the app answer. */
    public static void click(View view) {
        // A text inside a row often has no listener of its own; some parent above it must have
        // one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Clicks (see click) the view with this id under root. */
    public static void press(View root, int id) {
        click(root.findViewById(id));
    }

    /** Clicks (see click) the view with this id on the screen. */
    public static void press(Activity activity, int id) {
        press(activity.getWindow().getDecorView(), id);
    }

    /** Types the text into the field with this id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of the TextView with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with this id on the screen. */
    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Whether the screen shows this text, waiting up to 6 s: a snackbar waits until the one before
     * it has gone.
     */
    public static boolean shows(Activity activity, String text) {
        // Checks once per second of app time, not wall time: six advances, then false.
        for (int second = 0; find(activity.getWindow().getDecorView(), text) == null; second++) {
            if (second == 6) {
                return false;
            }
            later(1);
        }
        return true;
    }

    /** The first list under root, laid out at 1080 x 1920. */
    public static RecyclerView laidOut(View root) {
        RecyclerView list = first(root, RecyclerView.class);
        // Only rows that fit in 1080 x 1920 are built, so row(..) and texts(..) see only those.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The row at this position of the first list under root (laid out), or null. */
    public static View row(View root, int position) {
        // Null when the position is not among the rows laid out.
        return laidOut(root).getLayoutManager().findViewByPosition(position);
    }

    /** The row at this position of the screen's first list (laid out), or null. */
    public static View row(Activity activity, int position) {
        return row(activity.getWindow().getDecorView(), position);
    }

    /** The texts of the views with this id in the rows of the first list under root, in order. */
    public static List<String> texts(View root, int id) {
        RecyclerView list = laidOut(root);
        List<String> texts = new ArrayList<>();
        // Child order is on-screen order after layout.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** The texts of the views with this id in the rows of the screen's first list, in order. */
    public static List<String> texts(Activity activity, int id) {
        return texts(activity.getWindow().getDecorView(), id);
    }

    /** These texts as a list, to compare with texts(..). */
    public static List<String> list(String... items) {
        // Arrays.asList is fixed-size.
        return Arrays.asList(items);
    }

    /**
     * Hands the screen (an activity, or a fragment given the request code it asked with) what the
     * image picker it started gives back: one real image file.
     */
    public static void pick(Object screen, int requestCode) throws IOException {
        // A temp file, so the picked item's path points at a file that exists and can be read.
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAAAAADhZOFXAAAADklEQVR42mM4AwUMlDEALLEzAYd+cnAAAAAASUVORK5CYII="));
        }
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        Intent data = new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        Activity activity = screen instanceof Fragment ? ((Fragment) screen).getActivity() : (Activity) screen;
        // Taken in both cases so the picker's start does not linger for a later next(); only the
        // activity path uses it.
        Intent asked = shadowOf(activity).getNextStartedActivity();
        // A fragment's request goes out through its activity with the code altered, so the
        // fragment's own handler is called with the code it asked with.
        if (screen instanceof Fragment) {
            ((Fragment) screen).onActivityResult(requestCode, ImagePicker.RESULT_CODE_ITEMS, data);
        } else {
            shadowOf(activity).receiveResult(asked, ImagePicker.RESULT_CODE_ITEMS, data);
        }
    }
}
