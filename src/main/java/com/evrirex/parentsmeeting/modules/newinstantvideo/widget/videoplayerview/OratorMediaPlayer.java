/*
 * Wraps the platform MediaPlayer so that callers see four small callback interfaces instead of the
 * platform listeners, each backed by a no-op default so the listeners never have to check for
 * null. Setting a data source immediately starts asynchronous preparation. When preparation
 * finishes, playback begins by itself only if auto-play is on and the canPlay flag is still set,
 * that is, no pause, stop or release came in between. While playing, a Handler reads duration and
 * position once per second and reports them through the progress callback.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.videoplayerview;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;

public class OratorMediaPlayer extends MediaPlayer {

    /**
     * 播放状态回调接口
     */
    public interface PlayerStateCallback {
        //设置数据源后调用
        void onInitialized();

        //开始渲染画面
        void onRending();

        //流加载完成，可以播放
        void onPrepared();

        /**
         * Fired only after super.start() returned without throwing, just before the one-second
         * progress ticks are restarted.
         */
        void onStarted();

        void onPaused();

        //确定停止调用
        void onStopped();

        /**
         * Fired from the platform completion listener; because the error listener returns false,
         * the platform also reaches this after an error.
         */
        void onComplete();
    }

    /**
     * 播放报错回调接口
     */
    public interface PlayerErrorCallback {
        /**
         * Receives the platform's "what" value; the "extra" detail is logged but not passed on.
         */
        void onError(int code);
    }

    /**
     * 播放缓冲回调接口
     */
    public interface PlayerBufferCallback {
        /**
         * Fired when the platform reports info code 701; onBufferEnd is fired for 702.
         */
        void onBufferStart();

        void onBufferEnd();
    }

    public interface PlayerProgressCallback {
        /**
         * Both values are in milliseconds, taken from getDuration() and getCurrentPosition() at
         * each tick.
         */
        void onProgress(int max, int current);
    }

    private static final String TAG = "OratorMediaPlayer";

    /**
     * These four fields are never null: the instance initializer sets no-op defaults and every
     * setter turns null back into a default.
     */
    private PlayerStateCallback stateCallback;
    private PlayerErrorCallback errorCallback;
    private PlayerBufferCallback bufferCallback;
    private PlayerProgressCallback progressCallback;
    /**
     * Message id for the self-rescheduling progress tick; only one chain of these messages should
     * be pending at a time.
     */
    private final static int MESSAGE_PROGRESS = 1001;

    /**
     * Set by prepareAsync() and start(), cleared by pause(), stop() and release(); the prepared
     * listener reads it to decide whether to auto-start.
     */
    private boolean canPlay = false;
    private boolean autoPlay = true;

    private MediaPlayer.OnInfoListener playInfoListener = new OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            Log.d(TAG, "onInfo() called with: mp = [" + mp + "], what = [" + what + "], extra = [" + extra + "]");
            switch (what) {
                case 701:
                    bufferCallback.onBufferStart();
                    break;
                case 702:
                    bufferCallback.onBufferEnd();
                    break;
                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    stateCallback.onRending();
                    break;
            }
            // Info events are passed on only; returning false does not suppress anything else the
            // player does.
            return false;
        }
    };

    private MediaPlayer.OnErrorListener playErrorListener = new OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Log.d(TAG, "onError() called with: mp = [" + mp + "], what = [" + what + "], extra = [" + extra + "]");
            errorCallback.onError(what);
            // Returning false makes the platform call the completion listener next, so callers get
            // onError followed by onComplete.
            return false;
        }
    };

    private MediaPlayer.OnCompletionListener playCompletionListener = new OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            Log.d(TAG, "onCompletion() called with: mp = [" + mp + "]");
            stateCallback.onComplete();
        }
    };

    private MediaPlayer.OnPreparedListener playPreparedListener = new OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            Log.d(TAG, "onPrepared() called with: mp = [" + mp + "]");
            stateCallback.onPrepared();
            // Example: setDataSource() sets canPlay, then pause() clears it before preparation
            // ends; onPrepared still fires, but playback does not start.
            if (autoPlay && canPlay) {
                start();
            }
        }
    };

    private MediaPlayer.OnBufferingUpdateListener playBufferListener = new OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            Log.d(TAG, "onBufferingUpdate() called with: mp = [" + mp + "], percent = [" + percent + "]");
        }
    };

    /**
     * Built with the calling thread's Looper, so the player must be created on a thread that has
     * one, such as the main thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MESSAGE_PROGRESS) {
                // The chain stops once playback is not running; start() is the only place that
                // begins it again.
                if (isPlaying()) {
                    progressCallback.onProgress(getDuration(), getCurrentPosition());
                    mHandler.sendEmptyMessageDelayed(MESSAGE_PROGRESS, 1000);
                }
            }
            return true;
        }
    });

    {
        // The instance initializer runs before the constructor body, so the defaults are in place
        // before initPlayer() attaches the listeners.
        stateCallback = new DefaultStateCallback();
        errorCallback = new DefaultErrorCallback();
        bufferCallback = new DefaultBufferCallback();
        progressCallback = new DefaultProgressCallback();
    }

    public OratorMediaPlayer() {
        super();
        initPlayer();
    }

    /**
     * 设置状态回调
     */
    public void setStateCallback(PlayerStateCallback stateCallback) {
        if (stateCallback == null) {
            this.stateCallback = new DefaultStateCallback();
        } else {
            this.stateCallback = stateCallback;
        }
    }

    /**
     * 设置报错回调
     */
    public void setErrorCallback(PlayerErrorCallback errorCallback) {
        if (errorCallback == null) {
            this.errorCallback = new DefaultErrorCallback();
        } else {
            this.errorCallback = errorCallback;
        }
    }

    /**
     * 设置缓冲回调
     */
    public void setBufferCallback( PlayerBufferCallback bufferCallback) {
        if (bufferCallback == null) {
            this.bufferCallback = new DefaultBufferCallback();
        } else {
            this.bufferCallback = bufferCallback;
        }
    }

    /**
     * 设置实时播放进度回调
     */
    public void setProgressCallback( PlayerProgressCallback progressCallback) {
        if (progressCallback == null) {
            this.progressCallback = new DefaultProgressCallback();
        } else {
            this.progressCallback = progressCallback;
        }
    }

    /**
     * 设置准备完成后是否自动播放
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * The buffering-update listener is not registered here, so buffering percentages are neither
     * logged nor reported.
     */
    private void initPlayer() {
        setOnInfoListener(playInfoListener);
        setOnErrorListener(playErrorListener);
        setOnCompletionListener(playCompletionListener);
        setOnPreparedListener(playPreparedListener);
    }

    @Override
    public void setDataSource(String path) {
        try {
            super.setDataSource(path);
            // Preparation starts straight away, so callers must not call prepareAsync() themselves
            // after setting a source.
            prepareAsync();
            stateCallback.onInitialized();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void prepareAsync() {
        // Set before preparing so that the prepared listener auto-starts unless playback is paused
        // or stopped in the meantime.
        canPlay = true;
        try {
            super.prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        canPlay = false;
        super.release();
        // Clears any pending progress tick so none is handled after the player is released.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void start() {
        canPlay = true;
        try {
            super.start();
            stateCallback.onStarted();
            // Dropping a pending tick first keeps a single chain running; without it, two start()
            // calls would report progress twice a second.
            mHandler.removeMessages(MESSAGE_PROGRESS);
            mHandler.sendEmptyMessage(MESSAGE_PROGRESS);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pause() {
        canPlay = false;
        try {
            super.pause();
            stateCallback.onPaused();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        canPlay = false;
        try {
            // Uses pause plus seek to 0 instead of the platform stop, so the player stays prepared
            // and a later start() plays from the beginning.
            super.pause();
            seekTo(0);
            stateCallback.onStopped();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * No-op implementation, installed whenever no state callback or a null one is given.
     */
    public class DefaultStateCallback implements PlayerStateCallback {
        @Override
        public void onInitialized() {

        }

        @Override
        public void onRending() {

        }

        @Override
        public void onPrepared() {

        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onPaused() {

        }

        @Override
        public void onStopped() {

        }

        @Override
        public void onComplete() {

        }
    }

    public class DefaultErrorCallback implements PlayerErrorCallback {
        @Override
        public void onError(int code) {

        }
    }

    public class DefaultBufferCallback implements PlayerBufferCallback {
        @Override
        public void onBufferStart() {

        }

        @Override
        public void onBufferEnd() {

        }
    }

    public class DefaultProgressCallback implements PlayerProgressCallback {

        @Override
        public void onProgress(int max, int current) {

        }
    }
}
