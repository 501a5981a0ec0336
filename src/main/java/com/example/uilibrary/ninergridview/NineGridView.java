/*
 * Lays out image thumbnails in a grid of square cells. setAdapter must be called first. It
 * rebuilds the child ImageViews from the adapter's list, at most nine of them, fixes the column
 * and row counts, and wires each child's click to the adapter with its index. onMeasure then sizes
 * the cells from the available width and the row count. onLayout places child i at row i /
 * columnCount and column i % columnCount.
 */
package com.example.uilibrary.ninergridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Grid of up to nine images: one image shows alone in a bigger cell, four show as 2 x 2, others
 * in rows of three. Images past the ninth are not shown in the grid (the preview has them all).
 */
public class NineGridView extends ViewGroup {
    private static final int MAX_SIZE = 9;
    private int gridSpacing;
    private int columnCount;
    private int rowCount;
    private int gridSize;
    private NineGridViewClickAdapter adapter;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridSpacing = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridViewClickAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        List<ImageInfo> imageInfo = adapter.getImageInfo();
        int count = Math.min(imageInfo.size(), MAX_SIZE);
        // One image gets one column, four get two, and any other count gets three. For example, 5
        // images give 3 columns and a rowCount of (5 + 2) / 3 = 2.
        columnCount = count == 1 ? 1 : count == 4 ? 2 : 3;
        rowCount = (count + columnCount - 1) / columnCount;
        for (int i = 0; i < count; i++) {
            final int index = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NineGridView.this.adapter.onImageItemClick(index);
                }
            });
            addView(imageView);
            Glide.with(getContext()).load(imageInfo.get(i).getThumbnailUrl()).into(imageView);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int totalWidth = width - getPaddingLeft() - getPaddingRight();
        // With no children the height stays 0, so an empty grid takes up no space.
        if (getChildCount() > 0) {
            // Cells are a third of the width; a single image takes two thirds.
            gridSize = (totalWidth - gridSpacing * 2) / 3;
            // With a 300 px inner width and 6 px spacing, cells are (300 - 12) / 3 = 96, and a
            // single image gets 96 * 2 + 6 = 198.
            if (columnCount == 1) {
                gridSize = gridSize * 2 + gridSpacing;
            }
            // For example, two rows of 96 px with 6 px spacing give a height of 198 plus padding.
            height = gridSize * rowCount + gridSpacing * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
            int childSpec = MeasureSpec.makeMeasureSpec(gridSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(childSpec, childSpec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / columnCount;
            int column = i % columnCount;
            int left = getPaddingLeft() + (gridSize + gridSpacing) * column;
            int top = getPaddingTop() + (gridSize + gridSpacing) * row;
            getChildAt(i).layout(left, top, left + gridSize, top + gridSize);
        }
    }
}
