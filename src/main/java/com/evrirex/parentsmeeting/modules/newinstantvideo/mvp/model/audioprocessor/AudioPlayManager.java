/*
 * Singleton around one MediaPlayer that plays one AudioPlayTask at a time. addTask decides whether
 * a new task replaces the current one, and prepare loads the source asynchronously. onPrepared
 * then starts playback and reports onStart, while completion or removeTask resets the player and
 * reports onStop. init must run before addTask, or tasks are silently ignored. After release, init
 * must run again and the callback must be set again.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.audioprocessor;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * 播放管理
 */
public class AudioPlayManager implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {


    private final static String TAG = "AudioPlayManager";

    private MediaPlayer audioPlayer;
    /**
     * Null means idle. Written and read only through the synchronized accessors below.
     */
    private volatile AudioPlayTask audioPlayTask;

    private AudioPlayCallback callback;


    private void prepare() {
        try {
            Log.e(TAG, "prepare: ");
            // reset returns the player to the idle state from any state, which setDataSource
            // requires.
            audioPlayer.reset();
            audioPlayer.setDataSource(getAudioPlayTask().getSource());
            audioPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            audioPlayer.reset();
            setAudioPlayTask(null);
            Log.e(TAG, "prepare: ");
        }
    }

    private void start() {
        Log.e(TAG, "start: ");
        try {
            // Reached only from onPrepared, once asynchronous preparation finishes.
            audioPlayer.start();
            if (callback != null) {
                callback.onStart(getAudioPlayTask());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "start: error");
        }

    }

    /**
     * The task is cleared before the callback runs, and onStop is passed the task that was stopped.
     */
    private void finish() {
        Log.e(TAG, "finish: ");
        if (audioPlayer != null) {
            audioPlayer.reset();
        }

        // Captured before clearing so onStop receives the finished task. When nothing was playing,
        // it receives null.
        AudioPlayTask stoppedTask = getAudioPlayTask();
        setAudioPlayTask(null);

        if (callback != null) {
            callback.onStop(stoppedTask);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        finish();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Clears the task without calling onStop. Returning true marks the error as handled, so
        // MediaPlayer does not also invoke onCompletion.
        Log.e(TAG, "onError: ");
        setAudioPlayTask(null);
        audioPlayer.reset();
        return true;
    }

    public AudioPlayCallback getCallback() {
        return callback;
    }

    public void setCallback(AudioPlayCallback callback) {
        this.callback = callback;
    }


    private AudioPlayManager() {
    }


    /**
     * The holder class creates the instance on first call, and class initialization makes that
     * thread-safe.
     */
    public static AudioPlayManager getSingleton() {
        return Holder.instance;
    }

    private static class Holder {
        private static final AudioPlayManager instance = new AudioPlayManager();
    }


    /**
     * Safe to call repeatedly, because it creates and wires the player only once.
     */
    public AudioPlayManager init() {
        if (audioPlayer == null) {
            audioPlayer = new MediaPlayer();
            audioPlayer.setOnPreparedListener(this);
            audioPlayer.setOnCompletionListener(this);
            audioPlayer.setOnErrorListener(this);
        }
        return this;
    }

    public void release() {
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        callback = null;
    }

    public void addTask(AudioPlayTask task) {
        if (audioPlayer == null) {
            return;
        }
        // An idle player plays at once. A strictly higher priority pre-empts the current task. An
        // equal or lower priority replaces it only while the player is not playing, such as during
        // preparation. For example, with priority 2 playing, a new priority 2 task is dropped and
        // a priority 3 task replaces it. A pre-empted task gets no onStop.
        if (getAudioPlayTask() == null) {//直接播放
            setAudioPlayTask(task);
            prepare();
        } else {
            if (getAudioPlayTask().getPriority() < task.getPriority()) {
                setAudioPlayTask(task);
                prepare();
            } else {
                if (!audioPlayer.isPlaying()) {
                    Log.e(TAG, "addTask: no play");
                    setAudioPlayTask(task);
                    prepare();
                }
            }
        }
    }

    public void removeTask() {
        finish();
    }

    private synchronized void setAudioPlayTask(AudioPlayTask audioPlayTask) {
        this.audioPlayTask = audioPlayTask;
    }

    private synchronized AudioPlayTask getAudioPlayTask() {
        return audioPlayTask;
    }
}
