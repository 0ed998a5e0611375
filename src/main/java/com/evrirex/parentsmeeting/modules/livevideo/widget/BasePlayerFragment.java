package com.evrirex.parentsmeeting.modules.livevideo.widget;

import android.app.Fragment;

import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;

/**
 * Base of the live room's player fragments (live and playback). It holds the player service the
 * subclass creates, and the volume the room asked for: business parts lower or restore it (an
 * answer being read out, a speech test), or mute the video for a while (a game) without losing
 * the volume set before.
 */
public abstract class BasePlayerFragment extends Fragment {
    /** The player; set by the subclass once the video is created. */
    protected PlayerService vPlayer;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private boolean muteMode;

    public void setVolume(float left, float right) {
        setVolume(left, right, null);
    }

    /**
     * Keeps the volume and hands it to the player (unless muted). className names the log event
     * of the change; null logs it under the player's own event.
     */
    public void setVolume(float left, float right, String className) {
        leftVolume = left;
        rightVolume = right;
        if (!muteMode) {
            applyVolume(left, right, className);
        }
    }

    public float getLeftVolume() {
        return leftVolume;
    }

    public float getRightVolume() {
        return rightVolume;
    }

    /** Mutes the video (true), or gives it back the volume it had (false). */
    public void setMuteMode(boolean muteMode) {
        this.muteMode = muteMode;
        if (muteMode) {
            applyVolume(0f, 0f, null);
        } else {
            applyVolume(leftVolume, rightVolume, null);
        }
    }

    /** Position of the video in ms; 0 before the player exists. */
    public long getCurrentPosition() {
        return vPlayer != null ? vPlayer.getCurrentPosition() : 0;
    }

    private void applyVolume(float left, float right, String className) {
        if (vPlayer == null) {
            return;
        }
        if (className == null) {
            vPlayer.setVolume(left, right);
        } else {
            vPlayer.setVolume(left, right, className);
        }
    }
}
