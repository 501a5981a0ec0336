package com.example.feng.mybabyonline.app;

import android.view.View;

/**
 * 放在带头部的ViewPager中的Fragment，向头部提供可以滚动的View
 */
public abstract class HeaderViewPagerFragment extends BaseFragment {

    /**
     * 可以滚动的View，没有时返回null
     */
    public abstract View getScrollableView();
}
