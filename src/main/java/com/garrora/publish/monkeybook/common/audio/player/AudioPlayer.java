/*
 * Wraps one reusable MediaPlayer that plays a raw resource, an asset file or a path string. Every
 * public-facing play method funnels into play(), which records the listener, re-arms the one-shot
 * stop flag, picks an id, sets the data source and starts asynchronous preparation. onPrepared
 * fires start notifications and starts playback, and onCompletion counts finished passes. Stop
 * reports travel two routes: the manager listener gets onStop when the loop count is reached or on
 * any error, while the listener list gets onStop only from stop(), at most once per play().
 * release() drops the MediaPlayer, and the next play() creates a new one.
 */
package com.garrora.publish.monkeybook.common.audio.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.garrora.publish.framework.logger.BookLogger;

import java.util.ArrayList;

public class AudioPlayer {

    /**
     * Built from AudioPlayerManager's simple name plus "_a", so these log lines share the
     * manager's prefix.
     */
    private static final String TAG = AudioPlayerManager.class.getSimpleName() + "_a";
    /**
     * Created lazily in play() and reused across plays; release() sets it back to null.
     */
    private MediaPlayer mMediaPlayer = null;
    private String mPath;
    /**
     * Source kinds: play() picks how to set the data source and whether a Context is required from
     * these.
     */
    private static final int TYPE_RAW = 1;
    private static final int TYPE_ASSETS = 2;
    private static final int TYPE_PATH = 3;
    /**
     * Listeners accumulate across play() calls and are notified from last-added to first. Both
     * reset() and notifyStop() empty the list.
     */
    private ArrayList<AudioPlayerListen> mAudioPlayerListens = new ArrayList<>();
    /**
     * Receives onStart, plus onStop when the loop count is reached and on every error path.
     */
    private AudioPlayerListen mManagerListener;
    private int mLoopCount = 1; //循环次数：<=0则一直循环，1为播放1次
    /**
     * Counts completed passes in onCompletion; play() resets it to 0.
     */
    private int mCurrentCount = 0;//当前计数循环
    /**
     * Id returned by play(). An empty or null caller id is replaced by mIdPrefix followed by the
     * current milliseconds.
     */
    private String mPlayerId;
    /**
     * Read and written only under mNotifySync, so the list listeners hear onStop at most once
     * between play() calls.
     */
    private boolean mIsNotifyStop = false;
    private Object mNotifySync = new Object();

    public static final String mIdPrefix = "monkey_prefix_";

    /**
     * For raw sources this is the resource id as decimal text, for example "2131623936", not a
     * file path.
     */
    protected String getPath() {
        return mPath;
    }

