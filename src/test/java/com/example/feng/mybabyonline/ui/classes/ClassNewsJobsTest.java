/*
 * Drives the class news feed under Robolectric against a stub server that is started before each
 * test and stopped after it. Each test gets a HomeActivity from TestSupport.parentWithBabyInClass,
 * taps the first kindergarten tile to reach the feed in a ProxyActivity, and then acts on rows. It
 * checks both the views and the rows held in StubTables. Feed rows are read only after the helper
 * lays out the RecyclerView, and comments are read by asking the ListView adapter for fresh views.
 */
package com.example.feng.mybabyonline.ui.classes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.TestSupport;
import com.example.feng.mybabyonline.ui.home.HomeActivity;
import com.example.feng.mybabyonline.ui.home.KindergartenFragment;
import com.example.feng.mybabyonline.ui.home.ProxyActivity;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;
import com.example.feng.mybabyonline.ui.dynamicvideo.DynamicVideoPlayActivity;
import com.example.stubserver.StubTables;
import com.example.uilibrary.ninergridview.ImagePreviewActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import cn.jzvd.JzvdStd;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.example.feng.mybabyonline.TestSupport.find;
import static com.example.feng.mybabyonline.TestSupport.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Class news through the kindergarten page (the seeded teacher post of class 11). */
@RunWith(RobolectricTestRunner.class)
public class ClassNewsJobsTest {

    /**
     * Paired with tearDown, so every test runs against its own started-then-stopped server.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /** The feed shows the teacher's post, its likes, comment and photos; a photo opens the preview. */
    @Test
    public void browseClassNewsAndPreviewAPhoto() throws Exception {
        // The seeded feed is expected to hold one teacher post with one like, one comment by
        // another teacher and three grid cells.
        ProxyActivity proxy = openClassNews();
        assertEquals("班级动态", text(proxy.findViewById(R.id.title_tv)));
        View post = row(proxy, 0);
        assertEquals("王老师", text(post.findViewById(R.id.name_tv)));
        assertEquals("今天小朋友们在操场上做游戏，还学会了一首新儿歌。", text(post.findViewById(R.id.content_tv)));
        assertEquals("点赞数：1", text(post.findViewById(R.id.point_number_tv)));
        assertEquals("李老师", text(post.findViewById(R.id.point_person_tv)));
        assertEquals("李老师:孩子们玩得很开心！", comment(post, 0));
        // The delete button stays hidden because this post belongs to another user, not to the
        // logged-in parent.
        assertEquals(View.GONE, post.findViewById(R.id.delete_btn).getVisibility());
        ViewGroup photos = post.findViewById(R.id.nine_grid);
        // Child 1 is a photo; child 2 is the cell that watchAndDownloadTheClassVideo treats as the
        // video.
        assertEquals(3, photos.getChildCount());

        // Clicking child 1 is expected to open the preview at that zero-based index, so the
        // counter reads 2/3: the second of three.
        photos.getChildAt(1).performClick();
        Activity preview = TestSupport.next(proxy);
        assertEquals(ImagePreviewActivity.class, preview.getClass());
        assertTrue(find(preview.getWindow().getDecorView(), "2/3") != null);
    }

    /** Like (and take it back), comment, reply to another's comment; empty text and own comments send nothing. */
    @Test
    public void likeCommentAndReply() throws Exception {
        ProxyActivity proxy = openClassNews();
        View post = row(proxy, 0);
        // Liking appends the current parent after the existing liker, so the count goes from 1 to
        // 2.
        post.findViewById(R.id.point_btn).performClick();
        TestSupport.idle();
        assertEquals("点赞数：2", text(post.findViewById(R.id.point_number_tv)));
        assertEquals("李老师,家长0012", text(post.findViewById(R.id.point_person_tv)));

        post.findViewById(R.id.comment_btn).performClick();
        // Empty text must send nothing, so the adapter still holds only the seeded comment.
        send("");
        ListView comments = post.findViewById(R.id.comment_list);
        assertEquals(1, comments.getAdapter().getCount());
        post.findViewById(R.id.comment_btn).performClick();
        send("谢谢老师");
        assertEquals("家长0012:谢谢老师", comment(post, 1));
        // Clicking the other teacher's comment opens the popup aimed at that comment's author, so
        // the sent text is stored as a reply and rendered with the reply form.
        comments.getAdapter().getView(0, null, comments).performClick();
        send("我们也这么觉得");
        assertEquals("家长0012回复李老师:我们也这么觉得", comment(post, 2));

        // The feed read again keeps them all, the reply under the comment it answers.
        ProxyActivity again = Robolectric.buildActivity(ProxyActivity.class, proxy.getIntent()).setup().get();
        // A second activity built from the same intent reloads the feed from the server, so the
        // checks below read stored data rather than local adapter state.
        TestSupport.idle();
        post = row(again, 0);
        assertEquals("点赞数：2", text(post.findViewById(R.id.point_number_tv)));
        assertEquals("家长0012回复李老师:我们也这么觉得", comment(post, 1));
        assertEquals("家长0012:谢谢老师", comment(post, 2));
        // Kept so the click on the parent's own comment can be checked to open no new popup: the
        // latest popup must stay the same instance.
        PopupWindow last = popup();
        comments = post.findViewById(R.id.comment_list);
        comments.getAdapter().getView(2, null, comments).performClick();
        assertSame(last, popup());
        // A second click on the like button takes the like back, dropping the count from 2 to 1
        // and leaving one entry in the points array of row 701.
        post.findViewById(R.id.point_btn).performClick();
        TestSupport.idle();
        assertEquals("点赞数：1", text(post.findViewById(R.id.point_number_tv)));
        assertEquals(1, StubTables.find("gradeGroups", "id", 701).getAsJsonArray("points").size());
    }

