/*
 * Gesture-driven media controller that picks brightness and volume icons for the current level and
 * drags a content view sideways with horizontal swipes. The skinType and pattern extras read in
 * inflateLayout choose the layout and mark vertical live (pattern 50), which overrides both icons.
 * onRealSeekControl moves the view as the swipe goes, and onRealGestureEnd snaps it fully off or
 * fully on screen.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.parentsmeeting.module.videoplayer.media.LiveMediaController;
import com.evrirex.parentsmeeting.modules.livebusiness.R;

public class LiveMediaCtr extends LiveMediaController {
    /**
     * Last volume level at which the icon changed; it is the reference for the 0.03 step in
     * setVolumeScale.
     */
    private float mVolumProgress;
    protected int patternType;//模式
    /**
     * Last swipe fraction of screen width, read by onRealGestureEnd to decide where the view
     * snaps.
     */
    float mLeftToRightPercent;
    public LiveMediaCtr(Context context, MediaPlayerControl player) {
        super(context, player);
        brightnessIconResid = R.drawable.live_business_light_half;
        volumnIconId = R.drawable.live_business_volum_up;
    }

    @Override
    protected void setBrightnessScale(float scale) {
        // Exactly 0 shows the off icon, 1 or more the max icon, and anything else the half icon.
        if (scale == 0F) {
            brightnessIconResid = R.drawable.live_business_light_no;
        } else if (scale >= 1F) {
            brightnessIconResid = R.drawable.live_business_ligth_max;
        } else {
            brightnessIconResid = R.drawable.live_business_light_half;
        }
        if (isVerticalLive()) {
            brightnessIconResid = R.drawable.live_business_ligth_vertical_live_max;
        }
        super.setBrightnessScale(scale);
    }

    @Override
    protected View inflateLayout() {
        Intent intent = mContext.getIntent();
        int skinType = intent.getIntExtra("skinType", 0);
        // Defaults to 1 when the extra is missing; isVerticalLive reads this value, which stays 0
        // until inflateLayout runs.
        patternType = intent.getIntExtra("pattern", 1);
        if (1 == skinType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.live_business_live_ps_media_ctr_layout, this);
        } else {
            return LayoutInflater.from(getContext()).inflate(R.layout.live_business_live_media_ctr_layout, this);
        }
    }

    @Override
    protected void setVolumeScale(float scale) {
        float now = scale - mVolumProgress;
        // Between the limits the icon changes only after the level moves more than 0.03 from
        // mVolumProgress: from 0.50, a level of 0.52 keeps the icon and the reference, while 0.54
        // shows the up icon and becomes the new reference.
        if (scale <= 0F) {
            volumnIconId = R.drawable.live_business_volum_no;
            mVolumProgress = scale;
        } else if (scale >= 1F) {
            volumnIconId = R.drawable.live_business_volum_up;
            mVolumProgress = scale;
        } else if (Math.abs(now) > 0.03f) {
            volumnIconId = now > 0F ? R.drawable.live_business_volum_up : R.drawable.live_business_volum_down;
            mVolumProgress = scale;
        }
        if (isVerticalLive()) {
            volumnIconId = R.drawable.live_business_volum_vertical_live_up;
            mVolumProgress = scale;
        }
        super.setVolumeScale(scale);
    }

    protected boolean isVerticalLive() {
        return 50 == patternType;
    }

    @Override
    public void onRealSeekControl(float slideDist) {
        super.onRealSeekControl(slideDist);
        mLeftToRightPercent = slideDist;
        // slideDist is a fraction of screen width. Negative values pull the view in from the right
        // edge: width 1080 and -0.25 give x 810, only while x is in (0, width]. Positive values
        // place it at width times slideDist, so 0.25 gives 270, while x is below width.
        if (slideDist < 0) {
            if(contentView.getX() > 0&&contentView.getX() <=ScreenUtils.getScreenWidth()) {
                contentView.setX(ScreenUtils.getScreenWidth() + ScreenUtils.getScreenWidth() * slideDist);
            }
        } else if(contentView.getX() == 0||contentView.getX() <ScreenUtils.getScreenWidth()) {
            contentView.setX(ScreenUtils.getScreenWidth()*slideDist);
        }
    }

    @Override
    public void onRealGestureEnd() {
        super.onRealGestureEnd();
        if (contentView != null){
            // Snap: 0.3 or more, or a short left swipe between -0.3 and 0, parks the view at x =
            // width, off screen; -0.3 or less, or a short right swipe between 0 and 0.3, brings it
            // back to x 0. Exactly 0 matches neither branch, so the view stays put.
            if(mLeftToRightPercent>=0.3 || (mLeftToRightPercent<0 && mLeftToRightPercent>-0.3)){
                mLeftToRightPercent = 0;
                contentView.setX(ScreenUtils.getScreenWidth());
            }else if(mLeftToRightPercent<=-0.3 ||(mLeftToRightPercent>0 && mLeftToRightPercent<0.3)){
                mLeftToRightPercent = 0;
                contentView.setVisibility(GONE);
                contentView.setVisibility(VISIBLE);
                contentView.setX(0);
            }
        }
    }
}
