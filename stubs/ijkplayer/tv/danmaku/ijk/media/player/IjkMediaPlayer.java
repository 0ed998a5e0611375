// Stand-in for the ijkplayer class tv.danmaku.ijk.media.player.IjkMediaPlayer. It keeps its data source,
// options, listeners, position, volume and speed and moves through the player states, but it has no
// decoder: prepareAsync on any source reports onError (MEDIA_ERROR_IO), as the real player does for a
// source it cannot open. It renders nothing.
package tv.danmaku.ijk.media.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

public final class IjkMediaPlayer implements IMediaPlayer {
    public static final int IJK_LOG_DEBUG = 3;
    public static final int IJK_LOG_SILENT = 8;

    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_PLAYER = 4;

    public static final int FFP_PROPV_DECODER_UNKNOWN = 0;
    public static final int FFP_PROPV_DECODER_AVCODEC = 1;
    public static final int FFP_PROPV_DECODER_MEDIACODEC = 2;

    private static int logLevel = IJK_LOG_SILENT;

    public interface OnNativeInvokeListener {
        boolean onNativeInvoke(int what, Bundle args);
    }

    private enum State {
        IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, STOPPED, COMPLETED, ERROR, END
    }

    private final Handler handler = new Handler(Looper.getMainLooper() != null ? Looper.getMainLooper() : Looper.myLooper());
    private final Map<Integer, Map<String, Object>> options = new HashMap<>();
    private State state = State.IDLE;
    private String dataSourcePath;
    private Map<String, String> dataSourceHeaders;
    private IMediaDataSource mediaDataSource;
    private Surface surface;
    private SurfaceHolder surfaceHolder;
    private boolean screenOnWhilePlaying;
    private int audioStreamType;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private float speed = 1f;
    private long positionMs;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnTimedTextListener onTimedTextListener;
    private OnNativeInvokeListener onNativeInvokeListener;

    public IjkMediaPlayer() {
    }

    public static void native_setLogLevel(int level) {
        logLevel = level;
    }

    public void setOption(int category, String name, long value) {
        options.computeIfAbsent(category, k -> new HashMap<>()).put(name, value);
    }

    public void setDataSource(String path, Map<String, String> headers) {
        checkState(state == State.IDLE, "setDataSource");
        dataSourcePath = path;
        dataSourceHeaders = headers == null ? null : new HashMap<>(headers);
        state = State.INITIALIZED;
    }

    public void setDataSource(IMediaDataSource mediaDataSource) {
        checkState(state == State.IDLE, "setDataSource");
        this.mediaDataSource = mediaDataSource;
        state = State.INITIALIZED;
    }

    public void setDisplay(SurfaceHolder holder) {
        surfaceHolder = holder;
        surface = holder == null ? null : holder.getSurface();
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        surfaceHolder = null;
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        screenOnWhilePlaying = screenOn;
        if (surfaceHolder != null) {
            surfaceHolder.setKeepScreenOn(screenOn && state == State.STARTED);
        }
    }

    public void setAudioStreamType(int streamType) {
        audioStreamType = streamType;
    }

    /** The source is opened on the player's own thread; with no decoder here it cannot be opened. */
    public void prepareAsync() throws IllegalStateException {
        checkState(state == State.INITIALIZED || state == State.STOPPED, "prepareAsync");
        state = State.PREPARING;
        handler.post(() -> {
            if (state != State.PREPARING) {
                return;
            }
            state = State.ERROR;
            OnErrorListener listener = onErrorListener;
            boolean handled = listener != null && listener.onError(this, MEDIA_ERROR_IO, 0);
            if (!handled && onCompletionListener != null) {
                onCompletionListener.onCompletion(this);
            }
        });
    }

    public void start() throws IllegalStateException {
        checkState(state == State.PREPARED || state == State.STARTED || state == State.PAUSED
                || state == State.COMPLETED, "start");
        state = State.STARTED;
    }

    public void pause() throws IllegalStateException {
        checkState(state == State.STARTED || state == State.PAUSED || state == State.COMPLETED, "pause");
        state = State.PAUSED;
    }

    public void stop() throws IllegalStateException {
        checkState(state != State.IDLE && state != State.INITIALIZED && state != State.ERROR && state != State.END,
                "stop");
        state = State.STOPPED;
        positionMs = 0;
    }

    public void seekTo(long msec) throws IllegalStateException {
        checkState(state == State.PREPARED || state == State.STARTED || state == State.PAUSED
                || state == State.COMPLETED, "seekTo");
        positionMs = Math.max(0, msec);
        handler.post(() -> {
            if (onSeekCompleteListener != null && state != State.END) {
                onSeekCompleteListener.onSeekComplete(this);
            }
        });
    }

    public boolean isPlaying() {
        return state == State.STARTED;
    }

    public long getCurrentPosition() {
        return positionMs;
    }

    /** Nothing has been opened, so no duration, size or tracks are known. */
    public long getDuration() {
        return 0;
    }

    public long getFileSize() {
        return 0;
    }

    public long getTcpSpeed() {
        return 0;
    }

    public int getVideoDecoder() {
        return FFP_PROPV_DECODER_UNKNOWN;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    public IjkTrackInfo[] getTrackInfo() {
        return null;
    }

    /** No streams are decoded here, so no track of any type is selected. */
    public int getSelectedTrack(int trackType) {
        return -1;
    }

    public MediaInfo getMediaInfo() {
        MediaInfo info = new MediaInfo();
        info.mMediaPlayerName = "ijkplayer";
        info.mMeta = null;
        return info;
    }

    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed(float defaultSpeed) {
        return state == State.IDLE || state == State.END ? defaultSpeed : speed;
    }

    public void release() {
        state = State.END;
        handler.removeCallbacksAndMessages(null);
        resetListeners();
        surface = null;
        surfaceHolder = null;
        mediaDataSource = null;
    }

    public void resetListeners() {
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onSeekCompleteListener = null;
        onVideoSizeChangedListener = null;
        onErrorListener = null;
        onInfoListener = null;
        onTimedTextListener = null;
        onNativeInvokeListener = null;
    }

    public void setOnNativeInvokeListener(OnNativeInvokeListener listener) {
        onNativeInvokeListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnTimedTextListener(OnTimedTextListener listener) {
        onTimedTextListener = listener;
    }

    private void checkState(boolean allowed, String call) {
        if (!allowed) {
            throw new IllegalStateException(call + " called in state " + state);
        }
    }
}
