/*
 * Plays one audio source at a time from a URL or path through a single shared static MediaPlayer
 * and reports progress to one listener. Each control method overwrites the tick interval,
 * re-enables callbacks and requests audio focus. It then creates the player under the lock if
 * needed, and either stops it when the same URL is requested again or ends the previous listener
 * and starts the new source, preparing synchronously or asynchronously. A prepared callback starts
 * a main-thread handler loop that pushes position and duration at the chosen interval. Completion,
 * stop, replacement and release each send the listener a distinct playComplete code and clear it
 * and the URL.
 */
package com.evrirex.parentsmeeting.module.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AppAudioFocusChangeListener;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.OnAudioFocusChangeListener;

import java.io.IOException;

public class AudioPlayer {
    static Logger logger = LoggerFactory.getLogger("AudioPlayerLog");
    /**
     * Guards creation, replacement and release of mediaPlayer, and the position reads done by the
     * tick thread, so a release cannot run in the middle of a read.
     */
    private static final Object lock = new Object();
    /**
     * Source of the current playback. It is cleared whenever a listener is ended, and the next
     * control call compares against it to decide between stopping and starting.
     */
    public static String mVoiceUrl;
    private static MediaPlayer mediaPlayer;
    /**
     * Gate checked before each progress callback; every control method sets it back to true.
     */
    private static boolean mIsCallbackCurrent = true;
    /**
     * 播放监听接口
     */
    private static AudioPlayerListening audioPlayerListening;
    /**
     * Delay in milliseconds between progress ticks, shared by all callers and overwritten by each
     * control call.
     */
    private static int callBackTernalTime = 1000;

    /**
     * Each message with what 0 starts a short thread that reads the position and duration under
     * the lock. It then reschedules itself while both the player and the listener are non-null, so
     * the loop stops by itself once completion, stop or release clears them.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            new Thread() {
                @Override
                public void run() {
                    // The listener is captured before taking the lock because it can be cleared
                    // from other paths that do not hold the lock.
                    AudioPlayerListening listening = audioPlayerListening;
                    synchronized (lock) {
                        MediaPlayer player = mediaPlayer;
                        if (player != null && listening != null) {
                            int position = player.getCurrentPosition();
                            int duration = player.getDuration();

                            // Rechecked after reading the position, and the listener is read
                            // again, so a listener that was ended or replaced meanwhile gets no
                            // tick.
                            if (mediaPlayer != null && isIsCallbackCurrent()) {
                                listening = audioPlayerListening;
                                if (listening != null) {
                                    listening.currentDuration(position, duration);
                                }
                            }
                        }
                    }
                }
            }.start();
            // The decision to reschedule is made on the main thread from the fields as they are
            // now, independent of whether the spawned thread delivered a tick.
            AudioPlayerListening listening = audioPlayerListening;
            if (mediaPlayer != null && listening != null) {
                mHandler.sendEmptyMessageDelayed(0, callBackTernalTime);
            }
        }
    };

    /**
     * 判断 是否回调到当前页面
     *
     * @return
     */
    @Deprecated
    public static boolean isIsCallbackCurrent() {
        return mIsCallbackCurrent;
    }

    /**
     * 设置是否回调到当前页面标志
     *
     * @param isCallbackCurrent
     */
    @Deprecated
    public static void setIsCallbackCurrent(boolean isCallbackCurrent) {
        AudioPlayer.mIsCallbackCurrent = isCallbackCurrent;
    }

    /**
     * 播放控制
     *
     * @param voiceUrl
     * @param context
     * @param audioPlayerListening
     */
    @Deprecated
    public static void audioPlayerControl(String voiceUrl, final Context context,
                                          AudioPlayerListening audioPlayerListening, boolean isUsePlayVoice) {
        // Uses a 1000 ms interval and no looping. It goes through the overload that starts at
        // position 0, and drops the boolean result.
        audioPlayerControl(voiceUrl, context, 1000, audioPlayerListening, false, isUsePlayVoice);
    }

