/*
 * Shows the user's mail as a tabbed pager with an inbox and a sent box. Each tab is backed by a
 * fragment from a fixed array, and its label comes from the matching index of a parallel title
 * array. The back button finishes the activity, and the send button opens MessageSendActivity.
 */
package com.example.feng.mybabyonline.ui.user;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;

/**
 * 我的邮件：收件箱和发件箱两页，右上角写新邮件
 */
public class MessageControlActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Both fragments are created with the activity and returned by index; their order must match
     * titles.
     */
    private final Fragment[] fragments = {new MessageReceiveBoxFragment(), new MessageSendBoxFragment()};
    /**
     * Index 0 labels the inbox and index 1 the sent box, paired with fragments by position.
     */
    private final String[] titles = {"收件箱", "发件箱"};

    @Override
    protected int setRootViewId() {
        return R.layout.activity_message_control;
    }

    @Override
    protected void initData() {
        titleTv.setText("我的邮件");
        // The adapter's page count is fragments.length, so adding a page means extending both
        // arrays together.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Builds the tabs from the adapter's page titles and keeps tab selection and paging in
        // sync.
        tabTitle.setupWithViewPager(viewPager);
    }

    @Override
    protected void setupInjector() {

    }

    /**
     * Both ids go to this method; a view with another id is ignored by the switch.
     */
    @OnClick({R.id.back_btn, R.id.send_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finishActivity();
                break;
            case R.id.send_btn:
                //写新邮件
                openActivity(MessageSendActivity.class);
                break;
        }
    }
}
