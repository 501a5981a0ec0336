/*
 * Shows a refreshable list of albums with a new-album entry at its head, as the view side of the
 * album-list contract. setupInjector builds the injection graph from the activity and its refresh
 * layout, which fills the adapter, presenter and refresh manager. initData then wires the header
 * and item clicks to the presenter, calls presenter.initData and listens on the RxBus for reload
 * requests. The presenter reports back through the two success and two failure callbacks, which
 * update the adapter and refresh manager and log any exception instead of throwing it.
 */
package com.example.feng.mybabyonline.ui.album;

import android.view.LayoutInflater;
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
import com.example.feng.mybabyonline.mvp.component.DaggerAlbumListComponent;
import com.example.feng.mybabyonline.mvp.contract.AlbumListContract;
import com.example.feng.mybabyonline.mvp.module.AlbumListModule;
import com.example.feng.mybabyonline.mvp.presenter.AlbumListPresenter;
import com.example.feng.mybabyonline.support.adapter.AlbumListAdapter;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class AlbumListActivity extends BaseActivity implements AlbumListContract.View {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.frefresh_layout)
    FRefreshLayout frefreshLayout;
    @Inject
    AlbumListAdapter adapter;
    @Inject
    AlbumListPresenter presenter;
    @Inject
    FRefreshManager fRefreshManager;

    /**
     * Looked up by id inside the inflated header, not bound by ButterKnife, so it is null until
     * initData runs.
     */
    LinearLayout newAlbumBtn;


    @Override
    protected int setRootViewId() {
        return R.layout.activity_album_list;
    }

    @Override
    protected void initData() {
        titleTv.setText(R.string.fragmengt_album);
        View headView = LayoutInflater.from(this)
                .inflate(R.layout.item_album_list_head, null, false);
        newAlbumBtn = (LinearLayout) headView.findViewById(R.id.item_btn);
        newAlbumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header button reuses the item handler with no album and position -1, while
                // item taps below pass the tapped album and its index.
                presenter.loadItemAlbum(null, -1);
            }
        });
        adapter.setOnItemClick(new AlbumListAdapter.OnItemClick() {
            @Override
            public void onItemClick(AlbumInfo data, int position) {
                presenter.loadItemAlbum(data, position);
            }
        });
        adapter.addHeaderView(headView);
        presenter.initData();
        // 接收相册的刷新消息
        RxBus.getDefault().toObservableWithCode(15, String.class)
                .compose(RxLifecycleCompact.bind(this).withObservable())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        // Any String posted under code 15 triggers a full reload through
                        // getData(true), and its content is ignored; the compose step ties the
                        // subscription to this activity's lifecycle.
                        presenter.getData(true);
                    }
                });

    }

    @Override
    protected void setupInjector() {
        // frefreshLayout is handed to the module, so the views must already be bound when this
        // runs.
        DaggerAlbumListComponent.builder()
                .albumListModule(new AlbumListModule(this, frefreshLayout))
                .build()
                .inject(this);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked(View view) {
        // Only the back button is routed here, and any other id does nothing.
        switch (view.getId()) {
            case R.id.back_btn:
                finishActivity();
                break;
        }
    }


    @Override
    public void refreshSuccess(List<AlbumInfo> albumList) {
        try {
            // Stops the refresh indicator, then replaces all rows with the new list rather than
            // adding to them.
            fRefreshManager.refreshComplete();
            adapter.setNewData(albumList);
        } catch (Exception e) {
            LogUtil.e("AlbumListActivity.java", "refreshSuccess(行数：79)-->>[albumList]" + e);
        }
    }

    @Override
    public void loadMoreSuccess(List<AlbumInfo> albumList) {
        try {
            // The page is appended as given, and an empty page also switches the footer to its
            // no-more state.
            adapter.addData(albumList);
            if (MyCommonUtil.isEmpty(albumList)) {
                adapter.showLoadMoreNone();
            }
        } catch (Exception e) {
            LogUtil.e("AlbumListActivity.java", "loadMoreSuccess(行数：89)-->>[albumList]" + e);
        }
    }

    @Override
    public void refreshFaild(String error) {
        try {
            // A failed refresh shows the message and still stops the refresh indicator.
            showSnackBar(error);
            fRefreshManager.refreshComplete();
        } catch (Exception e) {
            LogUtil.e("AlbumListActivity.java", "refreshFaild(行数：99)-->>[error]" + e);
        }
    }

    @Override
    public void loadMoreFaild(String error) {
        try {
            showSnackBar(error);
            // A failed page keeps the rows already shown and switches the footer to its failed
            // state.
            adapter.showLoadMoreFaild();
        } catch (Exception e) {
            LogUtil.e("AlbumListActivity.java", "loadMoreFaild(行数：109)-->>[error]" + e);
        }
    }
}
