package com.midatec.omni;

import android.content.Context;

import com.bytedance.realx.video.YuvHelper;
import com.midatec.omni.log.IncreasingStats;
import com.midatec.omni.logger.Logger;
import com.ss.bytertc.engine.IAudioFrameObserver;
import com.ss.bytertc.engine.IAudioFrameProcessor;
import com.ss.bytertc.engine.RTCVideo;
import com.ss.bytertc.engine.UserInfo;
import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler;
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler;
import com.ss.bytertc.engine.type.RTCRoomStats;
import com.ss.bytertc.engine.utils.IAudioFrame;
import com.ss.bytertc.engine.video.IVideoProcessor;
import com.ss.bytertc.engine.video.VideoFrame;
import com.ss.bytertc.engine.video.builder.CpuBufferVideoFrameBuilder;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Taps captured video and audio frames, hands copies to registered listeners and, while the shared
 * RTCVideo is set, pushes separate copies into it as external sources.
 */
public class VolcEngine extends BaseRtcEngine {

    /**
     * Static, so all instances share it; every push first checks it for null, so a null value
     * turns forwarding off.
     */
    private static volatile RTCVideo mRTCVideoEx;

    private RTCEngine.IRTCAudioObserver mMediaAudioObserver = null;
    private RTCEngine.IRTCMediaVideoProcess mediaVideoProcessListener;
    private RTCEngine.IRTCMediaAudioProcess mediaAudioProcessListener;
    private AppLifecycleObserver mAppLifecycleObserver;
    private Context mContext;
    private int sampleRate;
    private int channels;
    private FileOutputStream mFos;
    private FileOutputStream mFosProcessed;
    private FileOutputStream mFosAudio;
    private FileOutputStream mFosAudioProcessed;

    private final IRTCVideoEventHandler mRTCVideoEventHandlerEx = new IRTCVideoEventHandler() {
        @Override
        public void onCreateRoomStateChanged(String roomId, int errorCode) {
            super.onCreateRoomStateChanged(roomId, errorCode);
            Logger.i("VolcEngine " + " volcEngineEx" + "  " + " onCreateRoomStateChanged " + " roomId:" + roomId + ", errorCode:" + errorCode);
        }
    };

    private final IRTCRoomEventHandler mRTCRoomEventHandlerEx = new IRTCRoomEventHandler() {
        @Override
        public void onLeaveRoom(RTCRoomStats stats) {
            super.onLeaveRoom(stats);
            Logger.i("VolcEngine " + " volcEngineEx" + "  " + " onLeaveRoom " + " roomId:");
        }

        @Override
        public void onUserJoined(UserInfo userInfo, int elapsed) {
            super.onUserJoined(userInfo, elapsed);
            Logger.i("VolcEngine " + " volcEngineEx" + "  " + " onUserJoined " + " userInfo:" + (userInfo != null ? userInfo.getUid() : ""));
        }

        @Override
        public void onRoomStateChanged(String roomId, String uid, int state, String extraInfo) {
            super.onRoomStateChanged(roomId, uid, state, extraInfo);
            Logger.i("VolcEngine " + " volcEngineEx" + "  " + " onRoomStateChanged " + " roomId:" + roomId + ", uid:" + uid + ", state:" + state);
        }
    };