    /**
     * 播放列表要清空
     * 底层播放器，清空回调状态值
     */
    protected void reset() {
        // Drops listeners without notifying them, unlike stop(), and leaves mIsNotifyStop
        // unchanged.
        if (mAudioPlayerListens != null) {
            mAudioPlayerListens.clear();
        }
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.reset();
            }
        } catch (Exception e) {
            BookLogger.e(TAG, "reset error" + e.toString());
        }
    }

    /**
     * notify
     */
    private void notifyStart() {

        // The manager is told first. An exception thrown by any list listener ends the loop for
        // the rest and is only logged.
        if (mManagerListener != null) {
            mManagerListener.onStart();
        }
        try {
            int length = mAudioPlayerListens.size();
            if (length < 1) {
                return;
            }
            for (int i = length - 1; i >= 0; i--) {
                AudioPlayerListen audioPlayerListen = mAudioPlayerListens.get(i);
                if (audioPlayerListen != null) {
                    audioPlayerListen.onStart();
                }
            }
        } catch (Exception e) {
            BookLogger.e(TAG, "notifyStart error = " + e.toString());
        }
    }

    /**
     * 回调对象管理器
     */
    private void notifyManagerStop() {
        if (mManagerListener != null) {
            mManagerListener.onStop(mPlayerId);
        }
    }

    /**
     * 重置回调
     */
    private void resetNotifyStop() {
        synchronized (mNotifySync) {
            mIsNotifyStop = false;
        }
    }

    /**
     * notify
     */
    private void notifyStop() {

        // Test-and-set under the lock, so repeated or concurrent stop() calls deliver onStop once.
        synchronized (mNotifySync) {
            if (mIsNotifyStop) {
                BookLogger.e(TAG, "notifyStop 已经回调了 error or stop");
                return;
            }
            mIsNotifyStop = true;
        }
        BookLogger.e(TAG, "回调notifyStop");
        try {
            int length = mAudioPlayerListens.size();
            if (length < 1) {
                return;
            }
            for (int i = length - 1; i >= 0; i--) {
                AudioPlayerListen audioPlayerListen = mAudioPlayerListens.get(i);
                if (audioPlayerListen != null) {
                    audioPlayerListen.onStop(mPlayerId);
                }
            }
        } catch (Exception e) {
            BookLogger.e(TAG, "notifyStop error = " + e.toString());
        }

        // Clearing means listeners from this play are not told about later plays.
        if (mAudioPlayerListens != null) {
            mAudioPlayerListens.clear();
        }
    }

    /**
     * Errors reach only the manager, and as onStop; list listeners are not notified and msg is
     * only logged.
     */
    private void notifyMangerError(String msg) {
        BookLogger.e(TAG, "回调notifyMangerError msg = " + msg);
        if (null != mManagerListener) {
            mManagerListener.onStop(mPlayerId);
        }
    }

    protected void setManagerList(AudioPlayerListen listen) {
        mManagerListener = listen;
    }

    /**
     * 外部调用
     */
    protected String playRaw(Context context, String playerId, int rawId, AudioPlayerListen listen) {
        // Defaults to one pass at full volume.
        return playRaw(context, playerId, rawId, 1, 1, listen);
    }

    protected String playRaw(Context context, String playerId, int rawId, int loopCount, float voice, AudioPlayerListen listen) {
        return play(context, playerId, loopCount, voice, listen, TYPE_RAW, rawId, null);
    }


    /**
     * play 音频
     */
    protected String playAssets(Context context, String playerId, String path, AudioPlayerListen listen) {
        return play(context, playerId, 1, 1, listen, TYPE_ASSETS, 0, path);
    }

    /**
     * play 音频
     *
     * @param loopCount 循环播放：<=0 将循环  =1 播放一次 >1 循环指定次数
     */
    protected String playAssets(Context context, String playerId, String path, int loopCount, float voice, AudioPlayerListen listen) {
        return play(context, playerId, loopCount, voice, listen, TYPE_ASSETS, 0, path);
    }

    /**
     * play 音频
     */
    protected String playPath(String playerId, String path, AudioPlayerListen listen) {
        // A null context is accepted here because path sources need no resources.
        return play(null, playerId, 1, 1, listen, TYPE_PATH, 0, path);
    }

    protected String playPath(String playerId, String path, int loopCount, float voice, AudioPlayerListen listen) {
        return play(null, playerId, loopCount, voice, listen, TYPE_PATH, 0, path);
    }

    /**
     * play 音频
     */
    private String play(Context context, String playerId, int loopCount, float voice, final AudioPlayerListen listen, final int type, int rawId, String path) {
        // Earlier listeners are not removed, so any left from a previous play that was never
        // stopped also hear this play's events.
        if (listen != null) {
            mAudioPlayerListens.add(listen);
        }
        // Re-arms the once-only stop notification for this play.
        resetNotifyStop();

        mLoopCount = loopCount;
        mCurrentCount = 0;
        mPlayerId = playerId;
        if (TextUtils.isEmpty(playerId)) {
            mPlayerId = mIdPrefix + System.currentTimeMillis();
        }
        // Records mPath and returns early, after reporting to the manager, when a raw or asset
        // source has no Context; the id is still returned.
        switch (type) {
            case TYPE_RAW:
                mPath = String.valueOf(rawId);
                if (context == null) {
                    notifyMangerError("context is null");
                    return mPlayerId;
                }
                break;
            case TYPE_ASSETS:
                mPath = path;
                if (context == null) {
                    notifyMangerError("context is null");
                    return mPlayerId;
                }
                break;
            case TYPE_PATH:
                mPath = path;
                break;
            default:
                mPath = path;
                break;
        }

        BookLogger.e(TAG, "初始化播放器 mPlayerId=" + mPlayerId +",mPath=" + mPath);
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();//创建新的播放器
        }

        AssetFileDescriptor fd = null;
        try {
            // Returns the player to idle so setDataSource is legal even if it was playing or
            // prepared.
            mMediaPlayer.reset();
            //设置播放源
            switch (type) {
                case TYPE_RAW:
                    fd = context.getResources().openRawResourceFd(rawId);
                    // Offset and length are passed because raw resources and assets are slices of
                    // a larger package file.
                    mMediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                    break;
                case TYPE_ASSETS:
                    fd = context.getAssets().openFd(path);
                    mMediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                    break;
                case TYPE_PATH:
                default:
                    mMediaPlayer.setDataSource(path);
                    break;
            }
            //需要同步等待prepared后，才能播放
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer ap) {
                    // release() may have nulled the player before preparation finished.
                    if (null != mMediaPlayer) {
                        BookLogger.e(TAG, "goto start");
                        notifyStart();
                        try {
                            mMediaPlayer.start();
                        }catch (Exception e){
                            notifyMangerError("onPrepared error:" + e.toString());
                        }
                    } else {
                        notifyMangerError("onPrepared error");
                    }
                }
            });


            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    notifyMangerError("error code = " + what);
                    BookLogger.e(TAG, "音频播放失败：goto error = " + what + ",path = " + mPath);
                    // Returning true stops MediaPlayer from also calling onCompletion after this error.
                    return true;
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer ap) {
                    // With mLoopCount 3, completions 1 and 2 restart playback and the third
                    // reaches 3 and reports stop to the manager. For values of 0 or less the
                    // player loops itself, so this branch only logs.
                    if (mLoopCount > 0) {
                        mCurrentCount++;
                        if (mCurrentCount >= mLoopCount) {
                            notifyManagerStop();//彻底回调
                        } else {
                            try {
                                //播放完成后，重新播放
                                if (mMediaPlayer != null) {
                                    // start() after completion replays from the beginning.
                                    mMediaPlayer.start();
                                }else{
                                    notifyMangerError("replay error");
                                }
                            }catch (Exception e){
                                notifyMangerError("replay error：" + e.toString());
                            }
                        }
                    } else {
                        BookLogger.e(TAG, "音频播放完成：path = " + mPath);
                    }
                }
            });
            //设置循环和声音
            if (mLoopCount <= 0) {
                mMediaPlayer.setLooping(true);
            } else {
                mMediaPlayer.setLooping(false);
            }
            // Clamps volume to the range 0 to 1, so 1.5 becomes 1 and -0.2 becomes 0.
            if (voice < 0) {
                voice = 0;
            } else if (voice > 1) {
                voice = 1;
            }
            mMediaPlayer.setVolume(voice, voice);
            //音乐通道
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                // Returns at once, and playback begins in onPrepared. A failure here is reported,
                // but the method still goes on to close fd.
                mMediaPlayer.prepareAsync();//异步准备
            } catch (Exception e) {
                notifyMangerError("prepareAsync error:" + e.toString());
            }
            // setDataSource has already taken what it needs from the descriptor, so it is closed
            // on the success path.
            if (fd != null) {
                fd.close();
            }
        } catch (Exception e) {
            BookLogger.e(TAG, "音频播放失败==》path=" + mPath + ",exception = " + e.toString());
            notifyMangerError(e.toString());
            if (fd != null) {
                try {
                    fd.close();
                } catch (Exception closeError) {
                    BookLogger.e(TAG, "close fd error = " + closeError.toString());
                }
            }
        }

        // The id is returned even after a failure, so the return value alone does not show
        // success.
        return mPlayerId;
    }

    /**
     * stop and reset are in separate try blocks, so a failing stop still leads to a reset. Only
     * the list listeners are notified here, not the manager.
     */
    protected void stop() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
            }
        } catch (Exception e) {
            BookLogger.e(TAG, "stop error = " + e.toString());
        }
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.reset();
            }
        } catch (Exception e) {
            BookLogger.e(TAG, "stop error = " + e.toString());
        }
        notifyStop();
    }

    /**
     * Afterwards stop, pause and resume do nothing until play() creates a new player.
     */
    protected void release() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.release();//释放音频资源
            }
        } catch (Exception e) {
            BookLogger.e(TAG, "release error = " + e.toString());
        }
        mMediaPlayer = null;
    }

    protected void pause() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.pause();
            }
        } catch (Exception e) {
            BookLogger.e(TAG, "pause error = " + e.toString());
        }
    }

    /**
     * start() continues from the paused position.
     */
    protected void resume() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
            }
        } catch (Exception e) {
            BookLogger.e(TAG, "resume error = " + e.toString());
        }
    }
}
