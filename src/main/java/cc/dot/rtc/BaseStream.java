/*
 * Holds the state shared by a media stream, together with the helpers its concrete subclass builds
 * on. A Builder collects the audio and video flags, the profile, and either a screen-capture
 * intent or an external capturer. build() then marks the stream local, gives it a random stream id
 * and passes itself to the XESRTCStream constructor. Video comes from a preset capturer, from
 * screen capture, or from a camera that createLocalVideoCapturer picks, preferring front-facing
 * ones. When listeners are set, video frames are repacked into tight I420 arrays and delivered on
 * one background thread, and audio reaches its listener through MyAudioSink tagged with the peer
 * id as a long.
 */
package cc.dot.rtc;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.util.Log;

import cc.dot.rtc.capturer.RTCVideoFrame;
import cc.dot.rtc.filter.FilterManager;
import cc.dot.rtc.inteface.IXESMediaAudioProcess;
import cc.dot.rtc.inteface.IXESMediaVideoProcess;
import cc.dot.rtc.inteface.RTCStreamListener;
import cc.dot.rtc.inteface.XrtcPeerConnectionChangeListener;
import cc.dot.rtc.utils.RTCVideoProfile;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.webrtc.AudioRenderSink;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerationAndroid;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoFrame;

public abstract class BaseStream {

    /**
     * Static entry point: the context, engine and both frame listeners are fixed here, and
     * everything else is set through the Builder's chained setters.
     */
    public static Builder builder(Context context,
                                  XESRTCEngine engine,
                                  IXESMediaVideoProcess listenerVideo,
                                  IXESMediaAudioProcess listenerAudio) {
        return new Builder(context, engine, listenerVideo, listenerAudio);
    }

    /**
     * Forwards rendered audio to mListenerAudioFrame. Long.valueOf requires mPeerId to be a
     * decimal number, otherwise onData throws NumberFormatException. It is created lazily by
     * setListenerAudioFrame.
     */
    protected class MyAudioSink implements AudioRenderSink {
        @Override
        public void onData(byte[] audioData, int bitsPerSample, int sampleRate, int numberOfChannels) {
            if (mListenerAudioFrame != null) {
                mListenerAudioFrame.didRenderAudioData(Long.valueOf(mPeerId), audioData, bitsPerSample, sampleRate, numberOfChannels);
            }
        }
    }

    static protected String TAG = "BaseStream";


    protected boolean isVideo;
    protected boolean isAudio;
    /**
     * Gate for pushExtenalVideoFrame; it stays false until setExternalCapturer(true) is called.
     */
    protected boolean menableExtendDataSend;
    protected Context mContext;
    protected MediaStream mMediaStream;
    protected VideoCapturer mVideoCapturer;
    protected String mPeerId;
    protected String mMediaStreamId;
    protected XESRTCView mView;
    protected boolean isLocal;
    protected XESRTCEngine mEngine;
    protected RTCVideoProfile mVideoProfile;
    protected Intent screenCaptureIntent;
    protected SurfaceTextureHelper textureHelper;
    protected FilterManager filterManager;
    /**
     * A single worker thread, so video frames reach the listener one at a time, in the order they
     * were submitted.
     */
    protected ExecutorService executor = Executors.newSingleThreadExecutor();
    protected RTCStreamListener mListener;
    protected XrtcPeerConnectionChangeListener mPeerChangeListener;
    /**
     * Formats of the camera whose capturer createLocalVideoCapturer created last; it is
     * overwritten on each attempt.
     */
    List<CameraEnumerationAndroid.CaptureFormat> mCaptureFormatList;
    protected MyAudioSink mMyAudioSink = null;
    protected RTCExternalCapturer mExternalCapturer;

    public static class Builder {
        protected boolean audio;
        protected boolean video;

        protected Context context;
        protected boolean local;
        protected XESRTCEngine engine;
        /**
         * The profile is 240P unless setVideoProfile overrides it.
         */
        protected RTCVideoProfile videoProfile = RTCVideoProfile.RTCEngine_VideoProfile_240P;
        protected String mediaStreamId;
        protected Intent screenCaptureIntent;
        protected VideoCapturer videoCapturer;
        protected RTCExternalCapturer externalCapturer;
        protected IXESMediaVideoProcess listenerVideo = null;
        protected IXESMediaAudioProcess listenerAudio = null;

