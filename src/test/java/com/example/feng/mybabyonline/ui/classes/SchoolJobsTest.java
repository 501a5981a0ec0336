/*
 * Walks the other tiles of the kindergarten grid for a parent whose baby is in a class: class
 * members and a classmate's footprint, the health record, the recipe calendar, the course table,
 * paged notices, school albums, school news and the notification dot. setUp starts the stub server
 * and builds the HomeActivity whose grid every test taps through tile(index). Each test seeds or
 * edits StubTables rows before opening its page or before refreshing it, so the page reads the
 * changed data. Fragments are then checked through their adapter and view fields, and screens
 * through the texts helper that joins visible text.
 */
package com.example.feng.mybabyonline.ui.classes;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.TestSupport;
import com.example.feng.mybabyonline.bean.ClassMemberInfo;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.ui.home.HomeActivity;
import com.example.feng.mybabyonline.ui.home.KindergartenFragment;
import com.example.feng.mybabyonline.ui.home.ProxyActivity;
import com.example.feng.mybabyonline.ui.user.NoticeXiangqing;
import com.example.feng.mybabyonline.ui.user.NotifactionActivity;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;
import com.example.stubserver.StubTables;
import com.example.uilibrary.date.bizs.calendars.DPCManager;
import com.example.uilibrary.date.views.DatePicker;
import com.example.uilibrary.ninergridview.ImagePreviewActivity;
import com.example.uilibrary.select.MySelectBar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static com.example.feng.mybabyonline.TestSupport.first;
import static com.example.feng.mybabyonline.TestSupport.fragment;
import static com.example.feng.mybabyonline.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The kindergarten page: class members, a classmate's footprint, the health
 * record, recipes, course table, notices, school albums, school news and notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolJobsTest {

    /**
     * The home screen every tile is opened from; built once per test in setUp.
     */
    private HomeActivity home;
    /**
     * The default baby's id, used to tie the seeded health record to the shown child.
     */
    private int babyId;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // Must come after the server starts, since building the parent goes through it.
        home = TestSupport.parentWithBabyInClass("13800000018");
        babyId = PreferencesUtil.getDefaultBaby().getId();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void classMembersAndClassmateFootprint() {
        // Tile 2 is the class members page.
        Activity page = tile(2);
        assertEquals("班级成员", text(page, R.id.title_tv));
        RecyclerView list = ((FRefreshLayout) page.findViewById(R.id.frefresh_layout)).getRecyclerview();
        String shown = texts(list);
        for (String name : new String[]{"阳光幼儿园", "小一班", "王老师", "李老师", "小宝", "小明"}) {
            assertTrue(name + " in " + shown, shown.contains(name));
        }
        // A teacher outside this class must not be listed.
        assertFalse(shown.contains("张老师"));

        ClassMemberFragment members = fragment(page, ClassMemberFragment.class);
        // Stays 0 if the classmate is not found; the +1 turns the data index into the list
        // position, which the test takes to run one ahead of the data.
        int classmate = 0;
        for (ClassMemberInfo info : members.adapter.getData()) {
            if ("小明".equals(info.getName())) {
                classmate = members.adapter.getData().indexOf(info) + 1;
            }
        }
        click(list, classmate, R.id.ll_item);
        Activity footprint = TestSupport.next(page);
        assertEquals(FootprintActivity.class, footprint.getClass());
        shown = texts(footprint.getWindow().getDecorView());
        assertTrue(shown, shown.contains("成长足迹") && shown.contains("今天学会了自己系鞋带"));
        // The classmate's private diary entry must not show in the footprint.
        assertFalse(shown.contains("只给家里人看的日记"));
    }

    @Test
    public void healthRecordOfTodayAndOfADayWithout() {
        // A record for the baby on today's date, so the page opened below has data for its default
        // day; abnormal holds the selected indices as a comma list.
        JsonObject record = new JsonObject();
        record.addProperty("childId", babyId);
        record.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()));
        record.addProperty("behavior", 1);
        record.addProperty("temperature", 2);
        record.addProperty("diet", 0);
        record.addProperty("sleep", 1);
        record.addProperty("defecate", 0);
        record.addProperty("abnormal", "0,2");
        StubTables.table("healthRecords").add(record);

        Activity page = tile(3);
        HealthRecordFragment health = fragment(page, HealthRecordFragment.class);
        assertEquals(View.GONE, health.emptyLayout.getVisibility());
        assertEquals("小宝", health.nameTv.getText().toString());
        // The star rating the fragment derives from the record's fields is expected to be 4.
        assertEquals(4, health.curStar);
        assertEquals(2, ((MySelectBar) page.findViewById(R.id.temperature_bar)).getCurPosition());
        assertEquals(1, ((MySelectBar) page.findViewById(R.id.sleep_bar)).getCurPosition());
        assertEquals("0,2", health.adapter.getSelect());
        assertTrue(texts(health.abnormalRv).contains("流鼻涕"));

        // The date button: the same day a year ago has no record.
        page.findViewById(R.id.time_btn).performClick();
        TestSupport.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first NumberPicker in the date dialog is taken as the year picker; one year back is
        // then confirmed.
        NumberPicker year = first(dialog.getWindow().getDecorView(), NumberPicker.class);
        year.setValue(year.getValue() - 1);
        ((android.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        // The expected date is today one year earlier, for which no record exists, so the empty
        // layout shows.
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(lastYear.getTime()), health.timeTv.getText().toString());
        assertEquals(View.VISIBLE, health.emptyLayout.getVisibility());
    }

    @Test
    public void recipesCalendarMarksMenuDaysAndShowsADaysDishes() {
        Activity page = tile(4);
        // Walks forward from the 1st to the month's first Monday, which the seeded menu is
        // expected to mark.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 1);
        while (day.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Built with unpadded month and day, the key form isDecorT is asked with here.
        String monday = day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH);
        assertTrue(DPCManager.getInstance().isDecorT(monday));
        // The trailing day is swapped for the Wednesday two days later; a first Monday is at most
        // the 7th, so the 9th at most stays in the month.
        assertFalse(DPCManager.getInstance().isDecorT(monday.replaceAll("-\\d+$", "-" + (day.get(Calendar.DAY_OF_MONTH) + 2))));

        DatePicker picker = (DatePicker) page.findViewById(R.id.date_picker);
        // Tapping the Monday shows its dishes; two days later both lists are empty.
        tapDay(picker, day);
        assertEquals("牛奶鸡蛋", texts(page.findViewById(R.id.breakfast_rv)));
        assertEquals("米饭番茄炒蛋", texts(page.findViewById(R.id.lunch_rv)));
        day.add(Calendar.DAY_OF_MONTH, 2);
        tapDay(picker, day);
        assertEquals("", texts(page.findViewById(R.id.breakfast_rv)) + texts(page.findViewById(R.id.lunch_rv)));

        // Moving forward a month shows next month's year-month in the header button.
        page.findViewById(R.id.go_forward_btn).performClick();
        TestSupport.idle();
        // Setting the 1st before adding a month lets the loop below find the first Tuesday from
        // the start of the new month.
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.add(Calendar.MONTH, 1);
        assertEquals(new SimpleDateFormat("yyyy-MM").format(day.getTime()),
                text(page, R.id.select_date_btn));
        while (day.get(Calendar.DAY_OF_WEEK) != Calendar.TUESDAY) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        assertTrue(DPCManager.getInstance().isDecorT(day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH)));
    }

    @Test
    public void weeklyCourseTable() {
        // Tile 5 is the course table.
        Activity page = tile(5);
        RecyclerView table = (RecyclerView) page.findViewById(R.id.table_rv);
        String[] cells = new String[10];
        for (int i = 0; i < 10; i++) {
            // Only the first ten cells are read; the adapter holds 20 in all and the left column
            // lists periods 1 to 4.
            cells[i] = ((TextView) table.findViewHolderForAdapterPosition(i).itemView).getText().toString();
        }
        assertEquals("语言,数学,科学,语言,数学,音乐,美术,体育,手工,游戏", String.join(",", cells));
        assertEquals(20, table.getAdapter().getItemCount());
        assertEquals("1234", texts(page.findViewById(R.id.table_left_rv)));
    }

    @Test
    public void classNoticesPagedAndOpened() {
        // Twenty-one notices for class 11 a minute apart, so number 21 is newest and the 20-item
        // first page cannot hold them all.
        for (int i = 1; i <= 21; i++) {
            JsonObject notice = new JsonObject();
            notice.addProperty("id", StubTables.newId());
            notice.addProperty("gradeId", 11);
            notice.addProperty("title", "通知" + i);
            notice.addProperty("content", "内容" + i);
            notice.addProperty("createTime", 1767398400000L + i * 60000L);
            StubTables.table("notices").add(notice);
        }
        Activity page = tile(6);
        ClassNoticeFragment notices = fragment(page, ClassNoticeFragment.class);
        assertEquals(20, notices.adapter.getData().size());
        assertEquals("通知21", notices.adapter.getData().get(0).getTitle());
        RecyclerView list = ((FRefreshLayout) page.findViewById(R.id.frefresh_layout)).getRecyclerview();
        // Scrolling far past the end is meant to trigger loading the next page: 21 added plus the
        // seeded notices give 23, the last being the older seeded notice.
        list.scrollBy(0, 100000);
        TestSupport.idle();
        assertEquals(23, notices.adapter.getData().size());
        assertEquals("家长会通知", notices.adapter.getData().get(22).getTitle());

        // The first row is the newest notice, opened in the detail screen.
        click(list, 0, R.id.item_btn);
        Activity detail = TestSupport.next(page);
        assertEquals(NoticeXiangqing.class, detail.getClass());
        assertEquals("通知21", text(detail, R.id.title_tv));
        assertEquals("内容21", text(detail, R.id.content_tv));
    }

    @Test
    public void schoolAlbumsAndTheirPhotos() {
        // Tile 7 is the school albums; each row shows a name followed by a count.
        Activity page = tile(7);
        RecyclerView list = ((FRefreshLayout) page.findViewById(R.id.frefresh_layout)).getRecyclerview();
        assertTrue(texts(list), texts(list).startsWith("秋季运动会1") && texts(list).contains("六一儿童节2"));
        click(list, 1, R.id.card_view);
        Activity album = TestSupport.next(page);
        assertEquals(ShowSchoolAlbumActivity.class, album.getClass());
        assertEquals("六一儿童节", text(album, R.id.title_tv));
        FRefreshLayout photos = (FRefreshLayout) album.findViewById(R.id.frefresh_layout);
        // Removing an image from album 781 in the table and refreshing proves the photo list is
        // reloaded from the server: one image remains.
        StubTables.find("schoolAlbums", "id", 781).getAsJsonArray("images").remove(1);
        photos.autoRefresh();
        TestSupport.idle();
        assertEquals(1, photos.getRecyclerview().getAdapter().getItemCount());

        // The single photo opens the preview at index 0.
        click(photos.getRecyclerview(), 0, R.id.select_image);
        Activity preview = TestSupport.next(album);
        assertEquals(ImagePreviewActivity.class, preview.getClass());
        assertEquals(0, preview.getIntent().getIntExtra(ImagePreviewActivity.CURRENT_ITEM, -1));
    }

    @Test
    public void schoolNewsOwnItemCanBeDeleted() {
        // A school news item owned by the logged-in user, created now so it is the row checked at
        // position 0.
        JsonObject mine = new JsonObject();
        mine.addProperty("id", StubTables.newId());
        mine.addProperty("schoolId", 1);
        mine.addProperty("type", 0);
        mine.addProperty("userId", Integer.parseInt(PreferencesUtil.getUser().getId()));
        mine.addProperty("userName", "小宝妈妈");
        mine.addProperty("info", "家长义工招募");
        mine.addProperty("createTime", System.currentTimeMillis());
        mine.add("images", new JsonArray());
        StubTables.table("schoolGroups").add(mine);

        Activity page = tile(8);
        RecyclerView list = ((FRefreshLayout) page.findViewById(R.id.frefresh_layout)).getRecyclerview();
        assertTrue(texts(list).contains("家长义工招募") && texts(list).contains("本周六开放日"));
        // Row 1 is the seeded item from someone else, which offers no delete.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete_btn).getVisibility());
        click(list, 0, R.id.delete_btn);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestSupport.idle();
        assertFalse(texts(list).contains("家长义工招募"));
        assertNull(StubTables.find("schoolGroups", "id", mine.get("id")));
        // Only the seeded item remains in the table after the delete.
        assertEquals(1, StubTables.table("schoolGroups").size());
    }

    @Test
    public void newNotificationShowsTheRedDotAndTheIconOpensNotices() {
        KindergartenFragment kindergarten = fragment(home, KindergartenFragment.class);
        View redDot = kindergarten.getView().findViewById(R.id.redRadio);
        assertEquals(View.GONE, redDot.getVisibility());
        // An RxBus event with code 29 is what turns on the red dot.
        RxBus.getDefault().postWithCode(29, "new");
        TestSupport.idle();
        assertEquals(View.VISIBLE, redDot.getVisibility());

        // The message icon opens the notification list.
        kindergarten.getView().findViewById(R.id.iv_msg).performClick();
        Activity notices = TestSupport.next(home);
        assertEquals(NotifactionActivity.class, notices.getClass());
        String shown = texts(notices.getWindow().getDecorView());
        assertTrue(shown, shown.startsWith("通知") && shown.contains("春游通知") && shown.contains("家长会通知"));
    }

    // ------------------------------------------------------------------ helpers

    /** Taps the tile of the kindergarten grid and returns the page it opens. */
    private Activity tile(int index) {
        // Every test opens a page this way and expects it hosted by a ProxyActivity.
        RecyclerView grid = (RecyclerView) fragment(home, KindergartenFragment.class).getView().findViewById(R.id.recyclerview);
        click(grid, index, R.id.item_btn);
        Activity page = TestSupport.next(home);
        assertEquals(ProxyActivity.class, page.getClass());
        return page;
    }

    private static void click(RecyclerView list, int position, int id) {
        // Scrolling and idling first lets the holder be laid out; without it
        // findViewHolderForAdapterPosition can return null and the click throws.
        list.scrollToPosition(position);
        TestSupport.idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        TestSupport.idle();
    }

    /** The texts of the visible TextViews under the view, in order, run together. */
    private static String texts(View view) {
        // Invisible and gone views add nothing, so hidden empty states and hidden rows don't leak
        // text.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // A TextView, buttons included, gives its own text; other containers join their children's
        // texts in child order.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    private static void clickText(View view, String text) {
        // Clicks every matching TextView in the tree, not only the first, and keeps descending.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            clickText(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /** Taps the day's cell of the month calendar (a header row of week days over six rows). */
    private static void tapDay(DatePicker picker, Calendar day) {
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK counts Sunday as 1, so columns start on Sunday; a month starting on
        // Wednesday (4) puts day 10 at index 9 + 3 = 12.
        int index = day.get(Calendar.DAY_OF_MONTH) - 1 + first.get(Calendar.DAY_OF_WEEK) - 1;
        // Index 12 gives column 5 and row 1; y adds 1.5 rows to skip the week-day header, so the
        // tap lands at 5.5/7 of the width and 2.5/7 of the height.
        float x = (index % 7 + 0.5f) * picker.getWidth() / 7;
        float y = (index / 7 + 1.5f) * picker.getHeight() / 7;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make the tap.
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestSupport.idle();
    }
}
