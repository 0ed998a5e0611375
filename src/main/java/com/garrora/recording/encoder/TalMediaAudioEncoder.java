package com.garrora.recording.encoder;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import com.garrora.recording.audio.IXesAudioRecorderListener;
import com.garrora.recording.audio.SharedAudioRecorder;
import com.garrora.recording.audio.XesAudioRecorderConfig;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * AAC audio track fed with the PCM of the shared microphone recorder.
 */
public class TalMediaAudioEncoder extends MediaEncoder {
    private static final String TAG = "TalMediaAudioEncoder";
    private static final String MIME_TYPE = "audio/mp4a-latm";
    private static final int BIT_RATE = 64000;

    private final XesAudioRecorderConfig mConfig;
    private SharedAudioRecorder mAudioRecorder;

    public TalMediaAudioEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener, XesAudioRecorderConfig config) {
        super(muxer, listener);
        mConfig = config != null ? config : new XesAudioRecorderConfig();
    }

    @Override
    void prepare() throws IOException {
        mTrackIndex = -1;
        mMuxerStarted = mIsEOS = false;
        int channelCount = mConfig.getChannelConfig() == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        MediaFormat format = MediaFormat.createAudioFormat(MIME_TYPE, mConfig.getSimpleRateInHz(), channelCount);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        mMediaCodec = MediaCodec.createEncoderByType(MIME_TYPE);
        mMediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mMediaCodec.start();
        if (mListener != null) {
            try {
                mListener.onPrepared(this);
            } catch (Exception e) {
                Log.e(TAG, "prepare:", e);
            }
        }
    }

    @Override
    void startRecording() {
        super.startRecording();
        if (mAudioRecorder == null) {
            mAudioRecorder = new SharedAudioRecorder(new IXesAudioRecorderListener() {
                @Override
                public void onDataReady(byte[] buff, int bytesRead) {
                    if (mIsCapturing && bytesRead > 0) {
                        encode(ByteBuffer.wrap(buff, 0, bytesRead), bytesRead, getPTSUs());
                        frameAvailableSoon();
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    Log.e(TAG, "audio recorder error " + errorCode + ": " + msg);
                }
            });
        }
        mAudioRecorder.startRecording(mConfig);
    }

    @Override
    void stopRecording() {
        if (mAudioRecorder != null) {
            mAudioRecorder.stopRecording();
        }
        super.stopRecording();
    }

    @Override
    protected void release() {
        if (mAudioRecorder != null) {
            mAudioRecorder.release();
            mAudioRecorder = null;
        }
        super.release();
    }
}
