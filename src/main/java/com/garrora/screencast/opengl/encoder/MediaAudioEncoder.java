package com.garrora.screencast.opengl.encoder;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.util.Log;

import com.garrora.screencast.opengl.muxer.MediaMuxerManager;

import java.nio.ByteBuffer;

/**
 * 录制的声音：用 AudioRecord 采集单声道 16 位 PCM，每块回调原始数据和分贝，并编成 AAC 写进合成器的音轨。
 * 暂停时照常采集和回调分贝，但不编码。
 */
public class MediaAudioEncoder {
  private static final String TAG = "MediaAudioEncoder";
  private static final int SAMPLE_RATE = 44100;
  private static final int BIT_RATE = 64000;
  private static final int SAMPLES_PER_FRAME = 1024;
  private static final long TIMEOUT_US = 10000;

  private final MediaMuxerManager mMuxer;
  private OnAudioRecordListener mListener;
  private AudioRecord mAudioRecord;
  private MediaCodec mCodec;
  private Thread mThread;
  private volatile boolean mIsRecording;
  private volatile boolean mIsPause;
  private int mTrackIndex = -1;
  private long mStartTimeUs;
  private long mPauseTotalUs;
  private long mPauseStartUs;
  private boolean mEndQueued;
  private boolean mEndSeen;

  public MediaAudioEncoder(MediaMuxerManager muxer) {
    mMuxer = muxer;
    muxer.addEncoder(this);
  }

  public void setOnAudioRecordListener(OnAudioRecordListener listener) {
    mListener = listener;
  }

  @SuppressLint("MissingPermission")
  public void prepare() {
    try {
      int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
      int bufferSize = Math.max(minSize, SAMPLES_PER_FRAME * 2 * 4);
      mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
          AudioFormat.ENCODING_PCM_16BIT, bufferSize);
      MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, 1);
      format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
      format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
      format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, SAMPLES_PER_FRAME * 2 * 4);
      mCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
      mCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
    } catch (Exception e) {
      Log.e(TAG, "prepare: " + e);
      release();
    }
  }

  public void startRecording() {
    if (mIsRecording || mAudioRecord == null || mCodec == null) {
      return;
    }
    try {
      mCodec.start();
      mAudioRecord.startRecording();
    } catch (Exception e) {
      Log.e(TAG, "startRecording: " + e);
      return;
    }
    mStartTimeUs = System.nanoTime() / 1000;
    mPauseTotalUs = 0;
    mIsPause = false;
    mIsRecording = true;
    mThread = new Thread(this::recordLoop, TAG);
    mThread.start();
  }

  public void pauseRecording() {
    if (mIsRecording && !mIsPause) {
      mPauseStartUs = System.nanoTime() / 1000;
      mIsPause = true;
    }
  }

  public void resumeRecording() {
    if (mIsRecording && mIsPause) {
      mPauseTotalUs += System.nanoTime() / 1000 - mPauseStartUs;
      mIsPause = false;
    }
  }

  public void stopRecording() {
    if (!mIsRecording) {
      return;
    }
    mIsRecording = false;
    Thread thread = mThread;
    mThread = null;
    if (thread != null) {
      try {
        thread.join();
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
  }

  public void release() {
    stopRecording();
    if (mAudioRecord != null) {
      mAudioRecord.release();
      mAudioRecord = null;
    }
    if (mCodec != null) {
      mCodec.release();
      mCodec = null;
    }
  }

  private void recordLoop() {
    short[] pcm = new short[SAMPLES_PER_FRAME];
    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    try {
      while (mIsRecording) {
        int read = mAudioRecord.read(pcm, 0, pcm.length);
        if (read <= 0) {
          continue;
        }
        OnAudioRecordListener listener = mListener;
        if (listener != null) {
          listener.recordOfShort(pcm, read);
          listener.onAudioDecibel(decibel(pcm, read));
        }
        if (!mIsPause) {
          encode(pcm, read, false);
          drain(info);
        }
      }
      mEndQueued = false;
      mEndSeen = false;
      while (!mEndQueued) {
        encode(pcm, 0, true);
        drain(info);
      }
      while (!mEndSeen) {
        drain(info);
      }
      mAudioRecord.stop();
      mCodec.stop();
    } catch (Exception e) {
      Log.e(TAG, "record: " + e);
    }
  }

  /** 一块 PCM 的分贝：10·log10(均方值) */
  private static double decibel(short[] pcm, int size) {
    double sum = 0;
    for (int i = 0; i < size; i++) {
      sum += pcm[i] * (double) pcm[i];
    }
    double mean = sum / size;
    return mean > 0 ? 10 * Math.log10(mean) : 0;
  }

  private void encode(short[] pcm, int size, boolean end) {
    int index = mCodec.dequeueInputBuffer(TIMEOUT_US);
    if (index < 0) {
      return;
    }
    ByteBuffer in = mCodec.getInputBuffer(index);
    in.clear();
    long ptsUs = System.nanoTime() / 1000 - mStartTimeUs - mPauseTotalUs;
    if (end) {
      mCodec.queueInputBuffer(index, 0, 0, ptsUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
      mEndQueued = true;
      return;
    }
    int count = Math.min(size, in.remaining() / 2);
    for (int i = 0; i < count; i++) {
      in.putShort(pcm[i]);
    }
    mCodec.queueInputBuffer(index, 0, count * 2, ptsUs, 0);
  }

  private void drain(MediaCodec.BufferInfo info) {
    while (true) {
      int index = mCodec.dequeueOutputBuffer(info, TIMEOUT_US);
      if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
        mTrackIndex = mMuxer.addTrack(mCodec.getOutputFormat());
      } else if (index >= 0) {
        ByteBuffer out = mCodec.getOutputBuffer(index);
        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
          info.size = 0;
        }
        if (info.size > 0 && out != null) {
          out.position(info.offset);
          out.limit(info.offset + info.size);
          mMuxer.writeSampleData(mTrackIndex, out, info);
        }
        mCodec.releaseOutputBuffer(index, false);
        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
          mEndSeen = true;
          return;
        }
      } else {
        return;
      }
    }
  }

  public interface OnAudioRecordListener {
    /** 采集到的一块 PCM，readSize 为有效的样本数 */
    void recordOfShort(short[] pcmShorts, int readSize);

    void onAudioDecibel(double decibel);
  }
}
