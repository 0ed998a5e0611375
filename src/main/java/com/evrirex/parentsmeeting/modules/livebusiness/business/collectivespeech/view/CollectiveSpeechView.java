package com.evrirex.parentsmeeting.modules.livebusiness.business.collectivespeech.view;

import android.view.View;

import com.evrirex.parentsmeeting.modules.livevideo.goldmicrophone.widget.SoundWaveView;

import java.util.List;

/** The collective speech page as its logic drives it. */
public interface CollectiveSpeechView {
    View getRootView();

    /** Speaking began: the microphone listens and volume ripples show. */
    void start();

    /** The microphone was refused. */
    void onDeny();

    /** Shows the opening tip; hide() is called when it goes. */
    void onHaveVolume(OnTipHide onTipHide);

    /** Shows a tip to speak up; hide() is called when it goes. */
    void onNoVolume(OnTipHide onTipHide, String tip);

    /** The team gained energy from the answer. */
    void showLottieView();

    boolean isLottieViewShowing();

    void startOrStopStarAnimation(int type, boolean start);

    List<SoundWaveView.Circle> getRipples();

    /** A volume ripple of gear 1-3. */
    void addRipple(int level);

    interface OnTipHide {
        void hide();
    }
}
