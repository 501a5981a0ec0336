/*
 * Draws a 24-hour time ruler with hour ticks and HH:00 labels, half-hour ticks, a stroked frame,
 * and filled colored intervals inside the frame. The scale is 60 dp per hour, and the view is
 * measured as 24 hours plus one screen width, which leaves half a screen of padding on each side.
 * onLayout computes the frame coordinates that onDraw reads, so drawing depends on layout having
 * run. markInterval converts seconds to pixels using that same half-screen offset.
 */
package com.garroto.media.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class TimeLineView extends View
{
	Paint mTimeSplitPaint;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint mMarkerPaint;
	private int mPixelPerHour; // 每小时几个像素
	private float mPixelPerSecond = 0;// 每秒几个像素
	private int mOffsetSecond = 0;// 偏移秒数
	private float[] mPoints;// 时间轴框的左、上、右、下坐标
	private float mTextHeight;
	private ArrayList<TimeLineMarker> mMarkers;

	public TimeLineView(Context context)
	{
		this(context, null);
	}
	
	public TimeLineView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
	
	public TimeLineView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		mPaint.setColor(Color.GRAY);
		// Text size is 10 dp rounded to whole pixels; for example, density 2 gives 20 px.
		mPaint.setTextSize((int) (10 * getResources().getDisplayMetrics().density + 0.5f));
		mTextHeight = mPaint.getFontMetrics().descent - mPaint.getFontMetrics().ascent;
		mMarkerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mMarkerPaint.setStyle(Paint.Style.FILL);
		mTimeSplitPaint = new Paint(mPaint);
		mTimeSplitPaint.setColor(Color.WHITE);
		
		initData();
	}

	private void initData()
	{
		// For example, density 2 gives 120 px per hour, or about 0.0333 px per second.
		mPixelPerHour = (int) (60 * getResources().getDisplayMetrics().density + 0.5f);
		mPixelPerSecond = mPixelPerHour / 3600f;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// With density 2 and a 1080 px screen, the width is 2880 + 1080 = 3960; the height stays
		// whatever super measured.
		int width = mPixelPerHour * 24;
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		width += screenWidth;
		int height = getMeasuredHeight();
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The frame starts half a screen in and ends half a screen before the right edge, and its
		// top sits at one third of the height (integer division).
		int startX = (int) (getResources().getDisplayMetrics().widthPixels * 0.5 + 0.5);
		mPoints = new float[] { startX, (bottom - top) / 3, (right - left) - startX, bottom - top };
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Markers are drawn first so the frame and ticks paint over them, and they are inset 1 px
		// inside the frame's top and bottom.
		if (mMarkers != null) {
			for (TimeLineMarker marker : mMarkers) {
				mMarkerPaint.setColor(marker.mColor);
				canvas.drawRect(marker.mBegin, mPoints[1] + 1, marker.mEnd, mPoints[3] - 1, mMarkerPaint);
			}
		}
		
		// 画背景框
		RectF rect = new RectF(mPoints[0], mPoints[1], mPoints[2], mPoints[3]);
		mPaint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(rect, mPaint);
		
		float x = mPoints[0];
		float y = mPoints[1] - mTextHeight;
		int minHourOffset = (int) (5 * this.getResources().getDisplayMetrics().density + 0.5f);
		y = (int) (y + minHourOffset * 1.5 + 0.5);
		int hourOffset = minHourOffset * 2;
		String temp = String.format("%02d:%02d", 1, 0);
		float[] widths = new float[temp.length()];
		String value = "";
		float total = 0.0f;
		// 25 passes cover 00:00 through 24:00; from the second hour on, a shorter half-hour tick
		// is drawn half an hour to the left, and x is restored afterwards.
		for (int i = 0; i < 25; ++i, x += mPixelPerHour) {
			canvas.drawLine(x, mPoints[1], x, mPoints[1] + hourOffset, mTimeSplitPaint);
			if (i > 0) {
				x -= mPixelPerHour / 2;
				canvas.drawLine(x, mPoints[1], x, mPoints[1] + hourOffset / 2, mTimeSplitPaint);
				x += mPixelPerHour / 2;
			}
			value = String.format("%02d:%02d", i, 0);
			// Each label is centered on its tick by summing glyph widths; the widths array fits
			// the five characters of every label from 00:00 to 24:00.
			mPaint.getTextWidths(value, widths);
			total = 0.0f;
			for (float f : widths) {
				total += f;
			}
			canvas.drawText(value, x - total / 2.0f, y, mPaint);
		}
	}
	
	public void markInterval(int beginSecond, int endSecond, boolean invalidate) {
		if (mMarkers == null) {
			mMarkers = new ArrayList<TimeLineView.TimeLineMarker>();
		}
		try {
			TimeLineMarker mi = new TimeLineMarker();
			// For example, 3600 s at density 2 on a 1080 px screen gives 120 + 540 = 660, which
			// lands on the 01:00 tick.
			mi.mBegin = Math.round(beginSecond * getPixelPerSecond()) + getResources().getDisplayMetrics().widthPixels / 2;
			mi.mEnd = Math.round(endSecond * getPixelPerSecond()) + getResources().getDisplayMetrics().widthPixels / 2;
			mi.mColor = 0xFF12B0F9;
			mMarkers.add(mi);
		} finally {
			if (invalidate)
				invalidate();
		}
	}
	
	public void clearMarker() {
		if (mMarkers == null)
			return;
		mMarkers.clear();
		// Nulling the list makes onDraw skip markers until markInterval creates a new one.
		mMarkers = null;
		invalidate();
	}
	
	//获取时间轴的像素长度（不含屏幕宽度）
	public int getTimeSpanInScreen() {
		// Because of onMeasure, this equals the 24 hours of pixels.
		return getWidth() - getResources().getDisplayMetrics().widthPixels;
	}
	
	//获取每秒的像素长度
	public float getPixelPerSecond() {
		return mPixelPerSecond;
	}
	
	class TimeLineMarker {
		int mBegin;
		int mEnd;
		int mColor;
	}
}