    IVideoProcessor mVideoProcessor = new IVideoProcessor() {

        @Override
        public VideoFrame processVideoFrame(VideoFrame videoFrame) {
                RTCEngine.RTCVideoData rtcVideoData = new RTCEngine.RTCVideoData();
                int strideY = videoFrame.getPlaneStride(0);
                int strideU = videoFrame.getPlaneStride(1);
                int strideV =  videoFrame.getPlaneStride(2);
                ByteBuffer dataY = videoFrame.getPlaneData(0);
                ByteBuffer dataU = videoFrame.getPlaneData(1);
                ByteBuffer dataV = videoFrame.getPlaneData(2);
                // Chroma size rounds up for odd dimensions, e.g. 641x481 gives 321x241. For
                // 640x480, dataSize is 307200 + 320*2*240 = 460800 bytes.
                int chromaHeight = (videoFrame.getHeight() + 1) / 2;
                int chromaWidth = (videoFrame.getWidth() + 1) / 2;
                int dataSize = videoFrame.getWidth() * videoFrame.getHeight() + chromaWidth * 2 * chromaHeight;
                ByteBuffer byteBufferI420 = ByteBuffer.allocateDirect(dataSize);
                YuvHelper.I420Copy(dataY, strideY, dataU, strideU, dataV, strideV, byteBufferI420, videoFrame.getWidth(), videoFrame.getHeight());
                // Reset to the start so the read below takes the whole packed frame, wherever the
                // copy left the position.
                byteBufferI420.position(0);
                byte[] dataByteI420 = new byte[dataSize];
                byteBufferI420.get(dataByteI420, 0, dataSize);
                rtcVideoData.data = dataByteI420;
                rtcVideoData.width = videoFrame.getWidth();
                rtcVideoData.height = videoFrame.getHeight();
                // Strides equal the width because the packed copy is read as Y, then U, then V
                // planes with no row padding.
                rtcVideoData.yStride = videoFrame.getWidth();
                rtcVideoData.uStride = videoFrame.getWidth() / 2;
                rtcVideoData.vStride = videoFrame.getWidth() / 2;
                rtcVideoData.rotation = videoFrame.getRotation().value();
                rtcVideoData.renderTimeMs = videoFrame.getTimeStampUs();
                // The listener may edit rtcVideoData.data in place; the buffers below are built
                // from that array after this call, so its edits reach both outgoing frames.
                if (mediaVideoProcessListener != null) {
                    mediaVideoProcessListener.didCapturedVideoData(rtcVideoData);
                    IncreasingStats.VideoOutputCount++;
                }
                ByteBuffer byteBuffer = ByteBuffer.allocateDirect(rtcVideoData.data.length);
                byteBuffer.put(rtcVideoData.data);

                // For 640x480, Y spans bytes 0 to 307200, U spans 307200 to 384000 and V spans
                // 384000 to 460800.
                int uBeginPos = videoFrame.getWidth() * videoFrame.getHeight();
                byteBuffer.position(0);
                // slice() shares content with byteBuffer and covers only position to limit, so
                // position and limit are set before each slice.
                byteBuffer.limit(uBeginPos);
                ByteBuffer yBuffer = byteBuffer.slice();

                //u 等于帧宽 * 帧高 的1/4
                int vBeginPos = uBeginPos + (uBeginPos / 4);
                byteBuffer.position(uBeginPos);
                byteBuffer.limit(vBeginPos);
                ByteBuffer uBuffer = byteBuffer.slice();

                int vEndPos = videoFrame.getWidth()
                        * videoFrame.getHeight() * 3 / 2;
                byteBuffer.position(vBeginPos);
                byteBuffer.limit(vBeginPos + (vEndPos - vBeginPos));
                dataV.put(byteBuffer.slice());
                ByteBuffer vBuffer = byteBuffer.slice();
            // This frame reads the shared byteBuffer directly and is returned only when a video
            // listener is registered.
            VideoFrame videoFrameRealX =  new CpuBufferVideoFrameBuilder(videoFrame.getPixelFormat())
                        .setColorSpace(videoFrame.getColorSpace())
                        .setHeight(videoFrame.getHeight())
                        .setExternalDataInfo(videoFrame.getExternalDataInfo())
                        .setWidth(videoFrame.getWidth())
                        .setRotation(videoFrame.getRotation())
                        .setTimeStampUs(videoFrame.getTimeStampUs())
                        .setPlaneData(0, yBuffer)
                        .setPlaneData(1, uBuffer)
                        .setPlaneData(2, vBuffer)
                        .setPlaneStride(0, videoFrame.getWidth())
                        .setPlaneStride(1, videoFrame.getWidth() / 2)
                        .setPlaneStride(2, videoFrame.getWidth() / 2)
                        .build();
            // The pushed frame gets its own direct copies, so it shares no memory with the frame
            // handed back to the pipeline.
            if (mRTCVideoEx != null) {
                ByteBuffer  byteBuffer1 = ByteBuffer.allocateDirect(yBuffer.capacity());
                yBuffer.rewind();
                byteBuffer1.put(yBuffer);
                // put advances the destination position; rewinding makes the copy readable from
                // its first byte.
                byteBuffer1.rewind();
                ByteBuffer uByteBuffer = ByteBuffer.allocateDirect(uBuffer.capacity());

                uBuffer.rewind();
                uByteBuffer.put(uBuffer);
                uByteBuffer.rewind();

                ByteBuffer vByteBuffer = ByteBuffer.allocateDirect(vBuffer.capacity());
                vBuffer.rewind();
                vByteBuffer.put(vBuffer);
                vByteBuffer.rewind();

                VideoFrame videoFrameForRtc = new CpuBufferVideoFrameBuilder(videoFrame.getPixelFormat())
                        .setColorSpace(videoFrame.getColorSpace())
                        .setHeight(videoFrame.getHeight())
                        .setExternalDataInfo(videoFrame.getExternalDataInfo())
                        .setWidth(videoFrame.getWidth())
                        .setRotation(videoFrame.getRotation())
                        .setTimeStampUs(videoFrame.getTimeStampUs())
                        .setPlaneData(0, byteBuffer1)
                        .setPlaneData(1, uByteBuffer)
                        .setPlaneData(2, vByteBuffer)
                        .setPlaneStride(0, videoFrame.getWidth())
                        .setPlaneStride(1, videoFrame.getWidth() / 2)
                        .setPlaneStride(2, videoFrame.getWidth() / 2)
                        .build();
                mRTCVideoEx.pushExternalVideoFrame(videoFrameForRtc);
            }

            // With no listener, the original frame goes on unchanged.
            if(mediaVideoProcessListener != null){
                return videoFrameRealX;
            }
            return videoFrame;

        }
    };


