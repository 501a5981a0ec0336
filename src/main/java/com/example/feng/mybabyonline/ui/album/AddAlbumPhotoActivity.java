/*
 * Lets the user pick images and upload them into one album. Picked images come back from
 * ImageGridActivity under request code 16 and are kept both in selectImageList and in the adapter.
 * The adapter's position 0 holds an empty ImageItem placeholder, so list index equals adapter
 * position minus one. The target album comes from the "albumInfo" intent extra or from RxBus
 * events with code 18, and initHead redraws the header from it. Sending calls
 * presenter.uploadImages, and uploadImagesSuccess then passes the returned string with the current
 * album to presenter.addAlbumPhoto.
 */
package com.example.feng.mybabyonline.ui.album;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nekocode.rxlifecycle.compact.RxLifecycleCompact;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.bean.AlbumInfo;
import com.example.feng.mybabyonline.mvp.component.DaggerAddAlbumPhotoComponent;
import com.example.feng.mybabyonline.mvp.contract.AddAlbumPhotoContract;
import com.example.feng.mybabyonline.mvp.module.AddAlbumPhotoModule;
import com.example.feng.mybabyonline.mvp.presenter.AddAlbumPhotoPresenter;
import com.example.feng.mybabyonline.support.adapter.AddAlbumPhotoAdapter;
import com.example.feng.mybabyonline.support.other.OnDialogSelectListener;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.feng.mybabyonline.support.utils.ShowDialogUtil;
import com.example.feng.mybabyonline.support.utils.ShowImageUtil;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Description：添加相册照片的页面
 */

public class AddAlbumPhotoActivity extends BaseActivity implements AddAlbumPhotoContract.View {