        public Builder(Context context, XESRTCEngine engine, IXESMediaVideoProcess listenerVideo, IXESMediaAudioProcess listenerAudio) {
            this.context = context;
            this.engine = engine;
            this.listenerVideo = listenerVideo;
            this.listenerAudio = listenerAudio;
        }

        public Builder setAudio(boolean audio) {
            this.audio = audio;
            return this;
        }

        public Builder setVideo(boolean video) {
            this.video = video;
            return this;
        }

        /**
         * Setting a screen-capture intent also turns video on, so callers need not also call
         * setVideo(true).
         */
        public Builder setScreenCaptureIntent(Intent intent) {
            this.screenCaptureIntent = intent;
            this.video = true;
            return this;
        }

        /**
         * Stores the wrapper and uses its internal capturer as the video capturer; a null argument
         * throws NullPointerException here.
         */
        public Builder setCapturer(RTCExternalCapturer externalCapturer) {
            this.externalCapturer = externalCapturer;
            this.videoCapturer = externalCapturer.internalCapturer;
            return this;
        }


        public Builder setVideoProfile(RTCVideoProfile videoProfile) {
            this.videoProfile = videoProfile;
            return this;
        }


        /**
         * Each stream built here is local and gets a fresh random UUID as its media stream id, so
         * two build() calls yield two different ids.
         */
        public XESRTCStream build() {
            local = true;
            mediaStreamId = UUID.randomUUID().toString();
            return new XESRTCStream(this);
        }
    }

    protected abstract void setView(XESRTCView view);

    protected abstract void setupLocalMedia(XESRTCView view);

    protected abstract void setRenderMode(int renderMode);

    protected abstract void setMirror(boolean mirror);

    protected abstract void muteVideo(boolean mute);

    protected abstract void muteAudio(boolean mute);

    protected abstract void muteRemoteVideo(boolean mute);

    protected abstract void muteRemoteAudio(boolean mute);

    protected abstract void onMuteVideo(boolean mute);

    protected abstract void onMuteAudio(boolean mute);

    protected abstract void setVolume(int volume);

    protected abstract void onAudioLevel(int level);

    protected abstract void enableLocalAudio(boolean enable);

    protected abstract void enableLocalVideo(boolean enable);

    protected abstract void setMaxBitrate();

    protected abstract void startPreview();

    protected abstract void stopPreview();

    protected abstract void close();


    public PeerConnection peerConnection = null;


    protected IXESMediaVideoProcess mListenerVideoFrame = null;
    protected IXESMediaAudioProcess mListenerAudioFrame = null;

    /**
     * The sink is created only once. Later calls replace the listener but keep the same sink, and
     * with a null listener the sink stays in place but drops data, because onData checks the
     * listener.
     */
    protected void setListenerAudioFrame(IXESMediaAudioProcess l) {
        mListenerAudioFrame = l;
        if (mMyAudioSink == null) {
            mMyAudioSink = new MyAudioSink();
        }
    }

    protected void setListenerVideoFrame(IXESMediaVideoProcess l) {
        mListenerVideoFrame = l;
    }

    /**
     * Reads mVideoProfile, so it throws NullPointerException if no profile has been set.
     */
    protected int getBitrate() {
        return mVideoProfile.getBits();
    }

    protected void setExternalCapturer(boolean enable) {
        menableExtendDataSend = enable;

    }

    /**
     * Frames are dropped silently unless the flag is on and an external capturer exists. Otherwise
     * the bytes are wrapped as an RTCVideoFrame of the given type and passed on with their
     * rotation.
     */
    protected void pushExtenalVideoFrame(byte[] frameData, int width, int height, RTCVideoFrame.VideoFrameType type, int rotation) {
        if (menableExtendDataSend) {
            if (mExternalCapturer != null) {
                RTCVideoFrame rtcVideoFrame = new RTCVideoFrame(frameData, width, height, type);
                mExternalCapturer.onVideoFrame(rtcVideoFrame, rotation);
            }
        }
    }

    /**
     * Overwrites the media stream id, including the random one assigned by Builder.build().
     */
    protected void setPubliser(String streamId) {
        mMediaStreamId = streamId;
    }

    protected int getVideoWidth() {
        return mVideoProfile.getWidth();
    }

    protected int getVideoHeight() {
        return mVideoProfile.getHeight();
    }

    protected void setVideoProfile(RTCVideoProfile videoProfile) {
        mVideoProfile = videoProfile;
    }

    protected String getStreamId() {
        return mMediaStreamId;
    }

    protected String getPeerId() {
        return mPeerId;
    }

