package com.garrora.screencast.opengl.muxer;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Environment;
import android.util.Log;

import com.garrora.screencast.opengl.encoder.MediaAudioEncoder;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 把编码器的输出写成 mp4：登记到这里的编码器都加上各自的轨道后才开始写入；prepare / startRecording /
 * stopRecording 转给登记的编码器。stop 结束文件，没写进任何数据时删掉文件，然后通知 onStop。
 */
public class MediaMuxerManager {
  private static final String TAG = "MediaMuxerManager";
  private static final String DIR_NAME = "screencast";

  private final String mOutputPath;
  private final MediaMuxer mMediaMuxer;
  private final List<MediaAudioEncoder> mEncoders = new ArrayList<>();
  private OnMuxerStateListener mListener;
  private int mTrackCount;
  private boolean mIsStarted;
  private boolean mIsStopped;

  public MediaMuxerManager(String outputPath) throws IOException {
    mOutputPath = outputPath;
    mMediaMuxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
  }

  /**
   * 录制输出文件：应用的影片目录（没有外部存储时为缓存目录）下 screencast 文件夹里，以时间命名
   */
  public static File getCaptureFile(Context context, String ext) {
    File root = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
    if (root == null) {
      root = context.getCacheDir();
    }
    File dir = new File(root, DIR_NAME);
    if (!dir.exists() && !dir.mkdirs()) {
      Log.e(TAG, "getCaptureFile: can not make " + dir);
      return null;
    }
    String name = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    return new File(dir, name + ext);
  }

  public void setOnMuxerStateListener(OnMuxerStateListener listener) {
    mListener = listener;
  }

  public String getOutputPath() {
    return mOutputPath;
  }

  public synchronized void addEncoder(MediaAudioEncoder encoder) {
    mEncoders.add(encoder);
  }

  public void prepare() {
    for (MediaAudioEncoder encoder : snapshotEncoders()) {
      encoder.prepare();
    }
    if (mListener != null) {
      mListener.onPrepared(mOutputPath);
    }
  }

  public void startRecording() {
    for (MediaAudioEncoder encoder : snapshotEncoders()) {
      encoder.startRecording();
    }
  }

  public void stopRecording() {
    for (MediaAudioEncoder encoder : snapshotEncoders()) {
      encoder.stopRecording();
    }
  }

  private synchronized List<MediaAudioEncoder> snapshotEncoders() {
    return new ArrayList<>(mEncoders);
  }

  /**
   * 加一条轨道，所有登记的编码器都加好后开始写入
   *
   * @return 轨道号，已开始或已结束时为 -1
   */
  public synchronized int addTrack(MediaFormat format) {
    if (mIsStarted || mIsStopped) {
      return -1;
    }
    int track = mMediaMuxer.addTrack(format);
    mTrackCount++;
    if (mTrackCount >= mEncoders.size()) {
      mMediaMuxer.start();
      mIsStarted = true;
      if (mListener != null) {
        mListener.onStart();
      }
    }
    return track;
  }

  public synchronized boolean isStarted() {
    return mIsStarted;
  }

  public synchronized void writeSampleData(int trackIndex, ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo) {
    if (mIsStarted && !mIsStopped && trackIndex >= 0) {
      mMediaMuxer.writeSampleData(trackIndex, byteBuf, bufferInfo);
    }
  }

  public void stop() {
    boolean started;
    synchronized (this) {
      if (mIsStopped) {
        return;
      }
      mIsStopped = true;
      started = mIsStarted;
      try {
        if (started) {
          mMediaMuxer.stop();
        }
      } catch (IllegalStateException e) {
        Log.e(TAG, "stop: " + e);
        started = false;
      } finally {
        mMediaMuxer.release();
      }
    }
    if (!started) {
      new File(mOutputPath).delete();
    }
    if (mListener != null) {
      mListener.onStop();
    }
  }
}
