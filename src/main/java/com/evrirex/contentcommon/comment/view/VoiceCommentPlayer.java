/*
 * Invisible View that plays a voice clip from a URL with MediaPlayer and reports prepare,
 * progress, completion and stop events to an OnPlayListener. setVoiceUrl prepares a player without
 * playing. startPlayFile rebuilds the player from mUri, which setVoiceUrl or setUri stored, and
 * sets isPlaying so that onPrepared starts playback. onPrepared decides from the isPlaying and
 * isHasVoiceUrl flags whether to start the player or release it. It then posts a runnable that
 * calls getProgress every 500 ms until stopPlayFile, onCompletion or onDetachedFromWindow removes
 * it.
 */
package com.evrirex.contentcommon.comment.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.evrirex.common.base.BaseApplication;

import java.io.IOException;

public class VoiceCommentPlayer extends View implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private Uri mUri;
    private boolean isPlaying;
    private MediaPlayer mediaPlayer;
    private boolean isHasVoiceUrl;
    private OnPlayListener onPlayListener;

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    public VoiceCommentPlayer(Context context) {
        this(context, null);
    }

    public VoiceCommentPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceCommentPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null or empty URL leaves the current player untouched. Otherwise the old player is
     * released and a new one is prepared. Because isPlaying is false here, onPrepared reports the
     * rounded duration and then stops and releases this player.
     */
    public void setVoiceUrl(String voiceUrl) {
        if (TextUtils.isEmpty(voiceUrl)) {
            return;
        }
        try {
            mUri = Uri.parse(voiceUrl);
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            isPlaying = false;
            prepared = false;
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(BaseApplication.getContext(),
                    mUri);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * Stores the URI only and creates no player; startPlayFile uses it later.
     */
    public void setUri(String voiceUrl) {
        if (TextUtils.isEmpty(voiceUrl)) {
            return;
        }
        mUri = Uri.parse(voiceUrl);
    }

    /**
     * Always builds a fresh player from mUri, even if setVoiceUrl already prepared one. Any
     * failure during setup releases the player and leaves isPlaying false.
     */
    public void startPlayFile() {
        isHasVoiceUrl = true;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(BaseApplication.getContext(),
                    mUri);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.prepareAsync();
            // isPlaying is set before preparation finishes, so the later onPrepared sees it and
            // starts playback.
            isPlaying = true;
        } catch (Exception e) {
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.stop();
                } catch (IllegalStateException ignored) {
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
            isPlaying = false;
        }
        postInvalidate();
    }

    /**
     * Also called from onCompletion and onError. It clears isPlaying, releases the player, fires
     * onPlayStop and cancels the progress polling.
     */
    public void stopPlayFile() {
        isPlaying = false;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (onPlayListener != null) {
            onPlayListener.onPlayStop();
        }
        removeCallbacks(runnable);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getProgress();
            // Reschedules itself every 500 ms. getProgress reports to the listener only while the
            // clip is playing and prepared.
            postDelayed(this, 500);
        }
    };
    /** 准备工作是否完成 */
    private boolean prepared;

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.i("TestComment", "onPrepared");
        if (onPlayListener != null) {
            // The duration is rounded up to whole seconds and expressed in ms. For example, 2300
            // ms gives ceil(2.3) = 3, so 3000. An unknown duration of -1 gives ceil(-0.001), which
            // casts to 0.
            onPlayListener.onPrepared((int) (Math.ceil(mp.getDuration() / 1000.0) * 1000));
        }
        // Playback starts only when startPlayFile marked the clip as playing. After setVoiceUrl
        // alone, isPlaying is false, so the player is stopped and released here instead.
        if (isPlaying && isHasVoiceUrl) {
            prepared = true;
            Log.i("TestComment", "mp.start");
            mp.start();
        } else {
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            } catch (Exception e) {
            }
        }
        // The poller is posted in both branches. When the player was released, getProgress returns
        // 0 on each tick until the callbacks are removed.
        post(runnable);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.i("TestComment", "onCompletion");
        // stopPlayFile fires onPlayStop first, so on a natural end the listener sees onPlayStop
        // and then onComplete.
        stopPlayFile();
        if (onPlayListener != null) {
            onPlayListener.onComplete();
        }
        removeCallbacks(runnable);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        stopPlayFile();
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    /**
     * Returns the played fraction from 0 to 1. For example, 1500 ms of 3000 gives 0.5. It returns
     * 0 when the clip is not playing or not prepared, when there is no player, or when the
     * duration is not positive.
     */
    public float getProgress() {
        if (!isPlaying || !prepared) {
            return 0;
        }
        if (mediaPlayer == null) {
            return 0;
        }
        int duration = mediaPlayer.getDuration();
        if (duration <= 0) {
            return 0;
        }
        int current = mediaPlayer.getCurrentPosition();
        Log.i("TestComment", " duration=" + duration + " current=" + current);
        if (onPlayListener != null) {
            onPlayListener.onProgress(current, duration);
        }
        return current * 1.0f / duration;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the progress polling once the view leaves its window.
        removeCallbacks(runnable);
    }

    /**
     * onPrepared receives the rounded-up duration in ms, and onProgress receives the raw current
     * position and duration in ms.
     */
    public interface OnPlayListener {
        void onPrepared(int max);

        void onProgress(int progress, int max);

        void onComplete();

        void onPlayStop();
    }

}
