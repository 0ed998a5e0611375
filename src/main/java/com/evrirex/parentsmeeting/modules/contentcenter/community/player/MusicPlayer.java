/*
 * Plays one raw audio resource at a time through a MediaPlayer created with the Activity as
 * context; each play releases the previous player before creating a new one. The completion
 * listener is kept in a field, so it applies to players created later as well as to the current
 * one. onDestroy must be called to release the player.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.player;

import android.app.Activity;
import android.media.MediaPlayer;

public class MusicPlayer {
    private Activity activity;
    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnCompletionListener onCompleteListener;
    private int afterResId;

    public MusicPlayer(Activity activity) {
        this.activity = activity;
    }

    public MusicPlayer play(int resId) {
        startPlay(resId);
        return this;
    }

    private void startPlay(int resId) {
        // Ids of zero or below are ignored and leave any current playback running.
        if (resId <= 0) {
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // MediaPlayer.create returns null when the resource cannot be prepared; in that case
        // nothing plays.
        mediaPlayer = MediaPlayer.create(activity, resId);
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(false);
            mediaPlayer.setOnCompletionListener(onCompleteListener);
            mediaPlayer.start();
        }
    }

    public void setOnCompleteListener(MediaPlayer.OnCompletionListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(onCompleteListener);
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    public void onStop() {
        if (mediaPlayer != null) {
            // stop in an invalid state throws IllegalStateException; the player is then released
            // and dropped, so the next play creates a fresh one.
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void after(int afterResId) {
        if (afterResId != -1) {
            this.afterResId = afterResId;
        }
    }
}
