/*
 * Shows the full-screen result dialog at the end of a topic. The caller constructs it with a
 * BootResource, calls setTopicResult to pick the frame animation, sound and buttons, and registers
 * a listener for the retry, close and finish buttons. The dialog cannot be cancelled by the user,
 * so those buttons are the way out, and it does not dismiss itself on a click. dismiss and cancel
 * both stop the animation and any sound started by setTopicResult.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.Bury;
import com.evrirex.parentsmeeting.modules.chinesepaterner.R;
import com.evrirex.parentsmeeting.modules.chinesepaterner.library.SoundEffectPlayer;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.BootResource;
import com.evrirex.ui.widget.EasyFrameView;

public class TopicFinalDialog extends Dialog {

    public static final int BUTTON_RETYR = R.id.retryButton;
    public static final int BUTTON_CLOSE = R.id.closeButton;
    public static final int BUTTON_FINISH = R.id.finishButton;
    private EasyFrameView easyFrameView;
    private SoundEffectPlayer soundPlayer;
    private BootResource resource;
    /**
     * Receives the clicked button's view id as the "which" argument; compare it with the BUTTON_
     * constants.
     */
    private DialogInterface.OnClickListener clickListener;

    public TopicFinalDialog(@NonNull Context context, BootResource resource) {
        this(context, resource, R.style.parternerDialog);
    }

    /**
     * The window is sized to match its parent with no dimming, and setCancelable(false) makes back
     * presses and outside touches ignored. The three buttons share identical handlers that forward
     * to clickListener, if one is set, and then report the click to the SensorsData auto-track
     * helper.
     */
    public TopicFinalDialog(@NonNull Context context, BootResource resource, int themeResId) {
        super(context, themeResId);
        this.resource = resource;
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        attributes.dimAmount = 0f;
        getWindow().setAttributes(attributes);
        setCancelable(false);
        setContentView(R.layout.dialog_chvs_topicfinal);
        easyFrameView = (EasyFrameView) findViewById(R.id.easyFrameView);
        easyFrameView.setRepeatLoop(true);
        findViewById(BUTTON_RETYR).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(TopicFinalDialog.this, v.getId());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(BUTTON_CLOSE).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(TopicFinalDialog.this, v.getId());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(BUTTON_FINISH).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(TopicFinalDialog.this, v.getId());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setOnClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The result is chosen from the counts: manyNum 0 gives "perfect"; manyNum above 1, or manyNum
     * 1 with missNum 0, gives "earnest"; manyNum 1 with missNum nonzero gives "enough". Each
     * choice also sets the sound file, the animation's bottom margin (55dp or 20dp) and the shown
     * event.
     */
    public void setTopicResult(int missNum, int manyNum, boolean canRetry, boolean islasttopic) {
        String frameName;
        String unityAudio;
        int frameY;
        if (manyNum == 0) {
            frameName = "perfect";
            unityAudio = "TWM.mp3";
            frameY = dp2px(55);
            Bury.show(getContext().getString(R.string.find_show_04_01_003));
        } else {
            if (manyNum > 1) {
                frameName = "earnest";
                unityAudio = "YRZ.mp3";
                frameY = dp2px(20);
                Bury.show(getContext().getString(R.string.find_show_04_01_001));
            } else {
                if (missNum == 0) {
                    frameName = "earnest";
                    unityAudio = "YRZ.mp3";
                    frameY = dp2px(20);
                    Bury.show(getContext().getString(R.string.find_show_04_01_001));
                } else {
                    frameName = "enough";
                    unityAudio = "HBC.mp3";
                    frameY = dp2px(55);
                    Bury.show(getContext().getString(R.string.find_show_04_01_003));
                }
            }
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) easyFrameView.getLayoutParams();
        // Setting the layout params again only when the margin changes avoids an extra layout pass
        // on repeated calls.
        if (layoutParams.bottomMargin != frameY) {
            layoutParams.bottomMargin = frameY;
            easyFrameView.setLayoutParams(layoutParams);
        }
        BootResource.FrameList frameList = resource.frameList(frameName);
        // If the resource has no frames under this name, the view is left without a new animation,
        // but the sound still plays.
        if (frameList != null) {
            easyFrameView.playFileList(frameList.duration, frameList.pathlist);
        }
        String unityPath = resource.getUnityAudio(unityAudio);
        soundPlayer = new SoundEffectPlayer(unityPath);
        soundPlayer.start();
        // Exactly one of retry and finish is shown: retry only when a retry is allowed and this is
        // not the last topic, finish otherwise. The close button's visibility is not changed here.
        if (canRetry && !islasttopic) {
            findViewById(BUTTON_RETYR).setVisibility(View.VISIBLE);
            findViewById(BUTTON_FINISH).setVisibility(View.GONE);
        } else {
            findViewById(BUTTON_FINISH).setVisibility(View.VISIBLE);
            findViewById(BUTTON_RETYR).setVisibility(View.GONE);
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; at density 2.0, 55dp gives
     * 110.5, which becomes 110.
     */
    protected int dp2px(int dp) {
        Resources res = getContext().getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        float density = metrics.density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        easyFrameView.cancelPlay();
        // Clearing soundPlayer lets a later dismiss or cancel skip the sound step.
        if(soundPlayer != null){
            soundPlayer.cancle();
            soundPlayer = null;
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        easyFrameView.cancelPlay();
        if(soundPlayer != null){
            soundPlayer.cancle();
            soundPlayer = null;
        }
    }
}
