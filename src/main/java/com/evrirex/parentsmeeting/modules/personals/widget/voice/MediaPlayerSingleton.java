/*
 * Keeps one shared MediaPlayer that plays one voice URL at a time and sends its events to
 * listeners stored by URL. startPlayFile stops the current voice, sets currentUrl and prepares
 * asynchronously. onPrepared starts playback and a 500 ms progress timer, and completion or
 * stopPlayFile clears the URL and flags. Each event looks up its listener by currentUrl, so a
 * listener hears events only while its URL is current. release tears everything down and drops the
 * shared instance.
 */
package com.evrirex.parentsmeeting.modules.personals.widget.voice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.XesLog;
import com.evrirex.ui.widget.helper.MainTimeTask;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * @description 语音播放器
 */
public class MediaPlayerSingleton {
    private static final String TAG = "MediaPlayerSingleton";
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private static MediaPlayerSingleton singleton;
    /**
     * isPlaying becomes true once preparation is requested, and prepared only when playback starts
     * in onPrepared; resetTimerAndPlayAttr clears both together.
     */
    private boolean isPlaying, prepared;
    private BroadcastReceiver voiceReceiver;
    private boolean isVoiceLocked = false;//锁定语音播放器
    private Timer timer;
    //记录当前播放url,用于转换OnPlayListener
    private String currentUrl;
    //保存OnPlayListener,key=url
    private Map<String, OnPlayListener> onPlayListenerHashMap;

