/*
 * Shows the pictures of one school album in a grid, starting from the AlbumInfo passed in the
 * intent and reloading that album from the server on pull-to-refresh. initData checks the intent
 * album, configures the refresh layout and fills the adapter. A pull calls getData, whose network
 * callback routes to refreshSuccess or refreshFaild, and refreshSuccess swaps in the returned
 * album. Tapping a picture opens a full-screen preview of every picture in the grid, starting at
 * the tapped one. The send and delete buttons are hidden, and the delete and long-click hooks do
 * nothing.
 */
package com.example.feng.mybabyonline.ui.classes;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.bean.AlbumInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.mvp.component.DaggerShowSchoolAlbumComponent;
import com.example.feng.mybabyonline.mvp.contract.ShowAlbumContract;
import com.example.feng.mybabyonline.mvp.module.ShowSchoolAlbumModule;
import com.example.feng.mybabyonline.support.adapter.ShowSchoolAlbumAdapter;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.contract.OnBaseListener;
import com.example.frecyclerviewlibrary.manager.MyGridLayoutManager;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;
import com.example.uilibrary.ninergridview.ImageInfo;
import com.example.uilibrary.ninergridview.ImagePreviewActivity;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 描述：展示学校相册Activity
 */

public class ShowSchoolAlbumActivity extends BaseActivity implements ShowAlbumContract.View {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.send_btn)
    TextView sendBtn;
    @BindView(R.id.delete_btn)
    TextView deleteBtn;
    @BindView(R.id.frefresh_layout)
    FRefreshLayout frefreshLayout;

    @Inject
    ShowSchoolAlbumAdapter adapter;

    /**
     * Album being shown; set from the intent and replaced by each successful refresh, so later
     * refreshes use the id of the latest server copy.
     */
    private AlbumInfo albumInfo;
    User            user;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_show_album;
    }

    @Override
    protected void initData() {
        try {
            sendBtn.setVisibility(View.GONE);
            deleteBtn.setVisibility(View.GONE);

            adapter.setOnItemClick(new ShowSchoolAlbumAdapter.OnItemClick() {
                @Override
                public void onDeleteClick(AlbumInfo.ImageInfo data, int position) {

                }

                @Override
                public void onSelectClick(AlbumInfo.ImageInfo data, int position) {
                    try {
                        // Builds a preview entry for every picture currently in the adapter, not
                        // just the tapped one, so the preview can page through the album.
                        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            ImageInfo info = new ImageInfo();
                            // Thumbnail and full-size URLs are the same fixed server path plus the
                            // stored image address.
                            info.setThumbnailUrl("http://203.0.113.1:9012/macs_kindy/schoolAlbum/" + adapter.getData().get(i).getImageAddress());
                            info.setBigImageUrl("http://203.0.113.1:9012/macs_kindy/schoolAlbum/" + adapter.getData().get(i).getImageAddress());
                            imageInfo.add(info);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(ImagePreviewActivity.IMAGE_INFO, imageInfo);
                        // The tapped adapter position becomes the preview's start page; position 2
                        // opens the third picture.
                        bundle.putInt(ImagePreviewActivity.CURRENT_ITEM, position);
                        openActivity(ImagePreviewActivity.class, bundle);
                        // Passing 0 for both animations makes the preview appear without a
                        // transition.
                        overridePendingTransition(0, 0);
                    } catch (Exception e) {
                        LogUtil.e("ShowSchoolAlbumActivity.java", "onSelectClick(行数：81)-->>[data, position]" + e);
                    }
                }

                @Override
                public void onLongClick(AlbumInfo.ImageInfo data, int position) {
                }
            });

            //从上一个Activity传过来的albumInfo
            try {
                // A missing extra leaves null here and a wrongly typed one is caught, leaving
                // albumInfo null; the check below handles both cases.
                albumInfo = (AlbumInfo) getIntent().getSerializableExtra("albumInfo");
            } catch (Exception e) {
                LogUtil.e("AddAlbumPhotoActivity.java", "initData(行数：117)-->>[]" + e);
            }

            // Without an album there is nothing to show or refresh, so the screen closes;
            // returning here also keeps getData from running with a null album, because the
            // refresh listener is only set up after this check.
            if (albumInfo == null) {
                showShortToast(R.string.error_other);
                finishActivity();
                return;
            }
            // Reads the stored user into the user field.
            PreferencesUtil preferencesUtil = new PreferencesUtil(this);
            user = preferencesUtil.getUser();
            /*
             * 刷新库
             */
            new FRefreshManager(Fapp.application, adapter, frefreshLayout)
//                 设置布局管理器
                    .setLayoutManager(new MyGridLayoutManager(Fapp.application, 3))
                    .spaceDecoration(5)
                    /*
                     * 刷新回调
                     */
                    .setOnRefreshListener(new OnBaseListener.OnRefreshListener() {
                        // Pull-to-refresh goes through getData; the manager built here lays the
                        // grid out in three columns with spacing 5 and has its empty layout
                        // disabled.
                        @Override
                        public void onRefresh() {
                            getData();
                        }
                    })
                    /*
                     * 是否允许显示空布局
                     */
                    .setIsShowEmptyEnable(false)
                    .build();

            titleTv.setText(MyCommonUtil.getTextString(albumInfo.getInfo()));
            // The first display uses the album from the intent directly, without a server request.
            adapter.setNewData(albumInfo.getImages());

        } catch (Exception e) {
            LogUtil.e("AddAlbumPhotoActivity.java", "initData(行数：134)-->>[]" + e);
        }
    }

    @Override
    protected void setupInjector() {
        DaggerShowSchoolAlbumComponent.builder()
                .showSchoolAlbumModule(new ShowSchoolAlbumModule(this, frefreshLayout))
                .build().inject(this);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finishActivity();
                break;
        }
    }

    public void getData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The body is a JSON object such as
            // {"requestCode":"GET_SCHOOL_ALBUM_BY_ID","id":<album id>}; if a put fails, the error
            // is logged and the request is still sent with whatever was added.
            jsonObject.put("requestCode", "GET_SCHOOL_ALBUM_BY_ID");
            jsonObject.put("id", albumInfo.getId());
        } catch (Exception e) {
            LogUtil.e("SchoolListPresenter.java", "getData(行数：83)-->>[schoolName]" + e);
        }

        // The request carries the activity's tag name, which OkGo can use to find or cancel
        // requests by tag.
        OkGo.post()
                .tag(getTagName())
                .upJson(jsonObject)
                .execute(new MyCallback<AlbumInfo>(this) {
                    @Override
                    public void onSuccess(AlbumInfo data, Call call, Response response) {
                        // Both outcomes go through the view-contract methods, so the refresh
                        // indicator is stopped either way.
                        refreshSuccess(data);
                    }

                    @Override
                    public void onMyError(int code, String errorMsg) {
                        refreshFaild(errorMsg);
                    }
                });
    }

    @Override
    public void refreshSuccess(AlbumInfo albumInfo) {
        try {
            this.albumInfo = albumInfo;
            // Ends the pull animation before replacing the grid contents with the refreshed
            // pictures.
            frefreshLayout.refreshComplete();
            adapter.setNewData(albumInfo.getImages());
        } catch (Exception e) {
            LogUtil.e("ShowAlbumActivity.java", "updateAlbumSuccess(行数：161)-->>[albumInfo]" + e);
        }
    }

    @Override
    public void refreshFaild(String error) {
        try {
            // Shows the error text and stops the spinner; the grid keeps its previous pictures.
            showShortToast(error);
            frefreshLayout.refreshComplete();
        } catch (Exception e) {
            LogUtil.e("ShowAlbumActivity.java", "refreshFaild(行数：163)-->>[error]" + e);
        }
    }

    @Override
    public void updateAlbumSuccess(AlbumInfo albumInfo) {

    }
}
