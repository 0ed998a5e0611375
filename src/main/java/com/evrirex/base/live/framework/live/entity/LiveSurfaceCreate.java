/*
 * Links surface lifecycle callbacks to the RtcCutVideo singleton for one player id and crop
 * rectangle. A non-null surface is stored and starts drawing the cropped video into it, a null
 * surface stops the stored one, and size changes go on while a surface is held. isRtc picks the
 * RTC pair of start and stop calls or the RTMP pair, and only the RTMP pair takes videoTag.
 */
package com.evrirex.base.live.framework.live.entity;

import android.graphics.RectF;
import android.view.Surface;

import com.evrirex.parentsmeeting.module.videoplayer.media.RtcCutVideo;
import com.evrirex.parentsmeeting.module.videoplayer.media.SurfaceCreate;

public class LiveSurfaceCreate implements SurfaceCreate {
    long mLivePlayerId;
    RectF mRectF;
    int isMirror;
    boolean isRtc;
    public LiveSurfaceCreate(long livePlayerId, RectF rectF, int isMirror, boolean isRtc) {
        mLivePlayerId = livePlayerId;
        this.mRectF = rectF;
        this.isMirror = isMirror;
        this.isRtc = isRtc;
    }

    private String videoTag = "LiveSurfaceCreate";

    /**
     * Returns this for chaining; call it before onCreate, because the RTMP start and stop read the
     * tag.
     */
    public LiveSurfaceCreate setVideoTag(String videoTag) {
        this.videoTag = videoTag;
        return this;
    }

    public Surface mSurface;
    @Override
    public void onCreate(Surface surface) {
        if (surface != null) {
            mSurface = surface;
            if(isRtc){
                RtcCutVideo.getInstance().javastart(surface, mRectF.left, mRectF.top, mRectF.right, mRectF.bottom, mLivePlayerId, isMirror);
            }else {
                RtcCutVideo.getInstance().javaStartRtmp(surface, mRectF.left, mRectF.top, mRectF.right, mRectF.bottom, mLivePlayerId, isMirror, videoTag);
            }
        } else {
            // A stop runs only after a start, on the surface that was started, and clearing it
            // makes a repeated null call do nothing.
            if(mSurface != null){
                if(isRtc){
                    RtcCutVideo.getInstance().javastop(mSurface, mLivePlayerId);
                }else {
                    RtcCutVideo.getInstance().javaStopRtmp(mSurface, mLivePlayerId, videoTag);
                }
                mSurface = null;
            }
        }
    }

    @Override
    public void onSizeChanged(int width, int height) {
        if(mSurface != null){
            RtcCutVideo.getInstance().javaChangeRtmp(mSurface, mLivePlayerId, width, height);
        }
    }
}
