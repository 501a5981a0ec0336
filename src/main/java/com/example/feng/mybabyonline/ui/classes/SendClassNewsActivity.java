/*
 * Lets a user write a class news post of text plus optional pictures and hands it to the presenter
 * for sending. initData wires the image grid adapter, a live character counter and the class id,
 * then asks the presenter to load. The adapter keeps a blank placeholder item at position 0 that
 * acts as the add-picture slot, so each real picture sits one position later in the adapter than
 * in selectImageList. Pictures come back from the image picker through onActivityResult. Sending
 * either goes straight to the presenter or first uploads the pictures and continues in
 * uploadImagesSuccess.
 */
package com.example.feng.mybabyonline.ui.classes;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.mvp.component.DaggerSendClassNewsComponent;
import com.example.feng.mybabyonline.mvp.contract.SendClassNewsContract;
import com.example.feng.mybabyonline.mvp.module.SendClassNewsModule;
import com.example.feng.mybabyonline.mvp.presenter.SendClassNewsPresenter;
import com.example.feng.mybabyonline.support.adapter.SendClassNewsAdapter;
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
 * 描述：发表动态的Activity
 * 能干嘛：1 输入的动态内容不能为空
 *     　 2 动态可添加图片，也可不添加
 */

public class SendClassNewsActivity extends BaseActivity implements SendClassNewsContract.View {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.send_btn)
    TextView sendBtn;
    @BindView(R.id.frefresh_layout)
    FRefreshLayout frefreshLayout;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.content_number_edit)
    TextView contentNumberEdit;

    @Inject
    SendClassNewsAdapter adapter;
    @Inject
    SendClassNewsPresenter presenter;
    @Inject
    FRefreshManager fRefreshManager;
    @Inject
    ImagePicker imagePicker;
    @BindView(R.id.ll_permission)
    LinearLayout llPermission;

    /**
     * Pictures picked so far, in the same order as the adapter's items after the placeholder; it
     * stays null until the first picker result arrives.
     */
    List<ImageItem> selectImageList;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_create_class_news;
    }

    @Override
    protected void initData() {
        try {
            llPermission.setVisibility(View.GONE);
            titleTv.setText(R.string.activity_create_news);

            adapter.setOnItemClick(new SendClassNewsAdapter.OnItemClick() {
                @Override
                public void onDeleteClick(ImageItem data, int position) {
                    // The list has no placeholder, so adapter position 3 maps to list index 2;
                    // both must shrink together or later deletes remove the wrong picture.
                    selectImageList.remove(position - 1);
                    adapter.remove(position);
                }

                @Override
                public void onSelectClick() {
                    Intent intent = new Intent(getApplicationContext(), ImageGridActivity.class);
                    // Request code 9 is the value onActivityResult checks to recognise the
                    // picker's answer.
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
                //把输入的信息时时显示在计数器上
                @Override
                public void afterTextChanged(Editable s) {
                    // Shows the current length against 200, for example 5 typed characters give
                    // 5/200; the watcher only reports the count and does not cut the text.
                    contentNumberEdit.setText(s.length() + "/200");
                }
            });
            // Seeds the placeholder at position 0 before any picture exists, which the delete
            // offset above relies on.
            adapter.addData(new ImageItem());
            //班级Id
            presenter.setClassId(getIntent().getExtras().getString("classId"));

            presenter.initData();
        } catch (Exception e) {
            LogUtil.e("SendClassNewsActivity.java", "initData(行数：73)-->>[]" + e);
        }
    }

    @Override
    protected void setupInjector() {
        // Builds the component with this view and the refresh layout and fills the four @Inject
        // fields; adapter and presenter stay null until this injection has run.
        DaggerSendClassNewsComponent.builder()
                .sendClassNewsModule(new SendClassNewsModule(this, frefreshLayout))
                .build().inject(this);
    }

    @OnClick({R.id.back_btn, R.id.send_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finishActivity();
                break;
            case R.id.send_btn:
                // Empty text stops here with a message, so nothing is sent or uploaded.
                if (MyCommonUtil.isEmpty(contentEdit)) {
                    showSnackBar("您还没写下任何内容");
                    break;
                }
                // Without pictures the post is sent at once with a null image argument; otherwise
                // the send waits for the upload callback.
                if (MyCommonUtil.isEmpty(selectImageList)) {
                    presenter.sendClassNews(MyCommonUtil.getTextString(contentEdit), null);
                } else {
                    //上传图片后，回调uploadImagesSuccess
                    presenter.uploadImages(selectImageList);
                }
                break;
        }
    }

    @Override
    public void uploadImagesSuccess(String grdeImages) {
        // The text is read again at this point, after the upload, so the post carries whatever the
        // field holds when the callback arrives.
        presenter.sendClassNews(MyCommonUtil.getTextString(contentEdit), grdeImages);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no data and is ignored, as is any other request code.
        if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (requestCode == 9) {
                try {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    if (selectImageList == null) {
                        // The first result becomes the list itself; later results are appended, so
                        // picking twice accumulates pictures.
                        selectImageList = images;
                    } else {
                        selectImageList.addAll(images);
                    }
                    // The grid is rebuilt from scratch, placeholder first and then every selected
                    // picture, keeping the one-position offset that onDeleteClick uses.
                    adapter.clearData();
                    adapter.addData(new ImageItem());
                    for (ImageItem imageItem : selectImageList) {
                        adapter.addData(imageItem);
                    }
                } catch (Exception e) {
                    LogUtil.e("AddBabyActivity.java", "onActivityResult(行数：149)-->>[requestCode, resultCode, data]" + e);
                }

            }
        }
    }
}
