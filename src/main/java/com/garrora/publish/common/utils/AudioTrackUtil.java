/*
 * Plays raw PCM bytes through a streaming AudioTrack on the music stream, with sample rate,
 * channel mask and encoding fixed at construction. init must run first: it builds the track and
 * starts it, and after that playAudioTrack writes data. stop and release end playback, and
 * mIsPlaying turns start and stop into no-ops when the track is already in that state.
 */
package com.garrora.publish.common.utils;

import android.media.AudioManager;
import android.media.AudioTrack;

import com.garrora.publish.framework.logger.BookLogger;

public class AudioTrackUtil {
    private int mFrequency;
    private int mChannel;
    private int mSampBit;
    /**
     * True while play() has been called since the last stop. playAudioTrack ignores data while
     * this is false.
     */
    private boolean mIsPlaying;
    private AudioTrack mAudioTrack;

    /**
     * 指定采样率、采样精度、音频通道
     */
    public AudioTrackUtil(int sampleRateInHz, int channelConfig, int audioEncoding) {
        mFrequency = sampleRateInHz;
        mChannel = channelConfig;
        mSampBit = audioEncoding;
        mIsPlaying = false;
    }

    public void init(int size) {
        if (mAudioTrack != null) {
            // Calling init again releases the previous track first.
            release();
        }

        int iMinBufferSize = AudioTrack.getMinBufferSize(mFrequency, mChannel, mSampBit);
        // A requested size below the platform minimum is raised to that minimum. Example: a
        // request of 1024 bytes with a minimum of 4096 uses 4096.
        if (size < iMinBufferSize) {
            size = iMinBufferSize;
        }
        //创建AudioTrack
        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, mFrequency,
                mChannel, mSampBit,
                size, AudioTrack.MODE_STREAM);
        mIsPlaying = false;
        start();
    }

    /**
     * 开启播放
     */
    public void start() {
        if (mAudioTrack == null) {
            return;
        }
        if (mIsPlaying) {
            return;
        }
        mAudioTrack.play();
        mIsPlaying = true;
    }

    /**
     * 停止播放
     */
    public void stop() {
        if (mAudioTrack == null) {
            return;
        }
        if (!mIsPlaying) {
            return;
        }
        mAudioTrack.stop();
        mIsPlaying = false;
    }

    /**
     * 释放资源
     */
    public void release() {
        if (mAudioTrack == null) {
            return;
        }
        if (mIsPlaying) {
            stop();
        }
        mAudioTrack.release();
        mAudioTrack = null;
        mIsPlaying = false;
    }

    /**使用AudioTrack播放音频数据
     */
    public void playAudioTrack(byte[] audioData, int offsetInBytes, int sizeInBytes) {
        if (mAudioTrack == null || !mIsPlaying) {
            return;
        }
        if (audioData == null || sizeInBytes <= 0) {
            return;
        }

        BookLogger.e("AudioTrackUtil","音频数据："+sizeInBytes);

        start();
        mAudioTrack.write(audioData, offsetInBytes, sizeInBytes);
    }

}