    /**
     * 播放控制
     *
     * @param voiceUrl
     * @param context
     * @param ternalTime           监听的回调间隔
     * @param audioPlayerListening
     * @param isLooping            是否循环播放
     */
    @Deprecated
    public static boolean audioPlayerControl(String voiceUrl, final Context context, int ternalTime,
                                             AudioPlayerListening audioPlayerListening, boolean isLooping, int startPlayPosition, final boolean isUsePlayVoice) {
        // The interval, callback flag and focus request apply before the player is touched, and
        // the interval affects whatever loop is already running.
        callBackTernalTime = ternalTime;
        setIsCallbackCurrent(true);
        requestAudioFocus(context);
        synchronized (lock) {
            // Listeners are attached only when the player is created. They keep the context and
            // isUsePlayVoice of the call that created it, so later calls' values do not reach the
            // completion handler.
            if (mediaPlayer == null) {

                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // Code 0 means natural completion. Clearing the URL here makes a later
                        // request for the same URL start again instead of toggling to stop.
                        if (AudioPlayer.audioPlayerListening != null) {
                            AudioPlayer.audioPlayerListening.playComplete(0);
                            AudioPlayer.audioPlayerListening = null;
                            mVoiceUrl = null;
                        }
                        // Passes the flag captured at player creation on to playBeep.
                        if (isUsePlayVoice) {
                            playBeep(context, true);
                        } else {
                            playBeep(context, false);
                        }

                    }
                });
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(final MediaPlayer mediaPlayer) {
                        // When the player reports prepared, the listener gets the duration. Any
                        // earlier tick message is removed before sending one, so only one loop
                        // runs at a time.
                        synchronized (lock) {
                            if (AudioPlayer.mediaPlayer != null) {
                                if (AudioPlayer.audioPlayerListening != null) {
                                    try {
                                        AudioPlayer.audioPlayerListening.prepared(mediaPlayer.getDuration());
                                        logger.e("onPrepared:mediaPlayer.prepared");
                                    } catch (IllegalStateException e) {
                                        logger.e("onPrepared:mediaPlayer=" + String.valueOf(AudioPlayer.mediaPlayer));
                                    }
                                    mHandler.removeMessages(0);
                                    mHandler.sendEmptyMessage(0);
                                } else {
                                    logger.e("onPrepared:AudioPlayer.audioPlayerListening=null");
                                }
                            } else {
                                logger.e("onPrepared:mediaPlayer=null");
                            }
                        }

                    }
                });
            }
            // Toggle rule: the same non-null URL, when not looping, stops playback with code 1.
            // For example, calling twice with "a.mp3" plays and then stops it. A third call plays
            // it again only if a listener existed to trigger the clearing of mVoiceUrl.
            if (voiceUrl != null && voiceUrl.equals(mVoiceUrl) && !isLooping) {

                mediaPlayer.stop();
                if (AudioPlayer.audioPlayerListening != null) {
                    AudioPlayer.audioPlayerListening.playComplete(1);
                    AudioPlayer.audioPlayerListening = null;
                    mVoiceUrl = null;
                }
            } else {
                // A different URL, or looping, first ends the old listener with code 2 and only
                // then installs the new URL and listener.
                if (AudioPlayer.audioPlayerListening != null) {
                    AudioPlayer.audioPlayerListening.playComplete(2);
                    AudioPlayer.audioPlayerListening = null;
                    mVoiceUrl = null;
                }
                mVoiceUrl = voiceUrl;
                AudioPlayer.audioPlayerListening = audioPlayerListening;
                try {
                    // reset returns the player to the idle state, so setDataSource is legal
                    // whatever the previous state was.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(voiceUrl);

                    mediaPlayer.prepare();
                    // The start position is in milliseconds; 0 skips the seek and plays from the
                    // beginning.
                    if (startPlayPosition != 0) {
                        mediaPlayer.seekTo(startPlayPosition);
                    }
                    mediaPlayer.start();

                } catch (IOException e) {
                    // An IOException reports onError(-1, -1) and clears the state, but the method
                    // still returns true.
                    if (AudioPlayer.audioPlayerListening != null) {
                        AudioPlayer.audioPlayerListening.onError(-1, -1);
                        AudioPlayer.audioPlayerListening = null;
                        mVoiceUrl = null;
                    }
                    e.printStackTrace();
                } catch (Throwable e1) {
                    // 播放器状态异常时换用新的播放器重试
                    mediaPlayer = new MediaPlayer();
                    try {
                        mediaPlayer.setDataSource(voiceUrl);
                        mediaPlayer.prepare();

                        if (startPlayPosition != 0) {
                            mediaPlayer.seekTo(startPlayPosition);
                        }
                        mediaPlayer.start();
                    } catch (Throwable e2) {
                        // False is returned only when the retry on the fresh player also throws;
                        // every other path returns true.
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 播放控制
     *
     * @param voiceUrl
     * @param context
     * @param ternalTime           监听的回调间隔
     * @param audioPlayerListening
     * @param isLooping            是否循环播放
     */
    @Deprecated
    public static boolean audioAsyncPlayerControl(String voiceUrl, final Context context, int ternalTime,
                                                  AudioPlayerListening audioPlayerListening, boolean isLooping, int startPlayPosition, final boolean isUsePlayVoice) {
        // Same toggle and replacement flow as the synchronous version, but preparation is
        // asynchronous and playback starts inside onPrepared.
        callBackTernalTime = ternalTime;
        setIsCallbackCurrent(true);
        requestAudioFocus(context);
        // Listeners are built before the lock so the retry path can attach them to a replacement
        // player.
        MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                if (AudioPlayer.audioPlayerListening != null) {
                    AudioPlayer.audioPlayerListening.playComplete(0);
                    AudioPlayer.audioPlayerListening = null;
                    mVoiceUrl = null;
                }
                if (isUsePlayVoice) {
                    playBeep(context, true);
                } else {
                    playBeep(context, false);
                }

            }
        };

        MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(final MediaPlayer mediaPlayer) {
                synchronized (lock) {
                    if (AudioPlayer.mediaPlayer != null) {
                        // start must wait for this callback because prepareAsync returns before
                        // the player is ready.
                        mediaPlayer.start();
                        if (AudioPlayer.audioPlayerListening != null) {
                            try {
                                AudioPlayer.audioPlayerListening.prepared(mediaPlayer.getDuration());
                                logger.e("onPrepared:mediaPlayer.prepared");
                            } catch (IllegalStateException e) {
                                logger.e("onPrepared:mediaPlayer=" + String.valueOf(AudioPlayer.mediaPlayer));
                            }
                            mHandler.removeMessages(0);
                            mHandler.sendEmptyMessage(0);
                        } else {
                            logger.e("onPrepared:AudioPlayer.audioPlayerListening=null");
                        }
                    } else {
                        logger.e("onPrepared:mediaPlayer=null");
                    }
                }

            }
        };
        synchronized (lock) {
            // Listeners built by a later call are discarded when the player already exists, so the
            // first creator's context and flag stay in effect.
            if (mediaPlayer == null) {

                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnCompletionListener(completionListener);
                mediaPlayer.setOnPreparedListener(preparedListener);
            }
            if (voiceUrl != null && voiceUrl.equals(mVoiceUrl) && !isLooping) {

                mediaPlayer.stop();
                if (AudioPlayer.audioPlayerListening != null) {
                    AudioPlayer.audioPlayerListening.playComplete(1);
                    AudioPlayer.audioPlayerListening = null;
                    mVoiceUrl = null;
                }
            } else {
                if (AudioPlayer.audioPlayerListening != null) {
                    AudioPlayer.audioPlayerListening.playComplete(2);
                    AudioPlayer.audioPlayerListening = null;
                    mVoiceUrl = null;
                }
                mVoiceUrl = voiceUrl;
                AudioPlayer.audioPlayerListening = audioPlayerListening;
                try {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(voiceUrl);
                    // Returns at once; the player starts and the listener gets prepared and ticks
                    // later, from the prepared callback.
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    if (AudioPlayer.audioPlayerListening != null) {
                        AudioPlayer.audioPlayerListening.onError(-1, -1);
                        AudioPlayer.audioPlayerListening = null;
                        mVoiceUrl = null;
                    }
                    e.printStackTrace();
                } catch (Throwable e1) {
                    // 播放器状态异常时换用新的播放器重试
                    mediaPlayer = new MediaPlayer();
                    try {
                        mediaPlayer.setDataSource(voiceUrl);
                        mediaPlayer.setOnCompletionListener(completionListener);
                        mediaPlayer.setOnPreparedListener(preparedListener);
                        // The replacement gets the same listeners, so it still starts itself once
                        // prepared.
                        mediaPlayer.prepareAsync();

                    } catch (Throwable e2) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 播放控制
     *
     * @param voiceUrl
     * @param context
     * @param ternalTime           监听的回调间隔
     * @param audioPlayerListening
     * @param isLooping            是否循环播放
     */
    @Deprecated
    public static boolean audioPlayerAsyncControl(String voiceUrl, final Context context, int ternalTime,
                                                  AudioPlayerListening audioPlayerListening, boolean isLooping, int startPlayPosition, final boolean isUsePlayVoice) {
        // Same flow as audioAsyncPlayerControl, but it uses codes 3, 4 and 5 and seeks to
        // startPlayPosition right after requesting asynchronous preparation.
        callBackTernalTime = ternalTime;
        setIsCallbackCurrent(true);
        requestAudioFocus(context);
        synchronized (lock) {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // A completion reported at position 0 is ignored: no code 3, no beep and
                        // no clearing of the listener or URL.
                        if (mediaPlayer != null && mediaPlayer.getCurrentPosition() != 0) {
                            if (AudioPlayer.audioPlayerListening != null) {
                                AudioPlayer.audioPlayerListening.playComplete(3);
                                AudioPlayer.audioPlayerListening = null;
                                mVoiceUrl = null;
                                logger.d("onCompletion.playComplete()");
                            }
                            if (isUsePlayVoice) {
                                playBeep(context, true);
                            } else {
                                playBeep(context, false);
                            }
                        }
                    }
                });
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(final MediaPlayer mediaPlayer) {
                        // Unlike audioAsyncPlayerControl's prepared callback, this one does not
                        // call start; it only reports the duration and restarts the tick loop.
                        synchronized (lock) {
                            if (AudioPlayer.mediaPlayer != null) {
                                if (AudioPlayer.audioPlayerListening != null) {
                                    try {
                                        AudioPlayer.audioPlayerListening.prepared(mediaPlayer.getDuration());
                                        logger.e("onPrepared:mediaPlayer.prepared");
                                    } catch (IllegalStateException e) {
                                        logger.e("onPrepared:mediaPlayer=" + String.valueOf(AudioPlayer.mediaPlayer));
                                    }
                                    mHandler.removeMessages(0);
                                    mHandler.sendEmptyMessage(0);
                                } else {
                                    logger.e("onPrepared:AudioPlayer.audioPlayerListening=null");
                                }
                            } else {
                                logger.e("onPrepared:mediaPlayer=null");
                            }
                        }

                    }
                });
            }
            if (voiceUrl != null && voiceUrl.equals(mVoiceUrl) && !isLooping) {

                mediaPlayer.stop();
                if (AudioPlayer.audioPlayerListening != null) {
                    // Code 4 marks a stop caused by requesting the same URL again in this variant.
                    AudioPlayer.audioPlayerListening.playComplete(4);
                    AudioPlayer.audioPlayerListening = null;
                    mVoiceUrl = null;
                    logger.d("stop.playComplete()");
                }
            } else {
                if (AudioPlayer.audioPlayerListening != null) {
                    // Code 5 marks the previous listener being ended because another source is
                    // starting.
                    AudioPlayer.audioPlayerListening.playComplete(5);
                    AudioPlayer.audioPlayerListening = null;
                    mVoiceUrl = null;
                    logger.d("audioPlayerListening.playComplete()");
                }
                mVoiceUrl = voiceUrl;
                AudioPlayer.audioPlayerListening = audioPlayerListening;
                try {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(voiceUrl);
                    mediaPlayer.prepareAsync();
                    if (startPlayPosition != 0) {
                        mediaPlayer.seekTo(startPlayPosition);
                    }
                } catch (IOException e) {
                    if (AudioPlayer.audioPlayerListening != null) {
                        AudioPlayer.audioPlayerListening.onError(-1, -1);
                        AudioPlayer.audioPlayerListening = null;
                        mVoiceUrl = null;
                    }
                    e.printStackTrace();
                } catch (Throwable e1) {
                    // 播放器状态异常时换用新的播放器重试
                    mediaPlayer = new MediaPlayer();
                    try {
                        mediaPlayer.setDataSource(voiceUrl);
                        mediaPlayer.prepareAsync();
                        if (startPlayPosition != 0) {
                            mediaPlayer.seekTo(startPlayPosition);
                        }
                    } catch (Throwable e2) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 播放控制
     *
     * @param voiceUrl
     * @param context
     * @param audioPlayerListening
     */
    @Deprecated
    public static void audioPlayerControl(String voiceUrl, Context context, int ternalTime,
                                          AudioPlayerListening audioPlayerListening, boolean isLooping, boolean isUsePlayVoice) {
        // Fills in start position 0 for the synchronous 7-argument overload.
        audioPlayerControl(voiceUrl, context, ternalTime, audioPlayerListening, isLooping, 0, isUsePlayVoice);
    }

    /**
     * 播放声音提示音
     *
     * @param context
     */
    @Deprecated
    private static void playBeep(Context context, boolean isUseFlag) {
        // Uses its own short-lived MediaPlayer, independent of the shared one and the lock. When
        // the flag is set it plays the raw beep resource.
        AssetFileDescriptor file = null;
        try {
            MediaPlayer beatMp = null;
            if (isUseFlag) {
                file = context.getResources().openRawResourceFd(
                        com.evrirex.parentsmeeting.base.R.raw.beep);
                beatMp = new MediaPlayer();
                beatMp.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                beatMp.prepare();
                beatMp.start();
            } else {
                beatMp = new MediaPlayer();
                beatMp.prepare();
                beatMp.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放播放器
     */
    @Deprecated
    public static void releaseAudioPlayer(Context context) {
        // Focus is given up on the calling thread before the player is freed.
        abandAudioFocus(context);
        // Stop and release run on a background thread under the lock, so the caller does not wait
        // for them.
        new Thread() {
            public void run() {
                synchronized (lock) {
                    MediaPlayer temp = mediaPlayer;
                    // The field is nulled before release so that the tick loop, isCanPlaying and
                    // the prepared callbacks see no player from this point.
                    mediaPlayer = null;
                    if (temp != null) {
                        if (temp.isPlaying()) {
                            temp.stop();
                        }
                        temp.release();
                    }
                }
            }
        }.start();

        // The listener gets code 6 on the calling thread, possibly before the background release
        // has run.
        if (audioPlayerListening != null) {
            audioPlayerListening.playComplete(6);
            audioPlayerListening = null;
            mVoiceUrl = null;
            logger.d("releaseAudioPlayer.playComplete()");
        }
    }

    @Deprecated
    public static boolean isCanPlaying() {
        // Both checks must pass. After a listener is ended the URL is null, so getDuration,
        // seekTo, isPlaying, pause, stop and play all do nothing.
        return mediaPlayer != null && mVoiceUrl != null;
    }

    /**
     * 获得播放时长
     */
    @Deprecated
    public static long getDuration() {
        long duration = 0;
        if (isCanPlaying()) {
            // The int millisecond duration is widened to long; the result is 0 when nothing can
            // play.
            duration = mediaPlayer.getDuration();
        }
        return duration;
    }

    /**
     * 获得当前播放的播放位置
     */
    @Deprecated
    public static int getCurrentVoicePosition() {
        // Returns 0 while paused as well as when no player exists, because it checks isPlaying
        // rather than isCanPlaying.
        if (AudioPlayer.mediaPlayer != null && AudioPlayer.mediaPlayer.isPlaying()) {
            return AudioPlayer.mediaPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    /**
     * 设置声音播放进度
     *
     * @param toPosition
     */
    @Deprecated
    public static void seekTo(int toPosition) {
        if (isCanPlaying()) {
            mediaPlayer.seekTo(toPosition);
        }
    }

    /**
     * 是否当前在播放
     *
     * @return
     */
    @Deprecated
    public static boolean isPlaying() {
        boolean isplaying = false;
        if (isCanPlaying()) {
            try {
                isplaying = mediaPlayer.isPlaying();
            } catch (NullPointerException e) {
                logger.i("isPlaying", e);
            }
        }
        return isplaying;
    }

    /**
     * 暂停播放
     */
    @Deprecated
    public static void pause() {
        if (isCanPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * 停止播放
     */
    @Deprecated
    public static void stop() {
        if (isCanPlaying()) {
            mediaPlayer.stop();
        }
    }

    /**
     * 开始播放
     */
    @Deprecated
    public static void play() {
        if (isCanPlaying()) {
            mediaPlayer.start();
        }
    }

    @Deprecated
    private static OnAudioFocusChangeListener onAudioFocusChangeListener = new OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    /**
     * 请求获得系统音频焦点
     *
     * @param context
     */
    @Deprecated
    public static void requestAudioFocus(Context context) {
        // The helper caches the last request result, so the system is asked for focus only when it
        // is not already granted.
        AppAudioFocusChangeListener audioFocusListener = AppAudioFocusChangeListener.getInstance();
        audioFocusListener.addOnAudioFocusChangeListener(onAudioFocusChangeListener);
        AudioManager myAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int result = audioFocusListener.getResult();
        if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // Requests permanent focus on the music stream and stores the result back in the
            // helper for the next call.
            result = myAudioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            audioFocusListener.setResult(result);
        }
        if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
            // A failed request shows a toast, and playback still goes ahead in the calling control
            // method.
            XesToastUtils.showToast("请关闭其他音乐软件");
        }
    }

    /**
     * 放弃音频焦点的
     *
     * @param context
     */
    @Deprecated
    public static void abandAudioFocus(Context context) {
        AppAudioFocusChangeListener audioFocusListener = AppAudioFocusChangeListener.getInstance();
        // System focus is abandoned only when the helper's remove call returns 0.
        int result = audioFocusListener.removeOnAudioFocusChangeListener(onAudioFocusChangeListener);
        if (result == 0) {
            AudioManager myAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            myAudioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * @param newVoiceUrl
     * @return
     */
    @Deprecated
    public static boolean isSameVoiceUrl(String newVoiceUrl) {
        // A null or empty current URL never matches, even when the new URL is also empty.
        if (TextUtils.isEmpty(mVoiceUrl)) {
            return false;
        }
        return mVoiceUrl.equals(newVoiceUrl);
    }
}
