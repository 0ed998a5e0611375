package com.midatec.omni;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import com.midatec.omni.logger.Logger;
import com.ss.bytertc.engine.RTCRoom;
import com.ss.bytertc.engine.RTCVideo;
import com.ss.bytertc.engine.VideoCanvas;
import com.ss.bytertc.engine.VideoEncoderConfig;
import com.ss.bytertc.engine.data.AudioChannel;
import com.ss.bytertc.engine.data.AudioSampleRate;
import com.ss.bytertc.engine.data.CameraId;
import com.ss.bytertc.engine.data.MirrorType;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.data.VideoOrientation;
import com.ss.bytertc.engine.data.VideoPixelFormat;
import com.ss.bytertc.engine.data.VideoRotation;
import com.ss.bytertc.engine.data.VideoSourceType;
import com.ss.bytertc.engine.type.AudioProfileType;
import com.ss.bytertc.engine.type.AudioScenarioType;
import com.ss.bytertc.engine.type.MediaStreamType;
import com.ss.bytertc.engine.utils.AudioFrame;
import com.ss.bytertc.engine.video.builder.CpuBufferVideoFrameBuilder;

import io.agora.rtc.Constants;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Adapts the base engine API onto RTCVideo and RTCRoom. The engine, room, ids and channel map are
 * static, so they are shared by every instance.
 */
public class VolcEngine extends BaseRtcEngine {
    private boolean mPublishVideo = true, mPublishAudio = true;
    private int mFps = 15;
    private static volatile RTCVideo mRTCVideo;
    /**
     * When this is non-null, custom video and audio pushes are sent to it as well as to mRTCVideo.
     */
    private static volatile RTCVideo mRTCVideoEx;
    private static volatile RTCRoom  mRTCRoom;
    private static Map<String, VolcChannel> mVolcChannelMap;
    private static long mUserid;
    private static String mRoomid;
    int mLocalRenderMode = 1;
    private Context mContext;
    private View mLocalRenderView;;


    @Override
    public int setAudioProfile(int profile, int scenario) {
        Logger.i("VolcEngine setAudioProfile profile = "+profile + " scenario = "+ scenario);
        AudioProfileType audioProfileType = AudioProfileType.AUDIO_PROFILE_DEFAULT;
        // Incoming profile and scenario values are matched by the ordinals of the Agora enums. An
        // unmatched profile falls back to AUDIO_PROFILE_DEFAULT, and an unmatched scenario falls
        // back to AUDIO_SCENARIO_MUSIC.
        if (profile == Constants.AudioProfile.SPEECH_STANDARD.ordinal()) {
            audioProfileType = AudioProfileType.AUDIO_PROFILE_STANDARD;
        } else if (profile == Constants.AudioProfile.MUSIC_STANDARD.ordinal()) {
            audioProfileType = AudioProfileType.AUDIO_PROFILE_HD_MONO;
        } else if (profile == Constants.AudioProfile.MUSIC_STANDARD_STEREO.ordinal()) {
            audioProfileType = AudioProfileType.AUDIO_PROFILE_STANDARD_STEREO;
        } else if (profile == Constants.AudioProfile.MUSIC_HIGH_QUALITY_STEREO.ordinal()) {
            audioProfileType = AudioProfileType.AUDIO_PROFILE_HD;
        } else if (profile == Constants.AudioProfile.MUSIC_HIGH_QUALITY.ordinal()) {
            audioProfileType = AudioProfileType.AUDIO_PROFILE_HD_MONO;
        }
        if (mRTCVideo != null) {
            mRTCVideo.setAudioProfile(audioProfileType);
        }
        AudioScenarioType audioScenarioType = AudioScenarioType.AUDIO_SCENARIO_MUSIC;
        if (scenario == Constants.AudioScenario.CHATROOM_ENTERTAINMENT.ordinal()) {
            audioScenarioType = AudioScenarioType.AUDIO_SCENARIO_COMMUNICATION;
        } else if (scenario == Constants.AudioScenario.EDUCATION.ordinal()) {
            audioScenarioType = AudioScenarioType.AUDIO_SCENARIO_MUSIC;
        } else if (scenario == Constants.AudioScenario.GAME_STREAMING.ordinal()) {
            audioScenarioType = AudioScenarioType.AUDIO_SCENARIO_GAME_STREAMING;
        } else if (scenario == Constants.AudioScenario.SHOWROOM.ordinal()) {
            audioScenarioType = AudioScenarioType.AUDIO_SCENARIO_MUSIC;
        } else if (scenario == Constants.AudioScenario.CHATROOM_GAMING.ordinal()) {
            audioScenarioType = AudioScenarioType.AUDIO_SCENARIO_MUSIC;
        } else if (scenario == Constants.AudioScenario.IOT.ordinal()) {
            audioScenarioType = AudioScenarioType.AUDIO_SCENARIO_MUSIC;
        } else if (scenario == Constants.AudioScenario.MEETING.ordinal()) {
            audioScenarioType = AudioScenarioType.AUDIO_SCENARIO_MUSIC;
        }
        if (mRTCVideo != null) {
            mRTCVideo.setAudioScenario(audioScenarioType);
        }
        // Returns 0 even when mRTCVideo is null and nothing was applied.
        return 0;
    }
    @Override
    public View createRendererView() {
        Logger.i("VolcEngine createRendererView");
        SurfaceView view = new SurfaceView(mContext);
        // Places this surface above other SurfaceViews in the same window.
        view.setZOrderMediaOverlay(true);
        return view;
    }

