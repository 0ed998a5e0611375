/*
 * Shows a recording indicator, an animated voice wave, and a prompt for the record-audio
 * permission. AQManager plays audio and checks the permission. showSpeechVolume(true) plays audio,
 * scales the wave in and starts it; false stops the wave and scales it out. The permission
 * callbacks switch the wave icon or show the prompt text. destroy releases the wave and cancels
 * both animations, and afterwards every null-checked method skips the wave.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.AQManager;
import com.evrirex.parentsmeeting.modules.studycenter.widget.LineWaveVoiceView;

public class SpeechAccessView extends FrameLayout {

    private RelativeLayout rlSpeechVolumeMain;
    private LineWaveVoiceView vwvSpeechVolume;
    private TextView tvTips;
    private LinearLayout llSpeechPermission;
    private TextView tvPermissionTips;

    /**
     * Both animator sets are kept as fields so that destroy can cancel whichever ones were
     * started.
     */
    private AnimatorSet animatorSetShow, animatorSetHide;

    public SpeechAccessView(Context context) {
        this(context, null);
    }

    public SpeechAccessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeechAccessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSpeechView(context);
    }

    public void initSpeechView(Context context) {
        View view = View.inflate(context, R.layout.view_aq_speech_assess_h5, null);
        rlSpeechVolumeMain = (RelativeLayout) view.findViewById(R.id.aq_speech_volumewave_main);
        vwvSpeechVolume = (LineWaveVoiceView) view.findViewById(R.id.aq_speech_volumewave);
        // The wave starts with the disabled icon; audioPermissionFinished switches it to the
        // normal icon once permission is granted.
        vwvSpeechVolume.setImage(R.drawable.aq_audio_record_icon_disable);
        tvTips = (TextView) view.findViewById(R.id.tv_live_business_speech_tips);
        llSpeechPermission = (LinearLayout) view.findViewById(R.id.ll_live_business_speech_permission);
        tvPermissionTips = (TextView) view.findViewById(R.id.tv_live_business_speech_permission_tips);
        //录音权限
        tvPermissionTips.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the permission tip asks AQManager to check the record permission again.
                AQManager.getInstance().checkPermission();
            }
        });
        addView(view);
    }


    /**
     * On true, audio is played first and then the wave is animated in and started. On false, the
     * wave is stopped before it is animated out.
     */
    public void showSpeechVolume(boolean b) {
        if (b) {
            AQManager.getInstance().playAudio();
            // vwvSpeechVolume is null after destroy, so these steps are skipped then, though the
            // audio still plays.
            if (vwvSpeechVolume != null) {
                showAudio();
                vwvSpeechVolume.startRecord();
            }
        } else {
            if (vwvSpeechVolume != null) {
                vwvSpeechVolume.stopRecord();
                hideAudio();
            }
        }
    }


    /**
     * Volume values are forwarded to the wave and ignored after destroy.
     */
    public void setVolume(int volume) {
        if (vwvSpeechVolume != null) {
            vwvSpeechVolume.setVolume(volume);
        }
    }

    /**
     * Only a permission value of 1 is handled; any other value changes nothing. It sets the normal
     * icon and hides the container, so the next showAudio sees it not visible and animates the
     * wave in.
     */
    public void audioPermissionFinished(final int permission) {
        if (permission == 1) {
            if (vwvSpeechVolume != null) {
                vwvSpeechVolume.setImage(R.drawable.aq_audio_record_icon_normal);
                if (vwvSpeechVolume != null && rlSpeechVolumeMain != null) {
                    vwvSpeechVolume.setVisibility(INVISIBLE);
                    rlSpeechVolumeMain.setVisibility(INVISIBLE);
                }
            }
        }
    }

    /**
     * Shows the container, the wave and the permission row together, with the caller's text in the
     * tip.
     */
    public void audioPermissionDeny(SpannableStringBuilder stringBuilder) {
        rlSpeechVolumeMain.setVisibility(VISIBLE);
        vwvSpeechVolume.setVisibility(VISIBLE);
        llSpeechPermission.setVisibility(VISIBLE);
        tvPermissionTips.setText(stringBuilder);
    }

    /**
     * Hides the permission row, for example when a new permission request begins.
     */
    public void startAudioPermission() {
        if (llSpeechPermission != null) {
            llSpeechPermission.setVisibility(View.GONE);
        }
    }

    private void showAudio() {
        // Runs only when the container isn't already visible, so repeated calls don't restart the
        // animation. The wave scales from 0 to 1 over 500 ms, and the container becomes visible
        // when that starts.
        if (vwvSpeechVolume != null && rlSpeechVolumeMain.getVisibility() != VISIBLE) {
            animatorSetShow = new AnimatorSet();
            ObjectAnimator xAnim = ObjectAnimator.ofFloat(vwvSpeechVolume, "ScaleX", 0, 1);
            ObjectAnimator yANim = ObjectAnimator.ofFloat(vwvSpeechVolume, "ScaleY", 0, 1);
            animatorSetShow.playTogether(xAnim, yANim);
            animatorSetShow.setDuration(500);
            animatorSetShow.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if (vwvSpeechVolume != null && rlSpeechVolumeMain != null) {
                        rlSpeechVolumeMain.setVisibility(VISIBLE);
                        vwvSpeechVolume.setVisibility(VISIBLE);
                    }
                }
            });
            animatorSetShow.start();
        }
    }

    private void hideAudio() {
        // Runs only while the container is not INVISIBLE. The wave scales from 1 to 0 over 500 ms,
        // and both views become INVISIBLE when it ends, which lets a later showAudio run.
        if (vwvSpeechVolume != null && rlSpeechVolumeMain.getVisibility() != INVISIBLE) {
            animatorSetHide = new AnimatorSet();
            ObjectAnimator xAnim = ObjectAnimator.ofFloat(vwvSpeechVolume, "ScaleX", 1, 0);
            ObjectAnimator yANim = ObjectAnimator.ofFloat(vwvSpeechVolume, "ScaleY", 1, 0);
            animatorSetHide.playTogether(xAnim, yANim);
            animatorSetHide.setDuration(500);
            animatorSetHide.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (vwvSpeechVolume != null && rlSpeechVolumeMain != null) {
                        vwvSpeechVolume.setVisibility(INVISIBLE);
                        rlSpeechVolumeMain.setVisibility(INVISIBLE);
                    }
                }
            });
            animatorSetHide.start();
        }
    }

    /**
     * The wave is released and set to null first, then cancelling the animators is posted to this
     * view's message queue. Cancelling can fire onAnimationEnd, and because the wave is already
     * null, that listener's check skips the visibility change.
     */
    public void destroy() {
        if (vwvSpeechVolume != null) {
            vwvSpeechVolume.destroy();
            vwvSpeechVolume = null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (animatorSetHide != null) {
                    animatorSetHide.cancel();
                    // Listeners are removed after cancel so that no callback from these sets fires
                    // later.
                    animatorSetHide.removeAllListeners();
                }
                if (animatorSetShow != null) {
                    animatorSetShow.cancel();
                    animatorSetShow.removeAllListeners();
                }
            }
        });
    }
}
