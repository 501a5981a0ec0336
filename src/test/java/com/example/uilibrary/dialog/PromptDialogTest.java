/*
 * Shows PromptDialogs on a Robolectric activity, finds their buttons by text, and clicks them to
 * check that the matching listener runs and the dialog closes. texts walks the window's view tree
 * depth first, collecting TextViews in child order. That order is what the sheet test compares.
 * find returns the first TextView whose text matches exactly, or fails the test.
 */
package com.example.uilibrary.dialog;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PromptDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> clicks = new ArrayList<>();

    private PromptButton button(String text) {
        return new PromptButton(text, new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                // Every click records the text of the button that was clicked. The list is per
                // test instance, so each test sees only its own clicks.
                clicks.add(button.text);
            }
        });
    }

    /**
     * The texts of the dialog's views, top to bottom.
     */
    private static void texts(View view, List<TextView> out) {
        // Buttons extend TextView, so they are collected here too. A TextView is never a
        // ViewGroup, so this branch ends the descent.
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static TextView find(PromptDialog dialog, String text) {
        List<TextView> views = new ArrayList<>();
        texts(dialog.getWindow().getDecorView(), views);
        for (TextView view : views) {
            // contentEquals compares against the CharSequence itself, so styled text matches on
            // its characters.
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        throw new AssertionError("no " + text);
    }

    @Test
    public void warnAlertButtonsCallTheirListenerAndCloseTheDialog() {
        PromptDialog dialog = new PromptDialog(activity);
        dialog.showWarnAlert("确定删除吗？", button("取消"), button("确定"));
        assertTrue(dialog.isShowing());
        // Showing the dialog registers it in the static dialogList.
        assertTrue(PromptDialog.dialogList.contains(dialog));

        find(dialog, "确定").performClick();
        assertFalse(dialog.isShowing());
        // Only the clicked button's listener ran, once, and the dialog closed itself afterwards.
        assertEquals(Arrays.asList("确定"), clicks);
    }

    @Test
    public void alertSheetPutsTheFirstButtonLast() {
        PromptDialog dialog = new PromptDialog(activity);
        // The title is empty, and the collected texts below hold exactly the three buttons, in the
        // order the sheet shows them.
        dialog.showAlertSheet("", true, button("取消"), button("拍照"), button("相册"));
        List<TextView> views = new ArrayList<>();
        texts(dialog.getWindow().getDecorView(), views);
        List<String> order = new ArrayList<>();
        for (TextView view : views) {
            order.add(view.getText().toString());
        }
        // Passed as cancel, photo, album; shown as photo, album, cancel. The first button moves to
        // the bottom.
        assertEquals(Arrays.asList("拍照", "相册", "取消"), order);

        find(dialog, "相册").performClick();
        assertEquals(Arrays.asList("相册"), clicks);
        assertFalse(dialog.isShowing());
    }
}
