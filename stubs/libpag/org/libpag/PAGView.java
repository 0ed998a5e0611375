// Stand-in for the PAG animation library (org.libpag.PAGView): a view that keeps its composition, progress, repeat
// count and listeners and runs the play/stop/end cycle on the clock. It draws no frames.
package org.libpag;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.TextureView;

import java.util.ArrayList;
import java.util.List;

public class PAGView extends TextureView {
    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);

        void onAnimationUpdate(PAGView view);
    }

    public interface PAGFlushListener {
        void onFlush();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<PAGViewListener> listeners = new ArrayList<>();
    private final List<PAGFlushListener> flushListeners = new ArrayList<>();
    private PAGComposition composition;
    private int repeatCount = 1;
    private int playedCycles;
    private double progress;
    private boolean playing;
    private boolean cacheEnabled;
    private boolean videoEnabled = true;
    private int scaleMode = PAGScaleMode.LetterBox;
    private long cycleStartedAt;

    private final Runnable cycleEnd = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            playedCycles++;
            // as Android's animator, a composition with no duration skips its repeats to the end
            if (durationMs() > 0 && (repeatCount <= 0 || playedCycles < repeatCount)) {
                progress = 0;
                cycleStartedAt = SystemClock.uptimeMillis();
                for (PAGViewListener l : new ArrayList<>(listeners)) {
                    l.onAnimationRepeat(PAGView.this);
                }
                handler.postDelayed(this, durationMs());
            } else {
                progress = 1;
                playing = false;
                for (PAGViewListener l : new ArrayList<>(listeners)) {
                    l.onAnimationUpdate(PAGView.this);
                    l.onAnimationEnd(PAGView.this);
                }
            }
        }
    };

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private long durationMs() {
        return composition == null ? 0 : composition.duration() / 1000;
    }

    public PAGComposition getComposition() {
        return composition;
    }

    public void setComposition(PAGComposition composition) {
        this.composition = composition;
        this.progress = 0;
    }

    public int repeatCount() {
        return repeatCount;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    /** 0 (or less) repeats without end. */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Starts playback. A composition with no known duration reaches its end at once. */
    public void play() {
        if (playing || composition == null) {
            return;
        }
        playing = true;
        playedCycles = 0;
        for (PAGViewListener l : new ArrayList<>(listeners)) {
            l.onAnimationStart(this);
        }
        long remaining = (long) (durationMs() * (1 - progress));
        cycleStartedAt = SystemClock.uptimeMillis() - (durationMs() - remaining);
        if (durationMs() <= 0) {
            playedCycles = Math.max(0, repeatCount - 1);
        }
        handler.postDelayed(cycleEnd, Math.max(0, remaining));
    }

    public void pause() {
        if (!playing) {
            return;
        }
        progress = getProgress();
        playing = false;
        handler.removeCallbacks(cycleEnd);
    }

    public void stop() {
        if (!playing) {
            return;
        }
        progress = getProgress();
        playing = false;
        handler.removeCallbacks(cycleEnd);
        for (PAGViewListener l : new ArrayList<>(listeners)) {
            l.onAnimationCancel(this);
        }
    }

    public double getProgress() {
        long duration = durationMs();
        if (!playing || duration <= 0) {
            return progress;
        }
        return Math.min(1, (SystemClock.uptimeMillis() - cycleStartedAt) / (double) duration);
    }

    public void setProgress(double progress) {
        this.progress = Math.max(0, Math.min(1, progress));
        if (playing) {
            handler.removeCallbacks(cycleEnd);
            cycleStartedAt = SystemClock.uptimeMillis() - (long) (durationMs() * this.progress);
            handler.postDelayed(cycleEnd, (long) (durationMs() * (1 - this.progress)));
        }
        for (PAGViewListener l : new ArrayList<>(listeners)) {
            l.onAnimationUpdate(this);
        }
    }

    /** Shows the current frame; answers whether there was content to show. */
    public boolean flush() {
        for (PAGFlushListener l : new ArrayList<>(flushListeners)) {
            l.onFlush();
        }
        return composition != null;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public boolean cacheEnabled() {
        return cacheEnabled;
    }

    public void freeCache() {
        // no frame cache is kept
    }

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public int scaleMode() {
        return scaleMode;
    }

    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }

    public void addListener(PAGViewListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PAGViewListener listener) {
        listeners.remove(listener);
    }

    public void addPAGFlushListener(PAGFlushListener listener) {
        if (listener != null && !flushListeners.contains(listener)) {
            flushListeners.add(listener);
        }
    }

    public void removePAGFlushListener(PAGFlushListener listener) {
        flushListeners.remove(listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(cycleEnd);
        playing = false;
        super.onDetachedFromWindow();
    }
}
