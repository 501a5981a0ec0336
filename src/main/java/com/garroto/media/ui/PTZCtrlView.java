/*
 * A joystick-style control: a knob image centered on a round background, which the user drags to
 * signal one of four directions. A press on the knob sets mIntercapt and stores the knob in
 * mChild. From then on this frame intercepts the gesture, so moves arrive in onTouchEvent. There
 * the knob is kept inside a circle by moving its margins, and a direction is reported through
 * onDirectionChanged when it changes. Release or cancel recenters the knob, clears the drag state
 * and notifies the touch-end listener.
 */
package com.garroto.media.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garroto.media.R;

public class PTZCtrlView extends FrameLayout {

    // 是否拦截触控事件
    protected boolean mIntercapt = false;

    /**
     * The knob image from the inflated layout; its touch listener is what starts a drag.
     */
    protected ImageView mPressPTZBtn = null;

    /**
     * The knob while a drag is active, otherwise null; onTouchEvent uses null to ignore events
     * outside a drag.
     */
    protected ImageView mChild = null;

    /**
     * Last direction code reported (see getDirection), 0 when none; the listener is called only
     * when the code changes.
     */
    protected byte mDirection;
    /**
     * Knob width and height in pixels. The attribute constructors overwrite it with the btnSize
     * attribute, or with -1 when it is absent, which layout params read as MATCH_PARENT.
     */
    private int mPTZBtnSize = 500;

    protected OnDirectionChangedListener mOnDirectionChangedListener;

    protected OnTouchEndListener mOnTouchEndListener;

    public void setDirectionChangedListener(OnDirectionChangedListener onDirectionChangedListener) {
        this.mOnDirectionChangedListener = onDirectionChangedListener;
    }

    public void setTouchEndListener(OnTouchEndListener onTouchEndListener) {
        this.mOnTouchEndListener = onTouchEndListener;
    }

    public PTZCtrlView(Context context) {
        super(context);
    }