    protected XESRTCView getView() {
        return mView;
    }

    protected void setStreamListener(RTCStreamListener streamListener) {
        mListener = streamListener;
    }

    protected void setPeerConnectionChangeListener(XrtcPeerConnectionChangeListener change) {
        mPeerChangeListener = change;
    }

    /**
     * Chooses the video source in priority order. A capturer that is already set is returned as
     * is. Next comes screen capture from the intent, which needs Android 5.0+ or a
     * RuntimeException is thrown. Last comes a camera, using Camera2 when supported and Camera1
     * otherwise. Any exception during camera enumeration is printed and null is returned, so
     * callers must handle null.
     */
    protected VideoCapturer createLocalVideoCapturer() {
        if (mVideoCapturer != null) {
            return mVideoCapturer;
        }
        if (screenCaptureIntent != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                throw new RuntimeException("Only android 5.0+ support this");
            }
            return new ScreenCapturerAndroid(screenCaptureIntent, new MediaProjection.Callback() {
                @Override
                public void onStop() {
                    Log.d(TAG, "MediaProjection cameras.");
                }
            });
        }
        try {
            CameraEnumerator enumerator;
            if (Camera2Enumerator.isSupported(mContext)) {
                enumerator = new Camera2Enumerator(mContext);
            } else {
                enumerator = new Camera1Enumerator();
            }
            String[] cameras = enumerator.getDeviceNames();
            Log.d(TAG, cameras.toString());
            VideoCapturer videoCapturer = null;
            // First, try to find front facing camera
            for (String deviceName : cameras) {
                Log.d(TAG, "cameraCapturer     camera   ID  :" + deviceName);
                // The loop does not stop at the first match, so with several front cameras the
                // capturer and formats of the last one are kept.
                if (enumerator.isFrontFacing(deviceName)) {
                    mCaptureFormatList = enumerator.getSupportedFormats(deviceName);
                    videoCapturer = enumerator.createCapturer(deviceName, cameraEventsHandler);
                }
            }
            if (videoCapturer != null) {
                return videoCapturer;
            }
            // Fallback when no front camera gave a capturer: the first device whose createCapturer
            // returns non-null is used, back cameras included, and null is returned if none does.
            for (String deviceName : cameras) {
                mCaptureFormatList = enumerator.getSupportedFormats(deviceName);
                videoCapturer = enumerator.createCapturer(deviceName, cameraEventsHandler);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
            return videoCapturer;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Probes the default camera through the old Camera API by opening it and writing back its own
     * parameters; any failure marks it unusable. The camera is then released so the probe does not
     * keep holding the device, and a failed release still returns the earlier result.
     */
    protected boolean cameraIsCanUse() {
        boolean isCanUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
            e.printStackTrace();
        }
        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
                return isCanUse;
            }
        }
        return isCanUse;
    }

    protected abstract boolean switchCamara();

    /**
     * Only logs camera lifecycle events; it is passed to each camera capturer that
     * createLocalVideoCapturer creates.
     */
    protected CameraVideoCapturer.CameraEventsHandler cameraEventsHandler = new CameraVideoCapturer.CameraEventsHandler() {
        @Override
        public void onCameraError(String s) {
            Log.d(TAG, "onCameraError " + s);
        }

        @Override
        public void onCameraDisconnected() {
            Log.d(TAG, "onCameraDisconnected");
        }

        @Override
        public void onCameraFreezed(String s) {
            Log.d(TAG, "onCameraFreezed " + s);
        }

        @Override
        public void onCameraOpening(String s) {
            Log.d(TAG, "onCameraOpening " + s);
        }

        @Override
        public void onFirstFrameAvailable() {
            Log.d(TAG, "onFirstFrameAvailable");
        }

        @Override
        public void onCameraClosed() {
            Log.d(TAG, "onCameraClosed");
        }
    };

    /**
     * Does nothing unless a video frame listener is set, and skips frames whose size is not
     * positive.
     */
    protected void RenderViewByUser(VideoFrame vframe) {
        try {
            if (mListenerVideoFrame != null) {

                int width = vframe.getBuffer().getWidth();
                int height = vframe.getBuffer().getHeight();
                if (width <= 0 || height <= 0) {
                    return;
                }
                // Tight I420 layout: the full Y plane, then U and V at a quarter size each. For
                // 640x480 that is Y 307200 bytes, U and V 76800 each, 460800 in total, which
                // equals 640*480*3/2.
                byte[] bytesarray = new byte[width * height * 3 / 2];
                VideoFrame.I420Buffer i420Buffer = vframe.getBuffer().toI420();

                if (i420Buffer == null) {
                    return;
                }

                int position = 0;
                // Rows are copied one at a time because the source strides can be wider than the
                // visible width; copyPlane leaves out that padding.
                copyPlane(i420Buffer.getDataY(), i420Buffer.getStrideY(), bytesarray, position, width, height);
                position += width * height;

                copyPlane(i420Buffer.getDataU(), i420Buffer.getStrideU(), bytesarray, position, width / 2, height / 2);
                position += width * height / 4;

                copyPlane(i420Buffer.getDataV(), i420Buffer.getStrideV(), bytesarray, position, width / 2, height / 2);
                // The packed strides and rotation are taken before release, since the I420 buffer
                // must not be touched after it.
                int strideY = width;
                int strideU = width / 2;
                int strideV = width / 2;
                int rotation = vframe.getRotation();

                i420Buffer.release();
                RTCVideoFrame rtcVideoFrame = new RTCVideoFrame(
                        bytesarray,
                        width,
                        height,
                        RTCVideoFrame.VideoFrameType.I420_TYPE);
                rtcVideoFrame.yStride = strideY;
                rtcVideoFrame.uStride = strideU;
                rtcVideoFrame.vStride = strideV;
                rtcVideoFrame.rotation = rotation;
                // The listener is read again on the worker thread, so if it is cleared after the
                // frame is submitted, that frame is not delivered.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        IXESMediaVideoProcess listener = BaseStream.this.mListenerVideoFrame;
                        if (listener != null) {
                            listener.didCapturedVideoData(rtcVideoFrame);
                        }
                    }
                });


            }

        } catch (Exception e) {
            // Any conversion error is logged and the frame is dropped; no exception reaches the
            // caller.
            e.printStackTrace();
            Log.e(TAG, "convert yuv error: " + e.getMessage());
        }

    }

    /**
     * Reads each row r from absolute position r*srcStride in src and writes rowBytes bytes packed
     * at dstOffset + r*rowBytes. It moves src's position, leaving it at the end of the last row
     * read.
     */
    private static void copyPlane(ByteBuffer src, int srcStride, byte[] dst, int dstOffset, int rowBytes, int rows) {
        for (int row = 0; row < rows; row++) {
            src.position(row * srcStride);
            src.get(dst, dstOffset + row * rowBytes, rowBytes);
        }
    }

    protected MediaStream getMediaStream() {
        return mMediaStream;
    }

    /**
     * Also tags any attached view with the id as a long, so a non-numeric id throws
     * NumberFormatException here when a view is set.
     */
    protected void setPeerId(String peerId) {
        this.mPeerId = peerId;
        if (mView != null) {
            mView.setUid(Long.parseLong(mPeerId));
        }
    }

    protected void setVideoCapturer(VideoCapturer videoCapturer) {
        mVideoCapturer = videoCapturer;
    }

    /**
     * Maps ICE states to log strings. NEW is upper case while the rest are lower case, and a state
     * not listed yields an empty string.
     */
    protected String stringForIceState(PeerConnection.IceConnectionState icestate) {
        String connectionstate = "";
        switch (icestate) {
            case NEW:
                connectionstate = "NEW";
                break;
            case CHECKING:
                connectionstate = "checking";
                break;
            case CONNECTED:
                connectionstate = "connected";
                break;
            case FAILED:
                connectionstate = "failed";
                break;
            case CLOSED:
                connectionstate = "closed";
                break;
            case COMPLETED:
                connectionstate = "completed";
                break;
            case DISCONNECTED:
                connectionstate = "disconnected";
                break;

        }
        return connectionstate;
    }

    protected void enableFaceBeauty(boolean enable) {
        if (filterManager != null) {
            filterManager.setUseFilter(enable);
        }
    }

    /**
     * Values outside 0..1 are ignored, and so is the call when no filter manager exists.
     */
    protected void setBeautyLevel(float frate) {
        if (frate > 1.0 || frate < 0) return;
        if (filterManager != null) {
            filterManager.setBeautyLevel(frate);
        }
    }

    /**
     * Uses the same 0..1 range check as setBeautyLevel and does nothing without a filter manager.
     */
    protected void setBrightLevel(float frate) {
        if (frate > 1.0 || frate < 0) return;
        if (filterManager != null) {
            filterManager.setBrightLevel(frate);
        }
    }
}
