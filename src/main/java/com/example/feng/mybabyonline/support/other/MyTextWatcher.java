/*
 * Shows the clear button while the watched field has text and hides it when the field is empty.
 */
package com.example.feng.mybabyonline.support.other;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

/**
 * 输入框有内容时显示清除按钮，没有内容时隐藏
 */
public class MyTextWatcher implements TextWatcher {
    private ImageView clearBtn;

    public MyTextWatcher(ImageView clearBtn) {
        this.clearBtn = clearBtn;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after every change, including a paste or a setText. GONE takes the button out
        // of the layout instead of leaving an empty gap.
        clearBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
