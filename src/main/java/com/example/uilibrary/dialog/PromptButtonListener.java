/*
 * Callback that a PromptDialog button calls with itself after the dialog closes.
 */
package com.example.uilibrary.dialog;

public interface PromptButtonListener {
    void onClick(PromptButton button);
}
