/*
 * Forwards each camera frame the GL reader delivers to the consumers that need it. ARGB frames go
 * only to gesture recognition. YUV frames go to the cutting helper and the bridge provider, and
 * are also sent to the RTC room when local video is unmuted. The YUV path stops once onDestroy is
 * called.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.util;

import com.cyranor.camera.render.GLVideoReader;
import com.midatec.omni.RTCEngine;
import com.evrirex.base.live.rtc.IRtcBridgeProvider;
import com.evrirex.base.live.rtc.core.room.IRtcRoom;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.module.videoplayer.media.RTCVideoData;
import com.evrirex.parentsmeeting.module.videoplayer.media.RtcCutVideo;
import com.evrirex.parentsmeeting.modules.livebusiness.gesturerecog.GestureRecogManager;

/**
 * 视频数据接收监听
 */
public class LiveVideoReceiveListener implements GLVideoReader.VideoReceiveListener {
    String TAG = "VideoReceiveListener";
    private IRtcBridgeProvider rtcBridgeProvider;
    private IRtcRoom mRtcRoom;

    /**
     * Starts true, so no frame reaches the room until setMuteLocalVideo(false) is called.
     */
    private boolean muteLocalVideo = true;
    /**
     * Starts at 0, so the first unmuted frame is always logged.
     */
    private long before;
    private boolean destroy = false;

    public LiveVideoReceiveListener(IRtcBridgeProvider rtcBridgeProvider) {
        this.rtcBridgeProvider = rtcBridgeProvider;
    }

    public void setMuteLocalVideo(boolean muteLocalVideo) {
        this.muteLocalVideo = muteLocalVideo;
    }

    public void setmRtcRoom(IRtcRoom rtcRoom) {
        this.mRtcRoom = rtcRoom;
    }

    /**
     * Only the YUV path checks this flag; onImageReceive keeps passing frames to gesture
     * recognition after destroy.
     */
    public void onDestroy() {
        destroy = true;
    }

    @Override
    public void onImageReceive(byte[] data, int width, int height) {
        GestureRecogManager.getInstance().onPreviewFrameARGB(data, width, height, 0);
    }

    /**
     * These two holders are reused and overwritten on every frame instead of being allocated per
     * frame.
     */
    RTCVideoData rtcVideodata = new RTCVideoData();
    RTCEngine.RTCVideoData rtcdata2 = new RTCEngine.RTCVideoData();

    @Override
    public void onImageReceiveYuv(byte[] data, int width, int height) {
        if (destroy) {
            return;
        }
        rtcVideodata.width = width;
        rtcVideodata.height = height;
        // Setting the stride equal to the width treats the luma rows as tightly packed with no row
        // padding.
        rtcVideodata.yStride = width;
        rtcVideodata.yuvBuffer = data;
        RtcCutVideo.getInstance().javadidCapturedVideoData(rtcVideodata);

        rtcdata2.width = width;
        rtcdata2.height = height;
        rtcdata2.data = data;
        rtcdata2.rotation = 0;
        rtcdata2.renderTimeMs = System.currentTimeMillis();
        rtcBridgeProvider.didCapturedVideoData(rtcdata2);

        if (!muteLocalVideo) {
            boolean send = false;
            if (mRtcRoom != null) {
                // The send result is only used by the log below; it stays false when no room has
                // been set.
                send = mRtcRoom.sendCustomVideoData(rtcdata2.data, 1, width, height, 0);
            }

            long currentTimeMillis = System.currentTimeMillis();
            // Throttles the log to at most one line per 30 seconds, e.g. frames at 0 s and 31 s
            // log, one at 20 s does not.
            if (currentTimeMillis - before > 30 * 1000) {
                before = currentTimeMillis;
                XesLog.dt(TAG, "onPreviewFrame: width=" + width + ", height=" + height + ",rotation=" + 0 +
                        ",send=" + send);
            }

        }
    }


}
