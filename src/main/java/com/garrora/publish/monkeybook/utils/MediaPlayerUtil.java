/*
 * Plays one audio url, or a list of urls in sequence, through one lazily created MediaPlayer, and
 * measures audio durations. play(List) stores the list and starts its first entry. Each url is
 * prepared asynchronously, the prepared listener starts it, and the completion listener moves to
 * the next entry until the list ends. pause() and play(url) share the isPause and currentUrl
 * state, so a paused url resumes instead of reloading. Duration helpers use their own short-lived
 * players and report seconds, while separate members react to audio focus changes and the
 * becoming-noisy broadcast.
 */
package com.garrora.publish.monkeybook.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;

import com.garrora.publish.framework.logger.BookLogger;

import java.util.ArrayList;
import java.util.List;

public class MediaPlayerUtil {

    private BroadcastReceiver mBroadcastReceiver;
    private boolean isPlaying = false;
    private boolean isPause = false;
    /**
     * The url last handed to the player; play(url) compares against it to decide between resuming
     * and reloading.
     */
    private String currentUrl;
    private Context mContext;

    /**
     * Queue for list playback; index points at the entry now playing and only moves forward in
     * onNext.
     */
    private List<String> uriList = new ArrayList<String>();
    private int index = 0;

    public MediaPlayerUtil(Context context) {
        mContext = context;
    }

    /**
     * Created on the first play or on a focus gain; the permanent focus-loss branch releases it
     * and sets it back to null.
     */
    private MediaPlayer mediaPlayer;

    public void play(String url) {
        try {
            if (mediaPlayer == null) {
                initMediaPlayer();
            }
            // After pause(), the same url resumes the current source. Otherwise
            // the player reloads and prepares asynchronously, and onPrepared starts playback.
            if (isPause && url != null && url.equals(currentUrl)) {
                mediaPlayer.start();
                isPause = false;
            } else {
                isPause = false;
                // reset() returns the player to the idle state, which setDataSource requires
                // whether the player was playing, paused, completed or in error.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                currentUrl = url;
                // Returns at once and playback begins in onPrepared; calling play again before
                // preparation finishes resets the player and drops the pending source.
                mediaPlayer.prepareAsync();
            }
        } catch (Throwable e) {
            // Any failure, such as a bad url, is only logged and the caller gets no signal.
            BookLogger.e("MediaPlayerUtil", "MediaPlayerUtil->play:" + e.getMessage());
        }


    }

    public void play(List<String> list) {
        if (null == list || list.size() == 0) {
            return;
        }
        // Clearing also sets index to 0, so a new list always starts from its first entry and any
        // list in progress is dropped.
        resetAudios();
        isPause = false;
        uriList.clear();
        uriList.addAll(list);
        play(uriList.get(index));
    }

    private void resetAudios() {
        index = 0;
        if (uriList != null && uriList.size() > 0) {
            uriList.clear();
        }
    }

    public void pause() {
        // Does nothing before the first play, since no player exists yet.
        if (null == mediaPlayer) {
            return;
        }
        mediaPlayer.pause();
        // This flag makes the next play call for the same url resume instead of reloading.
        isPause = true;
    }


