/*
 * Plays a configured video on a supplied view after a delay and stops it once a configured play
 * time runs out, passing player events on to an outer listener. The public playVideo posts a
 * PlayDelayRun on WeakH. When it runs, the private playVideo prepares the view, attaches a
 * PlayCallBack, mutes the view and starts the stream. PlayCallBack starts a stop timer on the main
 * thread when the video opens. It pauses that timer while buffering and cancels it on failure or
 * completion. When the timer fires, it destroys the owner and reports timeOutLine. The shared
 * playerConfig is the source of the timeout and the config that changeVideoView(view) replays.
 */
package com.evrirex.parentsmeeting.module.videoplayer.executors;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.play.ui.widget.BaseTransformVideoView;
import com.evrirex.parentsmeeting.module.videoplayer.base.media_interface.PlayerConfig;
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;

import java.lang.ref.WeakReference;

/**
 * [视频播放]
 */
public class VideoPlayBll {

    private final String logTag = VideoPlayBll.class.getSimpleName();
    private Logger logger = LoggerFactory.getLogger(logTag);
    /**
     * Created on the first real play and reused afterwards, so its durationTime comes only from
     * the config present at that first moment.
     */
    private PlayCallBack mPlayCallBack;
    /**
     * The most recent pending start, kept so that a newer call or destroy can cancel it before it
     * runs.
     */
    private PlayDelayRun playDelayRun;
    private WeakH mWeakH;


    /**
     * 播放视图
     */
    private BaseTransformVideoView basePlayVideoView;
    /**
     * 监听对象
     */
    private AbsHomeVideoPlayer playerListener;
    /**
     * The last config actually played; changeVideoView(view) replays it and PlayCallBack reads the
     * stop delay from it.
     */
    private PlayerConfig playerConfig;

    public VideoPlayBll(BaseTransformVideoView basePlayVideoView, AbsHomeVideoPlayer vPlayerListener) {
        this.basePlayVideoView = basePlayVideoView;
        // A null listener leaves playerListener null, so every forwarded event is then skipped.
        if (vPlayerListener != null) {
            this.playerListener = vPlayerListener;
        }
    }

    /**
     * 视频播放执行
     */
    private void playVideo(PlayerConfig _playerConfig) throws Exception {
        // This runs from PlayDelayRun, which logs this exception rather than rethrowing it.
        if (_playerConfig == null) {
            throw new Exception("播放器属性不能为null");
        }
        basePlayVideoView.onCreate();
        // This must be stored before the callback is built on first use, because the PlayCallBack
        // constructor reads getPlayTime() from this field.
        this.playerConfig = _playerConfig;
        basePlayVideoView.adjustVideoSize(_playerConfig.getVideoRect());
        if (mPlayCallBack == null) {
            mPlayCallBack = new PlayCallBack(this);
        } else {
            // When the callback is reused, its pending stop timer is cancelled so the previous
            // video's deadline cannot end the new one.
            mPlayCallBack.removeBeforeStat();
        }
        basePlayVideoView.setVPlayerListener(mPlayCallBack);
        // Playback always starts muted.
        basePlayVideoView.setSilent(true);
        // A display name is passed only for a non-zero protocol; protocol 0 gets an empty string.
        if (playerConfig.getProtocol() != 0) {
            basePlayVideoView.playNewVideo(playerConfig.getUrl(), playerConfig.getProtocol(), playerConfig.getDisPlayName());
        } else {
            basePlayVideoView.playNewVideo(playerConfig.getUrl(), playerConfig.getProtocol(), "");
        }
        basePlayVideoView.caculatePoint();
    }


