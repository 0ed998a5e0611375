package com.evrirex.parentsmeeting.module.audio.safeaudioplayer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * 全应用共用的一个音频播放器（MediaPlayer 外包一层状态与回调）。
 * 状态值：0 空闲，1 已设源，2 准备中，3 已准备，4 播放中，5 暂停，6 播放完成，7 已停止，8 出错，9 已释放。
 * start 传入与当前相同的源（或 null）且处于暂停/已准备时接着播放；传入别的源时从头播放新源，
 * 先前的回调收到 onStop。setDataSource(null) 可让下一次 start 一定从头开始。
 */
public class AudioPlayerManager {
    private static final String TAG = "AudioPlayerManager";

    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_PREPARED = 3;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_PAUSED = 5;
    public static final int STATE_COMPLETED = 6;
    public static final int STATE_STOPPED = 7;
    public static final int STATE_ERROR = 8;
    public static final int STATE_END = 9;

    private static final int DEFAULT_PROGRESS_INTERVAL = 500;

    private static volatile AudioPlayerManager instance;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mPlayer;
    private Object mDataSource;
    private PlayerCallback mCallback;
    private int mState = STATE_IDLE;
    private int mProgressInterval = DEFAULT_PROGRESS_INTERVAL;
    private int mStartPosition;
    private float mSpeed = 1.0f;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null && mState == STATE_PLAYING) {
                if (mCallback != null) {
                    mCallback.onProgress(mPlayer.getCurrentPosition(), mDataSource, AudioPlayerManager.this);
                }
                mHandler.postDelayed(this, mProgressInterval);
            }
        }
    };

    private AudioPlayerManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static AudioPlayerManager get(Context context) {
        if (instance == null) {
            synchronized (AudioPlayerManager.class) {
                if (instance == null) {
                    instance = new AudioPlayerManager(context);
                }
            }
        }
        return instance;
    }

    public int getState() {
        return mState;
    }

    public Object getDataSource() {
        return mDataSource;
    }

    public void setDataSource(Object dataSource) {
        mDataSource = dataSource;
    }

    /** 清掉当前音频源，下一次 start 从头播放 */
    public void resetDataResource() {
        mDataSource = null;
    }

    /** 下一次从头播放时先跳到的位置（毫秒） */
    public void setStartPosition(int startPosition) {
        mStartPosition = startPosition;
    }

    public void start() {
        start(null, mProgressInterval, mCallback);
    }

    /** dataSource 为路径/网址（String）、Uri 或 AssetFileDescriptor；null 表示接着播当前源 */
    public void start(Object dataSource) {
        start(dataSource, mProgressInterval, null);
    }

    public void start(Object dataSource, PlayerCallback callback) {
        start(dataSource, mProgressInterval, callback);
    }

    public void start(Object dataSource, int progressInterval, PlayerCallback callback) {
        if (progressInterval > 0) {
            mProgressInterval = progressInterval;
        }
        boolean sameSource = dataSource == null || dataSource.equals(mDataSource);
        if (sameSource && mPlayer != null && (mState == STATE_PAUSED || mState == STATE_PREPARED)) {
            if (callback != null) {
                mCallback = callback;
            }
            playNow();
            return;
        }
        if (sameSource && mPlayer != null && (mState == STATE_PLAYING || mState == STATE_PREPARING)) {
            if (callback != null) {
                mCallback = callback;
            }
            return;
        }
        if (dataSource == null) {
            dataSource = mDataSource;
        }
        if (dataSource == null) {
            return;
        }
        PlayerCallback old = mCallback;
        if (old != null && old != callback && (mState == STATE_PLAYING || mState == STATE_PAUSED || mState == STATE_PREPARING)) {
            old.onStop(mDataSource, this);
        }
        if (callback != null) {
            mCallback = callback;
        }
        prepare(dataSource);
    }

    private void prepare(Object dataSource) {
        mHandler.removeCallbacks(mProgressTask);
        mDataSource = dataSource;
        try {
            if (mPlayer == null) {
                mPlayer = new MediaPlayer();
            } else {
                mPlayer.reset();
            }
            mState = STATE_IDLE;
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (mState != STATE_PREPARING) {
                        return;
                    }
                    mState = STATE_PREPARED;
                    if (mCallback != null) {
                        mCallback.onGetMaxDuration(mp.getDuration());
                    }
                    if (mStartPosition > 0) {
                        mp.seekTo(mStartPosition);
                        mStartPosition = 0;
                    }
                    playNow();
                }
            });
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mState == STATE_ERROR) {
                        return;
                    }
                    mState = STATE_COMPLETED;
                    mHandler.removeCallbacks(mProgressTask);
                    if (mCallback != null) {
                        mCallback.onCompletion(mDataSource, AudioPlayerManager.this);
                    }
                }
            });
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    notifyError("play error what=" + what + ",extra=" + extra);
                    return true;
                }
            });
            mPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    if (mCallback != null) {
                        mCallback.onBufferingUpdate(percent, AudioPlayerManager.this);
                    }
                }
            });
            if (dataSource instanceof Uri) {
                mPlayer.setDataSource(mContext, (Uri) dataSource);
            } else if (dataSource instanceof AssetFileDescriptor) {
                AssetFileDescriptor afd = (AssetFileDescriptor) dataSource;
                mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } else {
                mPlayer.setDataSource(String.valueOf(dataSource));
            }
            mState = STATE_PREPARING;
            if (mCallback != null) {
                mCallback.onPreparing(mDataSource, this);
            }
            mPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "prepare " + dataSource, e);
            notifyError(e.getMessage() == null ? e.toString() : e.getMessage());
        }
    }

    private void playNow() {
        if (mPlayer == null) {
            return;
        }
        try {
            applySpeed();
            mPlayer.start();
            mState = STATE_PLAYING;
            if (mCallback != null) {
                mCallback.onPlaying(mDataSource, this);
            }
            mHandler.removeCallbacks(mProgressTask);
            mHandler.post(mProgressTask);
        } catch (IllegalStateException e) {
            notifyError(e.toString());
        }
    }

    private void notifyError(String msg) {
        mState = STATE_ERROR;
        mHandler.removeCallbacks(mProgressTask);
        if (mCallback != null) {
            mCallback.onError(msg, mDataSource, this);
        }
    }

    public void pause() {
        if (mPlayer != null && mState == STATE_PLAYING) {
            mPlayer.pause();
            mState = STATE_PAUSED;
            mHandler.removeCallbacks(mProgressTask);
            if (mCallback != null) {
                mCallback.onPause(mDataSource, this);
            }
        }
    }

    public void resume() {
        if (mPlayer != null && (mState == STATE_PAUSED || mState == STATE_PREPARED)) {
            playNow();
        }
    }

    public void stop() {
        if (mPlayer != null && (mState == STATE_PLAYING || mState == STATE_PAUSED
                || mState == STATE_PREPARED || mState == STATE_COMPLETED || mState == STATE_PREPARING)) {
            try {
                mPlayer.stop();
            } catch (IllegalStateException e) {
                Log.w(TAG, "stop", e);
            }
            mState = STATE_STOPPED;
            mHandler.removeCallbacks(mProgressTask);
            if (mCallback != null) {
                mCallback.onStop(mDataSource, this);
            }
        }
    }

    /** 停止并释放 MediaPlayer，音频源保留（resetDataResource 清除） */
    public void release() {
        stop();
        mHandler.removeCallbacks(mProgressTask);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
            mState = STATE_END;
            if (mCallback != null) {
                mCallback.onRelease(mDataSource, this);
            }
        }
    }

    /** 释放播放器，并清掉音频源、回调、起播位置与倍速 */
    public void releaseEveryThing() {
        release();
        mDataSource = null;
        mCallback = null;
        mStartPosition = 0;
        mSpeed = 1.0f;
        mProgressInterval = DEFAULT_PROGRESS_INTERVAL;
        mState = STATE_IDLE;
    }

    /** 跳到 position（毫秒） */
    public void seekTo(int position) {
        if (mPlayer != null && (mState == STATE_PLAYING || mState == STATE_PAUSED
                || mState == STATE_PREPARED || mState == STATE_COMPLETED)) {
            mPlayer.seekTo(position);
            if (mCallback != null) {
                mCallback.onSeeking(mDataSource, this);
            }
        } else {
            mStartPosition = position;
        }
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        if (mPlayer != null && mState == STATE_PLAYING) {
            applySpeed();
        }
    }

    private void applySpeed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PlaybackParams params = mPlayer.getPlaybackParams();
                mPlayer.setPlaybackParams(params.setSpeed(mSpeed));
            } catch (RuntimeException e) {
                Log.w(TAG, "setSpeed " + mSpeed, e);
            }
        }
    }
}
