/*
 * Shows a class's notices in a refreshable, pageable list as the view side of ClassNoticeContract.
 * Dagger fills the adapter, presenter and refresh manager through ClassNoticeComponent, using a
 * module built from this fragment and its refresh layout. initData then asks the presenter to
 * load, and results come back through the two success and two failure callbacks, which update the
 * adapter and the refresh state. initData and each callback catch any Exception and only log it,
 * so such a failure never reaches the caller.
 */
package com.example.feng.mybabyonline.ui.classes;

import butterknife.BindView;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseFragment;
import com.example.feng.mybabyonline.bean.NoticeInfo;
import com.example.feng.mybabyonline.mvp.component.DaggerClassNoticeComponent;
import com.example.feng.mybabyonline.mvp.contract.ClassNoticeContract;
import com.example.feng.mybabyonline.mvp.module.ClassNoticeModule;
import com.example.feng.mybabyonline.mvp.presenter.ClassNoticePresenter;
import com.example.feng.mybabyonline.support.adapter.NoticeAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;

import java.util.List;

import javax.inject.Inject;

public class ClassNoticeFragment extends BaseFragment implements ClassNoticeContract.View {

    @Inject
    NoticeAdapter adapter;
    @Inject
    ClassNoticePresenter presenter;
    @Inject
    FRefreshManager fRefreshManager;

    @BindView(R.id.frefresh_layout)
    FRefreshLayout frefreshLayout;

    public ClassNoticeFragment() {
        // Required empty public constructor
    }


    @Override
    protected int initView() {
        return R.layout.fragment_class_notice;
    }

    @Override
    protected void initData() {
        try {
            presenter.initData();
        } catch (Exception e) {
            LogUtil.e("ClassNoticeFragment.java", "initData(行数：60)-->>[]" + e);
        }
    }

    @Override
    protected void setupInjector() {
        // This fragment is handed to the module as the ClassNoticeContract.View, together with
        // whatever the refresh layout field holds when this runs.
        DaggerClassNoticeComponent.builder()
                .classNoticeModule(new ClassNoticeModule(this,frefreshLayout))
                .build()
                .inject(this);
    }

    @Override
    protected boolean initIsWithViewPager() {
        return false;
    }


    @Override
    public void refreshSuccess(List<NoticeInfo> noticeInfoList) {
        try {
            // The refresh is ended before the list is replaced, so the indicator stops even if
            // setNewData then throws.
            fRefreshManager.refreshComplete();
            adapter.setNewData(noticeInfoList);
        } catch (Exception e) {
            LogUtil.e("ClassNoticeFragment.java", "refreshSuccess(行数：81)-->>[noticeInfoList]" + e);
        }
    }

    @Override
    public void loadMoreSuccess(List<NoticeInfo> noticeInfoList) {
        try {
            // An empty page marks the list as ended; a page with notices lets the next one load.
            if (MyCommonUtil.isEmpty(noticeInfoList)) {
                adapter.showLoadMoreEnd();
                return;
            }
            adapter.addData(noticeInfoList);
        } catch (Exception e) {
            LogUtil.e("ClassNoticeFragment.java", "loadMoreSuccess(行数：100)-->>[noticeInfoList]" + e);
        }
    }

    @Override
    public void refreshFaild(String error) {
        try {
            showSnackBar(error);
            // Here the refresh is ended on the layout field directly, whereas refreshSuccess goes
            // through fRefreshManager.
            frefreshLayout.refreshComplete();
        } catch (Exception e) {
            LogUtil.e("ClassNoticeFragment.java", "refreshFaild(行数：110)-->>[error]" + e);
        }
    }

    @Override
    public void loadMoreFaild(String error) {
        try {
            showShortToast(error);
            // A failed page goes to showLoadMoreFaild rather than showLoadMoreEnd, so the list is
            // not marked as ended.
            adapter.showLoadMoreFaild();
        } catch (Exception e) {
            LogUtil.e("ClassNoticeFragment.java", "loadMoreFaild(行数：120)-->>[error]" + e);
        }
    }

}