    @Inject
    AddAlbumPhotoPresenter presenter;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.send_btn)
    TextView sendBtn;
    @BindView(R.id.frefresh_layout)
    FRefreshLayout frefreshLayout;
    @Inject
    ImagePicker imagePicker;//图片选择器
    @BindView(R.id.bg_image)
    ImageView bgImage;
    @Inject
    FRefreshManager fRefreshManager;//刷新组件
    @Inject
    AddAlbumPhotoAdapter adapter;//适配器
    @BindView(R.id.album_name_tv)
    TextView albumNameTv;
    @BindView(R.id.update_album_btn)
    LinearLayout updateAlbumBtn;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    /**
     * Null until the first pick returns; item i here matches adapter position i + 1 because of the
     * placeholder.
     */
    private List<ImageItem> selectImageList;//选择好的照片集合
    /**
     * Null means no album is chosen, which makes initHead show a prompt and blocks sending.
     */
    private AlbumInfo albumInfo;//相册信息

    @Override
    protected int setRootViewId() {
        return R.layout.activity_add_album_photo;
    }


    @Override
    protected void initData() {
        try {
            titleTv.setText(R.string.fragmengt_album);
            adapter.setOnItemClick(new AddAlbumPhotoAdapter.OnItemClick() {
                @Override
                public void onDeleteClick(ImageItem data, final int position) {
                    //删除
                    new ShowDialogUtil(AddAlbumPhotoActivity.this).showDialog("您确定要删除？", new OnDialogSelectListener.OnDissmissListener() {
                        @Override
                        public void onDissmissListener() {

                        }
                    }, new OnDialogSelectListener.OnSubmitListener() {
                        @Override
                        public void onSubmitListener() {
                            try {
                                // Subtracts one because adapter position 0 is the placeholder, so
                                // deleting the row at position 3 removes list index 2. The list
                                // entry is removed first; if selectImageList is still null, the
                                // exception is caught and the adapter row stays.
                                selectImageList.remove(position - 1);
                                adapter.remove(position);
                            } catch (Exception e) {
                                LogUtil.e("AddAlbumPhotoActivity.java", "onDeleteClick(行数：" + 86 + ")-->>[data, position]" + e);
                            }
                        }
                    });
                }

                @Override
                public void onSelectClick() {
                    Intent intent = new Intent(getApplicationContext(), ImageGridActivity.class);
                    // Request code 16 is the only one that onActivityResult accepts.
                    startActivityForResult(intent, 16);
                }
            });
            // The empty ImageItem is added before any picks, so it sits at position 0 and every
            // later offset counts from it.
            adapter.addData(new ImageItem());
            presenter.initData();
            //更新相册
            RxBus.getDefault().toObservableWithCode(18, AlbumInfo.class)
                    .compose(RxLifecycleCompact.bind(this).withObservable())
                    .subscribe(new Consumer<AlbumInfo>() {
                        @Override
                        public void accept(@NonNull AlbumInfo albumInfo) throws Exception {
                            // Each code 18 event replaces the album and rebuilds the header; the
                            // subscription is tied to this activity's lifecycle through
                            // RxLifecycleCompact.
                            AddAlbumPhotoActivity.this.albumInfo = albumInfo;
                            initHead();
                        }
                    });
            try {
                // A missing extra leaves albumInfo null; a failed cast is logged and the header is
                // still built below.
                albumInfo = (AlbumInfo) getIntent().getSerializableExtra("albumInfo");
            } catch (Exception e) {
                LogUtil.e("AddAlbumPhotoActivity.java", "initData(行数：" + 117 + ")-->>[]" + e);
            }
            initHead();
        } catch (Exception e) {
            // Any exception during setup is logged and swallowed, so the steps after the failing
            // one do not run.
            LogUtil.e("AddAlbumPhotoActivity.java", "initData(行数：" + 134 + ")-->>[]" + e);
        }
    }

    //初始化头部
    private void initHead() {
        // With no album, the top bar's visibility is left unchanged and only the name text is
        // replaced by a prompt.
        if (albumInfo != null) {
            topBar.setVisibility(View.VISIBLE);
            albumNameTv.setText(albumInfo.getInfo());
            // An empty image list keeps the default header picture; otherwise the first image's
            // address is appended to the fixed server path and loaded as the cover.
            if (MyCommonUtil.isEmpty(albumInfo.getImages())) {
                //设置为默认封面
                ShowImageUtil.showNomalImage(this, R.mipmap.bg_record_head, bgImage);
            } else {
                //设置封面
                ShowImageUtil.showImage(this, false,
                        "http://203.0.113.10:9012/macs_kindy/childAlbum/"
                        + ((AlbumInfo.ImageInfo) albumInfo.getImages().get(0)).getImageAddress(), bgImage, R.mipmap.bg_record_head);
            }
        } else {
            albumNameTv.setText("请先选择一个相册");
        }
    }

    @Override
    protected void setupInjector() {
        // The refresh layout goes into the module together with this activity, so the provided
        // objects can use both.
        DaggerAddAlbumPhotoComponent.builder().addAlbumPhotoModule(new AddAlbumPhotoModule(this, frefreshLayout))
                .build().inject(this);
    }


    @OnClick({R.id.back_btn, R.id.send_btn, R.id.update_album_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finishActivity();
                break;
            case R.id.send_btn:
                //上传照片
                if (MyCommonUtil.isEmpty(selectImageList)) {
                    showSnackBar("您还没有选择图片");
                } else if (albumInfo == null) {
                    showSnackBar("请先选择要上传的相册");
                } else {
                    presenter.uploadImages(selectImageList);
                }
                break;
            case R.id.update_album_btn:
                //选择其他相册
                presenter.updateAlbum();
                break;
        }
    }

    @Override
    public void uploadImagesSuccess(String images) {
        // Uses albumInfo as it is when this callback runs, so a code 18 event between the upload
        // and the callback changes the target album.
        presenter.addAlbumPhoto(albumInfo, images);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with resultCode 1004 and a non-null Intent are handled, and of those only
        // request 16.
        if (data != null && resultCode == 1004) {
            if (requestCode == 16) {
                try {
                    ArrayList<ImageItem> imageItemArrayList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    // A null item list leaves both the list and the adapter unchanged.
                    if (imageItemArrayList == null) {
                        return;
                    }
                    // Every pick is appended both to this list and to the adapter.
                    if (selectImageList == null) selectImageList = new ArrayList<ImageItem>();
                    // Appending to both in the same order keeps the one-position offset; repeated
                    // picks accumulate and duplicates are not filtered.
                    selectImageList.addAll(imageItemArrayList);
                    for (ImageItem imageItem : imageItemArrayList) {
                        adapter.addData(imageItem);
                    }
                } catch (Exception e) {
                    LogUtil.e("AddAlbumPhotoActivity.java", "onActivityResult(行数：" + 178 + ")-->>[requestCode, resultCode, data]" + e);
                }
            }
        }
    }
}
