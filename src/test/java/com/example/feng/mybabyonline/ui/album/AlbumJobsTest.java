/*
 * Runs the album jobs end to end against the stub server: a parent with a baby in a class logs in
 * through the real screens, albums are seeded straight into the server's tables, and each test
 * opens the album list from the "me" tab. Screens one activity starts are built with
 * TestSupport.next, and results between them are delivered by hand, so each test follows the app's
 * order of clicks and idles. Assertions check both the views and the stub tables.
 */
package com.example.feng.mybabyonline.ui.album;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.TestSupport;
import com.example.feng.mybabyonline.ui.classes.AlbumActivity;
import com.example.feng.mybabyonline.ui.home.HomeActivity;
import com.example.feng.mybabyonline.ui.init.InputActivity;
import com.example.stubserver.StubTables;
import com.example.uilibrary.ninergridview.ImagePreviewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.example.feng.mybabyonline.TestSupport.click;
import static com.example.feng.mybabyonline.TestSupport.find;
import static com.example.feng.mybabyonline.TestSupport.first;
import static com.example.feng.mybabyonline.TestSupport.laidOut;
import static com.example.feng.mybabyonline.TestSupport.list;
import static com.example.feng.mybabyonline.TestSupport.openMe;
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
public class AlbumJobsTest {

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server with only the seed state, so parents and albums made by
        // other tests do not show here.
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /** The albums, newest first, with their photo counts; a new one needs a name. */
    @Test
    public void browseAndCreateAlbums() throws Exception {
        HomeActivity home = TestSupport.parentWithBabyInClass("13800000341");
        // Seeded after login but before openAlbums, so the album list's first load already
        // contains it.
        album("13800000341", "第一次旅行", 1552176000000L, "a.png", "b.png");
        AlbumActivity albums = openAlbums(home);
        View page = albums.findViewById(R.id.frefresh_layout);
        // Two images give a photo count of "2"; texts only collects rows that hold these ids.
        assertEquals(list("第一次旅行"), texts(page, R.id.album_name_tv));
        assertEquals(list("2"), texts(page, R.id.photo_number_tv));

        // Position 1, after the only album, is the card that opens AddAlbumActivity.
        click(row(page, 1).findViewById(R.id.card_view));
        Activity add = TestSupport.next(albums);
        assertEquals(AddAlbumActivity.class, add.getClass());
        add.findViewById(R.id.submit_btn).performClick();
        TestSupport.idle();
        // An empty name leaves the screen open and shows error_input_empty in its own view tree.
        assertNotNull(find(add.getWindow().getDecorView(), add.getString(R.string.error_input_empty)));
        type(add, R.id.album_name_edit, "运动会");
        add.findViewById(R.id.submit_btn).performClick();
        TestSupport.idle();
        // later(1) advances Robolectric's clock a second so any timed step after the save runs
        // before isFinishing is checked; the new album then heads the list with a photo count of
        // "0".
        TestSupport.later(1);
        assertTrue(add.isFinishing());
        assertEquals(list("运动会", "第一次旅行"), texts(page, R.id.album_name_tv));
        assertEquals(list("0", "2"), texts(page, R.id.photo_number_tv));
    }

