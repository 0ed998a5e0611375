/*
 * Shows a chat voice message as a bubble whose width follows the clip length, starts or stops the
 * clip through MediaPlayerSingleton on tap, and drives a Lottie icon and a seconds counter during
 * playback. setMsgDirect sets everything up and must come before the setters that touch child
 * views. It removes the listener kept for the previous URL, lets init inflate or reuse the left or
 * right layout and build a new OnPlayListener keyed by the URL, then lets setVoiceUrl fill in the
 * duration. Playback callbacks reach that listener, which updates the icon, the timer text and any
 * VoiceListener. While the view is attached, a ReadersRecorderEvent over EventBus can set a flag
 * that makes taps show a toast instead of playing.
 */
package com.evrirex.parentsmeeting.modules.personals.widget.voice;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.contentcommon.comment.view.VoiceCommentPlayer;
import com.evrirex.contentcommon.readers.ReadersRecorderEvent;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.personals.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;

public class MsgVoicePlayerCardLayout extends LinearLayout {
    private static final String TAG = "MsgVoicePlayerCardLayout";
    /**
     * Two distinct View tag keys that cache the inflated left and right layouts, so a recycled
     * view reuses a layout instead of inflating another one.
     */
    private static final int TAG_INDEX_LEFT = 0x03FFFFFF;
    private static final int TAG_INDEX_RIGHT = 0x04FFFFFF;
    /**
     * Set from EventBus events; while true, taps are swallowed by isReadersIntercepted.
     */
    private boolean isReadersRecording;
    private Context mContext;
    private String voiceUrl;
    private VoiceCommentPlayer vpVoicePlayer;
    private LottieAnimationView playerImage;
    private TextView tvPlayerTimer;
    /**
     * Caller-supplied duration rounded to whole seconds; 0 means unknown.
     */
    private int mVoiceTime;
    /**
     * Seconds shown when idle, either from mVoiceTime or from the player's prepared duration.
     */
    private int recordSecond = 0;

    private VoiceListener mListener;

    private OnVoiceClickListener mOnVoiceClickListener;

    private int msgDirect = 1; // 1 uses the left layout, anything else the right one

    public interface OnVoiceClickListener {
        void onVoiceClick();
    }

    /**
     * The old listener is removed before voiceUrl is overwritten because MediaPlayerSingleton keys
     * listeners by URL. init must run before setVoiceUrl, which uses the timer and player views
     * that init binds.
     */
    public void setMsgDirect(int msgDirect, String recordFile, int voiceTime) {
        if (onPlayListener != null) {
            MediaPlayerSingleton.removePlayListener(this.voiceUrl, onPlayListener);
        }
        this.msgDirect = msgDirect;
        this.voiceUrl = recordFile;
        init(voiceTime);
        setVoiceUrl(recordFile, voiceTime);
    }

    public void setVoiceTextColor(int color) {
        tvPlayerTimer.setTextColor(color);
    }

    public void setPlayerImageColorFilter(int color) {
        playerImage.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
    }

    public void setPlayerImageAnimation(String fileAssets) {
        playerImage.setAnimation(fileAssets);
    }

    public void setOnVoiceClickListener(OnVoiceClickListener l) {
        this.mOnVoiceClickListener = l;
    }

    public MsgVoicePlayerCardLayout(Context context) {
        this(context, null);
    }

