package com.evrirex.parentsmeeting.modules.livevideo.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.parentsmeeting.module.videoplayer.media.ControllerTopInter;
import com.evrirex.parentsmeeting.module.videoplayer.media.LiveMediaController;
import com.evrirex.parentsmeeting.modules.livevideo.R;

/**
 * Base of the live top control bar: title, back button, orientation toggle and the mark-points
 * entry. It slides in and out with the controller and tells a {@link StateChangeListener}.
 */
public class BaseLiveMediaControllerTop extends FrameLayout implements ControllerTopInter {
    protected String TAG = "BaseLiveMediaControllerTop";
    protected Context mContext;
    protected LiveMediaController controller;
    protected LiveMediaController.MediaPlayerControl mPlayer;
    /** The whole top panel */
    protected View mSystemInfoLayout;
    protected TextView tvFileName;
    protected ImageView mBack;
    protected ImageView mAllView;
    /** Mark-points entry at the right of the title */
    protected View vTitleRight;
    private Animation mAnimSlideIn, mAnimSlideOut;
    private StateChangeListener stateChangeListener;

    protected View.OnClickListener mAllViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mPlayer.changeLOrP();
        }
    };

    /** Told when the bar shows or hides. */
    public interface StateChangeListener {
        void onHide();

        void onShow();
    }

    public BaseLiveMediaControllerTop(Context context, LiveMediaController controller, LiveMediaController.MediaPlayerControl player) {
        super(context);
        mContext = context;
        this.controller = controller;
        mPlayer = player;
        initResources();
    }

    protected void initResources() {
        inflateLayout();
        findViewItems();
        mAnimSlideIn = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_in_top);
        mAnimSlideOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_out_top);
    }

    protected View inflateLayout() {
        return LayoutInflater.from(mContext).inflate(R.layout.live_business_mediactr_top, this);
    }

    protected void findViewItems() {
        mSystemInfoLayout = findViewById(R.id.rl_video_mediacontroller_info_panel);
        tvFileName = (TextView) findViewById(R.id.tv_video_mediacontroller_filename);
        mBack = (ImageView) findViewById(R.id.iv_video_mediacontroller_back);
        mAllView = (ImageView) findViewById(R.id.iv_video_mediacontroller_controls_allview);
        if (mBack != null) {
            mBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPlayer.stop();
                }
            });
        }
        if (mAllView != null) {
            mAllView.setOnClickListener(mAllViewClickListener);
        }
        vTitleRight = findViewById(R.id.iv_video_mark_points);
    }

    public void setStateChangeListener(StateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    /** Shows the whole controller (and so this bar). */
    public void show() {
        if (controller != null) {
            controller.show();
        }
    }

    @Override
    public void setFileName(String fileName) {
        if (tvFileName != null && fileName != null) {
            tvFileName.setText(fileName);
        }
    }

    /** The orientation toggle is shown only when the screen does not follow gravity. */
    @Override
    public void setAutoOrientation(boolean autoOrientation) {
        if (mAllView != null) {
            mAllView.setVisibility(autoOrientation ? GONE : VISIBLE);
        }
    }

    /** Shows or hides the mark-points entry and sets its click. */
    public void setMarkPointsOp(boolean ifShowMarkPoints, View.OnClickListener clickListener) {
        if (vTitleRight != null) {
            vTitleRight.setVisibility(ifShowMarkPoints ? VISIBLE : GONE);
            vTitleRight.setOnClickListener(clickListener);
        }
    }

    @Override
    public void onShow() {
        setVisibility(VISIBLE);
        if (mAnimSlideIn != null) {
            startAnimation(mAnimSlideIn);
        }
        if (stateChangeListener != null) {
            stateChangeListener.onShow();
        }
    }

    @Override
    public void onHide() {
        if (getVisibility() == VISIBLE && mAnimSlideOut != null) {
            startAnimation(mAnimSlideOut);
        }
        setVisibility(INVISIBLE);
        if (stateChangeListener != null) {
            stateChangeListener.onHide();
        }
    }
}
