/*
 * Composes a record post from text, a visibility choice in a radio group and optional images
 * picked through ImagePicker's grid screen. setupInjector has Dagger fill the adapter, presenter,
 * refresh manager and picker. initData then wires the listeners, seeds the adapter with a blank
 * ImageItem and asks the presenter to load. On send, a post with no images goes straight to
 * presenter.sendRecord. A post with images first calls presenter.uploadImages, and the view
 * callback uploadImagesSuccess then calls sendRecord with the string it receives. selectImageList
 * and the adapter are kept in step: the adapter holds the blank item first, so adapter position p
 * matches list index p - 1.
 */
package com.example.feng.mybabyonline.ui.record;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.mvp.component.DaggerSendRecordComponent;
import com.example.feng.mybabyonline.mvp.contract.SendClassNewsContract;
import com.example.feng.mybabyonline.mvp.module.SendRecordModule;
import com.example.feng.mybabyonline.mvp.presenter.SendRecordPresenter;
import com.example.feng.mybabyonline.support.adapter.SendRecordAdapter;
import com.example.feng.mybabyonline.support.other.OnDialogSelectListener;
import com.example.feng.mybabyonline.support.utils.ShowDialogUtil;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the view side of SendClassNewsContract, so the presenter reports upload results back
 * through uploadImagesSuccess.
 */
public class SendRecordActivity extends BaseActivity implements SendClassNewsContract.View {

    @Inject
    SendRecordAdapter adapter;
    @Inject
    SendRecordPresenter presenter;
    @Inject
    FRefreshManager fRefreshManager;
    @Inject
    ImagePicker imagePicker;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.content_number_edit)
    TextView contentNumberEdit;
    @BindView(R.id.frefresh_layout)
    FRefreshLayout frefreshLayout;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.send_btn)
    TextView sendBtn;
    /**
     * Index of the checked child inside the RadioGroup, passed to sendRecord as the visibility
     * value; it stays 0 until a button is checked, but sending is blocked until one is.
     */
    private int checkedPermission;

    /**
     * Stays unset until the picker returns a result, and each new result replaces it wholesale;
     * the send path branches on whether it is empty.
     */
    List<ImageItem> selectImageList;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_create_class_news;
    }

    @Override
    protected void initData() {
        try {
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    // Stores the button's position among the group's children, not its view id, so
                    // the third child gives 2.
                    checkedPermission = group.indexOfChild(findViewById(checkedId));
                }
            });
            //修改标题
            titleTv.setText(R.string.activity_create_news);
            contentEdit.setHint("记录下宝宝的美好瞬间");
            adapter.setOnItemClick(new SendRecordAdapter.OnItemClick() {
                @Override
                public void onDeleteClick(ImageItem data, int position) {
                    new ShowDialogUtil(SendRecordActivity.this)
                            .showDialog("您确定要删除？", new OnDialogSelectListener.OnDissmissListener() {
                                @Override
                                public void onDissmissListener() {

                                }
                            }, new OnDialogSelectListener.OnSubmitListener() {
                                @Override
                                public void onSubmitListener() {
                                    try {
                                        // The list index is one less than the adapter position
                                        // because of the leading blank item: deleting adapter
                                        // position 1 removes list item 0. The list is updated
                                        // first, so if that throws the adapter is left unchanged
                                        // and the error is only logged.
                                        selectImageList.remove(position - 1);
                                        adapter.remove(position);
                                    } catch (Exception e) {
                                        LogUtil.e("SendRecordActivity.java", "onDeleteClick(行数：78)-->>[data, position]"+e);
                                    }

                                }
                            });
                }

                @Override
                public void onSelectClick() {
                    Intent intent = new Intent(getApplicationContext(), ImageGridActivity.class);
                    // Request code 9 is the value onActivityResult checks before reading the
                    // picked images.
                    startActivityForResult(intent, 9);
                }
            });
            contentEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only shows the current length against 200, so typing 15 characters shows
                    // "15/200"; this listener does not cap the text.
                    contentNumberEdit.setText(s.length() + "/200");
                }
            });
            // The blank item must be added before any picked images, because the delete handler's
            // position - 1 mapping and onActivityResult's rebuild both assume it sits first.
            adapter.addData(new ImageItem());
            presenter.initData();
        } catch (Exception e) {
            LogUtil.e("SendRecordActivity.java", "initData(行数：74)-->>[]"+e);
        }
    }

    @Override
    protected void setupInjector() {
        // The module receives this activity and the bound refresh layout, so frefreshLayout must
        // already be bound when this runs.
        DaggerSendRecordComponent.builder()
                .sendRecordModule(new SendRecordModule(SendRecordActivity.this, frefreshLayout))
                .build().inject(SendRecordActivity.this);
    }

    @OnClick({R.id.back_btn, R.id.send_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                //返回
                finishActivity();
                break;
            case R.id.send_btn:
                //发送
                if (MyCommonUtil.isEmpty(contentEdit)) {
                    showSnackBar("您还没写下任何内容");
                    return;
                }
                if (rg.getCheckedRadioButtonId() == -1) {
                    showShortToast("还没有选择哪些人可见");
                    return;
                }
                //判断有没有图片
                if (MyCommonUtil.isEmpty(selectImageList)) {
                    // With no images the image argument is null, and the post is sent in one step.
                    presenter.sendRecord(MyCommonUtil.getTextString(contentEdit), null, checkedPermission);
                } else {
                    // With images the send is deferred; it finishes in uploadImagesSuccess once
                    // the presenter reports the upload.
                    presenter.uploadImages(selectImageList);
                }

                break;
        }
    }

    @Override
    public void uploadImagesSuccess(String grdeImages) {
        // The text is read again here, at callback time, so edits made while the upload was
        // running are included in the post.
        presenter.sendRecord(MyCommonUtil.getTextString(contentEdit), grdeImages, checkedPermission);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry data and the picker's item result code are handled; a cancelled
        // pick leaves the current selection and adapter unchanged.
        if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (requestCode == 9) {
                try {
                    // The adapter is rebuilt rather than appended to: cleared, blank item added,
                    // then each pick, so picking 3 images gives 4 adapter entries.
                    selectImageList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    adapter.clearData();
                    adapter.addData(new ImageItem());
                    for (ImageItem imageItem : selectImageList) {
                        adapter.addData(imageItem);
                    }
                } catch (Exception e) {
                    LogUtil.e("AddBabyActivity.java", "onActivityResult(行数：149)-->>[requestCode, resultCode, data]"+e);
                }
            }
        }
    }
}