    @Override
    public void startPreview() {
        if (mRTCVideo != null) {
            if(this.mLocalRenderView == null) {
                Logger.i("VolcEngine startPreview  mLocalRenderView is null");
            } else {
                VideoCanvas videoCanvas = null;
                if (mLocalRenderView instanceof TextureView) {
                    videoCanvas = new VideoCanvas((TextureView)mLocalRenderView, mLocalRenderMode);
                } else if (mLocalRenderView instanceof SurfaceView) {
                    videoCanvas = new VideoCanvas((SurfaceView)mLocalRenderView, mLocalRenderMode);
                } else {
                    Logger.e("startPreview is not SurfaceView!");
                }

                int ret = mRTCVideo.setLocalVideoCanvas(StreamIndex.STREAM_INDEX_MAIN, videoCanvas);
                Logger.i("VolcEngine startPreview setLocalVideoCanvas renderView: " +  mLocalRenderView +", uid: "+mUserid +", ret = " + ret+" -> RTCVideo.setLocalVideoCanvas");
            }
            // Capture starts whether or not a local view was attached.
            startVideoCapture();
        }

    }

    @Override
    public void stopPreview() {
        if (mRTCVideo != null) {
            // An empty canvas detaches the local view before capture stops.
            int ret = mRTCVideo.setLocalVideoCanvas(StreamIndex.STREAM_INDEX_MAIN, new VideoCanvas());
            Logger.i("VolcEngine stopPreview , uid: " +mUserid+ ", ret = " + ret+" -> RTCVideo.setLocalVideoCanvas");
            stopVideoCapture();
        }
    }

    private boolean mUseFontCamera = true;
    @Override
    public void switchCamera() {
        if (mRTCVideo != null) {
            // The flag starts as true, meaning the front camera. It flips only when an engine
            // exists, so it stays in step with the camera the engine was told to use.
            mUseFontCamera = !mUseFontCamera;
            mRTCVideo.switchCamera(mUseFontCamera ? CameraId.CAMERA_ID_FRONT : CameraId.CAMERA_ID_BACK);
            Logger.i("VolcEngine switchCamera  mUseFontCamera:"+mUseFontCamera + " -> RTCVideo.switchCamera");
        }
    }
    private boolean mLocalMirror = false;
    @Override
    public void setMirror(boolean isMirror) {
        if (mRTCVideo != null) {
            mLocalMirror = isMirror;
            // When mirroring is on, both the local render and the encoded stream are mirrored.
            mRTCVideo.setLocalVideoMirrorType(isMirror ? MirrorType.MIRROR_TYPE_RENDER_AND_ENCODER : MirrorType.MIRROR_TYPE_NONE);
        }
        Logger.i("VolcEngine setMirror  isMirror:"+isMirror + " -> RTCVideo.setLocalVideoMirrorType");
    }

