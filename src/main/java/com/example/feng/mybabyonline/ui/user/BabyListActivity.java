/*
 * Shows the user's babies in a pull-to-refresh list, opens other screens for row and image taps,
 * and sends default-change and delete actions to the injected presenter. setupInjector fills the
 * adapter, presenter and refresh manager. initData then wires the adapter callbacks, subscribes to
 * two RxBus codes and starts the first load. The presenter answers through refreshSuccess,
 * refreshFaild, deleteSuccess and changeSuccess. A delete or default change is not applied to a
 * row locally; each success asks presenter.getData for a full reload, and refreshSuccess swaps in
 * the new list.
 */
package com.example.feng.mybabyonline.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nekocode.rxlifecycle.RxLifecycle;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.ParentRelationtBean;
import com.example.feng.mybabyonline.mvp.component.DaggerBabyListComponent;
import com.example.feng.mybabyonline.mvp.contract.BabyListContract;
import com.example.feng.mybabyonline.mvp.module.BabyListModule;
import com.example.feng.mybabyonline.mvp.presenter.BabyListPresenter;
import com.example.feng.mybabyonline.support.adapter.BabyListAdapter;
import com.example.feng.mybabyonline.support.other.OnDialogSelectListener;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.feng.mybabyonline.support.utils.ShowDialogUtil;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;
import com.example.uilibrary.ninergridview.ImageInfo;
import com.example.uilibrary.ninergridview.ImagePreviewActivity;
import com.example.uilibrary.utils.LogUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BabyListActivity extends BaseActivity implements BabyListContract.View {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.add_btn)
    ImageView addBtn;
    /**
     * Injected fields are package-visible rather than private so BabyListActivity_MembersInjector
     * can assign them directly.
     */
    @Inject
    BabyListAdapter adapter;
    @BindView(R.id.frefresh_layout)
    FRefreshLayout frefreshLayout;
    @Inject
    BabyListPresenter presenter;
    @Inject
    FRefreshManager fRefreshManager;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Shown while a reload triggered by an RxBus event is pending; refreshSuccess hides it again.
     */
    @BindView(R.id.update_state_lable)
    TextView updateStateLable;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_baby_list;
    }

    @Override
    protected void initData() {
        titleTv.setText(R.string.baby_info);
        // The screen starts in the loading state; presenter.initData is called at the end of this
        // method.
        frefreshLayout.showProgressView();
        updateStateLable.setVisibility(View.GONE);

        // Events posted with code 4 show the update label and reload the list, and the payload
        // string is ignored. RxLifecycle.bind(this) ties the subscription to this activity's
        // lifecycle.
        RxBus.getDefault()
                .toObservableWithCode(4, String.class)
                .compose(RxLifecycle.bind(this).<String>withObservable())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        updateStateLable.setVisibility(View.VISIBLE);
                        presenter.getData();
                    }
                });

        // Code 3 is handled exactly like code 4.
        RxBus.getDefault()
                .toObservableWithCode(3, String.class)
                .compose(RxLifecycle.bind(this).<String>withObservable())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        updateStateLable.setVisibility(View.VISIBLE);
                        presenter.getData();
                    }
                });

        adapter.setOnItemClick(new BabyListAdapter.OnItemClick() {
            @Override
            public void onItemClick(ParentRelationtBean data, int position) {
                try {
                    Bundle bundle = new Bundle();
                    // The whole ParentRelationtBean is passed under the "relationtBean" key, so
                    // UpdateBabyActivity has to read that key.
                    bundle.putSerializable("relationtBean", data);
                    openActivity(UpdateBabyActivity.class, bundle);
                } catch (Exception e) {
                    LogUtil.e("BabyListActivity.java", "onItemClick" + "(行数：66)-->>[data, position]" + e);
                }
            }

            @Override
            public void onImageClick(ParentRelationtBean data, ImageInfo imageInfo, int position) {
                try {
                    Bundle bundle = new Bundle();
                    // The preview gets a one-element list with CURRENT_ITEM 0, so only the tapped
                    // picture is shown; the cast to Serializable holds because ArrayList
                    // implements it.
                    List<ImageInfo> imageInfos = new ArrayList<>();
                    imageInfos.add(imageInfo);
                    bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfos);
                    bundle.putInt("CURRENT_ITEM", 0);
                    openActivity(ImagePreviewActivity.class, bundle);
                    // Passing 0 for both animations opens the preview without a transition.
                    overridePendingTransition(0, 0);
                } catch (Exception e) {
                    LogUtil.e("BabyListActivity.java", "onImageClick" + "(行数：66)-->>[data, imageInfo, position]" + e);
                }

            }

            @Override
            public void onChangeDefaultClick(ParentRelationtBean data, int position) {
                // Only the child part of the relation is sent, together with the row position; the
                // result comes back through changeSuccess.
                presenter.changeBaby(data.getChild(), position);
            }

            @Override
            public void onDeleteClick(final ParentRelationtBean relationtBean, final int position) {
                // Deletion waits for confirmation. Dismissing the dialog does nothing, and only
                // submit calls presenter.deleteBaby with the captured row's child and position,
                // which is why both parameters are final.
                new ShowDialogUtil(BabyListActivity.this).showDialog("您确定要删除？", new OnDialogSelectListener.OnDissmissListener() {
                    @Override
                    public void onDissmissListener() {

                    }
                }, new OnDialogSelectListener.OnSubmitListener() {
                    @Override
                    public void onSubmitListener() {
                        presenter.deleteBaby(relationtBean.getChild(), position);
                    }
                });

            }
        });
        // Starts the first load only after the adapter callback and both RxBus subscriptions are
        // in place.
        presenter.initData();

    }

    @Override
    protected void setupInjector() {
        // The module receives this view and the bound refresh layout, so views must already be
        // bound when this runs; inject then sets adapter, presenter and fRefreshManager for
        // initData to use.
        DaggerBabyListComponent.builder()
                .babyListModule(new BabyListModule(this, frefreshLayout))
                .build().inject(this);
    }


    @Override
    public void refreshSuccess(List<ParentRelationtBean> relationtBeans) {
        try {
            updateStateLable.setVisibility(View.GONE);
            // The adapter's data is replaced wholesale with the presenter's result, then the
            // refresh indicator is ended.
            adapter.setNewData(relationtBeans);
            fRefreshManager.refreshComplete();
        } catch (Exception e) {
            LogUtil.e("BabyListActivity.java", "refreshSuccess" + "(行数：68)-->>[babyList]" + e);
        }

    }

    @Override
    public void deleteSuccess(BabyInfo babyInfo, int position) {
        // The deleted row is not removed locally; a fresh getData rebuilds the list, and the
        // snackbar confirms the delete.
        presenter.getData();
        showSnackBar(R.string.success_delete);
    }

    @Override
    public void changeSuccess(BabyInfo relationtBean, int position) {
        try {
            presenter.getData();
            showSnackBar(R.string.success_update);
        } catch (Exception e) {
            LogUtil.e("BabyListActivity.java", "changeSuccess" + "(行数：101)-->>[relationtBean, position]" + e);
        }

    }

    @Override
    public void refreshFaild(String error) {
        try {
            // The presenter's error text is shown as-is, and refreshComplete still runs so the
            // refresh indicator stops.
            showShortToast(error);
            fRefreshManager.refreshComplete();
        } catch (Exception e) {
            LogUtil.e("BabyListActivity.java", "refreshFaild" + "(行数：72)-->>[error]" + e);
        }

    }

    @OnClick({R.id.back_btn, R.id.add_btn})
    public void onViewClicked(View view) {
        // The keyboard is hidden before either action.
        hideKeyboard(view);
        switch (view.getId()) {
            case R.id.back_btn:
                finishActivity();
                break;
            case R.id.add_btn:
                presenter.loadAddBaby();
                break;
        }
    }

}
