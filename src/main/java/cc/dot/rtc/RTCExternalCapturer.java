/*
 * Turns frames pushed by the app into WebRTC VideoFrames and passes them to the observer held by
 * its internal capturer. Builder.setCapturer installs that internal capturer as the stream's video
 * capturer. Frames are discarded until its observer has been set.
 */
package cc.dot.rtc;

import android.os.SystemClock;

import cc.dot.rtc.capturer.RTCVideoFrame;

import java.util.concurrent.TimeUnit;

import org.webrtc.NV21Buffer;
import org.webrtc.VideoFrame;

public class RTCExternalCapturer {


    protected RTCInternalCapturer internalCapturer;


    public RTCExternalCapturer(){
        internalCapturer = new RTCInternalCapturer();
    }

    public void onVideoFrame(RTCVideoFrame rtcVideoFrame, int rotation) {
        // The timestamp has millisecond precision only: 1500 ms elapsed becomes 1,500,000,000 ns.
        long timestampNS = TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime());

        NV21Buffer nv21Buffer = null;
        if (rtcVideoFrame.type == RTCVideoFrame.VideoFrameType.NV21_TYPE) {
            nv21Buffer = new NV21Buffer(rtcVideoFrame.bytesArray,
                    rtcVideoFrame.width, rtcVideoFrame.height, null);
        } else if (rtcVideoFrame.type == RTCVideoFrame.VideoFrameType.I420_TYPE) {

        } else if (rtcVideoFrame.type == RTCVideoFrame.VideoFrameType.ARGB_TYPE) {

        }

        VideoFrame outFrame = new VideoFrame(nv21Buffer, rotation, timestampNS);
        if (internalCapturer!=null) {
            if (internalCapturer.capturerObserver != null) {
                internalCapturer.capturerObserver.onFrameCaptured(outFrame);
            }
        }
    }
}