    /**
     * 是否为 Android 6.0 (API 23)
     */
    public static boolean getVersion() {
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        // True only for SDK 23 exactly; 22 or 24 return false.
        if (sdkVersion == 23) {
            return true;
        }
        return false;
    }

    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        if (basePlayVideoView != null) {
            return basePlayVideoView.isPlaying();
        }
        return false;
    }

    /**
     * 播放视频
     * _playerConfig:播放属性对象
     * delayTime:时间毫秒
     */
    public void playVideo(final PlayerConfig _playerConfig, int delayTime) throws Exception {
        // Cancels a start that is still waiting, so only the latest call plays: two calls within
        // the delay play only the second config.
        if (playDelayRun != null) {
            if (mWeakH != null) {
                mWeakH.removeCallbacks(playDelayRun);
            }
        }
        playDelayRun = new PlayDelayRun(_playerConfig);
        if (mWeakH == null) {
            // Handler() with no Looper binds to the calling thread's Looper, so the deferred start
            // runs on the thread of the first call.
            mWeakH = new WeakH(this);
        }
        // Even a delay of 0 defers playback until that thread's queue runs the runnable.
        mWeakH.postDelayed(playDelayRun, delayTime);
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Tears down the view, then drops any waiting start and the stop timer. playerConfig and
        // the view reference are kept, so changeVideoView can still replay afterwards.
        if (basePlayVideoView != null) {
            basePlayVideoView.release();
            basePlayVideoView.onDestroy();
        }
        if (playDelayRun != null) {
            if (mWeakH != null) {
                mWeakH.removeCallbacks(playDelayRun);
            }
        }
        if (mPlayCallBack != null) {
            mPlayCallBack.removeBeforeStat();
        }
    }

    /**
     * 替换播放view
     */
    public void changeVideoView(final BaseTransformVideoView _basePlayVideoView) throws Exception {
        // The old view is released before the swap. Playback restarts on the new view only if a
        // config has been played before.
        if (basePlayVideoView != null) {
            basePlayVideoView.release();
        }
        basePlayVideoView = _basePlayVideoView;
        if (playerConfig != null) {//没有初始化播放就不需要后续操作
            playVideo(playerConfig);
        }

    }

    /**
     * 替换播放view
     */
    public void changeVideoView(final BaseTransformVideoView _basePlayVideoView, final PlayerConfig newPlayerConfig) throws Exception {
        // The same swap, but this plays newPlayerConfig instead of the stored config; with null,
        // the view is only replaced and nothing starts.
        if (basePlayVideoView != null) {
            basePlayVideoView.release();
        }
        basePlayVideoView = _basePlayVideoView;
        if (newPlayerConfig != null) {//没初始化播放就不需要后续操作
            playVideo(newPlayerConfig);
        }
    }

    /**
     * Carries the config to the deferred start. Exceptions are caught and logged so they never
     * escape the Handler.
     */
    private class PlayDelayRun implements Runnable {
        private PlayerConfig _playerConfig;

        public PlayDelayRun(PlayerConfig playerConfig) {
            _playerConfig = playerConfig;
        }

        @Override
        public void run() {
            try {
                playVideo(_playerConfig);
            } catch (Exception e) {
                e.printStackTrace();
                logger.e(Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Used only to post and cancel runnables. It holds the owner weakly and adds nothing to
     * message handling.
     */
    private static class WeakH extends Handler {
        WeakReference<VideoPlayBll> reference;

        public WeakH(VideoPlayBll bll) {
            reference = new WeakReference<VideoPlayBll>(bll);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }


    /**
     * 播放监听，增加超时回调
     */
    public static abstract class AbsHomeVideoPlayer extends VPlayerCallBack.SimpleVPlayerListener {
        /**
         * Called after the configured play time has run out and playback was destroyed.
         */
        public abstract void timeOutLine();
    }

    /**
     * Bridges view events to the owner's listener and enforces the play-time limit. Because it
     * holds the owner weakly, events that arrive after the owner is collected are dropped.
     */
    public static class PlayCallBack extends AbsHomeVideoPlayer {
        WeakReference<VideoPlayBll> weakReference;
        DurationRun durationRun;
        /**
         * Bound to the main Looper whatever thread creates it, so DurationRun always runs on the
         * main thread.
         */
        Handler handler = new Handler(Looper.getMainLooper());
        private long startTime;
        private long durationTime;

        public PlayCallBack(VideoPlayBll bll) {
            weakReference = new WeakReference<VideoPlayBll>(bll);
            // -1 means not yet opened; the value is set only on the first successful open.
            startTime = -1;
            // Milliseconds before DurationRun stops playback; 30000 stops playback 30 s after the
            // open succeeds.
            durationTime = bll.playerConfig.getPlayTime();
        }

        /**
         * @param arg1 what
         * @param arg2 extra
         */
        @Override
        public void onOpenFailed(int arg1, int arg2) {
            VideoPlayBll homeVideoPlay = weakReference.get();
            if (homeVideoPlay != null) {
                if (homeVideoPlay.playerListener != null) {
                    homeVideoPlay.playerListener.onOpenFailed(arg1, arg2);
                }
            }
            // Failure also cancels the stop timer, so no timeout follows.
            removeBeforeStat();
        }

        @Override
        public void onPlaybackComplete() {
            super.onPlaybackComplete();
            VideoPlayBll homeVideoPlay = weakReference.get();
            if (homeVideoPlay != null) {
                if (homeVideoPlay.playerListener != null) {
                    homeVideoPlay.playerListener.onPlaybackComplete();
                }
            }
            // Completion cancels the stop timer, so a finished video does not also report a
            // timeout.
            removeBeforeStat();
        }

        @Override
        public void timeOutLine() {
            VideoPlayBll homeVideoPlay = weakReference.get();
            if (homeVideoPlay != null) {
                if (homeVideoPlay.playerListener != null) {
                    homeVideoPlay.playerListener.timeOutLine();
                }
            }
        }

        @Override
        public void onBufferStart() {
            VideoPlayBll homeVideoPlay = weakReference.get();
            if (homeVideoPlay != null) {
                if (homeVideoPlay.playerListener != null) {
                    homeVideoPlay.playerListener.onBufferStart();
                }
                System.currentTimeMillis();
                // Buffering pauses the limit: the timer is cancelled here and reposted with the
                // full durationTime in onBufferComplete. With 10000 ms, a stall from 4 s to 6 s
                // moves the stop to 16 s.
                if (durationRun != null) {
                    handler.removeCallbacks(durationRun);
                }
            }
        }

        @Override
        public void onOpenSuccess() {
            super.onOpenSuccess();
            VideoPlayBll homeVideoPlay = weakReference.get();
            if (homeVideoPlay == null) {
                return;
            }
            if (homeVideoPlay.playerListener != null) {
                homeVideoPlay.playerListener.onOpenSuccess();
            }
            // Without a config there is no timeout to schedule.
            if (homeVideoPlay.playerConfig == null)
                return;
            if (startTime == -1) {
                startTime = System.currentTimeMillis();
            }
            if (durationRun == null) {
                durationRun = new DurationRun();
            }
            // Starts the countdown for the play-time limit.
            handler.postDelayed(durationRun, durationTime);

        }

        @Override
        public void onBufferComplete() {
            VideoPlayBll homeVideoPlay = weakReference.get();
            if (homeVideoPlay != null) {
                if (homeVideoPlay.playerListener != null) {
                    homeVideoPlay.playerListener.onBufferComplete();
                }
                handler.postDelayed(durationRun, durationTime);
            }
        }

        /**
         * Cancels the pending stop; durationRun is kept so later posts reuse the same instance.
         */
        public void removeBeforeStat() {
            if (handler != null) {
                if (durationRun != null) {
                    handler.removeCallbacks(durationRun);
                }

            }
        }

        /**
         * 指定时间后销毁播放并回调超时
         */
        class DurationRun implements Runnable {

            @Override
            public void run() {
                // Destroys the owner first, then reports the timeout to the outer listener through
                // timeOutLine.
                VideoPlayBll bll = weakReference.get();
                if (bll != null) {
                    bll.destroy();
                    if (bll != null) {
                        timeOutLine();
                    }
                }
            }
        }
    }
}
