/*
 * Placeholder page that inflates R.layout.temp, has no inner view pager and no scrollable view,
 * and loads no data and no dependencies.
 */
package com.example.feng.mybabyonline.ui.home;

import android.view.View;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.HeaderViewPagerFragment;

public class DefaultFragment extends HeaderViewPagerFragment {
    @Override
    protected int initView() {
        return R.layout.temp;
    }

    @Override
    protected boolean initIsWithViewPager() {
        return false;
    }


    @Override
    public View getScrollableView() {
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setupInjector() {
    }
}
