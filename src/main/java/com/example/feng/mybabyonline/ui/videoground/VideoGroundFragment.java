/*
 * Shows the paged list of videos for one video type inside a refresh layout, and opens a player
 * screen when an item is tapped. newInstance stores the type id in the arguments, and onCreate
 * reads it back into typeId. setupInjector builds the presenter, adapter and refresh manager
 * around this fragment and its refresh layout, and initData starts the first load. Results come
 * back through the contract callbacks: refreshSuccess replaces the adapter's data, loadMoreSuccess
 * appends to it, and both failure callbacks show the error as a toast.
 */
package com.example.feng.mybabyonline.ui.videoground;

import android.os.Bundle;

import butterknife.BindView;

import cn.nekocode.rxlifecycle.compact.RxLifecycleCompact;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseFragment;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.bean.VideoInfo;
import com.example.feng.mybabyonline.mvp.component.DaggerVideoGroundComponent;
import com.example.feng.mybabyonline.mvp.contract.VideoGroundContract;
import com.example.feng.mybabyonline.mvp.module.VideoGroundModule;
import com.example.feng.mybabyonline.mvp.presenter.VideoGroundPresenter;
import com.example.feng.mybabyonline.support.adapter.VideoGroundAdapter;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

/**
 * 子类活动视频列表详情
 */
public class VideoGroundFragment extends BaseFragment implements VideoGroundContract.View {
    /**
     * Passed into VideoGroundModule in setupInjector, so it must already be bound when injection
     * runs; otherwise the module receives null.
     */
    @BindView(R.id.frefresh_layout)
    FRefreshLayout frefreshLayout;
    User user;

    @Inject
    VideoGroundAdapter adapter;
    @Inject
    FRefreshManager fRefreshManager;
    @Inject
    VideoGroundPresenter presenter;

    /**
     * Category id of the videos shown; stays 0 when the fragment has no arguments.
     */
    public int typeId;

    public static VideoGroundFragment newInstance(int typeId) {
        VideoGroundFragment fragment = new VideoGroundFragment();
        Bundle args = new Bundle();
        // The int is boxed to Integer, which is Serializable, and onCreate casts it back to
        // Integer.
        args.putSerializable("typeId", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            typeId = (Integer) getArguments().getSerializable("typeId");
        }
    }

    @Override
    protected int initView() {
        return R.layout.fragment_video_ground;
    }

    @Override
    protected void initData() {

        // Any bus event with code 12 and a String payload reloads the list, and the payload itself
        // is ignored. The lifecycle binding disposes the subscription together with the fragment,
        // so later events do not reach its views.
        RxBus.getDefault()
                .toObservableWithCode(12, String.class)
                .compose(RxLifecycleCompact.bind(this).withObservable())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String msg) throws Exception {
                        // Only the presenter load is re-run; the subscription and the item click
                        // listener stay as they are.
                        frefreshLayout.showProgressView();
                        presenter.initData();
                    }
                });

        // The progress view is shown before the first load; refreshSuccess or refreshFaild later
        // end the refresh through fRefreshManager.
        frefreshLayout.showProgressView();
        presenter.initData();

        //点击事件
        adapter.setOnItemClick(new VideoGroundAdapter.OnItemClick() {
            @Override
            public void onItemClick(VideoInfo data, int position) {
                // The clicked item and its index go to VideoGroundPlayActivity in a Bundle;
                // putSerializable only accepts the VideoInfo because it is Serializable.
                Bundle bundle = new Bundle();
                bundle.putSerializable("video", data);
                bundle.putSerializable("position", position);
                openActivity(VideoGroundPlayActivity.class, bundle);
                // Called right after starting the activity, so the fade animations replace the
                // default transition for that launch.
                getActivity().overridePendingTransition(R.anim.fade_in_center, R.anim.fade_out_center);
            }
        });
    }

    @Override
    protected void setupInjector() {
        DaggerVideoGroundComponent.builder()
                .videoGroundModule(new VideoGroundModule(this, frefreshLayout))
                .build()
                .inject(this);
    }

    @Override
    protected boolean initIsWithViewPager() {
        return false;
    }

    @Override
    public void refreshSuccess(List<VideoInfo> videoList) {
        try {
            // Replaces the list rather than appending, so a refresh drops any pages loaded before;
            // an exception here is only logged.
            adapter.setNewData(videoList);
            fRefreshManager.refreshComplete();
        } catch (Exception e) {
            LogUtil.e("VideoGroundFragment.java", "refreshSuccess(行数：62)-->>[videos]" + e);
        }

    }

    @Override
    public void loadMoreSuccess(List<VideoInfo> videoList) {
        try {
            adapter.addData(videoList);
            // The no-more state follows an empty page, or the null sent past the last page.
            if (MyCommonUtil.isEmpty(videoList)) {
                adapter.showLoadMoreNone();
            }
        } catch (Exception e) {
            LogUtil.e("VideoGroundFragment.java", "loadMoreSuccess(行数：76)-->>[videos]" + e);
        }
    }

    @Override
    public void refreshFaild(String error) {
        try {
            showShortToast(error);
            fRefreshManager.refreshComplete();
        } catch (Exception e) {
            LogUtil.e("VideoGroundFragment.java", "refreshFaild(行数：101)-->>[error]" + e);
        }
    }

    @Override
    public void loadMoreFaild(String error) {
        showShortToast(error);
        // Only the load-more footer changes to its failed state; the refresh indicator is left as
        // it is.
        adapter.showLoadMoreFaild();
    }

    /**
     * Left empty: playback starts from the item click, which opens VideoGroundPlayActivity.
     */
    @Override
    public void playVideo(String url) {
    }

}
