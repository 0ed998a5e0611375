/*
 * A voice-comment player view: tapping toggles playback, a looping Lottie icon animates while
 * playing, and a label shows elapsed or total seconds. To start, a tap registers a receiver for
 * screen-off and STOP_VOICE, broadcasts STOP_VOICE so other playing instances stop, then starts
 * the VoiceCommentPlayer 40 ms later. The player's stop callback unregisters the receiver and
 * restores the label to the total length. While a readers-recording flag is set, directly or by an
 * EventBus event received while attached, taps only show a toast. The total length comes from
 * setVoiceUrl's voiceTime or, when that rounds to zero, from the player's onPrepared.
 */
package com.evrirex.contentcommon.comment.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.comment.entity.CommentListBean;
import com.evrirex.contentcommon.readers.ReadersRecorderEvent;
import com.evrirex.lib.frameutils.thread.XesMainHandlerUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.lib.log.Loger;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoicePlayerBrowserLayout extends LinearLayout {

    private LottieAnimationView playerImage;
    private VoiceCommentPlayer vpVoicePlayer;
    private TextView tvPlayerTimer;
    /**
     * Total clip length in whole seconds; zero means no length was given, which isHasTime uses to
     * decide who supplies the URL and duration.
     */
    private int recordSecond = 0;
    private VoiceReceiver receiver;
    /**
     * Broadcast action sent when a clip starts; every registered instance that is playing (and did
     * not send it) stops on receipt.
     */
    public static String STOP_VOICE = "android.intent.action.stopVoice";
    private IntentFilter filter;
    private CommentListBean commentListBean;
    /**
     * Set just before this view broadcasts STOP_VOICE so its own receiver, already registered,
     * does not stop it; cleared on the next receive.
     */
    private boolean isOwn = false;
    /**
     * Context is held weakly; every use checks get() for null and silently skips the step.
     */
    private WeakReference<Context> mContext;
    private String voiceUrl;
    /**
     * Together with receiver being non-null, keeps register and unregister from running twice.
     */
    private boolean hasRegister;
    private boolean isReadersRecording;
    private static final String TAG = "VoicePlayerBrowserLayout";

    public VoicePlayerBrowserLayout(Context context) {
        this(context, null);
    }

    public VoicePlayerBrowserLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoicePlayerBrowserLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = new WeakReference<>(context);
        init();
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.ct_browser_voice_player_layout, this);
        playerImage = view.findViewById(R.id.iv_comment_player_image);
        vpVoicePlayer = view.findViewById(R.id.voice_comment_voice_player);
        tvPlayerTimer = view.findViewById(R.id.tv_comment_player_timer);
        // -1 is LottieDrawable.INFINITE, so the icon loops until cancelAnimation is called.
        playerImage.setRepeatCount(-1);
        playerImage.setRepeatMode(LottieDrawable.RESTART);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReadersIntercepted()) {
                    return;
                }
                if (vpVoicePlayer.isPlaying()) {
                    vpVoicePlayer.stopPlayFile();
                    playerImage.cancelAnimation();
                    // Progress 1 leaves the icon on its last frame; unregistering the receiver is
                    // left to onPlayStop.
                    playerImage.setProgress(1f);
                } else {
                    // Must be set before registering and broadcasting, because this view's own
                    // receiver gets the broadcast too.
                    isOwn = true;
                    registerReceiverStopVoice(true);
                    if (mContext != null && mContext.get() != null) {
                        Intent intent = new Intent(STOP_VOICE);
                        mContext.get().sendBroadcast(intent);
                    }
                    // Playback starts 40 ms after the stop broadcast is sent rather than in the
                    // same step.
                    XesMainHandlerUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onVoicePlay();
                            }
                            // With a known length the URI is handed over only now; without one,
                            // setVoiceUrl already gave the URL to the player so it could report
                            // the duration.
                            if (isHasTime()) {
                                vpVoicePlayer.setUri(voiceUrl);
                                vpVoicePlayer.startPlayFile();
                            } else {
                                vpVoicePlayer.startPlayFile();
                            }
                            playerImage.playAnimation();
                        }
                    }, 40);
                }
            }
        });
        vpVoicePlayer.setOnPlayListener(new VoiceCommentPlayer.OnPlayListener() {
            @Override
            public void onProgress(int current, int duration) {
                // Rounds milliseconds to the nearest second: 2499 ms shows 2", 2500 ms shows 3".
                int second = (int) Math.round(current / 1000.0);
                Loger.d(TAG, "onProgress--current=" + current + " duration=" + duration + " second="
                        + second);
                tvPlayerTimer.setText(second + "\"");
            }

            @Override
            public void onPlayStop() {
                registerReceiverStopVoice(false);
                playerImage.cancelAnimation();
                playerImage.setProgress(1f);
                tvPlayerTimer.setText(recordSecond + "\"");
                if (listener != null) {
                    listener.onVoiceStop();
                }
            }

            @Override
            public void onPrepared(int duration) {
                // Fills the length only when none was supplied; integer division truncates, so
                // 3900 ms becomes 3 here, whereas setVoiceUrl would round it to 4.
                if (!isHasTime()) {
                    recordSecond = duration / 1000;
                    tvPlayerTimer.setText(recordSecond + "\"");
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void setReadersRecording(boolean readersRecording) {
        isReadersRecording = readersRecording;
    }

    /**
     * Returns true whenever recording is flagged; the toast is skipped if the context is gone, but
     * the tap is still blocked.
     */
    private boolean isReadersIntercepted() {
        if (isReadersRecording) {
            if (mContext != null && mContext.get() != null) {
                XesToastUtils.showToastCenterWithDuration(mContext.get().getString(R.string.audio_reader_recording_toast),
                        R.drawable.browser_shape_mid_toast_bg, Toast.LENGTH_SHORT);
            }
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReaderRecorderUpdate(ReadersRecorderEvent event) {
        if (event != null) {
            isReadersRecording = event.isShowing();
        } else {
            isReadersRecording = false;
        }
    }

    /**
     * A null item is stored but leaves the previous URL and timer text untouched.
     */
    public void setCommentListBean(CommentListBean item) {
        this.commentListBean = item;
        if (item == null) {
            return;
        }
        setVoiceUrl(commentListBean.voiceUrl, commentListBean.voiceTime);
    }

    public void setVoiceUrl(String voiceUrl, int voiceTime) {
        // voiceTime is in milliseconds and rounded: 1499 gives 1, 1500 gives 2, and anything under
        // 500 gives 0, which is treated as no length.
        recordSecond = (int) Math.round(voiceTime / 1000.0);
        this.voiceUrl = voiceUrl;
        if (isHasTime()) {
            tvPlayerTimer.setText(recordSecond + "\"");
        } else {
            vpVoicePlayer.setVoiceUrl(voiceUrl);
        }
    }

    private boolean isHasTime() {
        return recordSecond != 0;
    }

    private class VoiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF) || intent.getAction().equals(STOP_VOICE)) {
                // Stops only when playing and not the sender; isOwn is then reset so later
                // broadcasts from others are honoured.
                if (vpVoicePlayer != null && vpVoicePlayer.isPlaying() && !isOwn) {
                    vpVoicePlayer.stopPlayFile();
                }
                isOwn = false;
            }
        }
    }

    private void registerReceiverStopVoice(boolean isRegister) {
        if (mContext == null || mContext.get() == null) {
            return;
        }
        if (isRegister) {
            // Creates a fresh receiver and filter for each registration; the unregister branch
            // nulls the receiver so the next start builds a new one.
            if (receiver == null && !hasRegister) {
                receiver = new VoiceReceiver();
                filter = new IntentFilter();
                filter.addAction(Intent.ACTION_SCREEN_OFF);
                filter.addAction(STOP_VOICE);
                mContext.get().registerReceiver(receiver, filter);
                hasRegister = true;
            }
        } else {
            // Any exception from unregisterReceiver is swallowed, and receiver and hasRegister
            // then keep their values.
            try {
                if (receiver != null && hasRegister) {
                    mContext.get().unregisterReceiver(receiver);
                    receiver = null;
                    hasRegister = false;
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus registration follows the window attach/detach lifecycle, so recording events
        // reach only attached views.
        EventBusUtil.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtil.unregister(this);
    }

    /**
     * onVoicePlay fires inside the delayed start just before playback; onVoiceStop fires from the
     * player's stop callback.
     */
    public interface VoiceListener {
        void onVoicePlay();

        void onVoiceStop();
    }

    private VoiceListener listener;

    public void setListener(VoiceListener listener) {
        this.listener = listener;
    }
}
