/*
 * Shows one album's images in a refreshable grid and lets the user add photos, delete a selection
 * or, when opened with the isChangeCover extra, pick one image as the cover. initData reads the
 * album from the intent, passes it to the presenter and loads its images into the adapter. The
 * item callbacks toggle each image's isSelect flag and the adapter's delete-enable mode, and the
 * send, delete and back handlers read that state. The presenter answers through refreshSuccess,
 * refreshFaild and updateAlbumSuccess, each of which returns the screen to a white background with
 * send shown and delete hidden.
 */
package com.example.feng.mybabyonline.ui.album;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nekocode.rxlifecycle.compact.RxLifecycleCompact;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.bean.AlbumInfo;
import com.example.feng.mybabyonline.mvp.component.DaggerShowAlbumComponent;
import com.example.feng.mybabyonline.mvp.contract.ShowAlbumContract;
import com.example.feng.mybabyonline.mvp.module.ShowAlbumModule;
import com.example.feng.mybabyonline.mvp.presenter.ShowAlbumPresenter;
import com.example.feng.mybabyonline.support.adapter.ShowAlbumAdapter;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;
import com.example.uilibrary.dialog.PromptDialog;
import com.example.uilibrary.ninergridview.ImageInfo;
import com.example.uilibrary.ninergridview.ImagePreviewActivity;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ShowAlbumActivity extends BaseActivity implements ShowAlbumContract.View {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.send_btn)
    TextView sendBtn;
    @BindView(R.id.delete_btn)
    TextView deleteBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.frefresh_layout)
    FRefreshLayout frefreshLayout;
    @Inject
    ShowAlbumAdapter adapter;
    @Inject
    ShowAlbumPresenter presenter;
    @Inject
    FRefreshManager fRefreshManager;

    /**
     * Album on screen: read from the intent in initData, replaced on each successful refresh or
     * update, and its image list is what the clearing loops reset.
     */
    private AlbumInfo albumInfo;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_show_album;
    }

    /**
     * Read once from the intent; when true, taps select a cover, long presses do nothing and the
     * send button gets a new label.
     */
    private boolean isChangeCover;

    @Override
    protected void initData() {
        try {
            adapter.setOnItemClick(new ShowAlbumAdapter.OnItemClick() {
                @Override
                public void onDeleteClick(AlbumInfo.ImageInfo data, int position) {
                    try {
                        // Only flips this image's selection and redraws its row; the adapter's
                        // delete mode is left as it is.
                        data.isSelect = !data.isSelect;
                        adapter.notifyItemChanged(position);
                    } catch (Exception e) {
                        LogUtil.e("AddAlbumPhotoActivity.java", "onDeleteClick(行数：86)-->>[data, position]" + e);
                    }
                }

                @Override
                public void onSelectClick(AlbumInfo.ImageInfo data, int position) {
                    if (isChangeCover) { // 选择封面
                        // A cover-mode tap flips both the image's flag and the adapter mode.
                        // Turning the mode on redraws only this row on black, while turning it off
                        // clears every flag and redraws all rows on white. Example: a tap on image
                        // 2 with the mode off marks it and turns the mode on; the next tap on any
                        // image turns the mode off and clears image 2 as well.
                        data.isSelect = !data.isSelect;
                        adapter.setDeleteEnable(!adapter.isDeleteEnable());
                        if (adapter.isDeleteEnable()) {
                            adapter.notifyItemChanged(position);
                            frefreshLayout.getRecyclerview().setBackgroundResource(R.color.black);
                        } else {
                            for (AlbumInfo.ImageInfo imageInfo : albumInfo.getImages()) {
                                imageInfo.isSelect = false;
                            }
                            adapter.notifyDataSetChanged();
                            frefreshLayout.getRecyclerview().setBackgroundResource(R.color.white);
                        }
                    } else {  // 点击查看大图
                        try {
                            // 构造图片查看器数据
                            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                            // Builds one viewer entry per adapter row, in adapter order, using the
                            // same URL for thumbnail and full image: a fixed server prefix plus
                            // the image address. The tapped position is sent as CURRENT_ITEM.
                            for (int i = 0; i < adapter.getData().size(); i++) {
                                ImageInfo info = new ImageInfo();
                                info.setThumbnailUrl("http://203.0.113.13:9012/macs_kindy/childAlbum/" +
                                        adapter.getData().get(i).getImageAddress());
                                info.setBigImageUrl("http://203.0.113.13:9012/macs_kindy/childAlbum/" +
                                        adapter.getData().get(i).getImageAddress());
                                imageInfo.add(info);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("IMAGE_INFO", imageInfo);
                            bundle.putInt("CURRENT_ITEM", position);
                            openActivity(ImagePreviewActivity.class, bundle);
                            // Zero animation ids turn off the window transition into the viewer.
                            overridePendingTransition(0,0);
                        } catch (Exception e) {
                            LogUtil.e("ShowAlbumActivity.java", "onSelectClick(行数：79)-->>[]" + e);
                        }
                    }

                }

                @Override
                public void onLongClick(AlbumInfo.ImageInfo data, int position) {
                    // Outside cover mode, a long press toggles delete mode the same way a
                    // cover-mode tap does, and also swaps the delete and send buttons so only one
                    // shows.
                    if (!isChangeCover) {
                        try {
                            data.isSelect = !data.isSelect;
                            adapter.setDeleteEnable(!adapter.isDeleteEnable());
                            if (adapter.isDeleteEnable()) {
                                deleteBtn.setVisibility(View.VISIBLE);
                                sendBtn.setVisibility(View.GONE);
                                adapter.notifyItemChanged(position);
                                frefreshLayout.getRecyclerview().setBackgroundResource(R.color.black);
                            } else {
                                deleteBtn.setVisibility(View.GONE);
                                sendBtn.setVisibility(View.VISIBLE);
                                for (AlbumInfo.ImageInfo imageInfo : albumInfo.getImages()) {
                                    imageInfo.isSelect = false;
                                }
                                adapter.notifyDataSetChanged();
                                frefreshLayout.getRecyclerview().setBackgroundResource(R.color.white);
                            }
                        } catch (Exception e) {
                            LogUtil.e("ShowAlbumActivity.java", "onLongClick(行数：79)-->>[data, position]" + e);
                        }
                    }
                }
            });

            presenter.initData();
            // 接收相册的刷新消息
            RxBus.getDefault().toObservableWithCode(17, String.class)
                    .compose(RxLifecycleCompact.bind(this).withObservable())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(@NonNull String s) throws Exception {
                            // Any String posted under code 17 reloads the album through getData,
                            // its content ignored; the subscription is bound to this activity's
                            // lifecycle.
                            presenter.getData();
                        }
                    });
            try {
                Intent intent = getIntent();
                // Defaults to false when the extra is missing, which leaves send calling
                // loadAddAlbumPhoto.
                isChangeCover = intent.getBooleanExtra("isChangeCover", false);
                titleTv.setText("修改封面");
                if (isChangeCover) {
                    sendBtn.setText("确定");
                }
                // A missing extra gives null, and a value of another type throws
                // ClassCastException, which the catch logs; in both cases albumInfo stays null for
                // the check below.
                albumInfo = (AlbumInfo) intent.getSerializableExtra("albumInfo");
            } catch (Exception e) {
                LogUtil.e("AddAlbumPhotoActivity.java", "initData(行数：117)-->>[]" + e);
            }

            // With no album there is nothing to show, so an error toast appears and the activity
            // closes before the adapter is filled.
            if (albumInfo == null) {
                showShortToast(R.string.error_other);
                finishActivity();
                return;
            }
            presenter.setAlbumInfo(albumInfo);
            titleTv.setText(MyCommonUtil.getTextString(albumInfo.getInfo()));
            adapter.setDeleteEnable(false);
            adapter.setNewData(albumInfo.getImages());
        } catch (Exception e) {
            LogUtil.e("AddAlbumPhotoActivity.java", "initData(行数：134)-->>[]" + e);
        }
    }

    @Override
    protected void setupInjector() {
        DaggerShowAlbumComponent.builder()
                .showAlbumModule(new ShowAlbumModule(this, frefreshLayout))
                .build()
                .inject(this);
    }

    @OnClick({R.id.back_btn, R.id.send_btn, R.id.delete_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finishActivity();
                break;
            /*** 发布或更新相册 */
            case R.id.send_btn:
                if (isChangeCover) { // 为更改封面
                    // Cover mode needs exactly one selected image. Example: with images A, B and C
                    // and both A and C selected, temp has two entries and a toast rejects it; with
                    // only B selected, changeCover is called with the album.
                    List<AlbumInfo.ImageInfo> adapterData = adapter.getData();
                    List<AlbumInfo.ImageInfo> temp = new ArrayList<>();
                    for (int i = 0, size = adapterData.size(); i < size; i++) {
                        AlbumInfo.ImageInfo imageInfo = adapterData.get(i);
                        if (imageInfo.isSelect){
                            temp.add(imageInfo);
                        }
                    }
                    if (temp.size() == 0) {
                        showShortToast("请选择一张图片");
                    } else if (temp.size() > 1) {
                        showShortToast("只能选择一张图片");
                    } else {
                        final AlbumInfo.ImageInfo item = temp.get(0);
                        presenter.changeCover(albumInfo);
                    }
                } else {
                    presenter.loadAddAlbumPhoto(albumInfo);
                }
                break;
            /** 删除图片 */
            case R.id.delete_btn:
                try {
                    // Builds a new album with the same id, parent id, creation time and info that
                    // keeps only the unselected images; albumInfo itself is untouched until
                    // updateAlbumSuccess replaces it. Example: rows A, B, C with B selected send
                    // an album holding A and C.
                    AlbumInfo tempInfo = new AlbumInfo(albumInfo.getId(), albumInfo.getParentsId(), 
                            albumInfo.getCreateTime(), albumInfo.getInfo());
                    List<AlbumInfo.ImageInfo> imageList = new ArrayList<>();
                    for (AlbumInfo.ImageInfo imageInfo : adapter.getData()) {
                        if (!imageInfo.isSelect) {
                            imageList.add(imageInfo);
                        }
                    }
                    tempInfo.setImages(imageList);
                    presenter.updateAlbumPhoto(tempInfo);
                } catch (Exception e) {
                    LogUtil.e("ShowAlbumActivity.java", "onViewClicked(行数：135)-->>[view]" + e);
                }
                break;
        }
    }

    /** 刷新相册成功 */
    @Override
    public void refreshSuccess(AlbumInfo albumInfo) {
        try {
            // The refreshed album replaces the stored one before its images fill the adapter.
            this.albumInfo = albumInfo;
            fRefreshManager.refreshComplete();
            adapter.setNewData(albumInfo.getImages());
            frefreshLayout.getRecyclerview().setBackgroundResource(R.color.white);
            sendBtn.setVisibility(View.VISIBLE);
            deleteBtn.setVisibility(View.GONE);
        } catch (Exception e) {
            LogUtil.e("ShowAlbumActivity.java", "updateAlbumSuccess(行数：161)-->>[albumInfo]" + e);
        }
    }

    @Override
    public void refreshFaild(String error) {
        try {
            showShortToast(error);
            fRefreshManager.refreshComplete();
            frefreshLayout.getRecyclerview().setBackgroundResource(R.color.white);
            sendBtn.setVisibility(View.VISIBLE);
            deleteBtn.setVisibility(View.GONE);
        } catch (Exception e) {
            LogUtil.e("ShowAlbumActivity.java", "refreshFaild(行数：163)-->>[error]" + e);
        }
    }

    /** 更新相册成功(删除图片) */
    @Override
    public void updateAlbumSuccess(AlbumInfo albumInfo) {
        try {
            // After a delete succeeds, the new album is stored, delete mode is turned off and
            // every flag is cleared before the images are shown, so no old selection carries over.
            this.albumInfo = albumInfo;
            adapter.setDeleteEnable(false);
            for (AlbumInfo.ImageInfo imageInfo : albumInfo.getImages()) {
                imageInfo.isSelect = false;
            }
            adapter.setNewData(albumInfo.getImages());
            frefreshLayout.getRecyclerview().setBackgroundResource(R.color.white);
            sendBtn.setVisibility(View.VISIBLE);
            deleteBtn.setVisibility(View.GONE);
        } catch (Exception e) {
            LogUtil.e("ShowAlbumActivity.java", "updateAlbumSuccess(行数：161)-->>[albumInfo]" + e);
        }
    }

    /**
     * 点击返回键时的操作
     */
    @Override
    public void onBackPressed() {
        // Back works in layers: an open progress dialog closes first, then tracked prompt dialogs,
        // then delete mode, and the default back runs only if none of these apply.
        if (progressDialog != null && progressDialog.isShowing()) {
            stopProgress();
        } else if (!MyCommonUtil.isEmpty(PromptDialog.dialogList)) { // 点击返回键时自动取消所有显示的未取消的Dialog
            // Stays true only if no tracked dialog was showing. Each showing dialog is dismissed
            // at once, the shared list is cleared, and the activity finishes only if nothing was
            // showing. Example: with two tracked dialogs and one showing, it is dismissed and the
            // activity stays open.
            boolean shouldFinishNow = true;
            for (PromptDialog promptDialog : PromptDialog.dialogList) {
                if (promptDialog.isShowing()) {
                    shouldFinishNow = false;
                    promptDialog.dismissImmediately();
                }
            }
            PromptDialog.dialogList.clear();
            if (shouldFinishNow)
                finishActivity();
        } else if (adapter.isDeleteEnable()) {
            // Leaving delete mode matches updateAlbumSuccess: flags cleared, rows redrawn, white
            // background, send shown and delete hidden.
            adapter.setDeleteEnable(false);
            for (AlbumInfo.ImageInfo imageInfo : albumInfo.getImages()) {
                imageInfo.isSelect = false;
            }
            adapter.notifyDataSetChanged();
            frefreshLayout.getRecyclerview().setBackgroundResource(R.color.white);
            sendBtn.setVisibility(View.VISIBLE);
            deleteBtn.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }

    }
}
