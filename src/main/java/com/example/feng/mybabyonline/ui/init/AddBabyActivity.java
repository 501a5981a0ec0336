/*
 * Collects the fields of a new-baby form and submits them through AddBabyPresenter. Tapping the
 * head image opens the image grid for request code 2. The first picked image is shown as a circle
 * and uploaded through the presenter, which reports back through uploadSuccess; submit refuses to
 * proceed until that stored name exists. Sex and relationship come from list dialogs whose
 * positions start at 1, the birthday comes from a date wheel, and submit checks every field in a
 * fixed order before calling addBaby.
 */
package com.example.feng.mybabyonline.ui.init;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.mvp.component.DaggerAddBabyComponent;
import com.example.feng.mybabyonline.mvp.contract.AddBabyContract;
import com.example.feng.mybabyonline.mvp.module.AddBabyModule;
import com.example.feng.mybabyonline.mvp.presenter.AddBabyPresenter;
import com.example.feng.mybabyonline.support.other.OnDialogSelectListener;
import com.example.feng.mybabyonline.support.utils.ShowDialogUtil;
import com.example.feng.mybabyonline.support.utils.ShowImageUtil;
import com.example.feng.mybabyonline.support.utils.TimeUtil;
import com.example.uilibrary.utils.DateUtil;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * 添加宝宝：和编辑宝宝信息同一个表单，先上传头像再提交
 */
