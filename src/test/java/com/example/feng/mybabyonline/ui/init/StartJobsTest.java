/*
 * Drives the app's real screens in Robolectric against a stub server, which is started before each
 * test and stopped after it. TestSupport starts the app from the splash, returns the activity
 * another one started, types into fields, reads their text and idles until requests finish. The
 * tests cover a fresh start, sign-up with an SMS code followed by login to the four home pages,
 * login errors, and automatic login from stored data that stops when the device id changes.
 */
package com.example.feng.mybabyonline.ui.init;

import android.app.Activity;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.TestSupport;
import com.example.feng.mybabyonline.ui.home.HomeActivity;
import com.example.feng.mybabyonline.ui.home.KindergartenFragment;
import com.example.feng.mybabyonline.ui.record.RecordFragment;
import com.example.feng.mybabyonline.ui.user.UserFragment;
import com.example.feng.mybabyonline.ui.videoground.VideoGroundPageFragment;
import com.example.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.example.feng.mybabyonline.TestSupport.text;
import static com.example.feng.mybabyonline.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The start, register and login through the real screens against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void newInstallGoesFromSplashToLogin() {
        Activity login = TestSupport.start();
        assertEquals(LoginActivity.class, login.getClass());
        // With nothing stored, the splash leads to login with an empty phone field.
        assertEquals("", text(login, R.id.phone_edit));
    }

    @Test
    public void registerWithSmsCodeThenLoginReachesHomeWithFourPages() {
        Activity login = TestSupport.start();
        login.findViewById(R.id.sign_btn).performClick();
        Activity sign = TestSupport.next(login);
        type(sign, R.id.phone_edit, "13800000002");
        sign.findViewById(R.id.get_validate_btn).performClick();
        // Idling lets the SMS request complete. The app fills the code field itself, and the value
        // must equal the code the stub server issued for that phone.
        TestSupport.idle();
        assertEquals(StubServer.lastSmsCode("13800000002"), text(sign, R.id.validate_edit));
        type(sign, R.id.name_edit, "豆豆妈妈");
        type(sign, R.id.password_edit, "pw1234");
        type(sign, R.id.repeat_password_edit, "pw1234");
        sign.findViewById(R.id.sign_btn).performClick();
        TestSupport.idle();
        assertTrue(sign.isFinishing());
        // The sign-up hands phone and password back to the login screen.
        assertEquals("13800000002", text(login, R.id.phone_edit));
        assertEquals("pw1234", text(login, R.id.password_edit));

        login.findViewById(R.id.login_btn).performClick();
        TestSupport.idle();
        // next(login) yields the activity login started, here the home screen after a successful
        // login.
        HomeActivity home = (HomeActivity) TestSupport.next(login);
        List<Class<?>> pages = new ArrayList<>();
        // Only fragments that are added and have a view count. The expected list follows the
        // manager's order.
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page.isAdded() && page.getView() != null) {
                pages.add(page.getClass());
            }
        }
        assertEquals(Arrays.asList(KindergartenFragment.class, RecordFragment.class,
                VideoGroundPageFragment.class, UserFragment.class), pages);

        // Home is left by pressing back twice; other keys don't count.
        for (int key : new int[]{KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK}) {
            // The check runs before each press. After the first back the screen is still open, and
            // only the fourth press, the second back, finishes it.
            assertFalse(home.isFinishing());
            home.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        assertTrue(home.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndEmptyAccountIsRefused() throws Exception {
        TestSupport.register("13800000003", "right1");
        Activity login = TestSupport.start();
        login.findViewById(R.id.login_btn).performClick();
        // An empty account is refused at once with a toast, before any idling or request. The idle
        // afterwards only drains pending work.
        assertEquals(login.getString(R.string.error_account_empty), ShadowToast.getTextOfLatestToast());
        TestSupport.idle();

        type(login, R.id.phone_edit, "13800000003");
        type(login, R.id.password_edit, "wrong1");
        login.findViewById(R.id.login_btn).performClick();
        TestSupport.idle();
        // The toast shows the message MyCallback maps from code 104, and no new activity starts.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.next(login));
    }

    @Test
    public void storedLoginLogsInAgainFromTheSplash() throws Exception {
        TestSupport.register("13800000004", "pw5678");
        TestSupport.loginToHome("13800000004", "pw5678");
        // After one login reaches home, a new start from the splash goes straight to HomeActivity.
        assertEquals(HomeActivity.class, TestSupport.start().getClass());
        // Another phone, even of the same build, has to log in with an SMS code.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "another-phone");
        assertEquals(LoginActivity.class, TestSupport.start().getClass());
        assertEquals("登录设备发生变化，您需要输入要验证码重新登录", ShadowToast.getTextOfLatestToast());
    }
}