    /**
     * Only playback frames are exposed; every callback returns 0.
     */
    final IAudioFrameProcessor iAudioFrameProcessor = new IAudioFrameProcessor() {
        @Override
        public int onProcessRecordAudioFrame(IAudioFrame iAudioFrame) {
            return 0;
        }

        @Override
        public int onProcessRemoteUserAudioFrame(RemoteStreamKey remoteStreamKey, IAudioFrame iAudioFrame) {
            return 0;
        }

        @Override
        public int onProcessScreenAudioFrame(IAudioFrame iAudioFrame) {
            return 0;
        }

        @Override
        public int onProcessEarMonitorAudioFrame(IAudioFrame iAudioFrame) {
            return 0;
        }

        @Override
        public int onProcessPlayBackAudioFrame(IAudioFrame iAudioFrame) {
            if (mMediaAudioObserver != null) {
                RTCEngine.RTCPlayBackAudioFrame rtcMixedAudioData = new RTCEngine.RTCPlayBackAudioFrame();
                // get() advances the frame buffer's position; the clear, put and flip below reset
                // it.
                byte[] dataByte = new byte[iAudioFrame.getDataBuffer().limit()];
                iAudioFrame.getDataBuffer().get(dataByte);
                rtcMixedAudioData.buffer = dataByte;
                rtcMixedAudioData.bufferLength = iAudioFrame.data_size();
                rtcMixedAudioData.bytesPerSample = 2;
                rtcMixedAudioData.channels = iAudioFrame.channel().value();
                rtcMixedAudioData.renderTimeMs = iAudioFrame.timestamp_us();
                rtcMixedAudioData.samplesPerSec = iAudioFrame.sample_rate().value();
                // Samples per channel, assuming 2 bytes per sample. For example, 1920 bytes of
                // stereo gives 1920 / (2*2) = 480.
                rtcMixedAudioData.samples = iAudioFrame.data_size() / (iAudioFrame.channel().value() * 2);

                mMediaAudioObserver.onPlaybackAudioData(rtcMixedAudioData);

                // write the (possibly modified) samples back into the playback frame
                iAudioFrame.getDataBuffer().clear();
                // Only changes made inside dataByte are written back; a new array assigned to
                // buffer by the observer is not used. After flip, the position is 0 and the limit
                // is the byte count written.
                iAudioFrame.getDataBuffer().put(dataByte);
                iAudioFrame.getDataBuffer().flip();
            }
            return 0;
        }
    };

