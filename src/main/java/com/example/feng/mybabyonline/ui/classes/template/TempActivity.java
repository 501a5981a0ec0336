/*
 * Reads a child template, a grade template and three strings from the launching intent, builds one
 * MoreFragment per template part ordered by part number, and shows them in a ViewPager. A child
 * template with a non-empty part set takes precedence: its parts are used, each paired with its
 * grade part, and the last argument is 1. Otherwise the grade template's parts are used with no
 * child part and a last argument of 0. The page list is filled once in initData, and the adapter
 * reads it by position.
 */
package com.example.feng.mybabyonline.ui.classes.template;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.ui.classes.bean.ChildGrowthTemplate;
import com.example.feng.mybabyonline.ui.classes.bean.ChildGrowthTemplatePart;
import com.example.feng.mybabyonline.ui.classes.bean.GradeGrowthTemplate;
import com.example.feng.mybabyonline.ui.classes.bean.GradeGrowthTemplatePart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 填写一个成长模板：每个模板页面一页MoreFragment，已经填写过的模板显示孩子填好的内容
 */
public class TempActivity extends BaseActivity {

    /**
     * Assigned by TempActivity_ViewBinding, which must have run before initData uses it.
     */
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Filled once in initData and not changed afterwards; getItem and getCount read it directly.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int setRootViewId() {
        return R.layout.activity_temp;
    }

    @Override
    protected void initData() {
        // Either extra may be absent. When the child template is null or has no parts, the else
        // branch needs gradeGrowthTemplate and its part set to be non-null, or copying them into a
        // list throws.
        ChildGrowthTemplate bean = (ChildGrowthTemplate) getIntent().getSerializableExtra("childtemplate");
        GradeGrowthTemplate gradeGrowthTemplate = (GradeGrowthTemplate) getIntent().getSerializableExtra("gradeGrowthTemplate");
        String parentsid = getIntent().getStringExtra("parentsid");
        String babyname = getIntent().getStringExtra("babyname");
        String babyid = getIntent().getStringExtra("babyid");
        if (bean != null && bean.getTemplateParts() != null && !bean.getTemplateParts().isEmpty()) {
            //已经生成过：按孩子填写的内容显示（三级）
            List<ChildGrowthTemplatePart> parts = new ArrayList<>(bean.getTemplateParts());
            // The parts come from a Set with no defined order, so they are copied into a list and
            // sorted by number before paging.
            Collections.sort(parts, new Comparator<ChildGrowthTemplatePart>() {
                @Override
                public int compare(ChildGrowthTemplatePart o1, ChildGrowthTemplatePart o2) {
                    // Ascending by number: parts numbered 3, 1, 2 become pages 1, 2, 3. The sort
                    // is stable, so equal numbers keep the set's iteration order.
                    return o1.getNumber() - o2.getNumber();
                }
            });
            for (int i = 0; i < parts.size(); i++) {
                // Each page gets its index and the total, for example index 0 of 3 for the first
                // of three parts, plus the child part and the grade part it belongs to.
                fragments.add(MoreFragment.newInstance(parentsid, babyname, babyid, bean, gradeGrowthTemplate,
                        parts.get(i), parts.get(i).getGradeGrowthTemplatePart(), i, parts.size(), true, 1));
            }
        } else {
            //还没有生成：按班级模板显示空白页面（二级）
            List<GradeGrowthTemplatePart> parts = new ArrayList<>(gradeGrowthTemplate.getTemplateParts());
            Collections.sort(parts, new Comparator<GradeGrowthTemplatePart>() {
                @Override
                public int compare(GradeGrowthTemplatePart o1, GradeGrowthTemplatePart o2) {
                    return o1.getNumber() - o2.getNumber();
                }
            });
            for (int i = 0; i < parts.size(); i++) {
                // No child part exists yet, so null is passed and only the grade part describes
                // the page; bean may itself be null here.
                fragments.add(MoreFragment.newInstance(parentsid, babyname, babyid, bean, gradeGrowthTemplate,
                        null, parts.get(i), i, parts.size(), true, 0));
            }
        }
        // FragmentPagerAdapter keeps the fragments it has created in the fragment manager and
        // reuses them, so getItem is asked only for pages that have not been created yet.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }

    @Override
    protected void setupInjector() {

    }
}
