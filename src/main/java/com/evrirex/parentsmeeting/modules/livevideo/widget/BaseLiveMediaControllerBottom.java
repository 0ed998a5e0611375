package com.evrirex.parentsmeeting.modules.livevideo.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.evrirex.parentsmeeting.module.videoplayer.media.ControllerBottomInter;
import com.evrirex.parentsmeeting.module.videoplayer.media.LiveMediaController;
import com.evrirex.parentsmeeting.modules.livevideo.R;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import java.util.ArrayList;

/**
 * Base of the live bottom control bar: inflates the bar, slides it in and out with the
 * controller, holds the message buttons the message pagers use, and tells registered
 * listeners about clicks on its child views.
 */
public class BaseLiveMediaControllerBottom extends FrameLayout implements ControllerBottomInter {
    protected String TAG = "BaseLiveMediaControllerBottom";
    protected Context mContext;
    protected LiveMediaController controller;
    protected LiveMediaController.MediaPlayerControl mPlayer;
    protected SwitchFlowView switchFlowView;
    /** Message switch button */
    protected Button btMesOpen;
    /** Common words button */
    protected Button btMsgCommon;
    /** Only-teacher check box */
    protected CheckBox cbMessageClock;
    private Animation mAnimSlideIn, mAnimSlideOut;
    /** While set, the bar stays hidden (e.g. during a vote). */
    private boolean shieldBottom;
    private final ArrayList<MediaChildViewClick> mediaChildViewClicks = new ArrayList<>();

    /** Told when a child view of the bar is clicked. */
    public interface MediaChildViewClick {
        void onMediaViewClick(View view);
    }

    /** Registers a {@link MediaChildViewClick}. */
    public interface RegMediaChildViewClick {
        void regMediaViewClick(MediaChildViewClick mediaChildViewClick);
    }

    public BaseLiveMediaControllerBottom(Context context, LiveMediaController controller, LiveMediaController.MediaPlayerControl player) {
        super(context);
        mContext = context;
        this.controller = controller;
        mPlayer = player;
        ProxUtil.getProxUtil().put(context, RegMediaChildViewClick.class, new RegMediaChildViewClick() {
            @Override
            public void regMediaViewClick(MediaChildViewClick mediaChildViewClick) {
                if (!mediaChildViewClicks.contains(mediaChildViewClick)) {
                    mediaChildViewClicks.add(mediaChildViewClick);
                }
            }
        });
        initResources();
    }

    protected void initResources() {
        inflateLayout();
        findViewItems();
        mAnimSlideIn = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_in_bottom);
        mAnimSlideOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_out_bottom);
    }

    public View inflateLayout() {
        return LayoutInflater.from(mContext).inflate(R.layout.live_business_mediactr_bottom, this);
    }

    protected void findViewItems() {
        btMesOpen = findViewById(R.id.bt_livevideo_message_open);
        int commonId = getResources().getIdentifier("bt_livevideo_message_common", "id", mContext.getPackageName());
        btMsgCommon = commonId != 0 ? (Button) findViewById(commonId) : null;
        cbMessageClock = findViewById(R.id.live_business_cb_teachermsg);
    }

    public LiveMediaController getController() {
        return controller;
    }

    public Button getBtMesOpen() {
        return btMesOpen;
    }

    public Button getBtMsgCommon() {
        return btMsgCommon;
    }

    public CheckBox getCbMessageClock() {
        return cbMessageClock;
    }

    /** A child view of the bar was clicked: keeps the bar up and tells the listeners. */
    public void onChildViewClick(View view) {
        if (controller != null) {
            controller.show();
        }
        for (MediaChildViewClick click : new ArrayList<>(mediaChildViewClicks)) {
            click.onMediaViewClick(view);
        }
    }

    /** Hides the bar and keeps it hidden until called with false. */
    public void shieldBottom(boolean shield) {
        shieldBottom = shield;
        if (shield) {
            clearAnimation();
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void setVideoStatus(int code, int status, String values) {
    }

    @Override
    public void setProgress(long duration, long position) {
    }

    @Override
    public void setAutoOrientation(boolean autoOrientation) {
    }

    @Override
    public void setPlayNextVisable(boolean playNextVisable) {
    }

    @Override
    public void setSetSpeedVisable(boolean setSpeedVisable) {
    }

    @Override
    public void updatePausePlay(boolean isPlaying) {
    }

    @Override
    public void onShow() {
        if (shieldBottom) {
            return;
        }
        setVisibility(VISIBLE);
        if (mAnimSlideIn != null) {
            startAnimation(mAnimSlideIn);
        }
    }

    @Override
    public void onHide() {
        if (getVisibility() == VISIBLE && mAnimSlideOut != null) {
            startAnimation(mAnimSlideOut);
        }
        setVisibility(INVISIBLE);
    }
}
