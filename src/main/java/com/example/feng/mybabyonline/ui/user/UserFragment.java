/*
 * Shows the signed-in user's head image and name above a fixed list of seven feature rows, and
 * hands each row tap to a matching presenter call. Dagger fills the presenter, adapter and refresh
 * manager in setupInjector, which passes frefreshLayout to UserModule, so the views must be bound
 * first. initData builds the rows, shows the stored user, starts the presenter and subscribes to
 * bus events with code 19, each of which makes the presenter load data again. Tapping the head
 * image opens an image picker for a result, and the chosen image goes to the presenter. The
 * presenter reports back through refreshSuccess or refreshFaild.
 */
package com.example.feng.mybabyonline.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nekocode.rxlifecycle.compact.RxLifecycleCompact;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseFragment;
import com.example.feng.mybabyonline.bean.TempPersonal;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.mvp.component.DaggerUserComponent;
import com.example.feng.mybabyonline.mvp.contract.UserContract;
import com.example.feng.mybabyonline.mvp.module.UserModule;
import com.example.feng.mybabyonline.mvp.presenter.UserPresenter;
import com.example.feng.mybabyonline.support.adapter.UserAdapter;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.support.utils.ShowImageUtil;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 我的：头像、昵称和功能列表
 */
public class UserFragment extends BaseFragment implements UserContract.View {

    @BindView(R.id.user_head_image)
    ImageView userHeadImage;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.frefresh_layout)
    FRefreshLayout frefreshLayout;

    @Inject
    UserPresenter presenter;
    @Inject
    UserAdapter adapter;
    @Inject
    FRefreshManager fRefreshManager;

    public UserFragment() {
    }

    @Override
    protected int initView() {
        return R.layout.fragment_user;
    }

    @Override
    protected void initData() {
        // The order of the rows fixes the position numbers used in the click switch below;
        // inserting a row shifts every later case.
        List<TempPersonal> list = new ArrayList<>();
        // 宝宝一行带“切换宝宝”
        list.add(new TempPersonal(R.mipmap.ic_user_baby, "宝宝信息").setSwitchShow(true));
        list.add(new TempPersonal(R.mipmap.ic_user_school, "我的幼儿园"));
        list.add(new TempPersonal(R.mipmap.ic_user_album, "成长相册"));
        list.add(new TempPersonal(R.mipmap.ic_user_mailbox, "我的邮件"));
        list.add(new TempPersonal(R.mipmap.ic_user_pay, "会员中心"));
        list.add(new TempPersonal(R.mipmap.ic_user_feedback, "帮助与反馈"));
        list.add(new TempPersonal(R.mipmap.ic_user_setting, "设置"));
        adapter.setNewData(list);
        adapter.setOnItemClick(new UserAdapter.OnItemClick() {
            @Override
            public void onItemClick(String name, int position) {
                // Position 0 is the baby row and 6 the settings row; any other position matches no
                // case and does nothing.
                switch (position) {
                    case 0:
                        presenter.loadBabyControl();
                        break;
                    case 1:
                        presenter.loadSchoolControl();
                        break;
                    case 2:
                        presenter.loadAlbum();
                        break;
                    case 3:
                        presenter.loadMailbox();
                        break;
                    case 4:
                        presenter.loadPay();
                        break;
                    case 5:
                        presenter.loadFeedBack();
                        break;
                    case 6:
                        presenter.loadSetting();
                        break;
                }
            }

            @Override
            public void switchOnClick() {
                // Called for the switch shown only on the first row, the one created with
                // setSwitchShow(true).
                openActivity(SwitchDefaultBabyActivity.class);
            }
        });
        presenter.initData();
        // Shows the stored user right away, without waiting for the presenter. showInfo returns
        // early when nothing is stored, which leaves the views as laid out.
        showInfo(PreferencesUtil.getUser());
        // 设置页修改了头像或昵称
        RxBus.getDefault().toObservableWithCode(19, String.class)
                .compose(RxLifecycleCompact.bind(this).<String>withObservable())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        // Each event with code 19 triggers a new load and its String payload is
                        // ignored. RxLifecycleCompact ties the subscription to this fragment's
                        // lifecycle.
                        presenter.getData();
                    }
                });
    }

    @Override
    protected void setupInjector() {
        // UserModule is given frefreshLayout, so view binding must already have happened when this
        // runs.
        DaggerUserComponent.builder()
                .userModule(new UserModule(this, frefreshLayout))
                .build()
                .inject(this);
    }

    @Override
    protected boolean initIsWithViewPager() {
        return false;
    }

    /**
     * Request code 13 here must match the check in onActivityResult.
     */
    @OnClick(R.id.user_head_image)
    public void onViewClicked() {
        //选择新头像
        startActivityForResult(new Intent(getActivity(), ImageGridActivity.class), 13);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold (a result intent, result code 1004 and request code 13
        // from onViewClicked); otherwise the result is ignored.
        if (data != null && resultCode == 1004 && requestCode == 13) {
            try {
                // Only the first picked image is uploaded. A missing extra or an empty list
                // throws, the catch below logs it, and nothing is uploaded.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                presenter.uploadUserHeadImage(images.get(0).path);
            } catch (Exception e) {
                LogUtil.e("UserFragment.java", "onActivityResult-->>[requestCode, resultCode, data]" + e);
            }
        }
    }

    /**
     * Overload taking a string resource id; it resolves the text and calls the String version.
     */
    public void showSnackBar(int resId) {
        showSnackBar(getString(resId));
    }

    @Override
    public void showInfo(User user) {
        // A null user leaves both the image and the name unchanged.
        if (user == null) {
            return;
        }
        showHeadImage(user.getUserIcon());
        showName(user.getUserName());
    }

    @Override
    public void showHeadImage(String userHeadiamge) {
        // getTextString is applied to the icon value, and the result is appended to a fixed server
        // path to form the image address.
        ShowImageUtil.showHeadImage(this, "http://203.0.113.10:9012/macs_kindy/parents/" + MyCommonUtil.getTextString(userHeadiamge), userHeadImage);
    }

    @Override
    public void showName(String userName) {
        userNameTv.setText(MyCommonUtil.getTextString(userName));
    }

    @Override
    public void refreshSuccess() {
        // The user is read again from preferences rather than passed in, so the presenter must
        // store it before calling this.
        try {
            showInfo(PreferencesUtil.getUser());
            fRefreshManager.refreshComplete();
        } catch (Exception e) {
            // If showInfo throws, refreshComplete is skipped and the exception is only logged, so
            // the refresh indicator can stay active.
            LogUtil.e("UserFragment.java", "refreshSuccess-->>" + e);
        }
    }

    @Override
    public void refreshFaild(String msg) {
        try {
            // Stops the progress indicator before showing the message; refreshComplete then ends
            // the pull-to-refresh state.
            stopProgress();
            showSnackBar(msg);
            fRefreshManager.refreshComplete();
        } catch (Exception e) {
            LogUtil.e("UserFragment.java", "refreshFaild-->>[msg]" + e);
        }
    }
}