    @Override
    public void setVideoEncoderConfiguration(int width, int height, RTCEngine.RTCEngineVideoBitrate bitrate, RTCEngine.RTC_ORIENTATION_MODE mode) {
        if (mRTCVideo != null) {
            VideoEncoderConfig videoEncoderConfig = new VideoEncoderConfig();
            videoEncoderConfig.width = width;
            videoEncoderConfig.height = height;
            // This overload has no fps argument; it uses the last fps stored by the other
            // overload, which defaults to 15.
            videoEncoderConfig.frameRate = mFps;
            videoEncoderConfig.maxBitrate = bitrate.getValue();
            mRTCVideo.setVideoEncoderConfig(videoEncoderConfig);
            VideoOrientation videoOrientation = VideoOrientation.ADAPTIVE;
            VideoOrientation portraitOrientation = VideoOrientation.PORTRAIT;
        }
        Logger.i("VolcEngine setVideoEncoderConfiguration width = %d height = %d bitrate = %d   -> RTCVideo.setVideoEncoderConfig, RTCVideo.setVideoOrientation", width, height, bitrate);
    }

    @Override
    public void setVideoEncoderConfiguration(int width, int height, int fps, int bitrate, RTCEngine.RTC_ORIENTATION_MODE mode) {
        if (mRTCVideo != null) {
            VideoEncoderConfig videoEncoderConfig = new VideoEncoderConfig();
            videoEncoderConfig.width = width;
            videoEncoderConfig.height = height;
            videoEncoderConfig.frameRate = fps;
            videoEncoderConfig.maxBitrate = bitrate;
            mRTCVideo.setVideoEncoderConfig(videoEncoderConfig);
            // The fps is stored only when an engine exists.
            mFps = fps;
            VideoOrientation videoOrientation = VideoOrientation.ADAPTIVE;
            VideoOrientation portraitOrientation = VideoOrientation.PORTRAIT;
        }
        Logger.i("VolcEngine setVideoEncoderConfiguration width = %d height = %d bitrate = %d fps=%d -> RTCVideo.setVideoEncoderConfig, RTCVideo.setVideoOrientation", width, height, bitrate, fps);
    }
    @Override
    public void muteVideo(boolean muting) {
        // The publish flag is recorded even when no room exists yet.
        mPublishVideo = !muting;
        if (mRTCRoom != null) {
            if (muting) {
                mRTCRoom.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
            } else {
                mRTCRoom.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
            }
        }
        Logger.i("VolcEngine muteVideo muting = "+muting+(muting ? " -> RTCRoom.unpublishStream" : " -> RTCRoom.publishStream"));
    }

