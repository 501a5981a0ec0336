/*
 * Shows albums in a refreshable list and routes album actions to the injected presenter. A header
 * view sized to two thirds of the screen width holds a card that asks the presenter to load an
 * album with no data. Item taps load the chosen album, delete asks for confirmation first, and a
 * long press opens InputActivity for a new name. The presenter reports back through the refresh,
 * load-more, delete and edit callbacks, while RxBus events with codes 15 and 300 force a full
 * reload. The add button opens AddAlbumPhotoActivity with the first album, if there is one.
 */
package com.example.feng.mybabyonline.ui.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.nekocode.rxlifecycle.compact.RxLifecycleCompact;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseFragment;
import com.example.feng.mybabyonline.bean.AlbumInfo;
import com.example.feng.mybabyonline.mvp.component.DaggerAlbumComponent;
import com.example.feng.mybabyonline.mvp.contract.AlbumContract;
import com.example.feng.mybabyonline.mvp.module.AlbumModule;
import com.example.feng.mybabyonline.mvp.presenter.AlbumPresenter;
import com.example.feng.mybabyonline.support.adapter.AlbumAdapter;
import com.example.feng.mybabyonline.support.other.OnDialogSelectListener;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.feng.mybabyonline.support.utils.ShowDialogUtil;
import com.example.feng.mybabyonline.ui.init.InputActivity;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;
import com.example.uilibrary.dialog.PromptButton;
import com.example.uilibrary.dialog.PromptButtonListener;
import com.example.uilibrary.dialog.PromptDialog;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

/**
 * Description：相册
 */

