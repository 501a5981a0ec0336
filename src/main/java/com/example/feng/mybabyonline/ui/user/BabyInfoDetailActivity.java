/*
 * Read-only screen for the default baby. onResume re-reads the record from PreferencesUtil each
 * time the screen comes to the foreground and fills the avatar and text labels; initData only sets
 * the title. The three click targets go back, open BabyListActivity or open UpdateBabyActivity.
 * Because the data is re-read in onResume, changes made on those screens show once the user
 * returns.
 */
package com.example.feng.mybabyonline.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.support.utils.ShowImageUtil;
import com.example.uilibrary.utils.MyCommonUtil;

/**
 * 默认宝宝的信息，可以进入编辑和宝宝列表
 */
public class BabyInfoDetailActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.baby_head_image)
    ImageView babyHeadImage;
    @BindView(R.id.baby_name_tv)
    TextView babyNameTv;
    @BindView(R.id.baby_sex_tv)
    TextView babySexTv;
    @BindView(R.id.baby_birthday_tv)
    TextView babyBirthdayTv;
    @BindView(R.id.baby_height_tv)
    TextView babyHeightTv;
    @BindView(R.id.baby_weight_tv)
    TextView babyWeightTv;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_baby_info_detail;
    }

    @Override
    protected void initData() {
        titleTv.setText("宝宝信息");
    }

    @Override
    protected void setupInjector() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 编辑、切换或删除宝宝回来之后重新读取默认宝宝
        BabyInfo babyInfo = PreferencesUtil.getDefaultBaby();
        // If there is no default baby, or its id is negative, the screen closes instead of showing
        // empty fields. The return stops the view updates below.
        if (babyInfo == null || babyInfo.getId() < 0) {
            finishActivity();
            return;
        }
        // The avatar URL is a fixed server path plus the stored icon name, and the image is drawn
        // as a circle.
        ShowImageUtil.showCircleImage(this, "http://203.0.113.13:9012/macs_kindy/child/" + babyInfo.getUserIcon(), babyHeadImage);
        babyNameTv.setText(MyCommonUtil.getTextString(babyInfo.getBabyName()));
        // Sex code 1 shows as male (男). Every other value, including 0, shows as female (女).
        babySexTv.setText(babyInfo.getBabySex() == 1 ? "男" : "女");
        babyBirthdayTv.setText(MyCommonUtil.getTextString(babyInfo.getBirthDate()));
        babyHeightTv.setText(MyCommonUtil.getTextString(babyInfo.getHeight()));
        babyWeightTv.setText(MyCommonUtil.getTextString(babyInfo.getWeight()));
    }

    @OnClick({R.id.back_btn, R.id.submit_btn, R.id.update_btn})
    public void onViewClicked(View view) {
        // Dispatches by view id. Ids not listed are ignored, since the switch has no default.
        switch (view.getId()) {
            case R.id.back_btn:
                finishActivity();
                break;
            case R.id.submit_btn:
                //全部宝宝
                openActivity(BabyListActivity.class);
                break;
            case R.id.update_btn:
                //编辑默认宝宝
                openActivity(UpdateBabyActivity.class);
                break;
        }
    }
}