    @Override
    public void muteAudio(boolean muting) {
        mPublishAudio = !muting;
        if (mRTCRoom != null) {
            if (muting) {
                mRTCRoom.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
            } else {
                mRTCRoom.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
            }
        }
        Logger.i("VolcEngine muteAudio muting = "+muting+(muting ? " -> RTCRoom.unpublishStream " : " -> RTCRoom.publishStream"));
    }
    private boolean enableExternalVideo = false;
    @Override
    public void enableExternalVideo(boolean enable) {
        // This flag gates sendCustomVideoData and is recorded even when there is no engine.
        enableExternalVideo = enable;
        if (mRTCVideo != null) {
            mRTCVideo.setVideoSourceType(StreamIndex.STREAM_INDEX_MAIN, enable ? VideoSourceType.VIDEO_SOURCE_TYPE_EXTERNAL :VideoSourceType.VIDEO_SOURCE_TYPE_INTERNAL);
        }
        Logger.i("VolcEngine enableExternalVideo enable = "+enable+" -> mRTCVideo.setVideoSourceType");
    }
    private static byte[] nv21ToI420(byte[] data, int width, int height) {
        byte[] ret = new byte[data.length];
        int total = width * height;

        ByteBuffer bufferY = ByteBuffer.wrap(ret, 0, total);
        ByteBuffer bufferU = ByteBuffer.wrap(ret, total, total / 4);
        ByteBuffer bufferV = ByteBuffer.wrap(ret, total + total / 4, total / 4);

        bufferY.put(data, 0, total);

        // NV21 interleaves V and U after the Y plane
        for (int i = total; i < data.length; i += 2) {
            bufferV.put(data[i]);
            bufferU.put(data[i + 1]);
        }

        return ret;
    }
    private ByteBuffer mCustomSendVideoFrameBuffer;
    private ByteBuffer mCustomSendVideoFrameBufferEx;
    private CpuBufferVideoFrameBuilder buildI420CpuBufferBuilder(ByteBuffer i420,
                                                                 int width,
                                                                 int height,
                                                                 VideoRotation rotation) {
        CpuBufferVideoFrameBuilder videoFrameBuilder = new CpuBufferVideoFrameBuilder(VideoPixelFormat.I420);

        videoFrameBuilder.setWidth(width);
        videoFrameBuilder.setHeight(height);
        videoFrameBuilder.setRotation(rotation);

        // TimeUnit.MILLISECONDS.toNanos(1) = 1 * 1000 * 1000
        videoFrameBuilder.setTimeStampUs(System.currentTimeMillis() * TimeUnit.MILLISECONDS.toNanos(1));

        final int strideY = width;
        // Chroma planes are half size, rounded up for odd dimensions. At 640x480: sizeY 307200,
        // sizeU and sizeV 76800 each, positionU 307200, positionV 384000, 460800 bytes in all.
        final int strideU = (width + 1) / 2;
        final int strideV = (width + 1) / 2;
        final int sizeY = height * strideY;
        final int sizeU = (height + 1) / 2 * strideU;
        final int sizeV = (height + 1) / 2 * strideV;

        final int positionY = 0;
        final int positionU = positionY + sizeY;
        final int positionV = positionU + sizeU;

        // Y plane
        i420.rewind();
        i420.limit(positionY + sizeY);
        videoFrameBuilder.setPlaneData(0, i420.slice());
        videoFrameBuilder.setPlaneStride(0, strideY);

        // U plane
        i420.position(positionU);
        i420.limit(positionU + sizeU);
        videoFrameBuilder.setPlaneData(1, i420.slice());
        videoFrameBuilder.setPlaneStride(1, strideU);

        // V plane
        i420.position(positionV);
        i420.limit(positionV + sizeV);
        videoFrameBuilder.setPlaneData(2, i420.slice());
        videoFrameBuilder.setPlaneStride(2, strideV);

        return videoFrameBuilder;
    }

    private CpuBufferVideoFrameBuilder buildNV21CpuBufferBuilder(ByteBuffer nv21,
                                                                 int width,
                                                                 int height,
                                                                 VideoRotation rotation) {
        CpuBufferVideoFrameBuilder videoFrameBuilder = new CpuBufferVideoFrameBuilder(VideoPixelFormat.NV21);

        videoFrameBuilder.setWidth(width);
        videoFrameBuilder.setHeight(height);
        videoFrameBuilder.setRotation(rotation);

        videoFrameBuilder.setTimeStampUs(
                System.currentTimeMillis() * TimeUnit.MILLISECONDS.toNanos(1));

        final int strideY = width;
        final int sizeY = height * strideY;
        final int positionY = 0;

        final int strideVU = width;
        // The interleaved VU plane is half the Y size with the same stride as Y. At 640x480 it is
        // 153600 bytes starting at 307200. Odd dimensions are not rounded up here.
        final int sizeVU = sizeY / 2;
        final int positionVU = sizeY;

        // Y plane
        nv21.rewind();
        nv21.limit(positionY + sizeY);
        videoFrameBuilder.setPlaneData(0, nv21.slice());
        videoFrameBuilder.setPlaneStride(0, strideY);

        // VU plane
        nv21.position(positionVU);
        nv21.limit(positionVU + sizeVU);
        videoFrameBuilder.setPlaneData(1, nv21.slice());
        videoFrameBuilder.setPlaneStride(1, strideVU);

        return videoFrameBuilder;
    }

