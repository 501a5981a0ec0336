/*
 * Builds PromptDialog alerts for one activity: a warning with cancel and confirm buttons, and a
 * bottom sheet with a cancel entry followed by one entry per string. Both methods reuse the dialog
 * made in the constructor, recreating it only if the field is null. They forward taps to the
 * listeners they receive and skip any listener that is null.
 */
package com.example.feng.mybabyonline.support.utils;

import android.app.Activity;
import android.graphics.Color;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.support.other.OnDialogSelectListener;
import com.example.uilibrary.dialog.PromptButton;
import com.example.uilibrary.dialog.PromptButtonListener;
import com.example.uilibrary.dialog.PromptDialog;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;

import java.util.List;

public class ShowDialogUtil {
    private PromptDialog promptDialog;
    private Activity activity;

    /**
     * The dialog is created here, so both showDialog overloads normally reuse one instance tied to
     * this activity.
     */
    public ShowDialogUtil(Activity activity) {
        this.activity = activity;
        promptDialog = new PromptDialog(activity);
    }

    /**
     * 显示dialog
     */
    public void showDialog(String contents, final OnDialogSelectListener.OnDissmissListener onDissmissListener, final OnDialogSelectListener.OnSubmitListener onSubmitListener) {
        // Any exception while building or showing the dialog is logged and swallowed, so a failure
        // shows nothing and calls no listener.
        try {
            if (promptDialog == null) {
                promptDialog = new PromptDialog(activity);
            }
            PromptButton promptButtonSubmit = new PromptButton("确定", new PromptButtonListener() {
                @Override
                public void onClick(PromptButton button) {
                    if (onSubmitListener != null) {
                        onSubmitListener.onSubmitListener();
                    }
                }
            });
            promptButtonSubmit.setTextColor(Color.parseColor("#DAA520"));
            promptButtonSubmit.setTextSize(12);
            promptButtonSubmit.setFocusBacColor(Color.parseColor("#FAFAD2"));

            PromptButton promptButtonCancle = new PromptButton("取消", new PromptButtonListener() {
                @Override
                public void onClick(PromptButton button) {
                    if (onDissmissListener != null) {
                        onDissmissListener.onDissmissListener();
                    }
                }
            });
            // The cancel text color comes from the app's text_show color resource, while the
            // confirm color is a fixed literal.
            promptButtonCancle.setTextColor(activity.getResources().getColor(R.color.text_show));
            promptButtonCancle.setTextSize(12);
            promptButtonCancle.setFocusBacColor(Color.parseColor("#FAFAD2"));
            // Cancel is passed before confirm, and showWarnAlert receives the buttons in that
            // order.
            promptDialog.showWarnAlert(contents, promptButtonCancle, promptButtonSubmit);
        } catch (Exception e) {
            LogUtil.e("ShowDialogUtil.java", "showDialog(行数：35)-->>[contents, onDissmissListener, onSubmitListener]" + e);
        }
    }

    /**
     * 以底部菜单形式显示dialog
     */
    public void showDialog(String title, List<String> contents, final OnDialogSelectListener.OnDissmissListener onDissmissListener, final OnDialogSelectListener.OnSelectListener onSelectListener) {
        // An empty list returns without showing anything. A null list throws, since this overload
        // has no try block.
        int size = contents.size();
        if (size <= 0) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(activity);
        }

        PromptButton promptButtonCacle = new PromptButton("取消", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                if (onDissmissListener != null) {
                    onDissmissListener.onDissmissListener();
                }
            }
        });
        promptButtonCacle.setTextColor(Color.parseColor("#0076ff"));
        // Slot 0 holds cancel, so the array is one longer than the list, and list entry i-1 sits
        // in slot i.
        PromptButton[] promptButtons = new PromptButton[size + 1];
        promptButtons[0] = promptButtonCacle;
        for (int i = 1; i < size + 1; i++) {
            // The reported index is 1-based. For example, with ["A","B"] tapping B passes 2 to
            // onSelectListener, while cancel calls only onDissmissListener.
            final int finalI = i;
            PromptButton promptButton = new PromptButton(contents.get(i - 1), new PromptButtonListener() {
                @Override
                public void onClick(PromptButton button) {
                    if (onSelectListener != null) {
                        onSelectListener.onSelectListener(finalI);
                    }
                }
            });
            promptButtons[i] = promptButton;
        }
        // The title goes through MyCommonUtil.getTextString before it reaches the sheet.
        promptDialog.showAlertSheet(MyCommonUtil.getTextString(title), true, promptButtons);

    }
}
