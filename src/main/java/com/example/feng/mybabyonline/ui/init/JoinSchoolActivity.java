/*
 * Drives a three-step choice of city, school and class for a baby. The city and school picked on
 * other screens arrive over RxBus (codes 5 and 6) and are kept in the city and schoolInfo fields.
 * These fields decide which picker the buttons may open. A school and class passed in the intent
 * prefill the display, and a code 8 post closes the screen. Each subscription is bound to the
 * activity's lifecycle, so it ends with the activity.
 */
package com.example.feng.mybabyonline.ui.init;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nekocode.rxlifecycle.compact.RxLifecycleCompact;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.ClassInfo;
import com.example.feng.mybabyonline.bean.SchoolInfo;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.feng.mybabyonline.ui.user.CityActivity;
import com.example.feng.mybabyonline.ui.user.ClassListActivity;
import com.example.feng.mybabyonline.ui.user.SchoolListActivity;
import com.example.uilibrary.utils.MyCommonUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/**
 * 加入幼儿园：依次选择城市、学校、班级；已经在班级中时显示当前的学校和班级
 */
public class JoinSchoolActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.baby_name_tv)
    TextView babyNameTv;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.school_tv)
    TextView schoolTv;
    @BindView(R.id.class_tv)
    TextView classTv;

    /**
     * Stays null until a code 5 post arrives; the school button refuses to open while
     * MyCommonUtil.isEmpty reports it empty.
     */
    String city;
    /**
     * Taken from the intent or replaced by each code 6 post; the class button needs it non-null
     * and passes it on under key "school".
     */
    SchoolInfo schoolInfo;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_join_school;
    }

    @Override
    protected void initData() {
        titleTv.setText("加入幼儿园");
        // The baby extra is optional; without it the name view keeps its layout text.
        BabyInfo babyInfo = (BabyInfo) getIntent().getSerializableExtra("babyInfo");
        if (babyInfo != null) {
            babyNameTv.setText(MyCommonUtil.getTextString(babyInfo.getBabyName()));
        }
        // 宝宝已经在班级中时带进来当前的学校和班级
        schoolInfo = (SchoolInfo) getIntent().getSerializableExtra("schoolInfo");
        ClassInfo classInfo = (ClassInfo) getIntent().getSerializableExtra("classInfo");
        if (schoolInfo != null) {
            schoolTv.setText(MyCommonUtil.getTextString(schoolInfo.getSchoolName()));
        }
        if (classInfo != null) {
            // Shows grade name followed directly by class name with no separator, so grade "A" and
            // class "1" display as "A1".
            classTv.setText(MyCommonUtil.getTextString(classInfo.getGradeName()) + MyCommonUtil.getTextString(classInfo.getName()));
        }
        //选择了城市
        RxBus.getDefault().toObservableWithCode(5, String.class)
                .compose(RxLifecycleCompact.bind(this).<String>withObservable())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        city = s;
                        cityTv.setText(s);
                    }
                });
        //选择了学校，之前选的班级作废
        RxBus.getDefault().toObservableWithCode(6, SchoolInfo.class)
                .compose(RxLifecycleCompact.bind(this).<SchoolInfo>withObservable())
                .subscribe(new Consumer<SchoolInfo>() {
                    @Override
                    public void accept(@NonNull SchoolInfo s) throws Exception {
                        // Only the class text is cleared; this activity keeps no class field that
                        // would need resetting.
                        schoolInfo = s;
                        schoolTv.setText(MyCommonUtil.getTextString(s.getSchoolName()));
                        classTv.setText("");
                    }
                });
        //申请加入班级成功
        RxBus.getDefault().toObservableWithCode(8, String.class)
                .compose(RxLifecycleCompact.bind(this).<String>withObservable())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        // Any code 8 string finishes the screen; the payload itself is not read.
                        finishActivity();
                    }
                });
    }

    @Override
    protected void setupInjector() {

    }

    @OnClick({R.id.back_btn, R.id.city_btn, R.id.school_btn, R.id.class_btn})
    public void onViewClicked(View view) {
        // A fresh bundle is made per click and is filled only by the school and class branches.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.back_btn:
                finishActivity();
                break;
            case R.id.city_btn:
                openActivity(CityActivity.class);
                break;
            case R.id.school_btn:
                // The city must be chosen first: without one, a toast is shown and
                // SchoolListActivity is not opened.
                if (MyCommonUtil.isEmpty(city)) {
                    showShortToast("请先选择城市");
                    return;
                }
                bundle.putString("city", city);
                openActivity(SchoolListActivity.class, bundle);
                break;
            case R.id.class_btn:
                // A school passed in the intent satisfies this check too, so the class picker can
                // open without a city being chosen.
                if (schoolInfo == null) {
                    showShortToast("请先选择学校");
                    return;
                }
                bundle.putSerializable("school", schoolInfo);
                openActivity(ClassListActivity.class, bundle);
                break;
        }
    }
}
