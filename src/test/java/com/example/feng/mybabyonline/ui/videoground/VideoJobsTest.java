/*
 * Robolectric tests of the video ground: the type tabs and their lists, the play screen with likes
 * and danmaku comments, download where the school offers it, and upload of a video picked from the
 * media store. Static helpers, which OrderJobsTest also imports, walk fragment trees, collect
 * every TextView text under a view, and log in again through LoginActivity. Media is a
 * ContentProvider registered under MediaStore.AUTHORITY that answers every query with one row
 * about a file the upload test writes; its static path must be set before anything queries it.
 */
package com.example.feng.mybabyonline.ui.videoground;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.TestSupport;
import com.example.feng.mybabyonline.ui.home.HomeActivity;
import com.example.feng.mybabyonline.ui.init.LoginActivity;
import com.example.stubserver.StubTables;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

import static com.example.feng.mybabyonline.TestSupport.find;
import static com.example.feng.mybabyonline.TestSupport.text;
import static com.example.feng.mybabyonline.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The video ground by type, watching (likes, comments, danmaku), download, upload. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /** The fragment of this class among the activity's fragments and their children. */
    static <T extends Fragment> List<T> fragments(FragmentManager manager, Class<T> type) {
        List<T> found = new ArrayList<>();
        // A manager with no fragment list gives an empty result instead of failing.
        if (manager.getFragments() == null) {
            return found;
        }
        // Depth first: each fragment is tested before its children, so get(0) is the first match
        // in that order; null entries are skipped.
        for (Fragment f : manager.getFragments()) {
            if (f == null) {
                continue;
            }
            if (type.isInstance(f)) {
                found.add(type.cast(f));
            }
            found.addAll(fragments(f.getChildFragmentManager(), type));
        }
        return found;
    }

    static List<String> texts(View view) {
        // Pre-order walk: a TextView is listed before the texts of later siblings, and subclasses
        // such as Button count too, e.g. a row with a title and a count gives both strings.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Logs in again on the login screen (as after logging out); returns the HomeActivity. */
    static HomeActivity loginAgain(String phone) {
        // setup() takes the login screen through create, start and resume, so its views exist
        // before typing.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phone_edit, phone);
        type(login, R.id.password_edit, TestSupport.PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        TestSupport.idle();
        return (HomeActivity) TestSupport.next(login);
    }

    /** The list of the video type at this tab of the video ground. */
    static RecyclerView typeList(HomeActivity home, int tab) {
        // The tab index selects among the VideoGroundFragment children of the page in fragment
        // order; get fails when there are fewer types than the index.
        VideoGroundPageFragment page = fragments(home.getSupportFragmentManager(), VideoGroundPageFragment.class).get(0);
        VideoGroundFragment type = fragments(page.getChildFragmentManager(), VideoGroundFragment.class).get(tab);
        return (RecyclerView) type.frefreshLayout.getRecyclerview();
    }

    static VideoGroundPlayActivity openFirstVideo(HomeActivity home) {
        // Opens the first row that is laid out in the first type's list.
        typeList(home, 0).getChildAt(0).findViewById(R.id.video_btn).performClick();
        return (VideoGroundPlayActivity) TestSupport.next(home);
    }

    @Test
    public void browseVideoGroundByType() throws Exception {
        HomeActivity home = TestSupport.parentWithBabyInClass("13700000039");
        VideoGroundPageFragment page = fragments(home.getSupportFragmentManager(), VideoGroundPageFragment.class).get(0);
        TabLayout tabs = page.getView().findViewById(R.id.tab_title);
        // The tabs come from the video types the server has: exactly two, in this order.
        assertEquals(2, tabs.getTabCount());
        assertEquals("才艺", tabs.getTabAt(0).getText().toString());
        assertEquals("生活", tabs.getTabAt(1).getText().toString());
        // 才艺: the school's video, not the other school's; 生活: none of class 12 for a child of class 11.
        List<String> talent = texts(typeList(home, 0));
        assertTrue(talent.toString(), talent.contains("小一班的舞蹈") && talent.contains("观看数：12"));
        assertFalse(talent.contains("大一班的合唱"));
        // No row is laid out in the 生活 list for this child.
        assertEquals(0, typeList(home, 1).getChildCount());
    }

    @Test
    public void watchLikeAndComment() throws Exception {
        HomeActivity home = TestSupport.parentWithBabyInClass("13700000040");
        VideoGroundPlayActivity play = openFirstVideo(home);
        TextView points = (TextView) play.findViewById(R.id.point_number_tv);
        assertEquals("点赞数：3", points.getText().toString());
        // Opening the video raises its watch count on the server from the 12 shown in the list to
        // 13.
        assertEquals(13, StubTables.find("videos", "id", 701).get("watchNumber").getAsInt());
        // The comments come as danmaku, one by one.
        TestSupport.later(2);
        DanmakuView danmaku = (DanmakuView) play.findViewById(R.id.danmaku);
        assertEquals("跳得真好", danmaku.getCurrentVisibleDanmakus().last().text.toString());

        play.findViewById(R.id.point_btn).performClick();
        TestSupport.idle();
        assertEquals("点赞数：4", points.getText().toString());
        // A second like is refused with a toast and the count stays at 4.
        play.findViewById(R.id.point_btn).performClick();
        TestSupport.idle();
        assertEquals("同一视频只能点赞一次，多次点赞不叠加", ShadowToast.getTextOfLatestToast());
        assertEquals("点赞数：4", points.getText().toString());

        // An empty comment is not sent; a comment shows as the latest danmaku and is kept.
        play.findViewById(R.id.send_btn).performClick();
        TestSupport.idle();
        // The empty send leaves the one comment already on the server; the typed one makes two.
        assertEquals(1, StubTables.table("videoComments").size());
        type(play, R.id.comment_edit, "宝宝真棒");
        play.findViewById(R.id.send_btn).performClick();
        TestSupport.idle();
        assertEquals("宝宝真棒", danmaku.getCurrentVisibleDanmakus().last().text.toString());
        assertEquals(2, StubTables.table("videoComments").size());
    }

    @Test
    public void downloadVideoWhereOffered() throws Exception {
        HomeActivity home = TestSupport.parentWithBabyInClass("13700000041");
        VideoGroundPlayActivity play = openFirstVideo(home);
        // The download button is hidden for the school of the default class.
        assertEquals(View.GONE, play.findViewById(R.id.download_control_btn).getVisibility());

        // Offered when the baby's school is of type 1 (class 21), from the next login on.
        String parentId = StubTables.find("parents", "phone", "13700000041").get("id").getAsString();
        // The child row is found by its parentsId; moving it to class 21 only takes effect after
        // the next login.
        StubTables.find("children", "parentsId", parentId).addProperty("gradeId", 21);
        home = loginAgain("13700000041");
        play = openFirstVideo(home);
        View download = play.findViewById(R.id.download_control_btn);
        assertEquals(View.VISIBLE, download.getVisibility());
        download.performClick();
        TestSupport.idle();
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        // The download lands in the public DCIM directory as one non-empty .mp4 file.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".mp4") && saved[0].length() > 0);
    }

    /** The phone's media store, with one video. */
    public static class Media extends ContentProvider {
        /**
         * Set by the upload test to the written file's path before the provider is registered.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The row holds path, "baby" and 1 in that order, so a query must ask for exactly
            // three columns, as MatrixCursor rejects a row whose length differs from the column
            // count.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path, "baby", 1});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void uploadVideoThenItShowsUnderItsType() throws Exception {
        // 2048 zero bytes are enough for a non-empty file with an .mp4 name.
        File video = new File(Environment.getExternalStorageDirectory(), "baby.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        Media.path = video.getPath();
        // Registering Media under MediaStore.AUTHORITY routes the app's media-store queries to it.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        HomeActivity home = TestSupport.parentWithBabyInClass("13700000042");
        VideoGroundPageFragment page = fragments(home.getSupportFragmentManager(), VideoGroundPageFragment.class).get(0);
        page.getView().findViewById(R.id.btn_upload).performClick();
        TestSupport.idle();
        Activity upload = TestSupport.next(home);

        // The upload screen checks title, then type, then video; each press here shows the next
        // message.
        upload.findViewById(R.id.upload_btn).performClick();
        TestSupport.idle();
        assertEquals("请填写视频标题", ShadowToast.getTextOfLatestToast());
        type(upload, R.id.title_edit, "我们的早操");
        upload.findViewById(R.id.upload_btn).performClick();
        TestSupport.idle();
        assertEquals("请选择视频类型", ShadowToast.getTextOfLatestToast());
        upload.findViewById(R.id.type_tv).performClick();
        TestSupport.idle();
        // The type dialog is answered with 生活, the second tab, where the video is looked for at
        // the end.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "生活").performClick();
        upload.findViewById(R.id.upload_btn).performClick();
        TestSupport.idle();
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());

        upload.findViewById(R.id.select_btn).performClick();
        TestSupport.idle();
        Activity list = TestSupport.next(upload);
        RecyclerView files = ((com.example.frecyclerviewlibrary.widget.FRefreshLayout) list.findViewById(R.id.frefresh_layout)).getRecyclerview();
        // The video list holds the one row Media returns; tapping it closes the list and fills in
        // the file name.
        files.getChildAt(0).findViewById(R.id.video_btn).performClick();
        TestSupport.idle();
        assertTrue(list.isFinishing());
        assertEquals("baby.mp4", text(upload, R.id.select_video_tv));
        upload.findViewById(R.id.upload_btn).performClick();
        TestSupport.idle();
        assertTrue(upload.isFinishing());

        // A new login is needed before the 生活 list shows the uploaded video.
        home = loginAgain("13700000042");
        List<String> life = texts(typeList(home, 1));
        assertTrue(life.toString(), life.contains("我们的早操"));
    }
}
