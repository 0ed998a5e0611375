/*
 * Receives decoded playback frames from a GLVideoReader and forwards each YUV frame to the
 * RtcCutVideo singleton. It also logs the frame size at most once every 30 seconds.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.util;

import com.cyranor.camera.render.GLVideoReader;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.module.videoplayer.media.RTCVideoData;
import com.evrirex.parentsmeeting.module.videoplayer.media.RtcCutVideo;

public class LiveBackVideoReceiveListener implements GLVideoReader.VideoReceiveListener {
    String TAG = "VideoReceiveListener";
    //回放RTC视频分割
    RTCVideoData rtcVideodata = new RTCVideoData();

    /**
     * Non-YUV frames are ignored; only the YUV callback forwards data.
     */
    @Override
    public void onImageReceive(byte[] data, int width, int height) {

    }

    @Override
    public void onImageReceiveYuv(byte[] yuvData, int width, int height) {
        rtcVideodata.width = width;
        rtcVideodata.height = height;
        // The Y stride is set equal to the width, which treats each row as having no padding.
        rtcVideodata.yStride = width;
        rtcVideodata.yuvBuffer = yuvData;
        RtcCutVideo.getInstance().javadidCapturedVideoData(rtcVideodata);
        long now = System.currentTimeMillis();
        // before starts at 0, so the first frame always logs; after that, frames log only when
        // more than 30000 ms have passed since the last log.
        if (now - before > 30000) {
            before = now;
            XesLog.dt(TAG, "onPreviewFrame: " +
                    "width=" + width +
                    ", height=" + height +
                    ",rotation=" + 0);
        }
    }

    private long before;
}
