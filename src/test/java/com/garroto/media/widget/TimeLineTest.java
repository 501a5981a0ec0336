/*
 * Robolectric tests of the time line on a 400×600 dp xhdpi screen, where density 2 makes the
 * screen 800 px wide. The first test measures a bare TimeLineView and checks its scale and width.
 * The second puts the line inside a TimeLineScrollView, jumps to given seconds and checks the
 * scroll offset and the seconds reported through the listener.
 */
package com.garroto.media.widget;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w400dp-h600dp-xhdpi")
public class TimeLineTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DisplayMetrics dm = context.getResources().getDisplayMetrics();

    @Test
    public void axisIsTwentyFourHoursPlusOneScreen() {
        TimeLineView line = new TimeLineView(context);
        // An UNSPECIFIED width lets the line pick its own width, while the height is fixed at 90
        // px.
        line.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(90, View.MeasureSpec.EXACTLY));

        // 60 dp per hour: 120 px at density 2
        assertEquals(120 / 3600f, line.getPixelPerSecond(), 0f);
        // 24 hours at 120 px each is 2880 px, plus one screen of 800 px, so the line measures 3680
        // px.
        assertEquals(120 * 24 + dm.widthPixels, line.getMeasuredWidth());
    }

    @Test
    public void scrollPositionIsTheSecondUnderTheCentre() {
        TimeLineScrollView scroll = new TimeLineScrollView(context);
        TimeLineView line = new TimeLineView(context);
        // WRAP_CONTENT lets the line keep its own measured width inside the scroll view.
        scroll.addView(line, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scroll.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(90, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, dm.widthPixels, 90);
        final List<Integer> seconds = new ArrayList<>();
        // The listener is registered together with the line, which supplies the pixels-per-second
        // scale that turns scroll offsets into seconds.
        scroll.setOnScrollChangeListener(line, new TimeLineScrollView.TimeLineScrollChangeListener() {
            public void onTimeBegin() {
            }

            public void onTimeChanged(int second) {
                seconds.add(second);
            }

            public void onTimeFinish(int second) {
            }
        });

        scroll.jumpToSecond(3600, false);
        // The scroll offset is the second times 120/3600 px, so 3600 s gives 120 px.
        assertEquals(120, scroll.getScrollX());
        // At the same scale, 45000 s is 1500 px.
        scroll.jumpToSecond(45000, false);
        // the end of the day is reported as its last second
        scroll.jumpToSecond(86400, false);
        // The span in screen equals the 2880 px width of the 24 hours, without the extra screen.
        assertEquals(120 * 24, line.getTimeSpanInScreen());
        // Each jump here gives exactly one onTimeChanged call, so the list holds one entry per
        // jump, in order.
        assertEquals(Arrays.asList(3600, 45000, 86399), seconds);
    }
}
