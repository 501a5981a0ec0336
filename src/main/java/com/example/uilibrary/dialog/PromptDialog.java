package com.example.uilibrary.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Prompt dialogs of one activity: a warning alert with buttons, a bottom sheet of buttons, a
 * loading prompt and success/error prompts that close by themselves.
 * A click on a button closes the dialog and then calls the button's listener.
 */
public class PromptDialog extends Dialog {
    /**
     * Every PromptDialog made, so a screen can close the open ones (e.g. on back).
     */
    public static List<PromptDialog> dialogList = new ArrayList<>();
    /**
     * In milliseconds.
     */
    private static final long AUTO_DISMISS_DELAY = 1000;
    private Activity activity;

    public PromptDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Added on construction, whether or not the dialog is ever shown.
        dialogList.add(this);
    }

    private int dp(float value) {
        // Truncates: 8dp at density 1.5 gives 12px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    private TextView newText(String text) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(Color.DKGRAY);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(dp(16), dp(14), dp(16), dp(14));
        return textView;
    }

    private TextView newButton(final PromptButton button) {
        TextView textView = newText(button.text);
        textView.setTextColor(button.textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, button.textSize);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(button.focusBacColor));
        // The empty state set matches any state, so it must come after the pressed one; the first
        // match is used.
        background.addState(new int[]{}, new ColorDrawable(Color.WHITE));
        textView.setBackground(background);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so a listener that shows this dialog again is not closed by
                // this click.
                dismiss();
                if (button.listener != null) {
                    button.listener.onClick(button);
                }
            }
        });
        return textView;
    }

    private void show(View content, int gravity, boolean cancelable) {
        // Replaces the previous content, so one dialog shows one prompt at a time.
        setContentView(content);
        setCancelable(cancelable);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity);
            // Bottom sheets take the full width; the other prompts are 280dp wide.
            window.setLayout(gravity == Gravity.BOTTOM ? ViewGroup.LayoutParams.MATCH_PARENT : dp(280),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Not shown for a finishing activity, whose window can no longer host a dialog.
        if (!activity.isFinishing()) {
            show();
        }
    }

    /**
     * A message over a row of buttons, in the order given.
     */
    public void showWarnAlert(String text, PromptButton... buttons) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.addView(newText(text));
        LinearLayout row = new LinearLayout(activity);
        for (PromptButton button : buttons) {
            // Width 0 with weight 1 gives the buttons equal widths.
            row.addView(newButton(button), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        content.addView(row);
        show(content, Gravity.CENTER, true);
    }

    /**
     * A sheet at the bottom: the title (if any), the buttons from the second on, and the first
     * button (the cancel one) apart at the bottom.
     */
    public void showAlertSheet(String title, boolean cancelable, PromptButton... buttons) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(dp(8), dp(8), dp(8), dp(8));
        if (title != null && title.length() > 0) {
            TextView titleView = newText(title);
            titleView.setBackgroundColor(Color.WHITE);
            titleView.setTextColor(Color.GRAY);
            content.addView(titleView);
        }
        // Starts at 1: the first button is the cancel one, added last with a gap above it.
        for (int i = 1; i < buttons.length; i++) {
            content.addView(newButton(buttons[i]), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // With no buttons, only the title shows.
        if (buttons.length > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = dp(8);
            content.addView(newButton(buttons[0]), params);
        }
        show(content, Gravity.BOTTOM, cancelable);
    }

    /**
     * A spinning prompt with a text; stays until dismissed.
     */
    public void showLoading(String text) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(dp(16), dp(16), dp(16), dp(8));
        content.addView(new ProgressBar(activity));
        content.addView(newText(text));
        // Not cancelable: back and outside taps leave it open.
        show(content, Gravity.CENTER, false);
    }

    public void showSuccess(String text) {
        // Adds a check mark before the text and closes after AUTO_DISMISS_DELAY.
        showResult("✓ " + text);
    }

    /**
     * Shows the text and closes the dialog after a second.
     */
    private void showResult(String text) {
        TextView content = newText(text);
        content.setBackgroundColor(Color.WHITE);
        show(content, Gravity.CENTER, true);
        content.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips a dialog that was already closed before the delay ran out.
                if (isShowing()) {
                    dismiss();
                }
            }
        }, AUTO_DISMISS_DELAY);
    }

    /**
     * Closes the dialog at once (used when the screen goes back).
     */
    public void dismissImmediately() {
        super.dismiss();
    }
}
