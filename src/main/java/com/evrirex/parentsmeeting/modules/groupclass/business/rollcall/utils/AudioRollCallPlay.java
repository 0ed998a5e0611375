/*
 * Plays a list of audio paths one after another on a single MediaPlayer, and reports each finished
 * or failed item to a listener as (index, list size). Each getInstance call builds a new object,
 * but the path list and the player are static, so every instance plays from the newest object's
 * list. start plays index 0, and the completion and error callbacks advance to the next index
 * until the last one. cancle stops playback and marks the object released, so any pending advance
 * does nothing.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.rollcall.utils;

import android.media.MediaPlayer;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioRollCallPlay {
    Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    private static AudioRollCallPlay instance;

    /**
     * Always creates a fresh object and overwrites the static instance; the single path becomes a
     * one-element list.
     */
    public static AudioRollCallPlay getInstance(String filePath) {
        instance = new AudioRollCallPlay(filePath);
        return instance;
    }
    /**
     * The given list is stored as is, so later changes to it change what is played and what
     * fileCount returns.
     */
    public static AudioRollCallPlay getInstance(List<String> filePaths) {
        instance = new AudioRollCallPlay(filePaths);
        return instance;
    }

    public interface SoundPlayListener{
        void onSoundFinish(int index,int count);
    }
    private SoundPlayListener playListener;

    public void setPlayListener(SoundPlayListener playListener) {
        this.playListener = playListener;
    }

    private AtomicBoolean isRelease = new AtomicBoolean(false);

    /**
     * Runs at most once per object, because isPlaying is set here and nothing in this class clears
     * it. An empty list returns before setting it, so a later start can still play.
     */
    public void start() {
        synchronized (AudioRollCallPlay.class) {
            if (!isPlaying){
                if (fileCount() == 0){
                    return;
                }
                logger.i("play start");
                isPlaying = true;
                playSound(0);
            }
        }
    }

    public int fileCount() {
        return soundFiles != null ? soundFiles.size() : 0;
    }


    /**
     * 播放路径音频
     *
     * @param filePath 音频路径
     */
    private AudioRollCallPlay(String filePath) {
        soundFiles = new ArrayList<>();
        soundFiles.add(filePath);
        isRelease.set(false);
    }

    private AudioRollCallPlay(List<String> filePaths) {
        soundFiles = filePaths;
        isRelease.set(false);
        logger.i("");
    }


    /**
     * Does nothing if no player exists. Otherwise the listener is dropped first so no further
     * onSoundFinish calls reach it, and isRelease makes any pending playSound return before it
     * opens another file.
     */
    public void cancle() {
        synchronized (AudioRollCallPlay.class) {
            if(mediaPlayer != null) {
                logger.i("SoundEffectPlayer is being cancle");
                playListener = null;
                mediaPlayer.stop();
                AudioRollCallPlay.this.isRelease.set(true);
                recyclePlayer();
            }
        }
    }

    private static MediaPlayer mediaPlayer;
    private static List<String> soundFiles;
    private boolean isPlaying;
    private int soundIndex;

    private int status;
    private boolean recvStop = false;


    /**
     * The top two bits of status hold a state and the low 30 bits a count: with status = IS_PLAY |
     * 5, getStatus gives IS_PLAY and getPlayNum gives 5. IS_PLAY sets the sign bit, so it is
     * negative as an int.
     */
    public final int NO_PLAY = 0x1 << 30;
    public final int IS_PLAY = 0x2 << 30;
    private final int STATUS_BIT = 0x3 << 30;
    private final int PLAY_BIT = 0x3FFFFFFF;

    /**
     * prepare() is synchronous, so this call blocks until the source is ready. Any failure,
     * including an index past the end of the list, takes the same route as a finished item: report
     * it, then move on if more items remain.
     */
    private synchronized void playSound(int index) {
        if(isRelease.get()) {
            logger.i("SoundEffectPlayer has been release");
            return;
        }
        soundIndex = index;
        //停掉上一个
        if (mediaPlayer != null){
            logger.i("stop掉相关服务");
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            String filepath = soundFiles.get(index);
            logger.i("playSound index:" + index + " filePath:" + filepath);
            mediaPlayer.setDataSource(filepath);
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                   int count = fileCount();
                    postComplete(soundIndex,count);
                    // With two files, item 0 reports (0, 2) and starts item 1. Item 1 then reports
                    // (1, 2), and because 2 < 2 is false, the player is recycled.
                    if (soundIndex + 1 < count){
                        postPlayNext();
                    } else {
                        // A cancel or a new list may have replaced the player meanwhile.
                        synchronized (AudioRollCallPlay.class) {
                            if (mediaPlayer == mp) {
                                recyclePlayer();
                            }
                        }
                    }
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    logger.e("音频播放失败 what:" + what + " extra:" + extra + " index:" + index + " filepath:" + filepath);
                    recyclePlayer();
                    int count = fileCount();
                    postComplete(soundIndex,count);
                    if (soundIndex + 1 < count){
                        postPlayNext();
                    }
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener for this failure.
                    return true;
                }
            });
            mediaPlayer.start();

        } catch (Exception e) {
            logger.e("player error" + e.getMessage());
            recyclePlayer();
            int count = fileCount();
            postComplete(soundIndex,count);
            if (soundIndex + 1 < count){
                postPlayNext();
            }
        }
    }

    /**
     * mediaPlayer must be non-null here. Clearing the static field lets the next playSound or
     * cancle see that no player exists.
     */
    private synchronized void recyclePlayer() {
        logger.i("release recyclePlayer");
        mediaPlayer.release();
        mediaPlayer = null;
    }

    private void postPlayNext() {
        playSound(soundIndex + 1);
    }

    private void postComplete(int index,int count) {
        logger.i("postComplete action playListener is null:" + (playListener == null));
        if (playListener != null){
            logger.i("index = "+index+" count = "+count);
            playListener.onSoundFinish(index,count);
        }

    }

    private int getPlayNumM() {
        return status & PLAY_BIT;

    }

    private int getStatusM() {
        return status & STATUS_BIT;
    }

    public int getStatus() {
        return getStatusM();
    }

    public int getPlayNum() {
        return getPlayNumM();
    }


    public void setRecvStop(boolean recvStop) {
        this.recvStop = recvStop;
    }
}
