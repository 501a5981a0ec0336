/*
 * Lets the user drag the non-header child down to start a refresh, moving it and a generated text
 * header by translation rather than by layout. onInterceptTouchEvent takes over a downward move
 * past touch slop when canPull allows it. onTouchEvent then tracks half the finger distance as
 * offset, and a release past the header height calls startRefresh and the handler's
 * onRefreshBegin. refreshComplete stores the current time in shared preferences under the key from
 * setLastUpdateTimeRelateObject and slides everything back; that time is shown in the header
 * during later pulls.
 */
package com.example.frecyclerviewlibrary.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.frecyclerviewlibrary.ptrlib.ptr.PtrHandler;
import com.example.frecyclerviewlibrary.utils.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Pull-to-refresh container: pulling its content down (when the PtrHandler allows it) further than
 * the header height and letting go starts a refresh; refreshComplete() ends it. The content is the
 * first child that is not the header.
 */
public class FPtrFrameLayout extends FrameLayout {
    private static final String SP_NAME = "fptr_last_update";
    private PtrHandler ptrHandler;
    private TextView headerView;
    private int headerHeight;
    private int touchSlop;
    /**
     * Y position the drag distance is measured from; it is reset at the point where a drag starts.
     */
    private float lastY;
    private boolean isDragging;
    private boolean isRefreshing;
    /**
     * Current pull distance in pixels: the content is translated by it and the header sits just
     * above it.
     */
    private int offset;
    /**
     * Null until setLastUpdateTimeRelateObject is called; while null, the update time is neither
     * saved nor shown.
     */
    private String lastUpdateTimeKey;

    public FPtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FPtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = DensityUtil.dp2px(context, 50);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setVisibility(GONE);
        // Added in the constructor, before any inflated children, so the header is child 0 and
        // getContentView returns the first child added after it.
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    /**
     * The last update time shown in the header is kept per class of this object.
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        // Only the class name is used, so every instance of one class shares a single saved time.
        lastUpdateTimeKey = object.getClass().getName();
    }

    /**
     * First child other than the header, or null when there is none.
     */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean canPull() {
        return isEnabled() && ptrHandler != null && !isRefreshing
                && ptrHandler.checkCanDoRefresh(this, getContentView(), headerView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move farther than touch slop counts; lastY is reset so the
                // offset starts from zero at this point.
                if (ev.getY() - lastY > touchSlop && canPull()) {
                    isDragging = true;
                    lastY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                isDragging = false;
                // Returning true keeps the rest of the gesture here; it is claimed only when a
                // refresh could start at all.
                return isEnabled() && ptrHandler != null && !isRefreshing;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging && ev.getY() - lastY > touchSlop && canPull()) {
                    isDragging = true;
                    lastY = ev.getY();
                }
                if (isDragging) {
                    // The content follows half of the finger's way.
                    setOffset(Math.max(0, (int) ((ev.getY() - lastY) / 2)));
                    // Switches the header text once offset reaches headerHeight; below that, the
                    // last update text is appended.
                    headerView.setText(offset >= headerHeight ? "释放立即刷新" : "下拉刷新" + getLastUpdateText());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    // Example: a 50dp header at density 2 is 100px, and offset is half the
                    // finger's travel, so the finger must move 200px past the drag start.
                    if (offset >= headerHeight) {
                        startRefresh();
                        // Called at once here, whereas autoRefresh posts this call.
                        ptrHandler.onRefreshBegin(this);
                    } else {
                        setOffset(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Shows the refreshing header and calls the handler's onRefreshBegin on the main looper.
     */
    public void autoRefresh() {
        if (isRefreshing || ptrHandler == null) {
            return;
        }
        startRefresh();
        // Posted so that onRefreshBegin runs after autoRefresh returns, on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ptrHandler.onRefreshBegin(FPtrFrameLayout.this);
            }
        });
    }

    private void startRefresh() {
        isRefreshing = true;
        headerView.setText("正在刷新...");
        // Holds the content one header height down while refreshing; canPull refuses new pulls
        // until refreshComplete.
        setOffset(headerHeight);
    }

    public void refreshComplete() {
        // The time is saved only when a refresh was running, so calling refreshComplete while idle
        // leaves the stored time alone.
        if (isRefreshing && lastUpdateTimeKey != null) {
            getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                    .putLong(lastUpdateTimeKey, System.currentTimeMillis()).apply();
        }
        isRefreshing = false;
        isDragging = false;
        setOffset(0);
    }

    private String getLastUpdateText() {
        if (lastUpdateTimeKey == null) {
            return "";
        }
        SharedPreferences sp = getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        long time = sp.getLong(lastUpdateTimeKey, 0);
        // 0 is the default for a missing key and gives no text.
        return time == 0 ? "" : "\n上次更新 " + new SimpleDateFormat("MM-dd HH:mm").format(new Date(time));
    }

    private void setOffset(int offset) {
        this.offset = offset;
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(offset);
        }
        // The header's bottom edge follows the content's top edge: at offset 0 it is a full height
        // above, and at offset headerHeight it is fully shown.
        headerView.setTranslationY(offset - headerHeight);
        headerView.setVisibility(offset > 0 ? VISIBLE : GONE);
    }
}
