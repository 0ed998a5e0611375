/*
 * Top bar of the live media controller for the regular live room: it picks its layout from the
 * activity's skinType extra, wires the back and all-view buttons, and widens the back button's
 * touch area. Pressing back logs the event through a lazily found LiveAndBackDebug when one exists
 * and then stops the player. setAutoOrientation and setMarkPointsOp reach the base class only
 * while mode equals "in-training".
 */
package com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.module.videoplayer.media.FractionalTouchDelegate;
import com.evrirex.parentsmeeting.module.videoplayer.media.LiveMediaController;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.log.LiveRoomLog;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerTop;

public class LiveMediaControllerlTop extends com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerTop {
    /**
     * Gate for the two overrides at the end; they pass calls on only while it equals
     * "in-training".
     */
    String mode = "in-training";
    private int mSkinType;
    private LiveAndBackDebug contextLiveAndBackDebug;
    public LiveMediaControllerlTop(Context context, LiveMediaController controller, LiveMediaController.MediaPlayerControl mediaPlayerControl) {
        super(context, controller, mediaPlayerControl);
    }

    @Override
    protected View inflateLayout() {
        // mContext must be an Activity, since its intent supplies skinType.
        Intent intent=((Activity)mContext).getIntent();

        mSkinType = intent.getIntExtra("skinType", 0);
        int layoutId=R.layout.live_business_ps_mediactr_top;
        // skinType 1 keeps the ps layout; 0, which is the default when the extra is absent, or any
        // other value uses the regular layout.
        if(1 != mSkinType){
            layoutId=R.layout.live_business_mediactr_top ;
        }

        return LayoutInflater.from(mContext).inflate(layoutId, this);
    }

    @Override
    protected void findViewItems() {
        // mBack and mAllView are dereferenced right away, so both layouts must define these
        // livevideo ids.
        mSystemInfoLayout = findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.rl_video_mediacontroller_info_panel);//整个top
        tvFileName = (TextView) findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.tv_video_mediacontroller_filename);//top中间的中文
        mBack = (ImageView) findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.iv_video_mediacontroller_back);
        mAllView = (ImageView) findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.iv_video_mediacontroller_controls_allview);
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Found once through ProxUtil from the view context and cached; when none is found
                // the event is not logged, but the player is still stopped.
                if(contextLiveAndBackDebug==null) {
                    contextLiveAndBackDebug =  ProxUtil.getProxUtil().get(getContext(), LiveAndBackDebug.class);
                }
                if(contextLiveAndBackDebug!=null) {
                    LiveRoomLog.back(contextLiveAndBackDebug);
                }

                mPlayer.stop();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mAllView.setOnClickListener(mAllViewClickListener);
        vTitleRight = findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.iv_video_mark_points);
        // Registers a touch delegate on the info panel for the back button using the fractional
        // rect, so touches around the button can reach it.
        FractionalTouchDelegate.setupDelegate(mSystemInfoLayout, mBack, new RectF(1.0F, 1.0F, 1.2F, 1.2F));
    }

    @Override
    public void setAutoOrientation(boolean auto) {
        // Dropped unless mode is "in-training"; the base class then keeps its current orientation
        // setting.
        if ("in-training".equals(mode)) {
            super.setAutoOrientation(auto);
        }
    }

    @Override
    public void setMarkPointsOp(boolean ifShowMarkPoints, View.OnClickListener clickListener) {
        if ("in-training".equals(mode)) {
            super.setMarkPointsOp(ifShowMarkPoints, clickListener);
        }
    }
}
