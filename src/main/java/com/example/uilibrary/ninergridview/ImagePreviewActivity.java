/*
 * Shows a full-screen pager of the big images from the ImageInfo list passed in the launching
 * intent. The layout is built in code: a black FrameLayout holding the pager, with a white
 * "n/total" label over its top centre. Pages are made on demand, each one an ImageView loaded
 * through Glide, and each is removed again when the pager destroys it. The label is set once for
 * the start page and then on each page change. Tapping any image finishes the activity.
 */
package com.example.uilibrary.ninergridview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Pages through the big images of a list of ImageInfo (extra IMAGE_INFO), starting at the
 * CURRENT_ITEM one; tapping an image closes the preview.
 */
public class ImagePreviewActivity extends Activity {
    public static final String IMAGE_INFO = "IMAGE_INFO";
    public static final String CURRENT_ITEM = "CURRENT_ITEM";

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the extra to hold a List of ImageInfo, as NineGridViewClickAdapter puts it; the
        // cast is not checked.
        final List<ImageInfo> imageInfo = (List<ImageInfo>) getIntent().getSerializableExtra(IMAGE_INFO);
        // This is the start page index, and it is 0 when the extra is absent.
        int currentItem = getIntent().getIntExtra(CURRENT_ITEM, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager viewPager = new ViewPager(this);
        final TextView indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setPadding(0, 24, 0, 24);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageInfo.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is keyed by its own view, which is what instantiateItem returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagePreviewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                Glide.with(ImagePreviewActivity.this).load(imageInfo.get(position).getBigImageUrl()).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the third page of five reads 3/5.
                indicator.setText((position + 1) + "/" + imageInfo.size());
            }
        });
        viewPager.setCurrentItem(currentItem);
        // The label is also set here by hand, because the listener does not fire when the start
        // page is already the current one, index 0.
        indicator.setText((currentItem + 1) + "/" + imageInfo.size());
    }
}
