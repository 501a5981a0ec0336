/*
 * Shows one tab and page per video category. The presenter loads the categories, then
 * getDataSuccess builds a VideoGroundFragment for each id and a tab title for each name. It
 * attaches them through ContentAdapter and links the TabLayout to the pager; an empty category
 * list shows the empty layout instead. A broadcast with action "intent" that carries a gradeid
 * extra makes the presenter reload; its receiver is registered in initData and unregistered in
 * onDestroy. The upload button opens VideoUploadActivity only when a default baby exists and its
 * isOpen value is 1.
 */
package com.example.feng.mybabyonline.ui.videoground;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseFragment;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.bean.VideoTypeInfo;
import com.example.feng.mybabyonline.mvp.component.DaggerVideoGroundPageComponent;
import com.example.feng.mybabyonline.mvp.contract.VideoGroundPageContract;
import com.example.feng.mybabyonline.mvp.module.VideoGroundPageModule;
import com.example.feng.mybabyonline.mvp.presenter.VideoGroundPagePresenter;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.example.uilibrary.viewpager.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 视频列表主界面
 * 动态绑定ViewPager
 * 1、绑定TitleTabLayout  绑定标题
 * 2、绑定ViewPager  绑定内容
 */

public class VideoGroundPageFragment extends BaseFragment implements VideoGroundPageContract.View {
    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.viewPager)
    MyViewPager viewPager;
    @BindView(R.id.get_btn)
    TextView getBtn;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    Unbinder unbinder;

    @Inject
    VideoGroundPagePresenter presenter;

    User user;
    /**
     * fragmentList and titleList are kept parallel: position i of each describes the same
     * category, and ContentAdapter reads both by the same position.
     */
    List<BaseFragment> fragmentList = new ArrayList<>();
    List<String> titleList = new ArrayList<>();

    int curHeadPosition = 0;

    @Override
    protected int initView() {
        return R.layout.fragment_video_ground_page;
    }

    @Override
    protected void initData() {

        //更新视频信息  注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("intent");
        // The receiver is registered on the activity and removed in onDestroy. A broadcast only
        // reloads the data through the presenter, so it is registered once.
        getActivity().registerReceiver(receiver, intentFilter);

        //点击切换
        tabTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab moves the pager to the same position.
                viewPager.setCurrentItem(tab.getPosition());
                curHeadPosition = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // initData triggers the first load, while get_btn calls getData instead.
        presenter.initData();
    }

    @Override
    protected void setupInjector() {
        DaggerVideoGroundPageComponent.builder()
                .videoGroundPageModule(new VideoGroundPageModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected boolean initIsWithViewPager() {
        return false;
    }

    @Override
    public void getDataSuccess(List<VideoTypeInfo> videoTypeInfoList) {
        // An empty result hides the pager but leaves fragmentList, titleList and the previous
        // adapter untouched.
        if (MyCommonUtil.isEmpty(videoTypeInfoList)) {
            emptyLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            return;
        }
        try {
            emptyLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            // Both lists are cleared before refilling so a reload does not duplicate tabs; the
            // order of videoTypeInfoList becomes the tab order.
            fragmentList.clear();
            titleList.clear();
            for (VideoTypeInfo videoTypeInfo : videoTypeInfoList) {
                fragmentList.add(VideoGroundFragment.newInstance(videoTypeInfo.getId()));
                titleList.add(videoTypeInfo.getName());
            }

            //类别太少设置TabLayout的Mode属性是可以解决的
            if (fragmentList.size() < 5) {
                tabTitle.setTabMode(TabLayout.MODE_FIXED);
            } else {
                tabTitle.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
            // A new adapter is set on every load, built on the child fragment manager so the pages
            // belong to this fragment.
            viewPager.setAdapter(new ContentAdapter(getChildFragmentManager()));
            // setupWithViewPager takes the tab titles from the adapter's getPageTitle, so
            // titleList must be filled before this call.
            tabTitle.setupWithViewPager(viewPager);
            // With the limit equal to the page count, every category's page is created and kept
            // instead of being torn down when the user swipes away.
            viewPager.setOffscreenPageLimit(fragmentList.size());
        } catch (Exception e) {
            LogUtil.e("VideoGroundPageFragment.java", "getDataSuccess(行数：101)-->>[videoTypeInfoList]" + e);
        }
    }

    @Override
    public void getDataFaild(String error) {
        showSnackBar(error);
    }

    @OnClick({R.id.get_btn, R.id.btn_upload})
    public void onViewClicked(View view) {
        // One handler serves both buttons, told apart by view id.
        switch (view.getId()) {
            case R.id.get_btn:
                presenter.getData();
                break;
            case R.id.btn_upload:
                PreferencesUtil preferencesUtil = new PreferencesUtil(getContext());
                BabyInfo babyInfo = PreferencesUtil.getDefaultBaby();
                // Without a default baby the user is told to add one, and nothing opens.
                if (babyInfo == null) {
                    showShortToast("您还没有添加孩子");
                    return;
                }
                // An isOpen of 1 is the only value that allows upload; any other value shows the
                // not-in-class message.
                if (babyInfo.getIsOpen() == 1) {
                    openActivity(VideoUploadActivity.class);
                } else {
                    showShortToast("您的孩子还没有加入班级");
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    /**
     * Serves pages and titles directly from fragmentList and titleList, so those lists must not
     * change without a new adapter being set.
     */
    private class ContentAdapter extends FragmentPagerAdapter {

        public ContentAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }


        @Override
        public long getItemId(int position) {
            // Returning the fragment's identity hash instead of the position means new fragments
            // at the same positions get new ids. FragmentPagerAdapter builds its fragment tags
            // from this id, so it does not reuse the old fragments after a reload.
            return System.identityHashCode(fragmentList.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return titleList.get(position);
        }
    }

    /**
     * 刷新当前视频列表
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only whether gradeid is present matters; its value is logged but does not filter the
            // reload.
            String gradeId = intent.getStringExtra("gradeid");
            Log.e("666", "广播接收onReceive: gradeid= " + gradeId);
            if (gradeId != null) {
                presenter.initData();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消广播注册
        getActivity().unregisterReceiver(receiver);
    }


}
