package com.evrirex.parentsmeeting.modules.chinesepaterner.library;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plays one sound file, or a list of them one after another, and tells the listener when the
 * last one has finished. A file that fails to play is skipped. After cancle() nothing more plays
 * and the listener is not called.
 */
public class SoundEffectPlayer {

    private final List<String> paths;
    private int index;
    private MediaPlayer mediaPlayer;
    private SoundPlayListener playListener;
    private boolean cancelled;

    public SoundEffectPlayer(String path) {
        this(Collections.singletonList(path));
    }

    public SoundEffectPlayer(List<String> paths) {
        this.paths = paths == null ? new ArrayList<String>() : new ArrayList<>(paths);
    }

    public void setPlayListener(SoundPlayListener playListener) {
        this.playListener = playListener;
    }

    public void start() {
        cancelled = false;
        index = 0;
        playCurrent();
    }

    private void playCurrent() {
        release();
        if (cancelled) {
            return;
        }
        if (index >= paths.size()) {
            if (playListener != null) {
                playListener.onSoundFinish();
            }
            return;
        }
        String path = paths.get(index);
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playNext();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                playNext();
                return true;
            }
        });
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (Exception e) {
            playNext();
        }
    }

    private void playNext() {
        index++;
        playCurrent();
    }

    private void release() {
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            player.setOnCompletionListener(null);
            player.setOnErrorListener(null);
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
        }
    }

    /**
     * Stops the sound now playing and drops the rest of the list.
     */
    public void cancle() {
        cancelled = true;
        release();
    }
}