    /**
     * Cancels any earlier timer first so at most one is scheduled; the first tick runs at once,
     * then every 500 ms.
     */
    private void startProgress() {
        XesLog.d(TAG, "startProgress");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new MainTimeTask() {
            @Override
            public void onTimer() {
                getProgress();
            }
        }, 0, 500);
    }

    private void stopProgress() {
        XesLog.d(TAG, "stopProgress");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Example: position 1500 of 6000 ms sends onProgress(1500, 6000) and returns 0.25; before
     * playback starts or with an unknown duration of 0 or less, it returns 0 and notifies no
     * listener.
     */
    public float getProgress() {
        if (!isPlaying || !prepared) {
            return 0;
        } else if (mediaPlayer == null) {
            return 0;
        }
        int duration = mediaPlayer.getDuration();
        if (duration <= 0) {
            return 0;
        }

        int currentPosition = mediaPlayer.getCurrentPosition();
        OnPlayListener onPlayListener = getCurrentPlayListener();
        if (null != onPlayListener) {
            onPlayListener.onProgress(currentPosition, duration);
            XesLog.d(TAG, "onProgress: url: " + currentUrl);
        }
        return (float) currentPosition / duration;
    }

    /**
     * Created on first use; after release a later call makes a new instance with a new
     * MediaPlayer.
     */
    public static MediaPlayerSingleton getInstance() {
        if (singleton == null) {
            singleton = new MediaPlayerSingleton();
        }
        return singleton;
    }

    public boolean isPlaying(String url) {
        // True only for the current URL, and already while that URL is still preparing.
        return isPlaying && TextUtils.equals(url, currentUrl);
    }

    public boolean isRealPlaying() {
        return isPlaying;
    }

    public static void putPlayListener(String url, OnPlayListener onPlayListener) {
        XesLog.d(TAG, "putPlayListener: url: " + url);
        // The instance is fetched before the input check, so even an ignored call creates the
        // singleton.
        MediaPlayerSingleton mediaPlayerSingleton = MediaPlayerSingleton.getInstance();
        if (TextUtils.isEmpty(url) || onPlayListener == null) {
            return;
        }

        if (mediaPlayerSingleton.onPlayListenerHashMap == null) {
            mediaPlayerSingleton.onPlayListenerHashMap = new HashMap<>();
        }
        // A second listener for the same URL replaces the first.
        mediaPlayerSingleton.onPlayListenerHashMap.put(url, onPlayListener);
    }

    public static void removePlayListener(String url) {
        XesLog.d(TAG, "removePlayListener: url: " + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (singleton == null || singleton.onPlayListenerHashMap == null) {
            return;
        }

        singleton.onPlayListenerHashMap.remove(url);
    }

    /**
     * Removes the url's listener only while it is still the given one.
     */
    public static void removePlayListener(String url, OnPlayListener onPlayListener) {
        if (singleton != null && singleton.onPlayListenerHashMap != null
                && singleton.onPlayListenerHashMap.get(url) == onPlayListener) {
            singleton.onPlayListenerHashMap.remove(url);
        }
    }

    public void clearPlayListeners() {
        XesLog.d(TAG, "clearPlayListeners");
        if (onPlayListenerHashMap != null) {
            onPlayListenerHashMap.clear();
            // The map is set to null, not just emptied, and putPlayListener creates a new one.
            onPlayListenerHashMap = null;
        }
    }

    /**
     * 开始播放
     *
     * @param url 播放的url，主要用于转换OnPlayListener
     */
    public void startPlayFile(String url) {
        XesLog.d(TAG, "startPlayFile: url: " + url);
        try {
            // Stopping first sends onPlayStop for the previous URL and resets the player to idle,
            // the state setDataSource needs.
            stopPlayFile();
            currentUrl = url;
            // Recreates the player after releaseMediaPlayer has cleared it.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // For an empty URL, the reset player is left without a source and no listener is
            // called.
            if (TextUtils.isEmpty(currentUrl)) {
                XesLog.d(TAG, "startPlayFile error empty : url: " + currentUrl);
                return;
            }
            // 设置需要播放的音频
            mediaPlayer.setDataSource(ContextManager.getContext(), Uri.parse(currentUrl));
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (!TextUtils.isEmpty(currentUrl)) {
                        OnPlayListener onPlayListener = getCurrentPlayListener();
                        if (null != onPlayListener) {
                            onPlayListener.onComplete();
                            XesLog.d(TAG, "onComplete: url: " + currentUrl);
                        }
                    }
                    // The listener is notified before the state is cleared, because clearing
                    // currentUrl ends the listener lookup.
                    resetTimerAndPlayAttr();
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (!TextUtils.isEmpty(currentUrl)) {
                        OnPlayListener onPlayListener = getCurrentPlayListener();
                        if (null != onPlayListener) {
                            //声音直接上取整秒
                            onPlayListener.onPrepared((int) (Math.ceil(mp.getDuration() / 1000.0) * 1000));
                            XesLog.d(TAG, "onPrepared: url: " + currentUrl);
                        }
                        // Checking isPlaying means a voice whose state was cleared before
                        // preparation ended does not start.
                        if (isPlaying) {
                            prepared = true;
                            mp.start();
                            startProgress();
                        }
                    }
                }
            });
            // prepareAsync returns at once; isPlaying is set only after it, so a throw from
            // setDataSource or prepareAsync leaves isPlaying false through the catch.
            mediaPlayer.prepareAsync();
            isPlaying = true;
        } catch (Exception e) {
            e.printStackTrace();
            XesLog.d(TAG, "startPlayFile error : url: " + currentUrl);
            isPlaying = false;
        }
    }

    private OnPlayListener getCurrentPlayListener() {
        if (onPlayListenerHashMap == null) {
            return null;
        }
        if (TextUtils.isEmpty(currentUrl)) {
            return null;
        }
        return onPlayListenerHashMap.get(currentUrl);
    }

    /**
     * 停止播放
     */
    public void stopPlayFile() {
        XesLog.d(TAG, "stopPlayFile: url: " + currentUrl);
        try {
            if (mediaPlayer != null) {
                try {
                    // stop has its own try because it throws when the player is not started or
                    // prepared, and reset must still run.
                    mediaPlayer.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mediaPlayer.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no current URL, no listener is called and the flags and timer are left as they are.
        if (TextUtils.isEmpty(currentUrl)) {
            return;
        }
        OnPlayListener onPlayListener = getCurrentPlayListener();
        if (null != onPlayListener) {
            onPlayListener.onPlayStop();
            XesLog.d(TAG, "onPlayStop: url: " + currentUrl);
        }

        resetTimerAndPlayAttr();
    }

    private void resetTimerAndPlayAttr() {
        XesLog.d(TAG, "resetTimerAndPlayAttr");
        stopProgress();
        isPlaying = false;
        prepared = false;
        currentUrl = null;
    }

    /**
     * 释放播放器资源
     */
    private void releaseMediaPlayer() {
        XesLog.d(TAG, "releaseMediaPlayer");
        // After release the instance cannot be used again; startPlayFile makes a new one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 释放资源，退出时调用
     */
    public static void release(Context context) {
        XesLog.d(TAG, "release");
        try {
            // Stopping comes before clearing the listeners, so the current listener still gets
            // onPlayStop; the receiver is unregistered only when the same context is passed.
            if (singleton != null) {
                singleton.stopPlayFile();
                singleton.releaseMediaPlayer();
                singleton.clearPlayListeners();
                singleton.unregisterReceiverStopVoice(context);
                singleton = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void lockMediaPlayerSingleton() {
        isVoiceLocked = true;
    }

    public void unlockMediaPlayerSingleton() {
        isVoiceLocked = false;
    }

    public boolean isLockedMediaPlayerSingleton() {
        return isVoiceLocked;
    }

    public static void sendBroadcastStopVoice(Context context) {
        XesLog.d(TAG, "sendBroadcastStopVoice");
        if (null != context) {
            // Every receiver registered through registerReceiverStopVoice gets this action.
            context.sendBroadcast(new Intent("android.intent.action.stopVoice"));
        }
    }

    public void registerReceiverStopVoice(Context context) {
        XesLog.d(TAG, "registerReceiverStopVoice");
        if (context == null) {
            return;
        }
        // Each call registers a new receiver and replaces the stored one;
        // unregisterReceiverStopVoice unregisters only the last.
        voiceReceiver = new VoiceReceiver();
        IntentFilter inief = new IntentFilter("android.intent.action.stopVoice");
        context.registerReceiver(voiceReceiver, inief);
    }

    public void unregisterReceiverStopVoice(Context context) {
        XesLog.d(TAG, "unregisterReceiverStopVoice");
        if (context != null && voiceReceiver != null) {
            context.unregisterReceiver(voiceReceiver);
            voiceReceiver = null;
        }
    }

    /**
     * Stops the voice on a stop-voice broadcast. Only a voice past preparing is stopped, so the
     * broadcast sent just before a new voice starts does not stop that voice.
     */
    private class VoiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.intent.action.stopVoice".equals(intent.getAction()) && isPlaying && prepared) {
                stopPlayFile();
            }
        }
    }

    /**
     * onPrepared gets the duration rounded up to whole seconds in ms, and onProgress gets the
     * exact position and duration in ms every 500 ms.
     */
    public interface OnPlayListener {
        void onPrepared(int duration);

        void onComplete();

        void onPlayStop();

        void onProgress(int currentTime, int duration);
    }

}
