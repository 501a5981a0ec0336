/*
 * Edits an existing child's profile. It fills the form from a parent–child relation bean, lets the
 * user change the head image, sex, birthday and relationship through pickers, checks the fields
 * and hands them to the injected presenter to save. The bean comes from the launching intent's
 * extras, or, when there are none, from a network request for the default child. handleData then
 * copies the bean into the views and into the sex, type, id and babyHeadUrl fields. Those fields,
 * not the text labels, supply the sex and relationship codes at submit time. A new head image is
 * shown locally and uploaded through the presenter, and uploadSuccess puts the returned URL into
 * babyHeadUrl.
 */
package com.example.feng.mybabyonline.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.ParentRelationtBean;
import com.example.feng.mybabyonline.mvp.component.DaggerUpdateBabyComponent;
import com.example.feng.mybabyonline.mvp.contract.UpdateContract;
import com.example.feng.mybabyonline.mvp.module.UpdateBabyModule;
import com.example.feng.mybabyonline.mvp.presenter.UpdateBabyPresenter;
import com.example.feng.mybabyonline.support.other.OnDialogSelectListener;
import com.example.feng.mybabyonline.support.utils.ShowDialogUtil;
import com.example.feng.mybabyonline.support.utils.ShowImageUtil;
import com.example.feng.mybabyonline.support.utils.TimeUtil;
import com.example.uilibrary.utils.DateUtil;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.example.uilibrary.utils.NetUtil;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 编辑宝宝信息
 */
