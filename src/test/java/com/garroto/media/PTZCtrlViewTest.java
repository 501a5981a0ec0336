/*
 * Robolectric test that drives PTZCtrlView with synthetic touches and checks which PTZ messages
 * reach a TestChannel. The direction listener sends a turn for each new direction, and the
 * touch-end listener sends a stop. The view is measured and laid out as a 200 px square with a 40
 * px button before any touch. Each assertion then reads the OptID attribute back from the recorded
 * messages, in the order they were sent.
 */
package com.garroto.media;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.garroto.media.bean.ResInfo;
import com.garroto.media.ui.PTZCtrlView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PTZCtrlViewTest {
    private final TestChannel channel = new TestChannel();
    private final PTZCtrlView ptz = new PTZCtrlView(RuntimeEnvironment.getApplication(),
            Robolectric.buildAttributeSet().addAttribute(R.attr.btnSize, "40px").build());

    /**
     * Each event is built with down time 0, the current uptime and meta state 0, and goes through
     * dispatchTouchEvent, as a real touch would.
     */
    private void touch(int action, float x, float y) {
        ptz.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void dragTurnsTheCameraOncePerDirectionPastHalfTheRadius() throws Exception {
        final ResInfo ri = new ResInfo("PU-1", C.PTZ, 0);
        ptz.setDirectionChangedListener(direction -> Api.ctrlPTZTurn(channel, "C_PTZ_Turn" + direction, ri));
        ptz.setTouchEndListener(() -> Api.ctrlPTZTurn(channel, "C_PTZ_Stop", ri));
        // The centre, the knob and the 80 px radius all come from this 200 px square, so measure
        // and layout must come before any touch.
        ptz.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        ptz.layout(0, 0, 200, 200);

        // the knob (40 px, centred) takes the touch; from the next move on the view follows it, radius (200 - 40) / 2
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 70, 100);  // 30 px: inside the dead zone of 40
        // The point is 80 px left and 10 px down of the centre, about 80.6 px away, which is past
        // the 40 px dead zone; the horizontal part dominates, so this gives LEFT.
        touch(MotionEvent.ACTION_MOVE, 20, 110);
        touch(MotionEvent.ACTION_MOVE, 10, 100);  // still left
        // Here dx is 10 and dy is 90, and screen y grows downward, so the direction becomes DOWN.
        touch(MotionEvent.ACTION_MOVE, 110, 190);
        touch(MotionEvent.ACTION_UP, 110, 190);

        // Three messages means LEFT, DOWN and the stop; the second left move sends nothing because
        // the direction did not change.
        assertEquals(3, channel.sent.size());
        assertEquals("C_PTZ_TurnLEFT", channel.xpath(0, "//Res/@OptID"));
        assertEquals("C_PTZ_TurnDOWN", channel.xpath(1, "//Res/@OptID"));
        assertEquals("C_PTZ_Stop", channel.xpath(2, "//Res/@OptID"));
    }
}