    final IAudioFrameObserver iAudioFrameObserver = new IAudioFrameObserver() {

        private long currentTime = 0;
        @Override
        public void onRecordAudioFrame(IAudioFrame iAudioFrame) {
            RTCEngine.RTCAudioData rtcAudioData = new RTCEngine.RTCAudioData();
            int size = iAudioFrame.getDataBuffer().limit();
            byte[] dataByte = new byte[size];
            iAudioFrame.getDataBuffer().get(dataByte);
            rtcAudioData.buffer = dataByte;
            rtcAudioData.bufferLength = iAudioFrame.data_size();
            rtcAudioData.bytesPerSample = 2;
            rtcAudioData.channels = iAudioFrame.channel().value();
            rtcAudioData.renderTimeMs = iAudioFrame.timestamp_us();
            rtcAudioData.samplesPerSec = iAudioFrame.sample_rate().value();
            // At 48000 Hz this gives 480 samples, which is 10 ms.
            rtcAudioData.samples = rtcAudioData.samplesPerSec / 100;
            if(currentTime == 0) {
                currentTime = System.currentTimeMillis();
            }

            if (mRTCVideoEx != null) {
                com.ss.bytertc.engine.utils.AudioFrame iAudioFrameFotRtc = new com.ss.bytertc.engine.utils.AudioFrame();
                // The pushed frame holds its own copy, so it does not share the array passed to
                // the listener.
                iAudioFrameFotRtc.buffer = Arrays.copyOf(dataByte, size);
                iAudioFrameFotRtc.channel = iAudioFrame.channel();
                iAudioFrameFotRtc.sampleRate = iAudioFrame.sample_rate();
                // At 48000 Hz this gives 960 samples, which is 20 ms.
                iAudioFrameFotRtc.samples = iAudioFrame.sample_rate().value() / 50;
                mRTCVideoEx.pushExternalAudioFrame(iAudioFrameFotRtc);

            }
            if (mediaAudioProcessListener != null) {
                mediaAudioProcessListener.didCapturedAuidoData(rtcAudioData);
                IncreasingStats.AudioOutputCount++;
            }
        }

        @Override
        public void onPlaybackAudioFrame(IAudioFrame iAudioFrame) {

        }

        @Override
        public void onRemoteUserAudioFrame(RemoteStreamKey remoteStreamKey, IAudioFrame iAudioFrame) {
            if (mediaAudioProcessListener != null) {
                RTCEngine.RTCAudioData rtcAudioData = new RTCEngine.RTCAudioData();
                byte[] dataByte = new byte[iAudioFrame.getDataBuffer().limit()];
                iAudioFrame.getDataBuffer().get(dataByte);
                rtcAudioData.buffer = dataByte;
                rtcAudioData.bufferLength = iAudioFrame.data_size();
                rtcAudioData.bytesPerSample = 2;
                rtcAudioData.channels = iAudioFrame.channel().value();
                rtcAudioData.renderTimeMs = iAudioFrame.timestamp_us();
                rtcAudioData.samplesPerSec = iAudioFrame.sample_rate().value();
                rtcAudioData.samples = rtcAudioData.samplesPerSec / 100;
                // The user id must parse as a long; otherwise NumberFormatException is thrown out
                // of this callback.
                mediaAudioProcessListener.didRenderAudioData(Long.parseLong(remoteStreamKey.getUserId()), rtcAudioData);
            }
        }

        @Override
        public void onMixedAudioFrame(IAudioFrame iAudioFrame) {

        }
    };

}
