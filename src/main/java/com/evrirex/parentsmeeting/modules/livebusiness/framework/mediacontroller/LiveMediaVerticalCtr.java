/*
 * Vertical live-player media controller that shows a brightness or volume gesture overlay inside
 * the inherited mOperationVolLum container. Each overlay is created on first use and added
 * full-size to that container, and showing one hides the other.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrirex.parentsmeeting.module.play.ui.widget.VideoLightLayout;
import com.evrirex.parentsmeeting.module.play.ui.widget.VideoVoiceLayout;
import com.evrirex.parentsmeeting.module.videoplayer.media.LiveMediaController;
import com.evrirex.parentsmeeting.modules.livebusiness.R;

public class LiveMediaVerticalCtr extends LiveMediaCtr {

    private VideoLightLayout videoLightLayout;

    private VideoVoiceLayout videoVoiceLayout;

    public LiveMediaVerticalCtr(Context context, LiveMediaController.MediaPlayerControl mediaPlayerControl) {
        super(context, mediaPlayerControl);
        // Swaps the parent's icon resources for vertical-layout drawables.
        brightnessIconResid = R.drawable.live_business_ligth_vertical_live_max;
        volumnIconId = R.drawable.live_business_volum_vertical_live_up;
    }

    @Override
    protected void setBrightnessScale(float rate) {
            // The overlay is built only once; if mOperationVolLum is null, addView2RootView skips
            // it and the overlay stays detached.
            if(videoLightLayout==null){
                videoLightLayout=new VideoLightLayout(getContext());
                addView2RootView(videoLightLayout);
            }
        setViewVisible(videoLightLayout,true);
        // videoVoiceLayout may still be null here, which setViewVisible ignores.
        setViewVisible(videoVoiceLayout,false);
        setViewVisible(mOperationVolLum,true);
        videoLightLayout.setProgress(rate);
    }

    @Override
    protected void setVolumeScale(float rate) {
            if(videoVoiceLayout==null){
                videoVoiceLayout=new VideoVoiceLayout(getContext());
                addView2RootView(videoVoiceLayout);
            }
        setViewVisible(videoLightLayout,false);
        setViewVisible(videoVoiceLayout,true);
        setViewVisible(mOperationVolLum,true);
        videoVoiceLayout.setProgress(rate);
    }

    private void setViewVisible(View view,boolean isVisible){
        if(view!=null){
            view.setVisibility(isVisible?View.VISIBLE:View.GONE);
        }
    }

    private void addView2RootView(View v){
        if(mOperationVolLum!=null&&v!=null){
            // The cast below requires mOperationVolLum to be a ViewGroup.
            RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            ((ViewGroup)mOperationVolLum).addView(v,params);
        }
    }

    private void removeViewForRootView(View v){
        if(mOperationVolLum!=null&&v!=null){
            ((ViewGroup)mOperationVolLum).removeView(v);
        }
    }



    @Override
    protected View inflateLayout() {
        Intent intent = mContext.getIntent();
        // Falls back to 1 when the launching intent has no "pattern" extra; stored in the
        // inherited patternType.
        patternType = intent.getIntExtra("pattern", 1);

        // Passing this as root attaches the inflated layout to this controller.
        return LayoutInflater.from(getContext()).inflate(
                R.layout.live_business_live_ps_media_vertical_live_ctr_layout, this);
    }
}
