/*
 * Robolectric tests for account jobs done through the real screens against a stub server:
 * recovering a password with a phone code, joining a class and viewing the baby's school.
 * joinClass is the shared path for the joining tests and is also used elsewhere; it registers a
 * parent, adds a baby in no class, walks city, school, class and request screens, then restarts
 * the app. The two joining tests differ only in the class chosen: one school accepts at once, the
 * other leaves the baby waiting, and the kindergarten tab shows each state.
 */
package com.example.feng.mybabyonline.ui.user;

import android.app.Activity;
import android.view.View;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.TestSupport;
import com.example.feng.mybabyonline.ui.home.HomeActivity;
import com.example.feng.mybabyonline.ui.home.KindergartenFragment;
import com.example.feng.mybabyonline.ui.init.GetBackPasswordActivity;
import com.example.feng.mybabyonline.ui.init.JoinSchoolActivity;
import com.example.stubserver.StubTables;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.example.feng.mybabyonline.TestSupport.click;
import static com.example.feng.mybabyonline.TestSupport.fragment;
import static com.example.feng.mybabyonline.TestSupport.list;
import static com.example.feng.mybabyonline.TestSupport.openMe;
import static com.example.feng.mybabyonline.TestSupport.press;
import static com.example.feng.mybabyonline.TestSupport.row;
import static com.example.feng.mybabyonline.TestSupport.text;
import static com.example.feng.mybabyonline.TestSupport.texts;
import static com.example.feng.mybabyonline.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() throws Exception {
        // Every step here calls the stub server, so it must be up first.
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Registered phones and joined classes must not carry over to the next test.
        TestSupport.stopServer();
    }

    /** A registered phone gets a code, sets a new password, and logs in with it. */
    @Test
    public void recoverPassword() throws Exception {
        TestSupport.register("13800011401", TestSupport.PASSWORD);
        Activity login = TestSupport.start();
        // press clicks the view and lets the resulting work finish, so the next activity is ready.
        press(login, R.id.forget_btn);
        GetBackPasswordActivity recover = (GetBackPasswordActivity) TestSupport.next(login);

        press(recover, R.id.get_validate_btn);
        // Asking for a code with no phone is refused before any server call.
        assertEquals(recover.getString(R.string.error_account_empty), ShadowToast.getTextOfLatestToast());
        type(recover, R.id.phone_edit, "13800011401");
        press(recover, R.id.get_validate_btn);
        assertEquals("验证码发送成功，请注意查收", ShadowToast.getTextOfLatestToast());
        // The code is taken from the code field as the screen shows it after sending.
        String code = text(recover.getWindow().getDecorView(), R.id.validate_edit);
        type(recover, R.id.password_edit, "new456");
        type(recover, R.id.repeat_password_edit, "new457");
        press(recover, R.id.submit_btn);
        // Mismatched new passwords are refused before the code is checked.
        assertEquals(recover.getString(R.string.error_password_no_same), ShadowToast.getTextOfLatestToast());
        type(recover, R.id.repeat_password_edit, "new456");
        type(recover, R.id.validate_edit, "12345");
        press(recover, R.id.submit_btn);
        // A wrong code leaves the stored password unchanged.
        assertEquals(TestSupport.PASSWORD, StubTables.find("parents", "phone", "13800011401").get("password").getAsString());
        type(recover, R.id.validate_edit, code);
        press(recover, R.id.submit_btn);

        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(recover.isFinishing());
        // Logging in with the new password proves the server stored it.
        TestSupport.loginToHome("13800011401", "new456");
    }

    /** City, school and class chosen from the kindergarten page; the class's school accepts the baby at once. */
    @Test
    public void joinClass() throws Exception {
        HomeActivity home = joinClass("13800011101", "小一班");
        View kindergarten = fragment(home, KindergartenFragment.class).getView();
        // Accepted at once, so the kindergarten tab shows its content with the school name as
        // title.
        assertEquals(View.VISIBLE, kindergarten.findViewById(R.id.ll_content).getVisibility());
        assertEquals("阳光幼儿园", text(kindergarten, R.id.title_tv));
    }

    /** A class whose school looks at requests itself keeps the baby waiting. */
    @Test
    public void joinClassWaitsForTheSchool() throws Exception {
        HomeActivity home = joinClass("13800011102", "中一班");
        View kindergarten = fragment(home, KindergartenFragment.class).getView();
        // The request is waiting, so the tab shows the empty layout with the no-class message.
        assertEquals(View.VISIBLE, kindergarten.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(home.getString(R.string.error_class_empty), text(kindergarten, R.id.info_tv));
    }

    /** The "me" page's kindergarten row shows the baby's school and class. */
    @Test
    public void seeSchoolAndClass() throws Exception {
        HomeActivity home = TestSupport.parentWithBabyInClass("13800011111");
        Activity school = openMe(home, "我的幼儿园");
        assertEquals(JoinSchoolActivity.class, school.getClass());
        View root = school.getWindow().getDecorView();
        assertEquals("小宝", text(root, R.id.baby_name_tv));
        assertEquals("阳光幼儿园", text(root, R.id.school_tv));
        // The class label may carry more text after the class name, so only its start is checked.
        assertTrue(text(root, R.id.class_tv).startsWith("小一班"));
    }

    /**
     * A parent whose default baby is in no class asks to join this class of 阳光幼儿园 (北京) through
     * the real screens; returns Home after the app's next start.
     */
    static HomeActivity joinClass(String phone, String className) throws Exception {
        TestSupport.register(phone, TestSupport.PASSWORD);
        BabyJobsTest.addBaby(phone, "小宝", 0, 0);
        HomeActivity home = TestSupport.loginToHome(phone, TestSupport.PASSWORD);
        // The kindergarten tab's add button starts the joining screen, because the baby is in no
        // class.
        press(fragment(home, KindergartenFragment.class).getView(), R.id.add_btn);
        Activity join = TestSupport.next(home);
        View root = join.getWindow().getDecorView();

        press(join, R.id.school_btn);
        // A school cannot be chosen before a city.
        assertEquals("请先选择城市", ShadowToast.getTextOfLatestToast());
        press(join, R.id.city_btn);
        Activity city = TestSupport.next(join);
        type(city, R.id.city_edit, "北京");
        press(city, R.id.submit_btn);
        // The typed city is shown back on the joining screen once the city screen is submitted.
        assertEquals("北京", text(root, R.id.city_tv));

        press(join, R.id.school_btn);
        Activity schools = TestSupport.next(join);
        assertEquals(list("阳光幼儿园"), texts(schools, R.id.school_name_btn));
        press(row(schools, 0), R.id.school_name_btn);
        assertEquals("阳光幼儿园", text(root, R.id.school_tv));

        press(join, R.id.class_btn);
        Activity classes = TestSupport.next(join);
        // The class row is found by its visible name; a name not listed gives -1 and the row
        // lookup fails.
        int position = texts(classes, R.id.grade_name_tv).indexOf(className);
        click(row(classes, position));
        Activity apply = TestSupport.next(classes);
        press(apply, R.id.submit_btn);
        // The request needs a phone number, and an empty one is refused.
        assertEquals(apply.getString(R.string.error_account_empty), ShadowToast.getTextOfLatestToast());
        type(apply, R.id.phone_edit, phone);
        press(apply, R.id.submit_btn);

        assertEquals("申请加入班级成功", ShadowToast.getTextOfLatestToast());
        // A successful request closes the request, class and joining screens together.
        assertTrue(apply.isFinishing() && classes.isFinishing() && join.isFinishing());
        // The app is started again so Home reloads the baby's class state from the server.
        return (HomeActivity) TestSupport.start();
    }
}
