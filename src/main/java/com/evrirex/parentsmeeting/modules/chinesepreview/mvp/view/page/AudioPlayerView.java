/*
 * Plays a single audio URL through an ExoPlayer with a play/pause button, a seek bar and two mm:ss
 * labels for elapsed and total time. setUrl must be called before setupPlayer, which gets the
 * player from JuniorAudioPlayerManager and auto-clicks play after 1.5 s. A PlayHandler loop reads
 * the player position into mCurPos and refreshes the seek bar and labels. When the position
 * reaches the duration, the loop pauses, rewinds to 0 and notifies the IPlayListener.
 * releasePlayer ends the loop and frees the player.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.page;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.evrirex.parentsmeeting.modules.chinesepreview.R;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.manager.JuniorAudioPlayerManager;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.activity.JuniorAudioActivity;

import java.lang.ref.WeakReference;

public class AudioPlayerView extends LinearLayout {

    private TextView mTvPlayInMor, mTvTotalDuration, mTvCurrentDuration;
    private SeekBar mSeekBar;
    private IPlayListener mPlayListener;

    private String mUrl;
    private ExoPlayer mPlayer;
    /**
     * Last known position in ms. The handler loop, seek-bar release and pauseVoice all write it,
     * and playVoice resumes from it.
     */
    private long mCurPos;
    /**
     * Speed remembered between calls, so a play-button click reuses whatever speed playVoice last
     * received.
     */
    private float mSpeed = 1f;

    private PlayHandler mPlayHandler;
    /**
     * Duration in ms, written by setMax. While it is <= 0, the handler keeps re-reading it from
     * the player.
     */
    private long mAudioDuration;
    private static final float DEFAULT_PITCH = 1;

    private static final float SPEED0_5X = 0.5f;
    private static final float SPEED1X = 1f;
    private static final float SPEED1_5X = 1.5f;
    private static final float SPEED2X = 2f;

    private Context mContext;
    /**
     * UI-side flag that decides the button icon and what a click does; it is not read back from
     * the player.
     */
    private boolean mIsPlaying;

    public AudioPlayerView(Context context) {
        this(context, null);
    }

    public AudioPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioPlayerView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        View rootView = LayoutInflater.from(context).inflate(R.layout.junior_audio_player_layout, this, true);
        mTvPlayInMor = rootView.findViewById(R.id.tv_play_in_junior);
        mSeekBar = rootView.findViewById(R.id.seek_bar_in_junior);
        mTvTotalDuration = rootView.findViewById(R.id.tv_duration_in_junior);
        mTvCurrentDuration = rootView.findViewById(R.id.tv_duration_played_junior);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AudioPlayerView);
        mIsPlaying = typedArray.getBoolean(R.styleable.AudioPlayerView_is_playing, false);
        int resourceId;
        if (mIsPlaying) {
            resourceId = R.drawable.icon_audio_pause;
        } else {
            resourceId = R.drawable.icon_audio_play;
        }
        mTvPlayInMor.setBackgroundResource(resourceId);

        mTvPlayInMor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on the view's own flag, so the icon and the action stay in step even if
                // the player state differs.
                if (!isPlaying()) {
                    playVoice(mSpeed);
                } else {
                    pauseVoice();
                }
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek bar's max is the duration, so progress is already a position in ms and
                // can be passed straight to seekTo.
                if (mPlayer != null) {
                    mPlayer.seekTo(seekBar.getProgress());
                }
                mCurPos = seekBar.getProgress();
                setProgress(mCurPos);
                if (mPlayHandler != null) {
                    // Triggers an immediate handler pass so both labels update without waiting for
                    // the next tick.
                    mPlayHandler.sendEmptyMessage(0);
                }
            }
        });
        typedArray.recycle();
        // Widens the seek bar's touch area to 500 px above and below it. The event is forwarded
        // with y moved to the bar's vertical centre and x made relative to the bar's left edge,
        // clamped to [0, width]. For example, with left 40 and width 600, a touch at x=700 gives
        // 660, clamped to 600 (the end of the bar).
        rootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Rect rect = new Rect();
                mSeekBar.getHitRect(rect);
                if (event.getY() >= (rect.top - 500) && event.getY() <= (rect.bottom + 500)) {// 判断是否是在进度条的有效区域
                    float y = rect.top + (rect.height() >> 1);
                    float x = event.getX() - rect.left;
                    if (x < 0) {
                        x = 0;
                    } else if (x > rect.width()) {
                        x = rect.width();
                    }
                    MotionEvent positionEvent = MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                            event.getAction(), x, y, event.getMetaState());
                    return mSeekBar.onTouchEvent(positionEvent);
                }
                // Touches outside the widened band are not consumed.
                return false;
            }
        });
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setPlayListener(IPlayListener playListener) {
        mPlayListener = playListener;
    }

    /**
     * If the player is already set to play, only the speed is changed and the current position
     * re-applied. Otherwise playback starts from mCurPos. Without a player, only the handler is
     * kicked, and that finds no player and does not repost.
     */
    public void playVoice(float speed) {
        mSpeed = speed;
        if (mPlayHandler == null) {
            mPlayHandler = new PlayHandler(this);
        }
        Log.d("leather", "playVoice : ");
        mPlayHandler.sendEmptyMessage(0);
        if (mPlayer != null && mPlayer.getPlayWhenReady()) {
            mPlayer.setPlaybackParameters(new PlaybackParameters(mSpeed, DEFAULT_PITCH));
            mPlayer.seekTo(mCurPos);
            setProgress(mCurPos);
            setMax(mAudioDuration);
            setPlaying(true);
        } else {
            if (mPlayer != null) {
                // A finished track restarts from the beginning; for example, duration 30000 with
                // mCurPos 30000 resets to 0.
                if (mCurPos >= mAudioDuration) {
                    mCurPos = 0;
                }
                mPlayer.setPlaybackParameters(new PlaybackParameters(mSpeed, DEFAULT_PITCH));
                mPlayer.setPlayWhenReady(true);
                mPlayer.seekTo(mCurPos);
                setProgress(mCurPos);
                setMax(mAudioDuration);
                setPlaying(true);
            }
        }
    }

    /**
     * Uses mUrl, mSpeed and mCurPos as they stand, so the URL has to be set first. The player's
     * duration may not be known yet; the handler fills it in later while mAudioDuration is <= 0.
     */
    public void setupPlayer(final JuniorAudioActivity activity) {
        if (mPlayHandler == null) {
            mPlayHandler = new PlayHandler(this);
        }
        mPlayHandler.sendEmptyMessage(0);
        mPlayer = JuniorAudioPlayerManager.getInstance().startWithSpeed(mContext, mUrl, mSpeed, DEFAULT_PITCH, mCurPos);
        mPlayer.seekTo(mCurPos);
        setProgress(mCurPos);
        setMax(mPlayer.getDuration());
        mTvPlayInMor.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed click can fire after the screen has closed, so it is skipped for a
                // finishing or destroyed activity.
                if (!(activity.isFinishing() || activity.isDestroyed())) {
                    mTvPlayInMor.performClick();
                }
            }
        }, 1500);
    }

    public void pauseVoice() {
        if (mPlayer != null) {
            // Saves the position before pausing so the next playVoice resumes at the same point.
            mCurPos = mPlayer.getCurrentPosition();
            mPlayer.setPlayWhenReady(false);
            setPlaying(false);
        }
    }

    public void setPlaying(boolean playing) {
        mIsPlaying = playing;
        int resourceId;
        if (playing) {
            resourceId = R.drawable.icon_audio_pause;
        } else {
            resourceId = R.drawable.icon_audio_play;
        }
        mTvPlayInMor.setBackgroundResource(resourceId);
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    /**
     * Formats milliseconds as two-digit-padded minutes and seconds, without rolling minutes into
     * hours. For example, 754000 ms becomes 754 s and shows 12:34, while 3605000 ms shows 60:05.
     * Negative input leaves the label unchanged.
     */
    public void setSurplusTime(long currentTime, TextView tvNeedTimeFormat) {
        if (currentTime < 0) {
            return;
        }
        int minKey = 0;
        int currentSecond = 0;
        currentTime /= 1000;
        minKey = (int) (currentTime / 60);
        currentSecond = (int) (currentTime % 60);
        tvNeedTimeFormat.setText(String.format("%s:%s", minKey >= 10 ? minKey : "0" + minKey, currentSecond >= 10 ? currentSecond : "0" + currentSecond));
    }

    public void setProgress(long progress) {
        mSeekBar.setProgress((int) progress);
    }

    /**
     * Besides setting the bar's range, this stores the duration that playVoice and the handler
     * compare positions against.
     */
    public void setMax(long max) {
        mAudioDuration = max;
        mSeekBar.setMax((int) max);
    }

    /**
     * Pending messages are removed first so the loop stops. The nulled handler and player are
     * recreated only by the next setupPlayer.
     */
    public void releasePlayer() {
        if (mPlayHandler != null) {
            mPlayHandler.removeCallbacksAndMessages(null);
            mPlayHandler = null;
        }
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(false);
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    public interface IPlayListener {
        void onPlayComplete();
    }

    /**
     * Holds the view through a WeakReference, so the self-posting message chain does not keep the
     * view reachable. Once the view is gone, the next pass does nothing and the chain stops.
     */
    static class PlayHandler extends Handler {
        /**
         * Lets onPlayComplete fire at most once per handler instance; a new handler is created
         * only after releasePlayer has nulled the old one.
         */
        private boolean isComplete;

        private WeakReference<AudioPlayerView> audioWeakRef;
        AudioPlayerView playerView;

        PlayHandler(AudioPlayerView audioPlayerView) {
            audioWeakRef = new WeakReference<>(audioPlayerView);
        }

        @Override
        public void handleMessage(Message msg) {
            playerView = audioWeakRef.get();
            if (playerView != null && playerView.mPlayer != null) {
                playerView.mCurPos = playerView.mPlayer.getCurrentPosition();
                playerView.setProgress(playerView.mCurPos);
                if (playerView.mAudioDuration <= 0) {
                    playerView.mAudioDuration = playerView.mPlayer.getDuration();
                }
                // End of track is detected by position reaching the duration, checked only once
                // the duration is known.
                if (playerView.mAudioDuration > 0
                        && playerView.mPlayer.getCurrentPosition() >= playerView.mAudioDuration) {
                    playerView.setPlaying(false);
                    playerView.mPlayer.setPlayWhenReady(false);
                    playerView.mCurPos = 0;
                    playerView.mPlayer.seekTo(playerView.mCurPos);
                    playerView.setProgress(playerView.mCurPos);
                    if (playerView.mPlayListener != null && !isComplete) {
                        playerView.mPlayListener.onPlayComplete();
                        isComplete = true;
                    }
                }
                playerView.setMax(playerView.mAudioDuration);
                playerView.setSurplusTime(playerView.mAudioDuration, playerView.mTvTotalDuration);
                // Both labels are redrawn on every pass, which also shows the total once the
                // duration becomes available.
                playerView.setSurplusTime(playerView.mPlayer.getCurrentPosition(), playerView.mTvCurrentDuration);
                // Reposts with no delay, so the loop runs again as soon as the looper is free for
                // as long as the view and player exist.
                this.sendEmptyMessageDelayed(0, 0);
            }
        }
    }
}
