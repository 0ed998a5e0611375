package com.garrora.publish.monkeybook.web.record.model;

import android.media.AudioFormat;
import android.media.MediaRecorder;

/**
 * 录制的音频参数：AAC 编码参数，以及录音（AudioRecord）参数，后者在 AudioClient.prepare 里按采样率写入。
 */
public class MediaMakerConfig {
    /** 待编码的 PCM 块最多排队的个数，满了丢最早的 */
    public int audioBufferQueueNum = 5;
    public int audioRecoderFormat = AudioFormat.ENCODING_PCM_16BIT;
    public int audioRecoderChannelConfig = AudioFormat.CHANNEL_IN_MONO;
    public int audioRecoderSliceSize;
    public int audioRecoderBufferSize;
    public int audioRecoderSource = MediaRecorder.AudioSource.DEFAULT;
    public int audioRecoderSampleRate;
    /** AAC 采样率，默认 44100 Hz */
    public int mediacodecAACSampleRate = 44100;
    /** AAC 码率，默认 32 kbps */
    public int mediacodecAACBitRate = 32 * 1024;
    /** AAC 声道数，与单声道录音一致 */
    public int mediacodecAACChannelCount = 1;
}
