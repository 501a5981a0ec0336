/*
 * Shows a class's members in a grid under a single header row that holds the school and class
 * names. Dagger fills the adapter, presenter, grid manager and refresh manager in setupInjector,
 * and that has to happen before initData uses them. initData then builds the header, sets the span
 * rules and item clicks, and asks the presenter to load. The presenter answers through
 * refreshSuccess or refreshFaild, which fill the header and adapter or show the error.
 */
package com.example.feng.mybabyonline.ui.classes;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseFragment;
import com.example.feng.mybabyonline.bean.ClassInfo;
import com.example.feng.mybabyonline.bean.ClassMemberInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.mvp.component.DaggerClassMemberComponent;
import com.example.feng.mybabyonline.mvp.contract.ClassMemberContract;
import com.example.feng.mybabyonline.mvp.module.ClassMemberModule;
import com.example.feng.mybabyonline.mvp.presenter.ClassMemberPresenter;
import com.example.feng.mybabyonline.support.adapter.ClassMemberAdapter;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.manager.MyGridLayoutManagerCopy;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;

import java.util.List;

import javax.inject.Inject;

public class ClassMemberFragment extends BaseFragment implements ClassMemberContract.View {

    @Inject
    ClassMemberAdapter adapter;

    @Inject
    ClassMemberPresenter presenter;

    @Inject
    MyGridLayoutManagerCopy myGridLayoutManager;

    @Inject
    FRefreshManager fRefreshManager;
    /**
     * Header row kept across calls; schoolNameTv and classNameTv point at views inside it, so they
     * are only usable once it has been inflated.
     */
    View headView;
    TextView schoolNameTv;
    private PreferencesUtil preferencesUtil;
    private User user;
    @BindView(R.id.frefresh_layout)
    FRefreshLayout frefreshLayout;
    TextView classNameTv;

    @Override
    protected int initView() {
        return R.layout.fragment_class_news;
    }

    @Override
    protected void initData() {
        try {
            preferencesUtil = new PreferencesUtil(Fapp.application);
            user = preferencesUtil.getUser();
            // The null check inflates the header and adds it to the adapter once per fragment
            // instance, so a second initData call does not stack another header.
            if (headView == null) {
                headView = LayoutInflater.from(getActivity()).inflate(R.layout.view_header_class, null, false);
                schoolNameTv = (TextView) headView.findViewById(R.id.school_name_tv);
                classNameTv = (TextView) headView.findViewById(R.id.class_name_tv);
                adapter.addHeaderView(headView);
            }


            // The grid splits each row into getSpanCount cells; returning the full span count
            // makes an item fill its row, returning 1 makes it take a single cell.
            myGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                public int getSpanSize(int position) {
                    try {

                        // Position 0 is the header, so it fills the row, and every later position
                        // is shifted back by one to reach its data item: position 3 reads
                        // getData().get(2).
                        if (position == 0) {
                            return myGridLayoutManager.getSpanCount();
                        }
                        int type = adapter.getData().get(position - 1).getType();
                        // title rows span the full width
                        if (type == 121 || type == 131) {
                            return myGridLayoutManager.getSpanCount();
                        }
                        return 1;
                    } catch (Exception e) {
                        // A position beyond the data or a null item ends up here and falls back to
                        // one cell, so layout continues instead of failing.
                        LogUtil.e("ClassMemberFragment.java", "getSpanSize(行数：" + (79) + ")-->>" + "[position]" + e);
                        return 1;
                    }
                }
            });

            // Tapping a member opens FootprintActivity with that member passed as a Parcelable
            // under the key "data".
            adapter.setOnItemClick(new ClassMemberAdapter.OnItemClick() {
                @Override
                public void onItemClick(ClassMemberInfo data, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", data);
                    openActivity(FootprintActivity.class, bundle);
                }
            });
            // Loading starts only after the header and span rules are set, so the first results
            // arrive into a grid that already lays out correctly.
            presenter.initData();
            frefreshLayout.getRecyclerview().scrollTo(0, 0);
        } catch (Exception e) {
            LogUtil.e("ClassNewsFragment.java", "initData(行数：" + (81) + ")-->>" + "[]" + e);
        }
    }

    @Override
    protected void setupInjector() {
        // The module receives this view and frefreshLayout as they are at this moment, so the
        // layout must already be bound here; inject then fills the four @Inject fields.
        DaggerClassMemberComponent.builder().classMemberModule(new ClassMemberModule(this, frefreshLayout)).build().inject(this);
    }

    @Override
    protected boolean initIsWithViewPager() {
        return false;
    }


    //////////////////////////////////////////MVP/////////////////////////////////////////

    @Override
    public void refreshSuccess(ClassInfo classInfo, List<ClassMemberInfo> classMemberInfoList) {
        try {
            // A null classInfo throws on this line and is only logged, so the refresh is not ended
            // and the list keeps its previous data.
            classNameTv.setText(MyCommonUtil.getTextString(classInfo.getGradeName()));
            schoolNameTv.setText(MyCommonUtil.getTextString(classInfo.getName()));
            adapter.setClassInfo(classInfo);
            fRefreshManager.refreshComplete();
            adapter.setNewData(classMemberInfoList);
        } catch (Exception e) {
            LogUtil.e("ClassMemberFragment.java", "refreshSuccess(行数：" + (79) + ")-->>" + "[classInfo]" + e);
        }
    }

    @Override
    public void refreshFaild(String error) {
        try {
            // The error shows as a snackbar and the layout's own refreshComplete ends the refresh,
            // whereas refreshSuccess ends it through fRefreshManager.
            showSnackBar(error);
            frefreshLayout.refreshComplete();
        } catch (Exception e) {
            LogUtil.e("ClassNewsFragment.java", "refreshFaild(行数：" + (99) + ")-->>" + "[error]" + e);
        }
    }

    @Override
    public void deleteSuccess(ClassMemberInfo classMemberInfo, int position) {

    }
}
