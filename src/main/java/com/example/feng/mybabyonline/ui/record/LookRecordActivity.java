/*
 * Shows one growth record full screen. The launching intent carries a serializable list of
 * ImageInfo under IMAGE_INFO, plus text under CONTENT_INFO and AGE_INFO. initData puts the two
 * strings into the labels and backs the ViewPager with an inline adapter. The adapter builds one
 * ImageView per image, loads that image's big URL into it, and closes the screen when the image is
 * tapped.
 */
package com.example.feng.mybabyonline.ui.record;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.support.utils.ShowImageUtil;
import com.example.uilibrary.ninergridview.ImageInfo;
import com.example.uilibrary.utils.MyCommonUtil;

import java.util.ArrayList;

/**
 * 查看一条成长记录：图片可左右滑动，下面是记录内容和当时的年龄，点图片关闭
 */
public class LookRecordActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.age_tv)
    TextView ageTv;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_look_record;
    }

    @Override
    protected void initData() {
        // Unchecked cast of the extra. If the extra is absent the list is null, and getCount then
        // reports zero pages.
        final ArrayList<ImageInfo> imageInfo = (ArrayList<ImageInfo>) getIntent().getSerializableExtra("IMAGE_INFO");
        contentTv.setText(MyCommonUtil.getTextString(getIntent().getStringExtra("CONTENT_INFO")));
        ageTv.setText(MyCommonUtil.getTextString(getIntent().getStringExtra("AGE_INFO")));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero pages, so instantiateItem is never asked for a page of a
                // null list.
                return imageInfo == null ? 0 : imageInfo.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object returned by instantiateItem is the ImageView itself, so
                // comparing identity is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                // position is always below getCount, so get(position) stays in range.
                ShowImageUtil.showNomalImage(LookRecordActivity.this, imageInfo.get(position).getBigImageUrl(), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping any image finishes the activity, so there is no separate close
                        // button.
                        finishActivity();
                    }
                });
                // The view must be added to the container here. destroyItem removes the same
                // object when the pager drops the page.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /**
     * Nothing is injected into this screen.
     */
    @Override
    protected void setupInjector() {

    }
}
