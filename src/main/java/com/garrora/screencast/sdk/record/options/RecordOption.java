package com.garrora.screencast.sdk.record.options;

import android.graphics.Bitmap;
import android.media.projection.MediaProjection;

import com.garrora.screencast.opengl.encoder.MediaAudioEncoder;
import com.garrora.screencast.opengl.encoder.MediaVideoEncoder;
import com.garrora.screencast.sdk.record.OnRecordListener;
import com.garrora.screencast.sdk.record.RecordRequest;

/**
 * 录制控制。
 */
public interface RecordOption {
  void start();

  void stop();

  /** 停止并删除已录的文件 */
  void reset();

  void pause();

  void resume();

  void release();

  void setSnapshotBitmap(Bitmap bitmap);

  void setWaterSign(Bitmap bitmap, RecordRequest.Config config);

  void setForegroundBitmap(Bitmap bitmap);

  boolean isRecord();

  boolean isPause();

  RecordOption onSnapshot(MediaVideoEncoder.OnSnapshotListener listener);

  void onCompleted(OnRecordListener listener);

  void onAudioDecibel(MediaAudioEncoder.OnAudioRecordListener listener);

  void setMediaProjection(MediaProjection mediaProjection);

  void setIsUseScreenRecord(boolean isUseScreenRecord);

  void setScreenViewSize(int screenViewWidth, int screenViewHeight);

  void setNotchSize(int notchLeftSize, int notchRightSize);
}
