/*
 * Robolectric tests for the baby's growth records: browsing them page by page, posting one with a
 * photo, the per-record menu, the header background and the class growth-archive templates. Each
 * test starts a stub server, creates a parent whose baby is in a class, and either adds growth
 * rows straight into the stub tables or creates them through the screens. Checks compare the
 * visible lists, the stub table rows and the stored preferences. The template test also plays the
 * part of the HTML pages, calling their Java interface and feeding the values their scripts would
 * return.
 */
package com.example.feng.mybabyonline.ui.record;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.TestSupport;
import com.example.feng.mybabyonline.ui.classes.template.TemplateActivity;
import com.example.feng.mybabyonline.ui.home.HomeActivity;
import com.example.stubserver.StubTables;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.example.feng.mybabyonline.TestSupport.click;
import static com.example.feng.mybabyonline.TestSupport.find;
import static com.example.feng.mybabyonline.TestSupport.fragment;
import static com.example.feng.mybabyonline.TestSupport.laidOut;
import static com.example.feng.mybabyonline.TestSupport.list;
import static com.example.feng.mybabyonline.TestSupport.pick;
import static com.example.feng.mybabyonline.TestSupport.row;
import static com.example.feng.mybabyonline.TestSupport.text;
import static com.example.feng.mybabyonline.TestSupport.texts;
import static com.example.feng.mybabyonline.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GrowthJobsTest {

    @Before
    public void setUp() throws Exception {
        // All screens here load from and post to the stub server, so it starts before each test.
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Every test adds rows, so the server is stopped and rebuilt between tests.
        TestSupport.stopServer();
    }

    /** The records come 15 a page, all pages in turn, newest first, dated where the day or year changes; one opens full screen. */
    @Test
    public void browseRecordsPagedAndOpenOne() throws Exception {
        // Creates a registered parent whose default baby is already in a class and returns the
        // Home that follows login.
        HomeActivity home = TestSupport.parentWithBabyInClass("13800000271");
        String childId = childId("13800000271");
        growth(childId, "春天的第一朵花", 1552176000000L, "flower.jpg"); // 2019-03-10
        // 29 more rows, each one hour older than the one before: 31 records in all, which is two
        // full pages of 15 and one record on a third.
        for (int i = 0; i < 29; i++) {
            growth(childId, "第" + i + "条", 1552176000000L - 3600000L * (i + 1), null); // the same day
        }
        // The oldest record is in another year, so its row must show a year label again.
        growth(childId, "新年快乐", 1545264000000L, null); // 2018-12-20
        View record = recordPage(home);
        assertEquals("2019", texts(record, R.id.year_tv).get(0));
        assertEquals("03月", texts(record, R.id.month_tv).get(0));
        assertEquals("10", texts(record, R.id.day_tv).get(0));
        RecyclerView list = laidOut(record);
        // Row 0 of the list is the header (it holds the post button), so the first page of 15
        // records gives 16 items.
        assertEquals(1 + 15, list.getAdapter().getItemCount());

        // Each long scroll reaches the bottom and loads the next page; 31 records need pages two
        // and three, after which the end marker appears.
        for (int i = 0; i < 3; i++) {
            list.scrollBy(0, 100000);
            TestSupport.idle();
        }
        List<String> contents = texts(record, R.id.content_tv);
        assertEquals("新年快乐", contents.get(contents.size() - 1));
        // The year labels are read at the same index as the last content, so the two lists line up
        // row by row.
        assertEquals("2018", texts(record, R.id.year_tv).get(contents.size() - 1));
        assertNotNull(find(list, "没有更多了"));
        // Scrolling back lays out the first record again so its row can be clicked.
        list.scrollToPosition(0);

        row(record, 1).findViewById(R.id.ll_content).performClick();
        Activity look = TestSupport.next(home);
        assertEquals(LookRecordActivity.class, look.getClass());
        assertEquals("春天的第一朵花", text(look, R.id.content_tv));
        assertEquals("2020-05-01", text(look, R.id.age_tv));
        // The opened record had one image, so the full-screen pager has exactly one page.
        assertEquals(1, ((ViewPager) look.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    /** A record with a photo and who may see it; the text and the visibility must be given. */
    @Test
    public void postRecordWithPhotoAndVisibility() throws Exception {
        HomeActivity home = TestSupport.parentWithBabyInClass("13800000281");
        View record = recordPage(home);
        // The post button sits in the header row, which is always position 0.
        row(record, 0).findViewById(R.id.select_btn).performClick();
        SendRecordActivity send = (SendRecordActivity) TestSupport.next(home);

        send.findViewById(R.id.send_btn).performClick();
        TestSupport.idle();
        // Empty content is reported inside the screen, not as a toast, so the decor view is
        // searched for the text.
        assertNotNull(find(send.getWindow().getDecorView(), "您还没写下任何内容"));
        type(send, R.id.content_edit, "今天学会了骑车");
        send.findViewById(R.id.send_btn).performClick();
        TestSupport.idle();
        assertEquals("还没有选择哪些人可见", ShadowToast.getTextOfLatestToast());

        send.findViewById(R.id.rb_public).performClick();
        // The add button in the first cell of the photo grid asks for a picture, which pick then
        // supplies.
        row(send.findViewById(R.id.frefresh_layout), 0).findViewById(R.id.add_btn).performClick();
        pick(send, 9);
        send.findViewById(R.id.send_btn).performClick();
        TestSupport.idle();
        TestSupport.later(1);
        assertTrue(send.isFinishing());
        // The record page now lists only the new record, so posting refreshes the list.
        assertEquals(list("今天学会了骑车"), texts(record, R.id.content_tv));
        JsonObject row = StubTables.find("growths", "info", "今天学会了骑车");
        // Choosing the public option stores 1 in the row's isOpen field, and the single picked
        // photo becomes one image entry.
        assertEquals(1, row.get("isOpen").getAsInt());
        assertEquals(1, row.getAsJsonArray("images").size());
    }

    /** The item menu shares (not possible here), makes a record public, deletes it after asking. */
    @Test
    public void shareMakePublicAndDeleteRecord() throws Exception {
        HomeActivity home = TestSupport.parentWithBabyInClass("13800000291");
        growth(childId("13800000291"), "去动物园", 1552176000000L, null);
        View record = recordPage(home);

        // Row 1 is the first record, since row 0 is the header.
        row(record, 1).findViewById(R.id.tv_menu).performClick();
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享"));
        // Sharing cannot complete under Robolectric, so the expected result is the failure toast.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        row(record, 1).findViewById(R.id.tv_menu).performClick();
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设为公开"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Making it public is written to the stub row at once.
        assertEquals(1, StubTables.find("growths", "info", "去动物园").get("isOpen").getAsInt());
        row(record, 1).findViewById(R.id.tv_menu).performClick();
        // After the change the menu offers the opposite choice, so the menu reads the record's
        // current state.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设为私密"));
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        // Deleting needs a second confirmation dialog before anything is sent.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(list(), texts(record, R.id.content_tv));
        // The record is gone from both the list and the stub table.
        assertNull(StubTables.find("growths", "info", "去动物园"));
    }

    /** Tapping the header background asks, picks a photo, uploads it and keeps it as the baby's background. */
    @Test
    public void changeGrowthBackground() throws Exception {
        HomeActivity home = TestSupport.parentWithBabyInClass("13800000321");
        recordPage(home).findViewById(R.id.bg_image).performClick();
        // Tapping the header background first asks for confirmation; only then is a photo picked.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        Fragment record = fragment(home, RecordFragment.class);
        // The picked photo goes to the record fragment, which started the picker.
        pick(record, 14);
        TestSupport.idle();
        String background = StubTables.find("children", "id", childId("13800000321")).get("growthBackground").getAsString();
        assertTrue(background.endsWith(".png"));
        // The new background is stored both in the child's stub row and in the default baby kept
        // in preferences.
        assertEquals(background, new com.example.feng.mybabyonline.support.utils.PreferencesUtil(home).getDefaultBaby().getGrowthBackground());
    }

    /** The class's templates, one filled in page by page and sent, then marked and shown filled; only in a class. */
    @Test
    public void growthArchiveFromClassTemplates() throws Exception {
        HomeActivity home = TestSupport.parentWithBabyInClass("13800000331");
        View record = recordPage(home);
        JsonObject child = StubTables.find("children", "id", childId("13800000331"));
        // With isOpen set to 0 on the child row the app treats the baby as being in no class and
        // refuses to open the archive.
        child.addProperty("isOpen", 0);
        record.findViewById(R.id.Fbzj).performClick();
        TestSupport.idle();
        assertEquals("抱歉！您的孩子没有加入任何班级不能导出档案", ShadowToast.getTextOfLatestToast());
        child.addProperty("isOpen", 1);
        Activity templates = openTemplates(home, record);
        View list = templates.findViewById(R.id.recyclerview);
        assertEquals(list("小一班上学期成长档案", "小一班下学期成长档案"), texts(list, R.id.Zuname));
        // Neither template has been filled in, so both rows offer to complete it.
        assertEquals(list("去完成", "去完成"), texts(list, R.id.tv_set_compent));

        row(list, 0).findViewById(R.id.tv_set_compent).performClick();
        FragmentActivity temp = (FragmentActivity) TestSupport.next(templates);
        ((ViewPager) temp.findViewById(R.id.viewPager)).setCurrentItem(1);
        TestSupport.idle();
        // Pages are told apart by the index argument each fragment was created with, not by their
        // order in the manager.
        Fragment cover = part(temp, 0);
        Fragment family = part(temp, 1);
        assertTrue(webView(family).getLastLoadedUrl().endsWith("/lovely/term1/family.html?type=2"));
        // The page asks for a photo; the picked one is uploaded and handed back to the page.
        Object page = webView(family).getJavascriptInterface("android");
        java.lang.reflect.Method getImage = page.getClass().getMethod("getImage", String.class);
        getImage.setAccessible(true);
        // Calls the page's photo request the way its script would, with the slot as a string.
        getImage.invoke(page, "0");
        pick(family, 66);
        TestSupport.idle();
        // After the upload the app hands the result to the page by loading a javascript: URL that
        // calls uploadHeadPortrait with the image folder and file.
        assertTrue(webView(family).getLastLoadedUrl().startsWith("javascript:uploadHeadPortrait('http://203.0.113.10:9012/macs_kindy/childGrowthImage/','"));

        family.getView().findViewById(R.id.Toup).performClick();
        // The first page's data has not come back yet, so sending is refused.
        assertEquals("请填写数据", ShadowToast.getTextOfLatestToast());
        // What the first page's getPageData() gave back when it was left.
        webView(cover).getLastEvaluatedJavascriptCallback().onReceiveValue("\"{\\\"templateTextOne\\\":\\\"宝宝的封面\\\"}\"");
        family.getView().findViewById(R.id.Toup).performClick();
        // Sending asks for confirmation first; confirming posts the data and closes the template
        // screen.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(temp.isFinishing());

        templates = openTemplates(home, record);
        list = templates.findViewById(R.id.recyclerview);
        // The first template now offers a preview update, the second is still open to complete.
        assertEquals(list("更新预览", "去完成"), texts(list, R.id.tv_set_compent));
        row(list, 0).performClick();
        FragmentActivity filled = (FragmentActivity) TestSupport.next(templates);
        android.webkit.WebView page0 = part(filled, 0).getView().findViewById(R.id.webview);
        // Reporting full progress is what makes the preview fill its page, after which the loaded
        // URL carries the saved text.
        shadowOf(page0).getWebChromeClient().onProgressChanged(page0, 100);
        assertTrue(webView(part(filled, 0)).getLastLoadedUrl().contains("宝宝的封面"));

        // The second template, of one page, is filled in and sent in the same session too.
        row(list, 1).findViewById(R.id.tv_set_compent).performClick();
        Fragment second = part((FragmentActivity) TestSupport.next(templates), 0);
        second.getView().findViewById(R.id.Toup).performClick();
        assertEquals("请填写数据", ShadowToast.getTextOfLatestToast());
        webView(second).getLastEvaluatedJavascriptCallback().onReceiveValue("\"{\\\"templateTextOne\\\":\\\"第二学期\\\"}\"");
        second.getView().findViewById(R.id.Toup).performClick();
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        TestSupport.idle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // After both sends the stub has a saved child template row for each of the two class
        // templates.
        assertNotNull(StubTables.find("childTemplates", "gradeTemplateId", 702));
        assertNotNull(StubTables.find("childTemplates", "gradeTemplateId", 701));
    }

    // ------------------------------------------------------------------ helpers

    public static String childId(String phone) {
        // Goes from phone to parent id, then to the first relation row for that parent; it throws
        // if either row is missing.
        JsonObject parent = StubTables.find("parents", "phone", phone);
        return StubTables.find("relations", "parentsId", parent.get("id").getAsString()).get("childId").getAsString();
    }

    public static void growth(String childId, String info, long createTime, String image) {
        JsonObject row = new JsonObject();
        // Rows are shaped like the ones the server stores, with a fresh id from the stub.
        row.addProperty("id", StubTables.newId());
        row.addProperty("childId", Integer.parseInt(childId));
        row.addProperty("info", info);
        row.addProperty("createTime", createTime);
        // New rows are private and of type 0, so the menu test can make one public.
        row.addProperty("isOpen", 0);
        row.addProperty("type", 0);
        JsonArray images = new JsonArray();
        // A null image gives an empty images array rather than a missing field.
        if (image != null) {
            JsonObject item = new JsonObject();
            item.addProperty("imageAddress", image);
            images.add(item);
        }
        row.add("images", images);
        // Appended straight to the table, so the app sees it the next time it loads records.
        StubTables.table("growths").add(row);
    }

    static Activity openTemplates(HomeActivity home, View record) {
        record.findViewById(R.id.Fbzj).performClick();
        // The tap checks the class with the server before any screen opens, so idle must run
        // before the next activity is read.
        TestSupport.idle();
        Activity templates = TestSupport.next(home);
        assertEquals(TemplateActivity.class, templates.getClass());
        return templates;
    }

    static Fragment part(FragmentActivity temp, int index) {
        for (Fragment fragment : temp.getSupportFragmentManager().getFragments()) {
            // Every page fragment is expected to carry an index argument.
            if (fragment.getArguments().getInt("index") == index) {
                return fragment;
            }
        }
        // No fragment with that index means the page was never created, for instance before its
        // tab was shown.
        throw new AssertionError("no page " + index);
    }

    static org.robolectric.shadows.ShadowWebView webView(Fragment part) {
        return shadowOf((android.webkit.WebView) part.getView().findViewById(R.id.webview));
    }

    /** Home tab 1, the growth records, loaded. */
    public static View recordPage(HomeActivity home) {
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1);
        TestSupport.idle();
        return fragment(home, RecordFragment.class).getView();
    }
}
