// Stand-in for the video player SDK player com.aliyun.player.AliPlayer: it keeps its data source, settings,
// listeners and state and, having no decoder or network here, answers prepare() with an error.
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.StsInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;

public class AliPlayer implements IPlayer {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Object dataSource;
    private StsInfo stsInfo;
    private PlayerConfig config = new PlayerConfig();
    private String traceId;
    private Surface surface;
    private SurfaceHolder surfaceHolder;
    private boolean autoPlay;
    private float volume = 1f;
    private float speed = 1f;
    private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private int state = idle;
    private long position;
    private long duration;
    private int videoWidth;
    private int videoHeight;
    private MediaInfo mediaInfo;
    private int wantedTrack = -1;
    private boolean snapshotRequested;
    private boolean surfaceDirty;
    /** Raised by stop(), reset() and release() so reports from an earlier prepare are dropped. */
    private int session;

    private OnPreparedListener onPreparedListener;
    private OnRenderingStartListener onRenderingStartListener;
    private OnCompletionListener onCompletionListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnTrackChangedListener onTrackChangedListener;
    private OnTrackReadyListener onTrackReadyListener;
    private OnSubTrackReadyListener onSubTrackReadyListener;
    private OnLoadingStatusListener onLoadingStatusListener;
    private OnSnapShotListener onSnapShotListener;
    private OnStateChangedListener onStateChangedListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnReportEventListener onReportEventListener;

    AliPlayer(Context context) {
        this.context = context;
    }

    // ---------------- source ----------------

    public void setDataSource(UrlSource source) {
        setSource(source);
    }

    public void setDataSource(VidAuth source) {
        setSource(source);
    }

    public void setDataSource(VidSts source) {
        stsInfo = source;
        setSource(source);
    }

    private void setSource(Object source) {
        dataSource = source;
        mediaInfo = null;
        position = 0;
        duration = 0;
        changeState(initalized);
    }

    public void updateStsInfo(StsInfo info) {
        stsInfo = info;
    }

    // ---------------- control ----------------

    public void prepare() {
        final int mySession = session;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mySession != session) {
                    return;
                }
                // Nothing can be loaded or decoded here: the prepare fails.
                ErrorInfo info = new ErrorInfo();
                info.setCode(ErrorCode.ERROR_NETWORK_UNREACHABLE);
                info.setMsg(dataSource == null ? "no data source set" : "media can't be loaded: no network or decoder");
                info.setExtra(String.valueOf(dataSource instanceof UrlSource ? ((UrlSource) dataSource).getUri() : ""));
                changeState(error);
                OnErrorListener listener = onErrorListener;
                if (listener != null) {
                    listener.onError(info);
                }
            }
        });
    }

    public void start() {
        // Only prepared or paused media can play; nothing here ever gets prepared.
        if (state == prepared || state == paused) {
            changeState(started);
        }
    }

    public void pause() {
        if (state == started) {
            changeState(paused);
        }
    }

    public void stop() {
        session++;
        if (state != idle) {
            changeState(stopped);
        }
    }

    public void reset() {
        session++;
        dataSource = null;
        mediaInfo = null;
        position = 0;
        duration = 0;
        changeState(idle);
    }

    public void release() {
        session++;
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
        surface = null;
        surfaceHolder = null;
        state = idle;
    }

    public void seekTo(long position, SeekMode mode) {
        this.position = position;
    }

    public void selectTrack(int index) {
        selectTrack(index, false);
    }

    /** The wanted track is applied once media has been prepared. */
    public void selectTrack(int index, boolean accurate) {
        wantedTrack = index;
    }

    public TrackInfo currentTrack(TrackInfo.Type type) {
        if (mediaInfo == null) {
            return null;
        }
        for (TrackInfo info : mediaInfo.getTrackInfos()) {
            if (info.getType() == type && (wantedTrack == -1 || info.getIndex() == wantedTrack)) {
                return info;
            }
        }
        return null;
    }

    /** A snapshot needs a rendered frame; the request waits for one. */
    public void snapshot() {
        snapshotRequested = true;
    }

    private void changeState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        OnStateChangedListener listener = onStateChangedListener;
        if (listener != null) {
            listener.onStateChanged(newState);
        }
    }

    // ---------------- output ----------------

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setDisplay(SurfaceHolder holder) {
        this.surfaceHolder = holder;
    }

    public void surfaceChanged() {
        // The new surface size is picked up at the next rendered frame.
        surfaceDirty = true;
    }

    // ---------------- settings ----------------

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public ScaleMode getScaleMode() {
        return scaleMode;
    }

    public void setScaleMode(ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    // ---------------- reading ----------------

    public long getDuration() {
        return duration;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    /** Null until media has been prepared. */
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    // ---------------- listeners ----------------

    public void setOnPreparedListener(OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnRenderingStartListener(OnRenderingStartListener l) {
        onRenderingStartListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekCompleteListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnTrackChangedListener(OnTrackChangedListener l) {
        onTrackChangedListener = l;
    }

    public void setOnTrackReadyListener(OnTrackReadyListener l) {
        onTrackReadyListener = l;
    }

    public void setOnSubTrackReadyListener(OnSubTrackReadyListener l) {
        onSubTrackReadyListener = l;
    }

    public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
        onLoadingStatusListener = l;
    }

    public void setOnSnapShotListener(OnSnapShotListener l) {
        onSnapShotListener = l;
    }

    public void setOnStateChangedListener(OnStateChangedListener l) {
        onStateChangedListener = l;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        onVideoSizeChangedListener = l;
    }

    public void setOnReportEventListener(OnReportEventListener l) {
        onReportEventListener = l;
    }
}
