/*
 * Robolectric tests of a parent's baby screens: adding a baby from the kindergarten page, listing
 * and deleting babies, editing one, switching the default baby, and answering another parent's
 * invitations. The stub server is started before each test and stopped after it. Each test drives
 * real activities through the TestSupport helpers (press, type, click, next) and then checks both
 * the screens and the default baby stored by PreferencesUtil. The helpers at the end add rows
 * straight into the stub tables, open the baby list, answer the image picker and tap buttons in
 * the latest dialog.
 */
package com.example.feng.mybabyonline.ui.user;

import android.app.Activity;
import android.view.View;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.TestSupport;
import com.example.feng.mybabyonline.ui.home.HomeActivity;
import com.example.feng.mybabyonline.ui.home.KindergartenFragment;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.ui.init.AddBabyActivity;
import com.example.stubserver.StubTables;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.example.feng.mybabyonline.TestSupport.click;
import static com.example.feng.mybabyonline.TestSupport.find;
import static com.example.feng.mybabyonline.TestSupport.fragment;
import static com.example.feng.mybabyonline.TestSupport.list;
import static com.example.feng.mybabyonline.TestSupport.openMe;
import static com.example.feng.mybabyonline.TestSupport.pick;
import static com.example.feng.mybabyonline.TestSupport.press;
import static com.example.feng.mybabyonline.TestSupport.row;
import static com.example.feng.mybabyonline.TestSupport.text;
import static com.example.feng.mybabyonline.TestSupport.texts;
import static com.example.feng.mybabyonline.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BabyJobsTest {

    /**
     * Runs before every test, so each test gets its own server start; the matching stop is in
     * tearDown.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /** The kindergarten page of a parent without a baby leads to the form; the new baby becomes the default one. */
    @Test
    public void addBaby() throws Exception {
        // Each test uses its own phone number, so no test finds the parent or babies of another.
        TestSupport.register("13800011501", TestSupport.PASSWORD);
        HomeActivity home = TestSupport.loginToHome("13800011501", TestSupport.PASSWORD);
        // The fragment's view is kept so the page can be checked again after the add form has
        // finished.
        View kindergarten = fragment(home, KindergartenFragment.class).getView();
        press(kindergarten, R.id.add_btn);
        AddBabyActivity add = (AddBabyActivity) TestSupport.next(home);

        // Submitting the empty form shows that the head image is checked first, before any other
        // field.
        press(add, R.id.submit_btn);
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
        pickImage(add);
        // A name with a space inside is refused with the name hint toast; the same name without
        // the space passes at the next submit.
        type(add, R.id.name_edit, "小 宝");
        press(add, R.id.submit_btn);
        assertEquals(add.getString(R.string.edit_child_name_hint), ShadowToast.getTextOfLatestToast());
        type(add, R.id.name_edit, "小宝");
        type(add, R.id.baby_height_edit, "100");
        type(add, R.id.baby_weight_edit, "16");
        // The birthday dialog is confirmed with its submit button, leaving the date it offers
        // unchanged.
        press(add, R.id.baby_birthday_btn);
        clickInDialog(add.getString(R.string.submit));
        press(add, R.id.baby_sex_btn);
        clickInDialog("男");
        press(add, R.id.baby_relationship_btn);
        clickInDialog("妈妈");
        press(add, R.id.submit_btn);

        assertTrue(add.isFinishing());
        // The new baby has no class, so the kindergarten page that opened the form now shows the
        // class-empty error.
        assertEquals(add.getString(R.string.error_class_empty), text(kindergarten, R.id.info_tv));
        Activity detail = openMe(home, "宝宝信息");
        assertEquals(BabyInfoDetailActivity.class, detail.getClass());
        assertEquals("小宝", text(detail.getWindow().getDecorView(), R.id.baby_name_tv));
        assertEquals("男", text(detail.getWindow().getDecorView(), R.id.baby_sex_tv));
    }

    /** The list of my babies from the "me" page; deleting one asks first, then the list and the default baby follow. */
    @Test
    public void seeAndDeleteBabies() throws Exception {
        // parentWithBabyInClass gives this parent one baby, 小宝, which is the default one, as the
        // checks below show.
        HomeActivity home = TestSupport.parentWithBabyInClass("13800011601");
        // gradeId 0 puts 二宝 in no class and statue 1 does not make it the default, so only row 0
        // shows the default label.
        addBaby("13800011601", "二宝", 0, 1);
        Activity list = babyList(home);
        assertEquals(list("小宝", "二宝"), texts(list, R.id.baby_name_tv));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.default_tv).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.default_tv).getVisibility());

        // Cancel is tried first so the test can show that only confirming deletes; both rows are
        // still there after it.
        press(row(list, 0), R.id.delete_btn);
        clickInDialog("取消");
        assertEquals(2, texts(list, R.id.baby_name_tv).size());
        // Deleting row 0, the default baby, leaves 二宝 as the only baby, and it becomes the default
        // both in the list and in the preferences.
        press(row(list, 0), R.id.delete_btn);
        clickInDialog("确定");
        assertEquals(list("二宝"), texts(list, R.id.baby_name_tv));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.default_tv).getVisibility());
        assertEquals("二宝", PreferencesUtil.getDefaultBaby().getBabyName());
    }

    /** Editing a baby from the list; the list shows the new values. */
    @Test
    public void editBaby() throws Exception {
        Activity list = babyList(TestSupport.parentWithBabyInClass("13800011701"));
        click(row(list, 0));
        Activity update = TestSupport.next(list);
        assertEquals("小宝", text(update, R.id.name_edit));
        // The height is cleared and an image picked, so the image check passes and the height
        // check is the one that fails.
        type(update, R.id.baby_height_edit, "");
        pickImage(update);
        press(update, R.id.submit_btn);
        assertEquals("请填写身高", ShadowToast.getTextOfLatestToast());
        type(update, R.id.name_edit, "大宝");
        type(update, R.id.baby_height_edit, "110");
        type(update, R.id.baby_weight_edit, "18");
        press(update, R.id.baby_relationship_btn);
        clickInDialog("爷爷");
        press(update, R.id.submit_btn);
        // later(1) runs before the checks, so the list and the stored default baby have caught up
        // with the update.
        TestSupport.later(1);

        assertTrue(update.isFinishing());
        assertEquals(list("大宝"), texts(list, R.id.baby_name_tv));
        // The height is shown with a unit: 110 typed becomes "110cm" in the list.
        assertEquals(list("110cm"), texts(list, R.id.baby_height_tv));
        assertEquals(list("爷爷"), texts(list, R.id.baby_relationship_tv));
        assertEquals("大宝", PreferencesUtil.getDefaultBaby().getBabyName());
    }

    /** Switching the default baby to one in another school; the kindergarten page shows that school. */
    @Test
    public void switchDefaultBaby() throws Exception {
        HomeActivity home = TestSupport.parentWithBabyInClass("13800011801");
        // The second baby is in class 21, whose school differs from that of the first baby's
        // class, as the two titles checked below show.
        addBaby("13800011801", "二宝", 21, 1);
        View kindergarten = fragment(home, KindergartenFragment.class).getView();
        assertEquals("阳光幼儿园", text(kindergarten, R.id.title_tv));
        click(fragment(home, UserFragment.class).getView().findViewById(R.id.switch_baby));
        Activity switcher = TestSupport.next(home);
        assertEquals(list("小宝", "二宝"), texts(switcher, R.id.baby_name_tv));

        // Confirming with no row picked keeps 小宝 as the default.
        press(switcher, R.id.login_btn);
        assertEquals("小宝", PreferencesUtil.getDefaultBaby().getBabyName());
        // Row index 2 is the one tapped to pick 二宝, as the checks after the second confirm show.
        click(row(switcher, 2));
        press(switcher, R.id.login_btn);

        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(switcher.isFinishing());
        assertEquals("二宝", PreferencesUtil.getDefaultBaby().getBabyName());
        assertEquals("星星特色幼儿园", text(kindergarten, R.id.title_tv));
    }

    /** Another parent's invitations to the phone; one accepted, one refused; the accepted baby is mine then. */
    @Test
    public void acceptOrRefuseParentLink() throws Exception {
        // A newly registered parent has no babies; the two invitations shown later come from the
        // stub server, not from this test.
        TestSupport.register("13800011000", TestSupport.PASSWORD);
        HomeActivity home = TestSupport.loginToHome("13800011000", TestSupport.PASSWORD);
        press(fragment(home, KindergartenFragment.class).getView(), R.id.iv_msg);
        Activity notices = TestSupport.next(home);
        press(notices, R.id.submit_btn);
        Activity invites = TestSupport.next(notices);
        assertEquals(list("乐乐妈妈邀请您成为宝宝乐乐的家长", "乐乐妈妈邀请您成为宝宝朵朵的家长"), texts(invites, R.id.content_tv));
        assertEquals(list("未处理", "未处理"), texts(invites, R.id.state_tv));

        click(row(invites, 0));
        clickInDialog("同意");
        click(row(invites, 1));
        clickInDialog("拒绝");
        // Each row's state follows the answer given in its dialog: 同意 gives 已同意, 拒绝 gives 已拒绝.
        assertEquals(list("已同意", "已拒绝"), texts(invites, R.id.state_tv));

        // A new HomeActivity from TestSupport.start() is used to reach the baby list after the
        // invitations are answered.
        Activity list = babyList((HomeActivity) TestSupport.start());
        assertEquals(list("乐乐"), texts(list, R.id.baby_name_tv));
        assertEquals(list("爸爸"), texts(list, R.id.baby_relationship_tv));
    }

    // ------------------------------------------------------------------ helpers

    /** A baby of the parent, in the class gradeId (0 = none); statue 0 makes it the default one. */
    static void addBaby(String phone, String name, int gradeId, int statue) {
        // The child gets a fresh id from StubTables; isOpen is 1 only when a class is given, e.g.
        // gradeId 21 gives 1 and gradeId 0 gives 0.
        JsonObject child = new JsonObject();
        child.addProperty("id", StubTables.newId());
        child.addProperty("babyName", name);
        child.addProperty("babySex", 0);
        child.addProperty("height", "90");
        child.addProperty("gradeId", gradeId);
        child.addProperty("isOpen", gradeId == 0 ? 0 : 1);
        StubTables.table("children").add(child);
        JsonObject relation = new JsonObject();
        // The parent is looked up by phone, so it must already be in the "parents" table before
        // this helper is called.
        relation.add("parentsId", StubTables.find("parents", "phone", phone).get("id"));
        relation.add("childId", child.get("id"));
        relation.addProperty("statue", statue);
        relation.addProperty("type", 2);
        StubTables.table("relations").add(relation);
    }

    /** "me" page → baby information → all babies. */
    static Activity babyList(HomeActivity home) {
        Activity detail = openMe(home, "宝宝信息");
        press(detail, R.id.submit_btn);
        return TestSupport.next(detail);
    }

    /** Taps the head image and answers the image picker it starts with one picture. */
    static void pickImage(Activity activity) throws IOException {
        press(activity, R.id.baby_head_image);
        pick(activity, 2);
        TestSupport.idle();
    }

    /**
     * Idles first so the dialog opened by the previous tap exists, then searches the latest dialog
     * for a view with exactly this text; the assertion names the missing text when it is not
     * found.
     */
    static void clickInDialog(String text) {
        TestSupport.idle();
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", button);
        click(button);
    }
}
