/*
 * Top bar of the live media controller for the half-body layout: it inflates a fixed layout, wires
 * the back and all-view buttons, and lets callers freeze its visibility. interceptHideMediaCtr
 * sets a flag that makes both onShow and onHide do nothing, and onModeChange clears that flag
 * again. setAutoOrientation and setMarkPointsOp reach the base class only while mode equals
 * "in-training".
 */
package com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller;

import android.app.Activity;
import android.content.Context;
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
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerTop;

public class LiveHalfBodyMediaCtrTop extends com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerTop {
    String mode = "in-training";
    private LiveAndBackDebug contextLiveAndBackDebug;
    private boolean interceptMediaCtrHide;

    public LiveHalfBodyMediaCtrTop(Context context, LiveMediaController controller, LiveMediaController.MediaPlayerControl mediaPlayerControl) {
        super(context, controller, mediaPlayerControl);
    }

    @Override
    protected View inflateLayout() {
        ((Activity) mContext).getIntent();
        // Always inflates the ps top layout, unlike LiveMediaControllerlTop, which picks one by
        // skinType; passing this as root attaches the views to this controller.
        int layoutId=R.layout.live_business_ps_mediactr_top;
        return LayoutInflater.from(mContext).inflate(layoutId, this);
    }

    public void onModeChange(String mode,LiveGetInfo liveinfo) {
        // Clears any visibility freeze set through interceptHideMediaCtr; the mode and info
        // arguments are not read here.
        interceptMediaCtrHide = false;
    }

    @Override
    protected void findViewItems() {
        // mBack and mAllView are dereferenced right away, so the layout must define these
        // livevideo ids.
        mSystemInfoLayout = findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.rl_video_mediacontroller_info_panel);//整个top
        tvFileName = (TextView) findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.tv_video_mediacontroller_filename);//top中间的中文
        mBack = (ImageView) findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.iv_video_mediacontroller_back);
        mAllView = (ImageView) findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.iv_video_mediacontroller_controls_allview);
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The debug logger is looked up once through ProxUtil from the view context and
                // cached; if none is found the back event is not logged, but the player is still
                // stopped.
                if (contextLiveAndBackDebug == null) {
                    contextLiveAndBackDebug = ProxUtil.getProxUtil().get(getContext(), LiveAndBackDebug.class);
                }
                if (contextLiveAndBackDebug != null) {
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
        // Forwarded only while mode is "in-training"; otherwise the call is dropped and the base
        // class keeps its current setting.
        if ("in-training".equals(mode)) {
            super.setAutoOrientation(auto);
        }
    }

    @Override
    public void setMarkPointsOp(boolean ifShowMarkPoints, View.OnClickListener clickListener) {
        // Same gate as setAutoOrientation: mark points are set up only in "in-training" mode.
        if ("in-training".equals(mode)) {
            super.setMarkPointsOp(ifShowMarkPoints, clickListener);
        }
    }

    /**
     * Pass true to freeze the bar in its current state: onShow and onHide below both return early
     * until false is passed or onModeChange runs.
     */
    public void interceptHideMediaCtr(boolean interceptMediaCtrHide) {
        this.interceptMediaCtrHide = interceptMediaCtrHide;
    }

    @Override
    public void onShow() {
        // Skipped while frozen, so a bar that was hidden stays hidden for the whole freeze, and a
        // shown one stays shown.
        if (!interceptMediaCtrHide) {
            super.onShow();
        }
    }

    @Override
    public void onHide() {
        if (!interceptMediaCtrHide) {
            super.onHide();
        }
    }
}