    /** Only my own post offers delete; cancelling keeps it, confirming removes it. */
    @Test
    public void deleteMyOwnPost() throws Exception {
        // Built first so the parent's row exists in the parents table before its id is copied into
        // the new post.
        HomeActivity home = TestSupport.parentWithBabyInClass("13800000012");
        // Gson's JsonParser reads leniently, which lets the single-quoted JSON through; createTime
        // is now, making this post newer than the seeded one, and the asserts expect it at row 0.
        JsonObject mine = new JsonParser().parse("{'gradeId': 11, 'type': 0, 'info': '我家宝宝今天很乖', 'points': [],"
                + " 'comments': [], 'images': [], 'createTime': " + System.currentTimeMillis() + "}").getAsJsonObject();
        mine.addProperty("id", StubTables.newId());
        mine.add("userId", StubTables.find("parents", "phone", "13800000012").get("id"));
        StubTables.table("gradeGroups").add(mine);
        ProxyActivity proxy = openClassNews(home);
        // Row 1 is the teacher's post, which still offers no delete.
        assertEquals(View.GONE, row(proxy, 1).findViewById(R.id.delete_btn).getVisibility());
        View delete = row(proxy, 0).findViewById(R.id.delete_btn);
        assertEquals(View.VISIBLE, delete.getVisibility());

        delete.performClick();
        // Cancelling in the confirm dialog must leave both posts in the feed.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消").performClick();
        TestSupport.idle();
        assertEquals(2, list(proxy).getAdapter().getItemCount());
        delete.performClick();
        // Confirming deletes on the server, shows the toast, closes the dialog and leaves the
        // teacher's post alone at row 0.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        TestSupport.idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("王老师", text(row(proxy, 0).findViewById(R.id.name_tv)));
        assertEquals(1, list(proxy).getAdapter().getItemCount());
        // The row is also gone from the gradeGroups table, not only from the screen.
        assertNull(StubTables.find("gradeGroups", "id", mine.get("id")));
    }

