/*
 * Lets a user ask to join a class. It reads the school and class from the starting intent, shows
 * them, and takes a phone number. Dagger builds a JoinClassModule around this activity and injects
 * the presenter, so setupInjector must run before initData calls the presenter. On submit, an
 * empty phone field shows a toast and stops. Otherwise the class, school and phone text go to
 * presenter.joinClass.
 */
package com.example.feng.mybabyonline.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.bean.ClassInfo;
import com.example.feng.mybabyonline.bean.SchoolInfo;
import com.example.feng.mybabyonline.mvp.component.DaggerJoinClassComponent;
import com.example.feng.mybabyonline.mvp.module.JoinClassModule;
import com.example.feng.mybabyonline.mvp.presenter.JoinClassPresenter;
import com.example.uilibrary.utils.MyCommonUtil;

import javax.inject.Inject;

/**
 * 申请加入班级：显示所选的学校和班级，填写手机号后提交验证
 */
public class JoinClassActivity extends BaseActivity {

    @Inject
    JoinClassPresenter presenter;

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.school_tv)
    TextView schoolTv;
    @BindView(R.id.class_tv)
    TextView classTv;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;

    /**
     * Both come from the intent in initData and are passed unchanged to the presenter on submit.
     */
    SchoolInfo schoolInfo;
    ClassInfo classInfo;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_join_class;
    }

    @Override
    protected void initData() {
        titleTv.setText("加入班级");
        // The extras are read by the keys "schoolInfo" and "classInfo", so the caller must put
        // them under exactly these names.
        schoolInfo = (SchoolInfo) getIntent().getSerializableExtra("schoolInfo");
        classInfo = (ClassInfo) getIntent().getSerializableExtra("classInfo");
        schoolTv.setText(MyCommonUtil.getTextString(schoolInfo.getSchoolName()));
        // Grade name and class name are joined with no separator, so "Grade 1" and "Class 2" show
        // as "Grade 1Class 2".
        classTv.setText(MyCommonUtil.getTextString(classInfo.getGradeName()) + MyCommonUtil.getTextString(classInfo.getName()));
        // Runs after the labels are filled, so the presenter starts with the screen already
        // showing the selection.
        presenter.initData();
    }

    @Override
    protected void setupInjector() {
        // The module receives this activity, which the presenter uses as its view.
        DaggerJoinClassComponent.builder()
                .joinClassModule(new JoinClassModule(this))
                .build()
                .inject(this);
    }

    @OnClick({R.id.back_btn, R.id.submit_btn})
    public void onViewClicked(View view) {
        // Hides the soft keyboard for both buttons, before finishing or submitting.
        hideKeyboard(view);
        switch (view.getId()) {
            case R.id.back_btn:
                finishActivity();
                break;
            case R.id.submit_btn:
                // Blocks the request only for an empty field; no phone format check is made here.
                if (MyCommonUtil.isEmpty(phoneEdit)) {
                    showShortToast(R.string.error_account_empty);
                    return;
                }
                // Sends the trimmed-or-raw text as MyCommonUtil.getTextString returns it.
                presenter.joinClass(classInfo, schoolInfo, MyCommonUtil.getTextString(phoneEdit));
                break;
        }
    }
}
