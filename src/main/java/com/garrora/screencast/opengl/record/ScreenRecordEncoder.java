package com.garrora.screencast.opengl.record;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.projection.MediaProjection;
import android.opengl.EGLContext;

import com.garrora.screencast.opengl.muxer.MediaMuxerManager;
import com.garrora.screencast.sdk.record.RecordRequest;

/**
 * 用屏幕录制（MediaProjection）录画面，去掉刘海两侧，叠加水印。屏幕画面编码是设备的工作：这里保存录制设置
 * 和状态，不往合成器里加视频轨道。没有 MediaProjection 时不能开始。
 */
public class ScreenRecordEncoder {
  private final Context mContext;
  private final MediaMuxerManager mMuxer;
  private final int mWidth;
  private final int mHeight;
  private final int mScreenViewWidth;
  private final int mScreenViewHeight;
  private int mNotchLeftSize;
  private int mNotchRightSize;
  private Bitmap mWaterBitmap;
  private RecordRequest.Config mConfig;
  private MediaProjection mMediaProjection;
  private EGLContext mEglContext;
  private boolean mPrepared;
  private boolean mIsRecording;
  private boolean mIsPause;

  public ScreenRecordEncoder(Context context, MediaMuxerManager muxer, int width, int height,
      int screenViewWidth, int screenViewHeight) {
    mContext = context;
    mMuxer = muxer;
    mWidth = width;
    mHeight = height;
    mScreenViewWidth = screenViewWidth;
    mScreenViewHeight = screenViewHeight;
  }

  public void setNotchSize(int notchLeftSize, int notchRightSize) {
    mNotchLeftSize = notchLeftSize;
    mNotchRightSize = notchRightSize;
  }

  public void setWaterSign(Bitmap bitmap, RecordRequest.Config config) {
    mWaterBitmap = bitmap;
    mConfig = config;
  }

  public void setMediaProjection(MediaProjection mediaProjection) {
    mMediaProjection = mediaProjection;
  }

  public void setEglContext(EGLContext eglContext) {
    mEglContext = eglContext;
  }

  public void prepare() {
    mPrepared = mMediaProjection != null;
  }

  public void startScreenRecord() {
    if (mPrepared) {
      mIsRecording = true;
      mIsPause = false;
    }
  }

  public void pauseRecording() {
    if (mIsRecording) {
      mIsPause = true;
    }
  }

  public void resumeRecording() {
    mIsPause = false;
  }

  public void stopRecord() {
    mIsRecording = false;
    mIsPause = false;
  }

  public void release() {
    stopRecord();
    mPrepared = false;
    mMediaProjection = null;
    mWaterBitmap = null;
    mEglContext = null;
  }

  public boolean isRecording() {
    return mIsRecording && !mIsPause;
  }
}
