/*
 * Links the AlphaViewCopy children of this row to a ViewPager by their order among such children,
 * skipping any other child views. setViewPager makes each tab jump to its page without animation
 * and listens to the pager. While swiping, the two tabs either side of the offset cross-fade their
 * icons. When a page is selected, all icons drop to alpha 0 and then the selected one goes to 1.
 * The tab list is read once in setViewPager, so tabs added later are not linked.
 */
package com.example.uilibrary.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of AlphaViewCopy tabs (its direct children) tied to a ViewPager: tab i shows page i, and
 * the icons fade between neighbouring tabs as the pages are swiped.
 */
public class AlphaIndicator extends LinearLayout {

    public AlphaIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<AlphaViewCopy> getAlphaViews() {
        List<AlphaViewCopy> alphaViews = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AlphaViewCopy) {
                alphaViews.add((AlphaViewCopy) getChildAt(i));
            }
        }
        return alphaViews;
    }

    public void setViewPager(final ViewPager viewPager) {
        final List<AlphaViewCopy> alphaViews = getAlphaViews();
        for (int i = 0; i < alphaViews.size(); i++) {
            final int position = i;
            alphaViews.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position, false);
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // At position 1 with offset 0.3, tab 1 shows 0.7 and tab 2 shows 0.3. Offset 0 and
                // the last tab are skipped, so no index runs past the list.
                if (positionOffset > 0 && position + 1 < alphaViews.size()) {
                    alphaViews.get(position).setIconAlpha(1 - positionOffset);
                    alphaViews.get(position + 1).setIconAlpha(positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                resetState();
                if (position < alphaViews.size()) {
                    alphaViews.get(position).setIconAlpha(1);
                }
            }
        });
    }

    /**
     * All tabs back to the normal (unselected) look.
     */
    public void resetState() {
        for (AlphaViewCopy alphaView : getAlphaViews()) {
            alphaView.setIconAlpha(0);
        }
    }
}