public class UpdateBabyActivity extends BaseActivity implements UpdateContract.View {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    @BindView(R.id.baby_head_image)
    ImageView babyHeadImage;
    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.baby_sex_btn)
    LinearLayout babySexBtn;
    @BindView(R.id.baby_height_edit)
    EditText babyHeightEdit;
    @BindView(R.id.baby_weight_edit)
    EditText babyWeightEdit;
    @BindView(R.id.baby_birthday_btn)
    LinearLayout babyBirthdayBtn;
    @BindView(R.id.baby_relationship_btn)
    LinearLayout babyRelationshipBtn;

    @Inject
    UpdateBabyPresenter presenter;

    @Inject
    ImagePicker imagePicker;
    /**
     * Relation names from the Relation string array; relationship type t is shown as element t-1.
     */
    List<String> contentList;
    int type;//关系类型（从1开始，对应关系列表的位置）
    int sex;//宝宝性别（1：男，0：女）
    /**
     * The index equals the sex code: element 0 is "女" and element 1 is "男", so sex 1 shows element
     * 1.
     */
    List<String> sexList = new ArrayList<>();
    /**
     * Holds the icon file name from the loaded bean until uploadSuccess replaces it with a URL.
     * Submit refuses to go on while it is empty.
     */
    String babyHeadUrl;
    @BindView(R.id.baby_sex_tv)
    TextView babySexTv;
    @BindView(R.id.baby_birthday_tv)
    TextView babyBirthdayTv;
    @BindView(R.id.baby_relationship_tv)
    TextView babyRelationshipTv;
    /**
     * Child id taken from the relation bean and sent with the update.
     */
    int id;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_update_baby;
    }

    @Override
    protected void initData() {
        titleTv.setText("宝宝信息");
        try {
            // Both lists must be filled before handleData runs, because handleData indexes into
            // them.
            contentList = Arrays.asList(getResources().getStringArray(R.array.Relation));
            sexList.add("女");
            sexList.add("男");
            // With extras the bean is read at once. Without them getDefaultBaby loads it later
            // from the network, so the form can stay blank until that reply arrives.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                relationtBean = (ParentRelationtBean) bundle.getSerializable("relationtBean");
                handleData();
            }else {
              getDefaultBaby();
            }
            presenter.initData();
        } catch (Exception e) {
            LogUtil.e("UpdateBabyActivity.java", "initData(行数：100)-->>[]" + e);
        }
    }
    /**
     * Shared by handleData and the submit handler, which passes the bean's child object to the
     * presenter.
     */
    ParentRelationtBean relationtBean;
    /**
     * Requires relationtBean to be set. Copies its child into the form and into id, sex, type and
     * babyHeadUrl.
     */
    private void handleData() {
        id = relationtBean.getChildId();
        BabyInfo child = relationtBean.getChild();
        babyHeadUrl = child.getUserIcon();
        // The image is loaded from a fixed server directory joined with the icon file name, while
        // babyHeadUrl keeps only the name.
        ShowImageUtil.showCircleImage(UpdateBabyActivity.this,  "http://203.0.113.13:9012/macs_kindy/child/" + child.getUserIcon(), babyHeadImage);
        nameEdit.setText(child.getBabyName());
        sex = child.getBabySex();
        // The stored sex code is used directly as a list index, so it must be 0 or 1.
        babySexTv.setText(sexList.get(sex));
        babyHeightEdit.setText(child.getHeight());
        babyWeightEdit.setText(child.getWeight());
        babyBirthdayTv.setText(child.getBirthDate());
        type = relationtBean.getType();
        // type is 1-based: type 1 shows the first relation name.
        babyRelationshipTv.setText(contentList.get(type - 1));
    }

    @Override
    protected void setupInjector() {
        // Builds the Dagger component with a module that is given this view, then fills the
        // presenter and imagePicker fields. initData calls the presenter, so this has to have run
        // first.
        DaggerUpdateBabyComponent.builder()
                .updateBabyModule(new UpdateBabyModule(this))
                .build()
                .inject(this);
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.baby_birthday_btn, R.id.baby_head_image, R.id.baby_relationship_btn, R.id.baby_sex_btn, R.id.back_btn, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.baby_head_image:
                Intent intent1 = new Intent(this, ImageGridActivity.class);
                // Request code 2 is the one onActivityResult checks for.
                startActivityForResult(intent1, 2);
                break;
            case R.id.baby_birthday_btn:
                Date date = null;
                try {
                    // Earliest birthday the picker allows.
                    date = TimeUtil.DateToStamp("2010-01-01");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                TimePickerDialog dialogStart = new TimePickerDialog.Builder()
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                // DateUtil.getDay formats the chosen time in milliseconds into the
                                // text that is later submitted as the birth date.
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
                        LogUtil.e("AddBabyActivity.java", "onSelectListener(行数：173)-->>[position]" + position);
                        // Position 0 is ignored. Position p selects sexList element p-1, so
                        // picking position 2 shows "男" and sets sex to 1.
                        if (position > 0) {
                            babySexTv.setText(sexList.get(position-1));
                            sex = position-1;
                        }
                    }
                });
                break;
            case R.id.baby_relationship_btn:

                new ShowDialogUtil(this).showDialog("", contentList, null, new OnDialogSelectListener.OnSelectListener() {
                    @Override
                    public void onSelectListener(int position) {
                        LogUtil.e("AddBabyActivity.java", "onSelectListener(行数：173)-->>[position]" + position);
                        // Position 0 is ignored. Unlike sex, type keeps the position itself, so
                        // position 3 shows relation element 2 and sets type to 3, which matches
                        // the 1-based lookup in handleData.
                        if (position > 0) {
                            babyRelationshipTv.setText(contentList.get(position-1));
                            type = position;
                        }
                    }
                });
                break;
            case R.id.back_btn:
                finishActivity();
                break;
            case R.id.submit_btn:
                // The checks run in a fixed order and stop at the first failure, each showing one
                // toast.
                if (MyCommonUtil.isEmpty(babyHeadUrl)) {
                    showShortToast("请选择头像");
                } else if (MyCommonUtil.isEmpty(nameEdit)) {
                    showShortToast("请填写姓名");
                } else {

                    String temp = MyCommonUtil.getTextString(nameEdit);
                    // The name must be 1 to 20 characters, each a CJK ideograph in U+4E00–U+9FA5,
                    // an ASCII letter or a digit, so a space or punctuation fails the match.
                    String regEx = "^[\\u4E00-\\u9FA5A-Za-z0-9]{1,20}$";
                    Pattern pattern = Pattern.compile(regEx);
                    Matcher matcher = pattern.matcher(temp);
                    boolean rs = matcher.matches();
                    if (!rs) {
                        showShortToast(R.string.edit_child_name_hint);
                        return;
                    }

                    if (MyCommonUtil.isEmpty(babyHeightEdit)) {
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
                        // Sex and type come from the fields rather than the labels. The current
                        // date string and the child object from relationtBean are passed along
                        // too.
                        presenter.updateBaby(babyHeadUrl, MyCommonUtil.getTextString(nameEdit), sex,
                                MyCommonUtil.getTextString(babyHeightEdit), MyCommonUtil.getTextString(babyWeightEdit),
                                MyCommonUtil.getTextString(babyBirthdayTv), type, DateUtil.getCurDateStr(),id,relationtBean.getChild());

                    }
                }

                break;
        }
    }

    /**
     * Does nothing without a network connection. Otherwise it posts a JSON body whose requestCode
     * is DEFAULT_CHILD and tags the request with the activity's tag name.
     */
    public void getDefaultBaby() {
        if (NetUtil.isConnected(this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode", "DEFAULT_CHILD");
            } catch (Exception e) {
                LogUtil.e("LoginPresenter.java", "login(行数：70)-->>[userName, password]" + e);
            }
            OkGo.post().tag(getTagName()).upJson(jsonObject).execute(new MyCallback<ParentRelationtBean>() {
                @Override
                public void onSuccess(ParentRelationtBean relationtBean, Call call, Response response) {
                    // The reply is stored even when null, but the form is filled only for a
                    // non-null bean.
                    UpdateBabyActivity.this.relationtBean = relationtBean;
                    if (relationtBean != null) {
                        handleData();
                    }
                }
            });
        }
    }
        @Override
    public void getBabyInfoSuccess(BabyInfo info) {
    }

    @Override
    public void uploadSuccess(String url) {
        // Replaces the bare file name with the uploaded image's URL, so a later submit sends this
        // value.
        babyHeadUrl = url;
    }

    //处理头像选择结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the head-image picker result with result code 1004; any other result goes
        // only to super.
        if (data != null && resultCode == 1004 && requestCode == 2) {
            try {
                // Uses only the first selected image. It is shown at once from its local path and
                // then uploaded, and the new URL arrives later through uploadSuccess.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                ShowImageUtil.showCircleImage(this, images.get(0).path, babyHeadImage);
                presenter.uploadBabyHeadImage(images.get(0).path);
            } catch (Exception e) {
                LogUtil.e("AddBabyActivity.java", "onActivityResult(行数：149)-->>[requestCode, resultCode, data]" + e);
            }
        }
    }
}