    /** The camera button opens the post screen; text is required; a picked photo is compressed, uploaded and the post tops the feed. */
    @Test
    public void postClassNewsWithAPhoto() throws Exception {
        ProxyActivity proxy = openClassNews();
        proxy.findViewById(R.id.camera_btn).performClick();
        TestSupport.idle();
        Activity send = TestSupport.next(proxy);
        assertEquals(SendClassNewsActivity.class, send.getClass());
        // Sending with no text keeps the screen open and shows the prompt found in the decor view.
        send.findViewById(R.id.send_btn).performClick();
        TestSupport.idle();
        assertNotNull(find(send.getWindow().getDecorView(), "您还没写下任何内容"));

        ((EditText) send.findViewById(R.id.content_edit)).setText("我们去春游啦");
        // Six characters are typed, so the counter reads 6 of its 200.
        assertEquals("6/200", text(send.findViewById(R.id.content_number_edit)));
        // Adapter position 0 of the image grid is where the add button is expected; its picker is
        // started for result with request code 9.
        list(send).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_btn).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(send).getNextStartedActivityForResult();
        assertEquals(9, picker.requestCode);
        File photo = new File(send.getCacheDir(), "spring.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 1440x1920 PNG in the cache dir plays the picked photo, large enough to show the
            // compression below.
            Bitmap.createBitmap(1440, 1920, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Delivers the picker result the way ImagePicker returns it: its result code plus the item
        // list extra.
        shadowOf(send).receiveResult(picker.intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        // The grid grows from one cell to two after the photo is picked.
        assertEquals(2, list(send).getAdapter().getItemCount());
        send.findViewById(R.id.send_btn).performClick();
        TestSupport.idle();
        TestSupport.later(1);
        assertTrue(send.isFinishing());

        // The new post tops the feed under the parent's name with its single photo.
        View post = row(proxy, 0);
        assertEquals("家长0012", text(post.findViewById(R.id.name_tv)));
        assertEquals("我们去春游啦", text(post.findViewById(R.id.content_tv)));
        assertEquals(1, ((ViewGroup) post.findViewById(R.id.nine_grid)).getChildCount());
        // The stored post is read at index 1, after the seeded one, to learn the file name the
        // server saved.
        String name = StubTables.table("gradeGroups").get(1).getAsJsonArray("images").get(0).getAsJsonObject()
                .get("imageAddress").getAsString();
        // Fetches the uploaded file from the stub server so its real pixel size can be checked.
        byte[] served = new OkHttpClient().newCall(new Request.Builder()
                .url("http://203.0.113.10:9012/macs_kindy/gradeGroup/" + name).build()).execute().body().bytes();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // inJustDecodeBounds fills only outWidth and outHeight without decoding pixels: 1440x1920
        // must arrive halved on each side as 720x960 and stored with a .jpg name.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(served, 0, served.length, bounds);
        assertEquals("720x960", bounds.outWidth + "x" + bounds.outHeight);
        assertTrue(name.endsWith(".jpg"));
    }

    /** The video cell opens the player; download saves the file (and says so), a missing video fails. */
    @Test
    public void watchAndDownloadTheClassVideo() throws Exception {
        ProxyActivity proxy = openClassNews();
        ((ViewGroup) row(proxy, 0).findViewById(R.id.nine_grid)).getChildAt(2).performClick();
        // Cell 2 of the first post's grid opens the video player, whose data source URL is built
        // from the video file of post 701.
        Activity player = TestSupport.next(proxy);
        assertEquals(DynamicVideoPlayActivity.class, player.getClass());
        assertEquals("http://203.0.113.10:9012/macs_kindy/gradeGroup/video/v701.mp4",
                ((JzvdStd) player.findViewById(R.id.playerJC)).jzDataSource.getCurrentUrl());
        download(player);
        assertEquals("下载完成,已保存在相册中", ShadowToast.getTextOfLatestToast());
        // Exactly one non-empty .mp4 must land in the public DCIM folder after the download.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".mp4") && saved[0].length() > 0);

        // Video id 9999 has no stored video, so the same download button is expected to report
        // failure.
        download(Robolectric.buildActivity(DynamicVideoPlayActivity.class, new Intent().putExtra("videoId", 9999)).setup().get());
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Finds the button by content description only, since FIND_VIEWS_WITH_CONTENT_DESCRIPTION is
     * the sole flag passed; clicks the first match and throws if there is none.
     */
    private static void download(Activity player) {
        ArrayList<View> button = new ArrayList<>();
        player.getWindow().getDecorView().findViewsWithText(button, "下载", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        button.get(0).performClick();
        TestSupport.idle();
    }

    /**
     * The latest PopupWindow shown anywhere in the application, read through the shadow of the
     * application.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Types the text into the open comment popup and sends it. */
    private static void send(String text) {
        // Needs a comment popup already open; otherwise popup() gives nothing to type into.
        View popup = popup().getContentView();
        ((EditText) popup.findViewById(R.id.reply_edit)).setText(text);
        popup.findViewById(R.id.send_btn).performClick();
        TestSupport.idle();
    }

    private ProxyActivity openClassNews() throws IOException {
        return openClassNews(TestSupport.parentWithBabyInClass("13800000012"));
    }

    /** Home, tile 班级动态: the class news page. */
    private ProxyActivity openClassNews(HomeActivity home) {
        // Tile 0 of the kindergarten grid is the class news entry.
        RecyclerView tiles = fragment(home, KindergartenFragment.class).getView().findViewById(R.id.recyclerview);
        tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_btn).performClick();
        return (ProxyActivity) TestSupport.next(home);
    }

    /**
     * The feed's RecyclerView sits inside the FRefreshLayout, not directly in the layout.
     */
    private static RecyclerView list(Activity activity) {
        return ((FRefreshLayout) activity.findViewById(R.id.frefresh_layout)).getRecyclerview();
    }

    /** The row of the feed at this position, laid out. */
    private static View row(Activity proxy, int position) {
        RecyclerView list = list(proxy);
        // Measuring and laying out at 480x4000 makes the RecyclerView bind its rows; without a
        // layout pass findViewHolderForAdapterPosition finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null when the position is not laid out, for example past the end of the data.
        return holder == null ? null : holder.itemView;
    }

    private static String comment(View post, int position) {
        ListView comments = post.findViewById(R.id.comment_list);
        // A null convertView makes the adapter build a fresh row from its data, so this reads the
        // current comment list rather than whatever the ListView has drawn.
        return text(comments.getAdapter().getView(position, null, comments));
    }

    private static String text(View view) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }
}