    /**
     * Inflates the layout into this frame before initView, so the knob can be found by id; the
     * TypedArray is recycled in finally even if reading fails.
     */
    public PTZCtrlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = null;
        LayoutInflater.from(context).inflate(R.layout.ptz_ctrl, this);
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.PTZCtrl);
            mPTZBtnSize = typedArray.getDimensionPixelSize(R.styleable.PTZCtrl_btnSize, -1);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
        initView();
    }

    public PTZCtrlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = null;
        LayoutInflater.from(context).inflate(R.layout.ptz_ctrl, this);
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.PTZCtrl);
            mPTZBtnSize = typedArray.getDimensionPixelSize(R.styleable.PTZCtrl_btnSize, -1);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
        initView();
    }

    public PTZCtrlView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    /**
     * Needs the layout already inflated. It sizes the knob through its existing FrameLayout
     * params, so the knob must be a direct child of this frame.
     */
    private void initView() {
        this.mPressPTZBtn = (ImageView) this.findViewById(R.id.btn);
        // 设置消费此次touch事件直至抬起
        mPressPTZBtn.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getLayoutParams();
                // Only the press matters here: it marks the drag and shows the pressed image.
                // Returning true for every event keeps the knob as touch target until this frame
                // intercepts.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    PTZCtrlView.this.mIntercapt = true;
                    PTZCtrlView.this.mChild = (ImageView) v;
                    PTZCtrlView.this.mPressPTZBtn
                            .setImageResource(R.drawable.contrl_pre9);
                }
                return true;
            }
        });
        this.setBackgroundResource(R.drawable.contrlbg5);
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) mPressPTZBtn.getLayoutParams();
        param.width = param.height = mPTZBtnSize;
        mPressPTZBtn.requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Once a drag has begun, the next event is taken from the knob, which receives a cancel, and
     * the rest of the gesture goes to onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return this.mIntercapt;
    }

    /**
     * Reports horizontal scrollability during a drag, so a horizontally scrolling ancestor that
     * asks its children can leave the gesture here.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return this.mIntercapt;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside a drag, all events are consumed and ignored.
        if (this.mChild == null) {
            return true;
        }
        FrameLayout.LayoutParams pram = (FrameLayout.LayoutParams) mChild
                .getLayoutParams();

        int radio = 0;
        int px = 0;
        int py = 0;
        int extX = 0;
        int extY = 0;
        int targetX = 0;
        int targetY = 0;
        int tempX = 0;
        int tempY = 0;

        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Ends the drag: zero margins with centered gravity put the knob back in the
                // middle, and the resting image is restored.
                this.mIntercapt = false;
                pram.topMargin = 0;
                pram.leftMargin = 0;
                pram.gravity = Gravity.CENTER;
                this.mChild.setImageResource(R.drawable.contrl9);
                this.mChild = null;
                if (mOnTouchEndListener != null) {
                    mDirection = 0;
                    this.mOnTouchEndListener.onTouchEnd();
                }
                this.requestLayout();
                break;
            case MotionEvent.ACTION_MOVE:
                this.mChild.setBackgroundResource(R.drawable.contrl_pre9);
                // radio is how far the knob may travel from the centered position: for a 300 px
                // frame and a 100 px knob it is 100.
                radio = (this.getWidth() - mChild.getWidth()) / 2;
                // extX and extY are the touch offset from the frame's center; for example, a touch
                // at (250, 150) in a 300x300 frame gives (100, 0).
                extX = (int) (event.getX() - this.getWidth() / 2);
                extY = (int) (event.getY() - this.getHeight() / 2);

                tempX = pram.leftMargin + this.mChild.getWidth() / 2 - this.getWidth() / 2;
                targetX = pram.leftMargin - radio;
                tempY = pram.topMargin + this.mChild.getHeight() / 2 - this.getHeight() / 2;
                targetY = pram.topMargin - radio;

                // 如果是圆中，使用原来的坐标
                float distance1 = (float) Math.sqrt(Math.pow(extX, 2) + Math.pow(extY, 2));
                // Inside the circle the knob follows the finger. Outside, the offset is scaled
                // back onto the circle of radius radio, keeping its angle, so (200, 0) with radio
                // 100 becomes (100, 0).
                if (distance1 < radio) {
                    px = extX;
                    py = extY;
                } else {
                    // 计算消除半径扩大后的差值
                    px = (int) (radio * extX / distance1);
                    py = (int) (radio * extY / distance1);
                }

                // Adding radio turns a center offset into a top-left margin in 0..2*radio, which
                // is 0 up to the frame width minus the knob width, so the knob stays inside. For
                // example, px 100 gives leftMargin 200, with the knob touching the right edge.
                pram.leftMargin = px + radio;
                pram.topMargin = py + radio;
                // Margins only place the knob from the top-left once gravity is no longer CENTER.
                pram.gravity = Gravity.LEFT | Gravity.TOP;
                // Directions are reported only past half the radius, leaving a dead zone around
                // the center; with radio 100 the offset must reach 50 px.
                if (distance1 >= radio / 2) {
                    byte direction = this.getDirection(extX, extY);
                    if (direction != mDirection) {
                        this.onDirectionChanged(direction);
                        mDirection = direction;
                    }
                }
                this.requestLayout();
                break;
            case MotionEvent.ACTION_OUTSIDE:
                // 无视这个 ACTION_OUTSIDE
                break;
        }

        return true;
    }

    /**
     * 方向发生改变时调用
     *
     * @param direction
     */
    private void onDirectionChanged(byte direction) {
        Log.w("View", "onDirectionChanged : " + direction);
        // Codes map 1 to DOWN, -1 to UP, 2 to RIGHT and -2 to LEFT; UP is kept for any other code.
        OnDirectionChangedListener.Direction dd = OnDirectionChangedListener.Direction.UP;
        switch (direction) {
            case 1:
                dd = OnDirectionChangedListener.Direction.DOWN;
                break;
            case -1:
                dd = OnDirectionChangedListener.Direction.UP;
                break;
            case 2:
                dd = OnDirectionChangedListener.Direction.RIGHT;
                break;
            case -2:
                dd = OnDirectionChangedListener.Direction.LEFT;
                break;
        }
        if (mOnDirectionChangedListener != null) {
            mOnDirectionChangedListener.onDirectionChanged(dd);
        }
    }

    /**
     * The larger of the two offsets picks the axis, and ties go to the horizontal axis. Screen y
     * grows downward, so (30, -40) gives -1, up.
     */
    private byte getDirection(int exX, int exY) {
        if (Math.abs(exY) > Math.abs(exX)) { // 求Y轴的方向
            if (exY > 0) {
                return 1;
            } else {
                return -1;
            }
        } else {
            if (exX > 0) {
                return 2;
            } else {
                return -2;
            }
        }
    }

    /**
     * 事件发送接口
     */
    public interface OnTouchEndListener {
        /**
         * Called when a drag is released or cancelled.
         */
        void onTouchEnd();
    }

    /**
     * Receives each change of dragged direction, not every move.
     */
    public interface OnDirectionChangedListener {
        enum Direction {
            UP, DOWN, LEFT, RIGHT
        }

        void onDirectionChanged(Direction direction);
    }

}
