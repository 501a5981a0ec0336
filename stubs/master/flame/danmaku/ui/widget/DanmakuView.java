// Stand-in for DanmakuFlameMaster (master.flame.danmaku), the danmaku (scrolling comment) renderer:
// the danmaku view. It keeps the items the parser gave and those added, shows and hides them,
// starts its clock when started and reports prepared() once prepared, but draws nothing more than
// the view itself.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DrawHandler.Callback callback;
    private OnDanmakuClickListener onDanmakuClickListener;
    private IDanmakus parsed;
    private final Danmakus added = new Danmakus();
    private boolean danmakuVisible = true;
    private boolean started;
    private long startTime;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        onDanmakuClickListener = listener;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        parsed = parser.getDanmakus();
        handler.post(() -> {
            if (callback != null) {
                callback.prepared();
            }
        });
    }

    /**
     * A no-op here; the library's view draws the frame rate when asked.
     */
    public void showFPS(boolean show) {
    }

    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void start() {
        started = true;
        startTime = SystemClock.uptimeMillis();
    }

    public long getCurrentTime() {
        return started ? SystemClock.uptimeMillis() - startTime : 0;
    }

    public void addDanmaku(BaseDanmaku item) {
        added.addItem(item);
    }

    /** The items added so far while they are shown (none while hidden). */
    public IDanmakus getCurrentVisibleDanmakus() {
        // Parsed items are never included here, unlike the library's view, which returns those on
        // screen, parsed or added.
        return danmakuVisible ? added : new Danmakus();
    }

    public void show() {
        danmakuVisible = true;
    }

    public void hide() {
        danmakuVisible = false;
    }

    /** Stops the clock; a prepared() still pending is not reported. */
    public void release() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isShown() {
        return danmakuVisible && super.isShown();
    }
}