public class AlbumFragment extends BaseFragment implements AlbumContract.View {


    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.add_btn)
    ImageView addBtn;
    @Inject
    AlbumPresenter presenter;
    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    @BindView(R.id.frefresh_layout)
    FRefreshLayout frefreshLayout;
    @Inject
    FRefreshManager fRefreshManager;//刷新加载的管理器
    @Inject
    AlbumAdapter adapter;
    /**
     * Looked up in the inflated header view in initData rather than bound by ButterKnife.
     */
    CardView newAlbumBtn;//添加照片的按钮
    Unbinder unbinder;
    /**
     * A RESULT_OK with this request code reloads the whole list.
     */
    private static final int REQUEST_FOR_CHANGE_COVER = 120;

    //当前长按item的位置（修改相册名字后需要用）
    int preLongClickPosition = 0;

    @Override
    protected int initView() {
        return R.layout.fragment_album;
    }

    @Override
    protected void initData() {
        //宽度与父布局相同，高度为屏幕宽度的2/3
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_album_head,
                null, false);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        // Uses integer arithmetic, so a 1080-pixel-wide screen gives 1080 * 2 / 3 = 720 pixels of
        // height, with any remainder dropped.
        int height = width * 2 / 3;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        headView.setLayoutParams(params);
        newAlbumBtn = headView.findViewById(R.id.card_view);
        newAlbumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes null and -1 instead of an album and its position, unlike an item tap.
                presenter.loadItemAlbum(null, -1);
            }
        });

        adapter.setOnItemClick(new AlbumAdapter.OnItemClick() {
            @Override
            public void onItemClick(AlbumInfo data, int position) {
                //加载该相册内容
                presenter.loadItemAlbum(data, position);
            }

            @Override
            public void onDeleteClick(final AlbumInfo data, final int position) {
                //删除该相册
                new ShowDialogUtil(getActivity()).showDialog("您确定要删除？", new OnDialogSelectListener.OnDissmissListener() {
                    @Override
                    public void onDissmissListener() {

                    }
                }, new OnDialogSelectListener.OnSubmitListener() {
                    @Override
                    public void onSubmitListener() {
                        // Runs only after the dialog is confirmed; the row is removed later, in
                        // deleteSuccess.
                        presenter.deleteAlbum(data, position);
                    }
                });

            }

            @Override
            public void onLongClick(final AlbumInfo data, final int position) {
                // Saved here because the rename result arrives later in onActivityResult, which
                // needs to know which row to change.
                preLongClickPosition = position;
                //修改相册名字
                final PromptDialog promptDialog = new PromptDialog(getActivity());
                promptDialog.showAlertSheet("", true, new PromptButton("取消", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        promptDialog.dismiss();
                    }
                }), new PromptButton("修改名称", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        Intent intent = new Intent(getContext(), InputActivity.class);
                        intent.putExtra("titile", "修改相册名称");
                        intent.putExtra("maxNumber", 15);
                        // The new name comes back under the "data" key with request code 123; a
                        // "titile" text and a maxNumber of 15 are passed as extras.
                        startActivityForResult(intent, 123);
                    }
                }));

            }
        });
        // The header is attached through addFooterView, after the item listener is set and before
        // the first load.
        adapter.addFooterView(headView);
        // presenter.initData runs here and again in onStart, so it is called more than once.
        presenter.initData();
        //刷新相册列表
        RxBus.getDefault().toObservableWithCode(15, String.class)
                .compose(RxLifecycleCompact.bind(this).withObservable())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        // Codes 15 and 300 both trigger the same full reload through
                        // getData(true).
                        presenter.getData(true);
                    }
                });
        //刷新相册列表
        RxBus.getDefault().toObservableWithCode(300, String.class)
                .compose(RxLifecycleCompact.bind(this).withObservable())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        presenter.getData(true);
                    }
                });

    }

    @Override
    protected void setupInjector() {
        //Dagger
        DaggerAlbumComponent.builder().albumModule(new AlbumModule(this, frefreshLayout))
                .build().inject(this);
    }

    /**
     * Only redraws the row, because the data object was already renamed in onActivityResult before
     * editAlbumName was called.
     */
    public void editSuccess(AlbumInfo data, int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    protected boolean initIsWithViewPager() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.initData();
    }

    @Override
    public void refreshSuccess(List<AlbumInfo> albumList) {
        try {
            // Ends the refresh indicator, then replaces all rows with the new list; any exception
            // is only logged.
            fRefreshManager.refreshComplete();
            adapter.setNewData(albumList);
        } catch (Exception e) {
            LogUtil.e("AlbumFragment.java", "refreshSuccess(行数：" + 72 + ")-->>[albumList]" + e);
        }
    }

    @Override
    public void loadMoreSuccess(List<AlbumInfo> albumList) {
        try {
            adapter.addData(albumList);
            // The page is appended first, and an empty page marks that no more data can be loaded.
            if (MyCommonUtil.isEmpty(albumList)) {
                adapter.showLoadMoreNone();
            }
        } catch (Exception e) {
            LogUtil.e("AlbumFragment.java", "loadMoreSuccess(行数：" + 81 + ")-->>[albumList]" + e);
        }
    }

    @Override
    public void deleteSuccess(AlbumInfo albumInfo, int position) {
        //移除该相册，刷新界面
        try {
            // Stops the progress display before removing the row at the position the presenter
            // reported.
            stopProgress();
            adapter.remove(position);
        } catch (Exception e) {
            LogUtil.e("AlbumFragment.java", "deleteSuccess(行数：" + 172 + ")-->>[albumInfo, position]" + e);
        }
    }

    @Override
    public void refreshFaild(String error) {
        try {
            // The refresh indicator is cleared after the toast, so the list does not stay in a
            // loading state.
            showShortToast(error);
            fRefreshManager.refreshComplete();
        } catch (Exception e) {
            LogUtil.e("AlbumFragment.java", "refreshFaild(行数：" + 91 + ")-->>[error]" + e);
        }
    }

    @Override
    public void loadMoreFaild(String error) {
        try {
            showSnackBar(error);
            // Shows the error, then switches the adapter's load-more state to failed.
            adapter.showLoadMoreFaild();
        } catch (Exception e) {
            LogUtil.e("AlbumFragment.java", "loadMoreFaild(行数：" + 101 + ")-->>[error]" + e);
        }
    }

    @OnClick({R.id.back_btn, R.id.add_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                getActivity().finish();
                break;
            case R.id.add_btn:
                //添加成长相册
                if (MyCommonUtil.isEmpty(adapter.getData())) {
                    openActivity(AddAlbumPhotoActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("albumInfo", (Serializable) adapter.getData().get(0));
                    openActivity(AddAlbumPhotoActivity.class, bundle);
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            //修改相册名字成功
            String name = data.getStringExtra("data");
            // Uses the row saved at the long press: the name is changed on the local object and
            // sent to the presenter, and the list is then refreshed.
            AlbumInfo albumInfo = (AlbumInfo) adapter.getData().get(preLongClickPosition);
            albumInfo.setInfo(name);
            presenter.editAlbumName(albumInfo, preLongClickPosition);
            frefreshLayout.autoRefresh();
        } else if (requestCode == REQUEST_FOR_CHANGE_COVER && resultCode == Activity.RESULT_OK) {
            //更换封面
            presenter.getData(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Kept so that onDestroyView can release the bindings made here.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the base class tears down the view; binding happened in onCreateView after
        // the base class inflated the root.
        unbinder.unbind();
    }

}
