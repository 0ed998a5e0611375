// Stand-in for the DanmakuFlameMaster class of the same name (not served by Maven Central).
package master.flame.danmaku.danmaku.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Danmaku view stand-in: keeps its items, settings and play clock (prepare, start, pause,
 * resume, release) but draws nothing.
 */
public class DanmakuView extends View {
    private DrawHandler.Callback callback;
    private DanmakuContext danmakuContext;
    private Danmakus danmakus = new Danmakus();
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean showFps;
    private boolean drawingCacheEnabled = true;
    /** Uptime at start, moved forward by the time spent paused. */
    private long startUptime;
    private long pausedAtUptime;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        danmakuContext = context;
        danmakus = parser != null ? parser.getDanmakus() : new Danmakus();
        prepared = true;
        if (callback != null) {
            callback.prepared();
        }
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void showFPS(boolean show) {
        showFps = show;
    }

    public void enableDanmakuDrawingCache(boolean enable) {
        drawingCacheEnabled = enable;
    }

    public void start() {
        startUptime = SystemClock.uptimeMillis();
        started = true;
        paused = false;
    }

    /** Play time in milliseconds since start(), not counting pauses; 0 before start. */
    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        long now = paused ? pausedAtUptime : SystemClock.uptimeMillis();
        return now - startUptime;
    }

    public void addDanmaku(BaseDanmaku item) {
        if (item != null) {
            danmakus.addItem(item);
        }
    }

    public void pause() {
        if (started && !paused) {
            pausedAtUptime = SystemClock.uptimeMillis();
            paused = true;
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void resume() {
        if (started && paused) {
            startUptime += SystemClock.uptimeMillis() - pausedAtUptime;
            paused = false;
        }
    }

    public void release() {
        danmakus.clear();
        prepared = false;
        started = false;
        paused = false;
    }
}