    public void stop() {
        try {
            if (null == mediaPlayer) {
                return;
            }
            // Only a playing player is stopped and reset. After pause() this block is skipped and
            // isPause stays true, so a later play of the same url still resumes.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                isPlaying = false;
            }
        } catch (Throwable e) {
            BookLogger.e("MediaPlayerUtil", "MediaPlayerUtil->stop:" + e.getMessage());
        }
    }

    private void onNext() {
        if (uriList == null) {
            return;
        }
        // Stops at the last entry: for three urls, completions move index 0 to 1 to 2, and the
        // third completion does nothing.
        if (index < uriList.size() - 1) {
            index++;
            play(uriList.get(index));
        }
    }


    private void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // Looping is off, so onCompletion fires at the end of each source and drives list
        // advancement.
        mediaPlayer.setLooping(false);

        // 音频缓冲的监听
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                BookLogger.d("MediaPlayerUtil",
                        "缓存进度" + percent + "%");
            }
        });
        // 音频准备好的监听
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {
                //准备好后直接播放
                mediaPlayer.start();
                // Clearing the flag here means the next play(url) reloads, even for the same url,
                // unless pause() is called first.
                isPause = false;
            }
        });
        // 音频播放完毕监听播放完毕后播放下一个
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion also follows an error, because onError returns false, so the queue
                // moves on to the next url.
                onNext();
            }
        });
        // 监听是否播放出错
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                // Resetting puts the player back into the idle state so the next setDataSource in
                // play(url) can succeed.
                mediaPlayer.reset();
                return false;
            }
        });
        // seek完成监听
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {

            @Override
            public void onSeekComplete(MediaPlayer mediaPlayer) {
            }
        });

    }


    /**
     * Reacts to audio focus changes for the shared player. A full gain resumes at full volume, a
     * transient loss pauses, ducking lowers the volume to 0.1, and a permanent loss stops and
     * releases the player.
     */
    AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    //你已经得到了音频焦点。
                    if (null == mediaPlayer) {
                        mediaPlayer = new MediaPlayer();
                    } else if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                    }
                    // Volume 1.0 undoes the 0.1 set by the ducking branch.
                    mediaPlayer.setVolume(1.0f, 1.0f);//设置音量
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    //失去了音频焦点，很有可能是长时间丢失焦点，因此你必须停止所有的音频播放。
                    //因为你应该不期望长时间后能重新获取焦点，这一步你应该清理掉你的资源。
                    if (mediaPlayer.isPlaying()) mediaPlayer.stop();

                    mediaPlayer.release();
                    mediaPlayer = null;
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    //暂时失去音频焦点，如接听电话。你必须停止所有的音频播放，但是你可以保留你的资源，
                    //因为你希望很快能重新获得焦点。
                    if (mediaPlayer.isPlaying()) mediaPlayer.pause();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    //暂时失去焦点，但是允许持续播放音频，不过要在低音量的状态下，以不打扰到用户。
                    if (mediaPlayer.isPlaying()) mediaPlayer.setVolume(0.1f, 0.1f);
                    break;
                default:
                    break;
            }
        }
    };

    private void requestAudioFocus(Context context) {
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // From Android O, focus is requested through AudioFocusRequest with transient gain; older
        // versions use the stream-based call asking for permanent gain on the music stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioFocusRequest mAudioFocusRequest = new AudioFocusRequest
                    .Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setOnAudioFocusChangeListener(focusChangeListener)
                    .build();

            mAudioFocusRequest.acceptsDelayedFocusGain();

            mAudioManager.requestAudioFocus(mAudioFocusRequest);
        } else {
            mAudioManager.requestAudioFocus(focusChangeListener,
                    // Use the music stream.
                    AudioManager.STREAM_MUSIC,
                    // Request permanent focus.
                    AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    public void registerNoisy() {
        // The receiver is built once and reused; each call registers it with the context again for
        // the becoming-noisy broadcast.
        if (mBroadcastReceiver == null) {
            mBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    boolean becomingNoisy = AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action);
                }
            };
        }
        mContext.registerReceiver(mBroadcastReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
    }

    private void unregisterNoisy() {
        // Unregisters only when a receiver was built, and the field is kept, so registerNoisy can
        // register the same object again.
        if (mBroadcastReceiver != null) {
            mContext.unregisterReceiver(mBroadcastReceiver);
        }
    }


    public float getDuration(String path) {
        // Blocking measurement on the calling thread: prepare() loads the source synchronously
        // before the length is read.
        MediaPlayer mediaPlayer = new MediaPlayer();
        int duration;
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
            mediaPlayer.stop();
        } catch (Throwable e) {
            BookLogger.e("MediaPlayerUtil", "error getDuration: 0");
            // Any failure yields 0 seconds, and the finally block releases the player in both
            // cases.
            duration = 0;
        } finally {
            mediaPlayer.release();
        }
        BookLogger.e("MediaPlayerUtil", "getDuration: " + duration);
        // Converts milliseconds to seconds as a float, for example 2500 ms gives 2.5.
        return duration / 1000f;
    }

    /**
     * Non-blocking variant in which each call creates its own player. The listener, which may be
     * null, receives the length in seconds from the player's callback, or 0 on error.
     */
    public static void getDurationAsync(final String path, final OnDurationListen listen) {
        final MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer player) {
                    float duration = mediaPlayer.getDuration();
                    // The zero check only skips a needless division: 0 ms reports 0, and 4200 ms
                    // reports 4.2.
                    if (duration != 0) {
                        duration = duration / 1000f;
                    }
                    if (listen != null) {
                        listen.onDurationListen(duration);
                    }
                    try {
                        // Stop and release are wrapped separately so that a failing stop still
                        // lets release run.
                        mediaPlayer.stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        mediaPlayer.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // 监听是否播放出错
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer player, int what, int extra) {
                    if (listen != null) {
                        listen.onDurationListen(0);
                    }
                    try {
                        mediaPlayer.stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        mediaPlayer.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    BookLogger.e("MediaPlayerUtil", "error getDuration: " + what + " extra: " + extra);
                    return false;
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Throwable e) {
            BookLogger.e("MediaPlayerUtil", "error getDuration: 0");
            if (listen != null) {
                listen.onDurationListen(0);
            }
            try {
                mediaPlayer.stop();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                mediaPlayer.release();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Callback for getDurationAsync; the duration is in seconds.
     */
    public interface OnDurationListen {
        void onDurationListen(float duration);
    }

    /**
     * Seconds are summed as float and truncated to int once at the end, so 2.5 s plus 2.5 s gives
     * 5. A null or empty list gives 0.
     */
    public int getDuration(List<String> paths) {
        float result = 0;
        if (paths != null && paths.size() > 0) {
            // Each path is measured with the blocking getDuration(String), so this runs one
            // synchronous prepare per entry on the calling thread.
            for (String path : paths) {
                result += getDuration(path);
            }
        }
        return (int) result;
    }
}
