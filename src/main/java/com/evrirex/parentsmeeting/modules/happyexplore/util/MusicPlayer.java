/*
 * Plays one raw sound at a time for an Activity through MediaPlayer. Each play releases any
 * previous player and creates a fresh one. The completion listener is kept in a field so it also
 * reaches players created later. The lifecycle methods stop or release the current player; after
 * onDestroy, the next play simply creates a new one.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.util;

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

    public MusicPlayer play(int resId){
        startPlay(resId);
        return this;
    }

    /**
     * Ids of zero or below return early and leave any current sound playing. MediaPlayer.create
     * returns null when the resource cannot be prepared; in that case nothing plays and
     * mediaPlayer stays null.
     */
    private void startPlay(int resId) {
        if(resId <= 0){
            return;
        }

        if(mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        mediaPlayer = MediaPlayer.create(activity, resId);
        if(mediaPlayer != null){
            mediaPlayer.setLooping(false);
            mediaPlayer.setOnCompletionListener(onCompleteListener);
            mediaPlayer.start();
        }
    }

    /**
     * The listener is also applied to the current player, so it fires even when set after play.
     */
    public void setOnCompleteListener(MediaPlayer.OnCompletionListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
        if(mediaPlayer != null){
            mediaPlayer.setOnCompletionListener(onCompleteListener);
        }
    }

    /**
     * A stopped MediaPlayer must be prepared again before it can start. This class only restarts
     * sound through play, which creates a new player.
     */
    public void stop(){
        if(mediaPlayer != null){
            mediaPlayer.stop();
        }
    }

    /**
     * If stop throws IllegalStateException, the player is released and cleared so later calls skip
     * it. Otherwise it is kept in the stopped state.
     */
    public void onStop(){
        if(mediaPlayer != null){
            try {
                mediaPlayer.stop();
            }catch (IllegalStateException e){
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    public void onDestroy(){
        if(mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void after(int resId) {
        if(resId == -1){
            return;
        }

        afterResId = resId;
    }
}