    private CpuBufferVideoFrameBuilder buildRGBACpuBufferBuilder(ByteBuffer rgba,
                                                                 int width,
                                                                 int height,
                                                                 VideoRotation rotation) {
        CpuBufferVideoFrameBuilder videoFrameBuilder = new CpuBufferVideoFrameBuilder(VideoPixelFormat.RGBA);

        videoFrameBuilder.setWidth(width);
        videoFrameBuilder.setHeight(height);
        videoFrameBuilder.setRotation(rotation);

        videoFrameBuilder.setTimeStampUs(
                System.currentTimeMillis() * TimeUnit.MILLISECONDS.toNanos(1));

        // RGBA is a single plane at 4 bytes per pixel, so 640 wide gives a stride of 2560. The
        // whole buffer is passed without slicing.
        final int stride = width * 4;

        videoFrameBuilder.setPlaneData(0, rgba);
        videoFrameBuilder.setPlaneStride(0, stride);

        return videoFrameBuilder;
    }
    private int mSendCustomVideoFrameCount = 0;
    @Override
    public boolean sendCustomVideoData(byte[] data, int format, int w, int h, int rotation) {
        if (!enableExternalVideo) {
            return false;
        }
        // The counter starts at 0, so the first frame is logged and then every 200th frame after
        // it.
        if (mSendCustomVideoFrameCount % 200 == 0) {
            Logger.i("VolcEngine sendCustomVideoData format = "+format+", w = "+w +", h = "  + h + ", rotation = "+rotation + ", mSendCustomVideoFrameCount = " + mSendCustomVideoFrameCount);
        }
        mSendCustomVideoFrameCount++;
        // The direct buffer is reused across frames and reallocated only when the incoming frame's
        // length changes. Every frame's data is copied into it.
        if (mCustomSendVideoFrameBuffer == null || mCustomSendVideoFrameBuffer.capacity() != data.length) {
            mCustomSendVideoFrameBuffer = ByteBuffer.allocateDirect(data.length);
        }
        mCustomSendVideoFrameBuffer.clear();
        mCustomSendVideoFrameBuffer.put(data);
        // After flip and rewind the position is 0 and the limit is data.length, ready for the
        // builders to slice.
        mCustomSendVideoFrameBuffer.flip();
        mCustomSendVideoFrameBuffer.rewind();

        // The secondary engine gets its own copy of the frame data, so the two pushes do not share
        // one buffer.
        if (mRTCVideoEx != null) {
            if (mCustomSendVideoFrameBufferEx == null || mCustomSendVideoFrameBufferEx.capacity() != data.length) {
                mCustomSendVideoFrameBufferEx = ByteBuffer.allocateDirect(data.length);
            }
            mCustomSendVideoFrameBufferEx.clear();
            mCustomSendVideoFrameBufferEx.put(data);
            mCustomSendVideoFrameBufferEx.flip();
            mCustomSendVideoFrameBufferEx.rewind();
        }

        int ret = 1;
        VideoRotation videoRotation = VideoRotation.VIDEO_ROTATION_0;
        if (rotation == 0) {
            videoRotation = VideoRotation.VIDEO_ROTATION_0;
        } else if (rotation == 90) {
            videoRotation = VideoRotation.VIDEO_ROTATION_90;
        } else if(rotation == 180){
            videoRotation = VideoRotation.VIDEO_ROTATION_180;
        } else {
            videoRotation = VideoRotation.VIDEO_ROTATION_270;
        }
        // Format codes: 1 is I420, 3 is NV21 and 4 is RGBA. Any other code returns false, but only
        // after the frame counter has advanced and the data has been copied.
        if (format == 1) { //I420
            CpuBufferVideoFrameBuilder videoFrameBuilder = buildI420CpuBufferBuilder(mCustomSendVideoFrameBuffer, w, h, videoRotation);
            ret = mRTCVideo.pushExternalVideoFrame(videoFrameBuilder.build());
            if (mRTCVideoEx != null) {
                 CpuBufferVideoFrameBuilder videoFrameBuilder1 = buildI420CpuBufferBuilder(mCustomSendVideoFrameBufferEx, w, h, videoRotation);
                 mRTCVideoEx.pushExternalVideoFrame(videoFrameBuilder1.build());
            }
        } else if (format == 3){ //NV21
            CpuBufferVideoFrameBuilder videoFrameBuilder = buildNV21CpuBufferBuilder(mCustomSendVideoFrameBuffer, w, h, videoRotation);
            ret = mRTCVideo.pushExternalVideoFrame(videoFrameBuilder.build());
            if (mRTCVideoEx != null) {
                CpuBufferVideoFrameBuilder videoFrameBuilder1 = buildNV21CpuBufferBuilder(mCustomSendVideoFrameBufferEx, w, h, videoRotation);
                mRTCVideoEx.pushExternalVideoFrame(videoFrameBuilder1.build());
            }
        } else if(format == 4) { //RGBA
            CpuBufferVideoFrameBuilder videoFrameBuilder = buildRGBACpuBufferBuilder(mCustomSendVideoFrameBuffer, w, h, videoRotation);
            ret = mRTCVideo.pushExternalVideoFrame(videoFrameBuilder.build());
            if (mRTCVideoEx != null) {
                CpuBufferVideoFrameBuilder videoFrameBuilder1 = buildRGBACpuBufferBuilder(mCustomSendVideoFrameBufferEx, w, h, videoRotation);
                mRTCVideoEx.pushExternalVideoFrame(videoFrameBuilder1.build());
            }
        } else {
            Logger.e("sendCustomVideoData format = " + format + " is not supported");
            return false;
        }
        // Only the main engine's push result decides the return value; the result of the push to
        // mRTCVideoEx is not checked.
        return ret == 0;
    }
    private boolean enableExternalAudio;
    private int sampleRate;
    private int channels;

