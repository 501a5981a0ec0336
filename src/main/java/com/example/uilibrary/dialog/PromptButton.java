package com.example.uilibrary.dialog;

import android.graphics.Color;

/**
 * A button of a PromptDialog: its text, look and what a click does.
 */
public class PromptButton {
    /**
     * Package-private; PromptDialog reads these when it builds the button.
     */
    String text;
    PromptButtonListener listener;
    /**
     * Colours are ARGB ints, not resource ids.
     */
    int textColor = Color.BLACK;
    /**
     * Text size in sp.
     */
    int textSize = 16;
    /**
     * Background while pressed.
     */
    int focusBacColor = Color.parseColor("#DDDDDD");

    /**
     * listener may be null; a click then only closes the dialog.
     */
    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setFocusBacColor(int focusBacColor) {
        this.focusBacColor = focusBacColor;
    }
}