    /** A long press renames an album through InputActivity (a name is needed); delete asks first. */
    @Test
    public void renameAndDeleteAlbum() throws Exception {
        HomeActivity home = TestSupport.parentWithBabyInClass("13800000361");
        album("13800000361", "旧名字", 1552176000000L, "a.png");
        AlbumActivity albums = openAlbums(home);
        View page = albums.findViewById(R.id.frefresh_layout);

        // The long press opens a dialog whose "修改名称" row starts InputActivity for a result.
        row(page, 0).findViewById(R.id.card_view).performLongClick();
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改名称"));
        // The request intent is peeked before next() drains the started list, so receiveResult
        // below can match it; the result of a separately built activity is not passed back to
        // albums by itself.
        Intent asked = shadowOf(albums).peekNextStartedActivityForResult().intent;
        Activity input = TestSupport.next(albums);
        assertEquals(InputActivity.class, input.getClass());
        assertEquals("修改相册名称", text(input, R.id.title_tv));
        input.findViewById(R.id.submit_btn).performClick();
        TestSupport.idle();
        assertEquals(input.getString(R.string.error_input_empty), ShadowToast.getTextOfLatestToast());
        type(input, R.id.input_edit, "新名字");
        input.findViewById(R.id.submit_btn).performClick();
        // A valid name finishes InputActivity at once, with no idle in between.
        assertTrue(input.isFinishing());
        shadowOf(albums).receiveResult(asked, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        TestSupport.idle();
        assertEquals(list("新名字"), texts(page, R.id.album_name_tv));
        assertEquals("新名字", StubTables.find("albums", "info", "新名字").get("info").getAsString());
        // Renaming keeps the album's single image in the stub table.
        assertEquals(1, StubTables.find("albums", "info", "新名字").getAsJsonArray("images").size());

        row(page, 0).findViewById(R.id.delete_btn).performClick();
        // Deletion waits for the confirm dialog; once "确定" is clicked, the list is empty and the
        // row is gone from the table.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals(list(), texts(page, R.id.album_name_tv));
        assertNull(StubTables.find("albums", "info", "新名字"));
    }

    /** Photos go to the album chosen in AlbumListActivity; nothing is sent without photos. */
    @Test
    public void uploadPhotosToChosenAlbum() throws Exception {
        HomeActivity home = TestSupport.parentWithBabyInClass("13800000371");
        // The larger createTime of "春游" makes it the newest, so it heads the lists and is the
        // album preselected on the add screen.
        album("13800000371", "生日", 1545264000000L, "old.png");
        album("13800000371", "春游", 1552176000000L);
        AlbumActivity albums = openAlbums(home);
        albums.findViewById(R.id.add_btn).performClick();
        TestSupport.idle();
        AddAlbumPhotoActivity add = (AddAlbumPhotoActivity) TestSupport.next(albums);
        assertEquals("春游", text(add, R.id.album_name_tv));
        // Sending with no photo picked only shows the hint and keeps the screen open.
        add.findViewById(R.id.send_btn).performClick();
        TestSupport.idle();
        assertNotNull(find(add.getWindow().getDecorView(), "您还没有选择图片"));

        add.findViewById(R.id.update_album_btn).performClick();
        TestSupport.idle();
        Activity choose = TestSupport.next(add);
        assertEquals(AlbumListActivity.class, choose.getClass());
        View chooseList = choose.findViewById(R.id.frefresh_layout);
        assertEquals(list("春游", "生日"), texts(chooseList, R.id.album_name_tv));
        // The choose list has no album name at position 0, so "生日" sits at position 2; tapping its
        // button finishes the list and sets the add screen's album.
        row(chooseList, 2).findViewById(R.id.item_btn).performClick();
        assertTrue(choose.isFinishing());
        assertEquals("生日", text(add, R.id.album_name_tv));

        // A second pick adds to the first.
        for (int i = 0; i < 2; i++) {
            row(add.findViewById(R.id.frefresh_layout), 0).findViewById(R.id.add_btn).performClick();
            // Each pass opens the picker from row 0 and returns one image; the request code
            // matters only for a fragment screen, since an activity receives the result of the
            // intent it started.
            pick(add, 16);
        }
        add.findViewById(R.id.send_btn).performClick();
        TestSupport.idle();
        TestSupport.later(1);
        assertTrue(add.isFinishing());
        JsonArray images = StubTables.find("albums", "info", "生日").getAsJsonArray("images");
        // Two picked images plus "old.png" make 3, with the seeded image kept first.
        assertEquals(3, images.size());
        assertEquals("old.png", images.get(0).getAsJsonObject().get("imageAddress").getAsString());
    }

    /** An album's photos, a tap previews them, a long press selects some to delete. */
    @Test
    public void viewPreviewAndDeletePhotos() throws Exception {
        HomeActivity home = TestSupport.parentWithBabyInClass("13800000381");
        album("13800000381", "周末", 1552176000000L, "a.png", "b.png", "c.png");
        AlbumActivity albums = openAlbums(home);
        row(albums.findViewById(R.id.frefresh_layout), 0).findViewById(R.id.card_view).performClick();
        ShowAlbumActivity show = (ShowAlbumActivity) TestSupport.next(albums);
        View grid = show.findViewById(R.id.frefresh_layout);
        assertEquals("周末", text(show, R.id.title_tv));
        assertEquals(3, laidOut(grid).getAdapter().getItemCount());

        // Tapping the second photo opens the preview on page 1 with all three images passed in
        // IMAGE_INFO.
        row(grid, 1).findViewById(R.id.select_image).performClick();
        Activity preview = TestSupport.next(show);
        assertEquals(ImagePreviewActivity.class, preview.getClass());
        assertEquals(1, first(preview.getWindow().getDecorView(), ViewPager.class).getCurrentItem());
        assertEquals(3, ((ArrayList<?>) preview.getIntent().getSerializableExtra("IMAGE_INFO")).size());

        // The long press starts selection with photo 0 selected, the next tap adds photo 2, and
        // the delete button appears.
        row(grid, 0).findViewById(R.id.select_image).performLongClick();
        row(grid, 2).findViewById(R.id.select_image).performClick();
        assertEquals(View.VISIBLE, show.findViewById(R.id.delete_btn).getVisibility());
        show.findViewById(R.id.delete_btn).performClick();
        TestSupport.idle();
        // Only "b.png", the unselected middle photo, stays in the grid and in the table.
        assertEquals(1, laidOut(grid).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, show.findViewById(R.id.send_btn).getVisibility());
        JsonArray images = StubTables.find("albums", "info", "周末").getAsJsonArray("images");
        assertEquals(1, images.size());
        assertEquals("b.png", images.get(0).getAsJsonObject().get("imageAddress").getAsString());
    }

    // ------------------------------------------------------------------ helpers

    static void album(String phone, String info, long createTime, String... images) {
        // Builds an albums row owned by the parent with this phone, which must already exist, as
        // parentWithBabyInClass registers it; each image name becomes an object under
        // imageAddress.
        JsonObject row = new JsonObject();
        row.addProperty("id", StubTables.newId());
        row.add("parentsId", StubTables.find("parents", "phone", phone).get("id"));
        row.addProperty("info", info);
        row.addProperty("createTime", createTime);
        JsonArray list = new JsonArray();
        for (String image : images) {
            JsonObject item = new JsonObject();
            item.addProperty("imageAddress", image);
            list.add(item);
        }
        row.add("images", list);
        StubTables.table("albums").add(row);
    }

    /** Home tab 3 (me), "成长相册". */
    static AlbumActivity openAlbums(HomeActivity home) {
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(3);
        // Idling after the page switch lets tab 3 settle before openMe searches UserFragment for
        // the "成长相册" row.
        TestSupport.idle();
        return (AlbumActivity) openMe(home, "成长相册");
    }
}