    @Override
    public void enableExternalAudio(boolean enable, int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        enableExternalAudio = enable;

    }

    @Override
    public void sendCustomPCMData(byte[] data) {
        if (enableExternalAudio) {
            AudioSampleRate audioSampleRate = AudioSampleRate.fromId(this.sampleRate);
            AudioChannel audioChannel = AudioChannel.fromId(this.channels);
            // The samples count is sampleRate / 100, which is 10 ms worth of audio; at 48000 Hz
            // that is 480.
            AudioFrame audioFrame = new AudioFrame(data, sampleRate / 100, audioSampleRate, audioChannel);
            mRTCVideo.pushExternalAudioFrame(audioFrame);
            if (mRTCVideoEx != null) {
                AudioFrame audioFrameEx = new AudioFrame();
                audioFrameEx.buffer = Arrays.copyOf(data, data.length);
                audioFrameEx.channel = AudioChannel.fromId(this.channels);
                audioFrameEx.sampleRate = AudioSampleRate.fromId(this.sampleRate);
                // Here the samples count is sampleRate / 50, which is 20 ms worth of audio; at
                // 48000 Hz that is 960. The data is copied into a new array for this engine.
                audioFrameEx.samples = sampleRate / 50;
                mRTCVideoEx.pushExternalAudioFrame(audioFrameEx);
            }
        }
    }

    @Override
    public void setVolume(long uid, int volumeNum) {
        Logger.i("VolcEngine setVolume type1 uid = "+uid+" volumeNum = "+volumeNum + " -> RTCVideo.setRemoteAudioPlaybackVolume");
        if(mRTCVideo != null){
            // This overload targets the room held in the static mRoomid. The uid is passed as its
            // decimal string.
            mRTCVideo.setRemoteAudioPlaybackVolume(mRoomid, String.valueOf(uid), volumeNum);
        }
    }

    @Override
    public void setVolume(long uid, int volumeNum, String channelId) {
        Logger.i("VolcEngine setVolume with roomId uid = "+uid+" volumeNum = "+volumeNum + " -> RTCVideo.setRemoteAudioPlaybackVolume");
        if(mRTCVideo != null){
            mRTCVideo.setRemoteAudioPlaybackVolume(channelId, String.valueOf(uid), volumeNum);
        }
    }

    @Override
    public BaseRTCChannel createChannel(String channelId) {
        Logger.i("VolcEngine createChannel channelId = "+channelId);
        // Returns null when there is no engine or when room creation fails.
        if (mRTCVideo == null) {
            Logger.i("VolcEngine createChannel mRTCVideo is null");
            return null;
        } else {
            RTCRoom rtcRoom = mRTCVideo.createRTCRoom(channelId);
            if (rtcRoom == null) {
                Logger.i("VolcEngine createChannel fail, rtcRoom is null");
                return null;
            }
            VolcChannel channel = new VolcChannel();
            channel.setEngine(mRTCVideo, this);
            channel.setRTCRoom(rtcRoom,channelId);
            // Channels are keyed by channelId, so creating a channel with the same id replaces the
            // earlier map entry.
            mVolcChannelMap.put(channelId, channel);
            Logger.i("VolcEngine createChannel channelId = "+channelId+" -> mRTCVideo.createRTCRoom");
            return channel;
        }
    }

}
