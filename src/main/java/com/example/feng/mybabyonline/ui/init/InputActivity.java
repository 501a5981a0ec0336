/*
 * Runs a one-line text entry screen whose title and length limit come from the launching intent.
 * On submit it hands the non-empty text back twice: as the activity result under extra key "data"
 * and as an RxBus post with code 123. Then it finishes.
 */
package com.example.feng.mybabyonline.ui.init;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.uilibrary.utils.MyCommonUtil;

/**
 * 通用的单行输入页：标题和最大字数由调用方传入（"titile"、"maxNumber"）
 */
public class InputActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.input_edit)
    EditText inputEdit;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_input;
    }

    @Override
    protected void initData() {
        titleTv.setText(MyCommonUtil.getTextString(getIntent().getStringExtra("titile")));
        // Without a "maxNumber" extra the limit is 10, so an eleventh typed character is rejected
        // by the length filter. setFilters replaces any filters the layout declared.
        int maxNumber = getIntent().getIntExtra("maxNumber", 10);
        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNumber)});
    }

    @Override
    protected void setupInjector() {

    }

    @OnClick({R.id.back_btn, R.id.submit_btn})
    public void onViewClicked(View view) {
        hideKeyboard(view);
        switch (view.getId()) {
            case R.id.back_btn:
                finishActivity();
                break;
            case R.id.submit_btn:
                // Empty input keeps the screen open with a toast, so neither the result nor the
                // bus post is sent.
                if (MyCommonUtil.isEmpty(inputEdit)) {
                    showShortToast(R.string.error_input_empty);
                    return;
                }
                String text = MyCommonUtil.getTextString(inputEdit);
                // 相册用startActivityForResult取结果，设置页通过RxBus 123接收
                setResult(Activity.RESULT_OK, new Intent().putExtra("data", text));
                RxBus.getDefault().postWithCode(123, text);
                finishActivity();
                break;
        }
    }
}