public class AddBabyActivity extends BaseActivity implements AddBabyContract.View {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.baby_head_image)
    ImageView babyHeadImage;
    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.baby_height_edit)
    EditText babyHeightEdit;
    @BindView(R.id.baby_weight_edit)
    EditText babyWeightEdit;
    @BindView(R.id.baby_sex_tv)
    TextView babySexTv;
    @BindView(R.id.baby_birthday_tv)
    TextView babyBirthdayTv;
    @BindView(R.id.baby_relationship_tv)
    TextView babyRelationshipTv;

    @Inject
    AddBabyPresenter presenter;
    @Inject
    ImagePicker imagePicker;

    /**
     * Relationship labels from the Relation string array; Arrays.asList gives a fixed-size list,
     * read only through get.
     */
    List<String> contentList;
    /**
     * Order matters: index 0 is "女" and index 1 is "男", so the list index doubles as the sex code.
     */
    List<String> sexList = new ArrayList<>();
    int type;//关系类型（从1开始，对应关系列表的位置）
    int sex;//宝宝性别（1：男，0：女）
    String babyHeadUrl;//上传成功后的头像名称

    @Override
    protected int setRootViewId() {
        // The layout is the update-baby form, reused here with the title changed in initData.
        return R.layout.activity_update_baby;
    }

    @Override
    protected void initData() {
        titleTv.setText("添加宝宝");
        contentList = Arrays.asList(getResources().getStringArray(R.array.Relation));
        sexList.add("女");
        sexList.add("男");
        presenter.initData();
    }

    @Override
    protected void setupInjector() {
        // Dagger fills presenter and imagePicker; the module receives this activity as the
        // contract view.
        DaggerAddBabyComponent.builder()
                .addBabyModule(new AddBabyModule(this))
                .build()
                .inject(this);
    }

    @OnClick({R.id.baby_birthday_btn, R.id.baby_head_image, R.id.baby_relationship_btn, R.id.baby_sex_btn, R.id.back_btn, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.baby_head_image:
                // Request code 2 is the value onActivityResult checks for.
                startActivityForResult(new Intent(this, ImageGridActivity.class), 2);
                break;
            case R.id.baby_birthday_btn:
                Date date = null;
                try {
                    // The birthday lower bound comes from parsing this fixed date and is used
                    // below via getTime.
                    date = TimeUtil.DateToStamp("2010-01-01");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Year-month-day wheels without wrap-around, opening at the current time with
                // 2010-01-01 as the earliest choice.
                TimePickerDialog dialogStart = new TimePickerDialog.Builder()
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                // The formatted day string becomes the birthday text that submit
                                // later sends as is.
                                babyBirthdayTv.setText(DateUtil.getDay(millseconds));
                            }
                        })
                        .setCancelStringId(getText(R.string.cancel).toString())
                        .setSureStringId(getText(R.string.submit).toString())
                        .setTitleStringId(getText(R.string.baby_birthday).toString())
                        .setYearText(getText(R.string.year).toString())
                        .setMonthText(getText(R.string.month).toString())
                        .setDayText(getText(R.string.day).toString())
                        .setCyclic(false)
                        .setMinMillseconds(date.getTime())
                        .setCurrentMillseconds(System.currentTimeMillis())
                        .setThemeColor(getResources().getColor(R.color.colorAccent))
                        .setType(Type.YEAR_MONTH_DAY)
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.text_hint))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.red))
                        .setWheelItemTextSize(12)
                        .build();
                dialogStart.show(getSupportFragmentManager(), "年月日");
                break;
            case R.id.baby_sex_btn:
                new ShowDialogUtil(this).showDialog("", sexList, null, new OnDialogSelectListener.OnSelectListener() {
                    @Override
                    public void onSelectListener(int position) {
                        // 对话框的位置从1开始
                        if (position > 0) {
                            // Example: choosing position 2 shows sexList.get(1), "男", and stores
                            // sex 1; position 0 is ignored.
                            babySexTv.setText(sexList.get(position - 1));
                            sex = position - 1;
                        }
                    }
                });
                break;
            case R.id.baby_relationship_btn:
                new ShowDialogUtil(this).showDialog("", contentList, null, new OnDialogSelectListener.OnSelectListener() {
                    @Override
                    public void onSelectListener(int position) {
                        if (position > 0) {
                            // Unlike sex, type keeps the 1-based position: the first relation
                            // shows contentList.get(0) and stores type 1.
                            babyRelationshipTv.setText(contentList.get(position - 1));
                            type = position;
                        }
                    }
                });
                break;
            case R.id.back_btn:
                finishActivity();
                break;
            case R.id.submit_btn:
                // Checks run in order and stop at the first failure with a toast; the head image
                // comes first, so a finished upload is required before anything else is checked.
                if (MyCommonUtil.isEmpty(babyHeadUrl)) {
                    showShortToast("请选择头像");
                } else if (MyCommonUtil.isEmpty(nameEdit)) {
                    showShortToast("请填写姓名");
                } else if (!Pattern.matches("^[\\u4E00-\\u9FA5A-Za-z0-9]{1,20}$", MyCommonUtil.getTextString(nameEdit))) {
                    showShortToast(R.string.edit_child_name_hint);
                } else if (MyCommonUtil.isEmpty(babyHeightEdit)) {
                    showShortToast("请填写身高");
                } else if (MyCommonUtil.isEmpty(babyWeightEdit)) {
                    showShortToast("请填写体重");
                } else if (MyCommonUtil.isEmpty(babyBirthdayTv)) {
                    showShortToast("请选择生日");
                } else if (MyCommonUtil.isEmpty(babySexTv)) {
                    showShortToast("请选择性别");
                } else if (MyCommonUtil.isEmpty(babyRelationshipTv)) {
                    showShortToast("请选择关系");
                } else {
                    // 按presenter的参数顺序：头像、姓名、性别、身高、体重、生日、关系
                    presenter.addBaby(babyHeadUrl, MyCommonUtil.getTextString(nameEdit), sex,
                            MyCommonUtil.getTextString(babyHeightEdit), MyCommonUtil.getTextString(babyWeightEdit),
                            MyCommonUtil.getTextString(babyBirthdayTv), type);
                }
                break;
        }
    }

    @Override
    public void uploadSuccess(String headImage) {
        // Stores the uploaded name; until this runs, submit stops at the head-image check.
        babyHeadUrl = headImage;
    }

    //处理头像选择结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null result with request code 2 and result code 1004 is handled.
        if (data != null && resultCode == 1004 && requestCode == 2) {
            try {
                // Only the first selected item is used; an empty list throws
                // IndexOutOfBoundsException, which the catch below logs.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // The local image is shown before the upload finishes, so the preview can appear
                // even if the upload fails.
                ShowImageUtil.showCircleImage(this, images.get(0).path, babyHeadImage);
                presenter.uploadBabyHeadImage(images.get(0).path);
            } catch (Exception e) {
                LogUtil.e("AddBabyActivity.java", "onActivityResult(行数：149)-->>[requestCode, resultCode, data]" + e);
            }
        }
    }
}
