/*
 * Robolectric tests that drive the HTML settings screen from the logged-in Home screen against a
 * stub server started and stopped around each test. Each test registers and logs in a parent,
 * opens settings through the "me" page, then acts as the page would by calling the Java bridge
 * object directly. The results are checked in the scripts the app evaluates in the WebView, in the
 * stub tables, in stored preferences and in the next screens started. The helpers must run in
 * order: openSetting fires the load callbacks before fromPage or lastScript are used.
 */
package com.example.feng.mybabyonline.ui.init;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

import com.example.feng.mybabyonline.Constants;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.TestSupport;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.ui.home.HomeActivity;
import com.example.feng.mybabyonline.ui.user.HelpAndFeedbackActivity;
import com.example.feng.mybabyonline.ui.user.UserFragment;
import com.example.stubserver.StubTables;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.example.feng.mybabyonline.TestSupport.fragment;
import static com.example.feng.mybabyonline.TestSupport.openMe;
import static com.example.feng.mybabyonline.TestSupport.shows;
import static com.example.feng.mybabyonline.TestSupport.text;
import static com.example.feng.mybabyonline.TestSupport.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings page is HTML (assets src/setting.html); Robolectric's WebView runs no JavaScript, so
 * these tests call the page's bridge object as the page's buttons do, and read the scripts the app
 * sends to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    /**
     * One phone number is shared by every test; each test registers it again because the server is
     * restarted for each test.
     */
    private static final String PHONE = "13800000471";

    @Before
    public void setUp() throws Exception {
        // Every test talks to the stub server, so it must be running before any activity is
        // started.
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Stopping the server after each test keeps tables and registered parents from leaking
        // into the next test.
        TestSupport.stopServer();
    }

    /** A new head image through the picker and a new nickname through InputActivity. */
    @Test
    public void changeAvatarAndNickname() throws Exception {
        HomeActivity home = loggedIn();
        SettingActivity setting = openSetting(home);
        // Right after opening, the latest script must carry the parent's current nickname, which
        // shares its last four digits with PHONE.
        assertTrue(lastScript(setting), lastScript(setting).contains("家长0471"));

        fromPage(setting, "submitFromWeb", "head");
        ShadowActivity.IntentForResult picker = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), picker.intent.getComponent().getClassName());
        File image = File.createTempFile("head", ".png");
        // A few fixed bytes are enough, because the upload is later fetched back and compared byte
        // for byte.
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        ImageItem item = new ImageItem();
        item.path = image.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Answers the picker as the image grid would, with one chosen item whose path is the temp
        // file, so the upload runs from the result handler.
        shadowOf(setting).receiveResult(picker.intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        TestSupport.idle();
        // The icon name comes from the stub's parents row, and must match the stored user, the
        // page script and the file served back.
        String icon = StubTables.find("parents", "phone", PHONE).get("userIcon").getAsString();
        assertEquals(icon, PreferencesUtil.getUser().getUserIcon());
        assertTrue(lastScript(setting).contains(icon));
        assertArrayEquals(Files.readAllBytes(image.toPath()), get("http://203.0.113.10:9012/macs_kindy/parents/" + icon).body().bytes());

        // Robolectric keeps a for-result start in the plain started queue as well; taking it here
        // makes the next activity read be the nickname screen.
        assertEquals(picker.intent, shadowOf(setting).getNextStartedActivity());
        fromPage(setting, "submitFromWeb", "userName");
        Activity input = TestSupport.next(setting);
        assertEquals("修改昵称", text(input, R.id.title_tv));
        // Submitting with nothing typed must be refused with a toast and leave the screen open.
        input.findViewById(R.id.submit_btn).performClick();
        TestSupport.idle();
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        // A comma is one of the characters the nickname screen rejects, so this input must fail.
        type(input, R.id.input_edit, "小明,妈妈");
        input.findViewById(R.id.submit_btn).performClick();
        TestSupport.idle();
        // The refusal for the comma is looked for on the settings screen, not as a toast.
        assertTrue(shows(setting, "请检查您的输入，不允许包含,等字符"));

        fromPage(setting, "submitFromWeb", "userName");
        input = TestSupport.next(setting);
        type(input, R.id.input_edit, "小明妈妈");
        input.findViewById(R.id.submit_btn).performClick();
        TestSupport.idle();
        // A valid name closes the input screen and updates the stub row, the settings page script
        // and the "me" fragment of Home.
        assertTrue(input.isFinishing());
        assertEquals("小明妈妈", StubTables.find("parents", "phone", PHONE).get("userName").getAsString());
        assertTrue(lastScript(setting).contains("小明妈妈"));
        View me = fragment(home, UserFragment.class).getView();
        assertEquals("小明妈妈", text(me, R.id.user_name_tv));
    }

    /** The switch decides whether the login screen comes with the password filled in, after a log-out too. */
    @Test
    public void rememberPasswordOnAndOff() throws Exception {
        SettingActivity setting = openSetting(loggedIn());
        // The user data reaches the page as JSON inside a quoted script string, so its quotes show
        // up escaped in the evaluated script.
        assertTrue(lastScript(setting).contains("\\\"rememberPassword\\\":true"));
        fromPage(setting, "isRememberPassword", "false");
        // The page's switch writes the choice to preferences at once.
        assertFalse(new PreferencesUtil(setting).getIsRememberPassword());

        // The stored login no longer works (the password was changed elsewhere): the next start
        // shows the login screen, with the password only when it is remembered.
        JsonObject parent = StubTables.find("parents", "phone", PHONE);
        parent.addProperty("password", "changed1");
        // start launches the app afresh; with the stored password now wrong the automatic login
        // fails and the login screen is shown.
        Activity login = TestSupport.start();
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals(PHONE, text(login, R.id.phone_edit));
        // Remember is off, so only the phone is prefilled.
        assertEquals("", text(login, R.id.password_edit));

        // With the password right again the next start logs in by itself.
        parent.addProperty("password", TestSupport.PASSWORD);
        // With the password right again the app goes straight to Home, which the cast relies on.
        setting = openSetting((HomeActivity) TestSupport.start());
        fromPage(setting, "isRememberPassword", "true");
        parent.addProperty("password", "changed2");
        login = TestSupport.start();
        // Remember was turned on before the password broke, so this time the login screen is
        // filled with the old password.
        assertEquals(TestSupport.PASSWORD, text(login, R.id.password_edit));

        // Turned off again, the choice outlives a log-out through the page.
        parent.addProperty("password", TestSupport.PASSWORD);
        setting = openSetting((HomeActivity) TestSupport.start());
        fromPage(setting, "isRememberPassword", "false");
        // Logging out from the page must not reset the switch: the login screen that follows still
        // leaves the password empty.
        fromPage(setting, "submitFromWeb", "logout");
        login = TestSupport.next(setting);
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals(PHONE, text(login, R.id.phone_edit));
        assertEquals("", text(login, R.id.password_edit));
    }

    /** The update service has nothing new: Home says nothing at start, the settings say so. */
    @Test
    public void checkForUpdate() throws Exception {
        HomeActivity home = loggedIn();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Home must not show an update dialog at start when the stub reports nothing new.
            assertFalse(dialog instanceof AlertDialog);
        }
        // No toast either; the "latest version" message appears only after the page asks for a
        // check.
        assertNull(ShadowToast.getTextOfLatestToast());
        SettingActivity setting = openSetting(home);
        fromPage(setting, "submitFromWeb", "checkUpdate");
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    /** Logging out goes back to login, and the next start shows the login screen. */
    @Test
    public void logOut() throws Exception {
        HomeActivity home = loggedIn();
        SettingActivity setting = openSetting(home);
        fromPage(setting, "submitFromWeb", "logout");
        // Logout closes both the settings screen and Home, so back cannot return to a logged-in
        // screen.
        assertTrue(setting.isFinishing());
        assertTrue(home.isFinishing());
        assertEquals(LoginActivity.class, TestSupport.next(setting).getClass());
        // The login flag is cleared, which is why the next app start shows login instead of Home.
        assertFalse(PreferencesUtil.getLoginStatus());
        assertEquals(LoginActivity.class, TestSupport.start().getClass());
    }

    /** Help and feedback shows the service centre page, which the server serves. */
    @Test
    public void helpAndFeedback() throws Exception {
        HomeActivity home = loggedIn();
        Activity help = openMe(home, "帮助与反馈");
        assertEquals(HelpAndFeedbackActivity.class, help.getClass());
        assertEquals("帮助与反馈", text(help, R.id.title_tv));
        WebView page = (WebView) help.findViewById(R.id.webview);
        // The help screen loads the fixed service address into its WebView.
        assertEquals(Constants.PROTOL_ADDRESS, shadowOf(page).getLastLoadedUrl());
        // The same address is fetched over HTTP to show that the stub server really serves that
        // page.
        assertTrue(get(Constants.PROTOL_ADDRESS).body().string().contains("服务中心"));
    }

    // ------------------------------------------------------------------ helpers

    private static HomeActivity loggedIn() throws Exception {
        // Registers through TestSupport, then logs in through the real screens, returning the Home
        // that follows.
        TestSupport.register(PHONE, TestSupport.PASSWORD);
        return TestSupport.loginToHome(PHONE, TestSupport.PASSWORD);
    }

    /** The "me" page's settings row; the page reports it has loaded, as the WebView would. */
    private static SettingActivity openSetting(HomeActivity home) {
        // openMe taps the "me" row with this label and returns the activity it started.
        SettingActivity setting = (SettingActivity) openMe(home, "设置");
        BridgeWebView page = (BridgeWebView) setting.findViewById(R.id.webvieww);
        assertEquals("file:///android_asset/src/setting.html", shadowOf(page).getLastLoadedUrl());
        // Robolectric's WebView loads nothing and calls no client callbacks, so both are fired by
        // hand to let code that waits for page load run.
        shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        return setting;
    }

    /** What the page's script does: window.WebViewJavascriptBridge.callHandler(handler, data). */
    private static void fromPage(SettingActivity setting, String handler, String data) throws Exception {
        // The bridge object registered under this name on the WebView is what the page's
        // callHandler reaches in a real WebView.
        Object bridge = shadowOf((WebView) setting.findViewById(R.id.webvieww)).getJavascriptInterface("JsBridgeNative");
        Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
        // getMethod finds only public methods, but invoking one still fails if its class is not
        // public, so access is forced.
        send.setAccessible(true);
        // The third argument is passed as null, and the idle afterwards lets any server calls and
        // UI work the handler starts finish before the caller checks.
        send.invoke(bridge, handler, data, null);
        TestSupport.idle();
    }

    private static String lastScript(SettingActivity setting) {
        // Only the most recent evaluated script is returned, so checks must come right after the
        // step that sends it.
        return shadowOf((WebView) setting.findViewById(R.id.webvieww)).getLastEvaluatedJavascript();
    }

    private static Response get(String url) throws Exception {
        // A plain synchronous call with a new client, so test reads go straight to the server
        // without the app's own HTTP setup.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
    }
}
