/*
 * Lays out NineGridViews of 1 to 12 images at a fixed width and checks their cell sizes and
 * positions. It also checks that tapping a cell starts the preview activity with every image and
 * the tapped index. The mdpi qualifier makes 1 dp equal 1 px, so the expected values are plain
 * pixel sums of 101-px cells and 3-px gaps.
 */
package com.example.uilibrary.ninergridview;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "mdpi")
public class NineGridViewTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Lays out a grid 309 px wide (3 px spacing, so 101 px cells) and returns it.
     */
    private NineGridView grid(int images) {
        List<ImageInfo> imageInfo = new ArrayList<>();
        for (int i = 0; i < images; i++) {
            imageInfo.add(new ImageInfo());
        }
        NineGridView grid = new NineGridView(activity);
        grid.setAdapter(new NineGridViewClickAdapter(activity, imageInfo));
        // Only the width is fixed. The unspecified height lets the grid choose its own height from
        // the number of rows.
        grid.measure(View.MeasureSpec.makeMeasureSpec(309, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 309, grid.getMeasuredHeight());
        return grid;
    }

    @Test
    public void oneImageIsBigFourAreTwoByTwoNineAreThreeByThree() {
        NineGridView one = grid(1);
        assertEquals(1, one.getChildCount());
        // One image takes two cells and one gap: 101 + 3 + 101 = 205 px each way.
        assertEquals(205, one.getChildAt(0).getWidth());
        assertEquals(205, one.getMeasuredHeight());

        NineGridView four = grid(4);
        assertEquals(4, four.getChildCount());
        assertEquals(205, four.getMeasuredHeight());
        // The second cell starts after one cell and one gap: 101 + 3 = 104. The third wraps to the
        // start of the next row.
        assertEquals(104, four.getChildAt(1).getLeft());
        assertEquals(0, four.getChildAt(2).getLeft());
        assertEquals(104, four.getChildAt(3).getTop());

        NineGridView nine = grid(9);
        assertEquals(9, nine.getChildCount());
        assertEquals(309, nine.getMeasuredHeight());
        // The ninth cell is at row and column 2: 2 × (101 + 3) = 208.
        assertEquals(208, nine.getChildAt(8).getLeft());
        assertEquals(208, nine.getChildAt(8).getTop());

        // More than nine images still give nine cells.
        assertEquals(9, grid(12).getChildCount());
    }

    @Test
    public void tappingAnImageOpensThePreviewOnIt() {
        grid(4).getChildAt(2).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), intent.getComponent().getClassName());
        // The intent carries the whole list of four images, plus the tapped index 2 as the current
        // item.
        assertEquals(4, ((List<?>) intent.getSerializableExtra(ImagePreviewActivity.IMAGE_INFO)).size());
        assertEquals(2, intent.getIntExtra(ImagePreviewActivity.CURRENT_ITEM, -1));
    }
}