    public MsgVoicePlayerCardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgVoicePlayerCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    private void init(int voiceTime) {
        // Any msgDirect other than 1 selects the right layout.
        boolean left = msgDirect == 1 ? true : false;
        int tagIndex = left ? TAG_INDEX_LEFT : TAG_INDEX_RIGHT;
        Object tag = getTag(tagIndex);
        XesLog.d(TAG, "getTag", tag);
        View view;
        // The first use of a side inflates its layout and stores it under its tag, and later calls
        // take it back from the tag, so each side is added to this LinearLayout at most once.
        if (tag == null) {
            if (left) {
                view = View.inflate(getContext(), R.layout.person_msg_voice_player_left_layout, null);
            } else {
                view = View.inflate(getContext(), R.layout.person_msg_voice_player_right_layout, null);
            }
            setTag(tagIndex, view);
            addView(view);
        } else {
            view = (View) tag;
        }
        // Both layouts can be children after recycling, so the other side is hidden.
        Object otherTag = getTag(left ? TAG_INDEX_RIGHT : TAG_INDEX_LEFT);
        if (otherTag != null) {
            ((View) otherTag).setVisibility(GONE);
        }
        view.setVisibility(VISIBLE);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Width grows with the rounded length in seconds. Up to 10 s it is 73 dp plus 67/9 dp per
        // extra second, so 4500 ms rounds to 5 s, giving 73 + 67·4/9 ≈ 102.8 dp, and 10 s gives
        // 140 dp. Above 10 s it adds 65/50 dp per second, so 60 s gives 205 dp. Clips under 500 ms
        // round to 0 and come out slightly narrower than 73 dp.
        int temp = (int) Math.round((voiceTime / 1000.0));
        if (temp <= 10) {
            layoutParams.width = XesDensityUtils.dp2px(73f + 67f * (temp - 1) / 9f);
        } else {
            layoutParams.width = XesDensityUtils.dp2px(140f + 65f * (temp - 10) / 50f);
        }
        float screenWidth = DensityUtil.getScreenWidth();
        float maxWidth = screenWidth * 0.6f;
        // Whatever the length, the bubble never exceeds 60% of the screen width.
        layoutParams.width = (int) Math.min(layoutParams.width, maxWidth);
        view.setLayoutParams(layoutParams);
        playerImage = (LottieAnimationView) view.findViewById(R.id.iv_comment_player_image);
        // Stops any animation left over from the previous binding of this recycled view.
        playerImage.cancelAnimation();
        vpVoicePlayer = (VoiceCommentPlayer) view.findViewById(R.id.voice_comment_voice_player);
        tvPlayerTimer = (TextView) view.findViewById(R.id.tv_comment_player_timer);
        playerImage.setRepeatCount(ValueAnimator.INFINITE);
        playerImage.setRepeatMode(ValueAnimator.RESTART);
        playerImage.setProgress(0);
        // Tapping toggles playback: if this URL is playing it stops and leaves the icon on its
        // last frame, otherwise it starts this URL and loops the icon. The click listener is
        // notified in both cases unless recording intercepts the tap.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReadersIntercepted()) {
                    return;
                }
                if (mOnVoiceClickListener != null) {
                    mOnVoiceClickListener.onVoiceClick();
                }
                if (MediaPlayerSingleton.getInstance().isPlaying(voiceUrl)) {
                    if (mListener != null) {
                        mListener.onVoiceStop();
                    }
                    MediaPlayerSingleton.getInstance().stopPlayFile();
                    playerImage.cancelAnimation();
                    playerImage.setProgress(1);
                } else {
                    if (mListener != null) {
                        mListener.onVoicePlay();
                    }
                    // Other clips are told to stop, and this context's stop receiver is
                    // unregistered before it is registered again so that repeated taps do not
                    // stack registrations.
                    MediaPlayerSingleton.sendBroadcastStopVoice(mContext);
                    MediaPlayerSingleton.getInstance().unregisterReceiverStopVoice(mContext);
                    MediaPlayerSingleton.getInstance().registerReceiverStopVoice(mContext);
                    MediaPlayerSingleton.getInstance().startPlayFile(voiceUrl);
                    playerImage.playAnimation();
                }
            }
        });
        // A new listener is built on every init, which is why setMsgDirect removes the previous
        // one first.
        onPlayListener = new MediaPlayerSingleton.OnPlayListener() {
            @Override
            public void onProgress(int progross, int duration) {
                // Progress arrives in milliseconds and is rounded to seconds, so 2600 ms shows as
                // 3".
                int time = ((int) Math.round((progross / 1000.0)));
                tvPlayerTimer.setText(time + "\"");
            }

            @Override
            public void onComplete() {
                // Only completion unregisters the stop receiver; onPlayStop leaves it registered.
                MediaPlayerSingleton.getInstance().unregisterReceiverStopVoice(mContext);
                playerImage.cancelAnimation();
                // Progress 1 parks the animation on its end frame, matching the stopped state set
                // by a tap.
                playerImage.setProgress(1);
                tvPlayerTimer.setText(recordSecond + "\"");
                if (mListener != null) {
                    mListener.onVoiceStop();
                }
            }

            @Override
            public void onPlayStop() {
                playerImage.cancelAnimation();
                playerImage.setProgress(1);
                tvPlayerTimer.setText(recordSecond + "\"");
                if (mListener != null) {
                    mListener.onVoiceStop();
                }
            }

            @Override
            public void onPrepared(int totalDuration) {
                // The player's duration is used only when the caller gave none. Integer division
                // truncates, so 4900 ms shows as 4".
                if (!isHasTime()) {
                    recordSecond = totalDuration / 1000;
                    tvPlayerTimer.setText(recordSecond + "\"");
                }
            }
        };
        MediaPlayerSingleton.putPlayListener(voiceUrl, onPlayListener);
    }

    /**
     * Returns true and shows a centred toast while recording is active, so the tap is ignored.
     */
    private boolean isReadersIntercepted() {
        if (isReadersRecording) {
            if (mContext != null) {
                XesToastUtils.showToastCenterWithDuration(mContext.getString(R.string.audio_reader_recording_toast),
                        R.drawable.browser_shape_mid_toast_bg, 0);
            }
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReaderRecorderUpdate(ReadersRecorderEvent event) {
        // A null event clears the flag.
        if (event != null) {
            isReadersRecording = event.isShowing();
        } else {
            isReadersRecording = false;
        }
    }

    private void setVoiceUrl(String voiceUrl, int voiceTime) {
        // 1499 ms rounds to 1 s and 400 ms rounds to 0, which counts as no time.
        mVoiceTime = (int) Math.round((voiceTime / 1000.0));
        if (isHasTime()) {
            recordSecond = mVoiceTime;
            tvPlayerTimer.setText(recordSecond + "\"");
        } else {
            // With no known duration, the URL goes to the VoiceCommentPlayer instead of setting
            // the timer text.
            vpVoicePlayer.setVoiceUrl(voiceUrl);
        }
    }

    public interface VoiceListener {
        void onVoicePlay();

        void onVoiceStop();
    }


    private boolean isHasTime() {
        return mVoiceTime != 0;
    }

    private MediaPlayerSingleton.OnPlayListener onPlayListener;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusUtil.register(this);
        // Puts back the listener from the last init under its URL, undoing the removal in
        // onDetachedFromWindow.
        MediaPlayerSingleton.putPlayListener(voiceUrl, onPlayListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtil.unregister(this);
        // Uses the URL-only removal, unlike setMsgDirect, which passes the specific listener.
        MediaPlayerSingleton.removePlayListener(voiceUrl);
    }

    /**
     * The listener receives onVoicePlay and onVoiceStop from taps and from playback end or stop.
     */
    public void setListener(VoiceListener listener) {
        mListener = listener;
    }
}
