package com.garrora.screencast.opengl.encoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.EGLContext;
import android.view.View;

import com.garrora.screencast.opengl.muxer.MediaMuxerManager;

/**
 * 录制的画面（摄像头纹理与截图控件、前景图合成）。画面编码是 GPU 设备的工作：这里保存录制要用的全部设置和
 * 录制状态，不往合成器里加视频轨道，所以合成器只等声音轨道。
 */
public class MediaVideoEncoder {
  private final Context mContext;
  private final MediaMuxerManager mMuxer;
  private final int mTextureId;
  private int mPreviewWidth;
  private int mPreviewHeight;
  private int mOutputWidth;
  private int mOutputHeight;
  private boolean mIsLandscape;
  private EGLContext mEglContext;
  private int mGravity;
  private float mRatioX;
  private float mRatioY;
  private View mSnapshotView;
  private OnSnapshotListener mSnapshotListener;
  private Bitmap mForegroundBitmap;
  private Bitmap mBitmap;
  private boolean mPrepared;
  private boolean mIsRecording;
  private boolean mIsPause;

  public MediaVideoEncoder(Context context, MediaMuxerManager muxer, int textureId, int width, int height) {
    mContext = context;
    mMuxer = muxer;
    mTextureId = textureId;
    mOutputWidth = width;
    mOutputHeight = height;
  }

  public void setPreviewSize(int width, int height) {
    mPreviewWidth = width;
    mPreviewHeight = height;
  }

  public void setOutputSize(int width, int height) {
    mOutputWidth = width;
    mOutputHeight = height;
  }

  public void setIsLandscape(boolean isLandscape) {
    mIsLandscape = isLandscape;
  }

  public void setEglContext(EGLContext eglContext) {
    mEglContext = eglContext;
  }

  public void setGravity(int gravity, float ratioX, float ratioY) {
    mGravity = gravity;
    mRatioX = ratioX;
    mRatioY = ratioY;
  }

  public void bindSnapshotView(View snapshotView) {
    mSnapshotView = snapshotView;
  }

  public void setOnSnapshotListener(OnSnapshotListener listener) {
    mSnapshotListener = listener;
  }

  public void setForegroundBitmap(Bitmap bitmap) {
    mForegroundBitmap = bitmap;
  }

  /** 合成进画面的截图 */
  public void setBitmap(Bitmap bitmap) {
    mBitmap = bitmap;
  }

  public void prepare() {
    mPrepared = true;
  }

  public void startRecord() {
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
    mSnapshotView = null;
    mSnapshotListener = null;
    mBitmap = null;
    mForegroundBitmap = null;
    mEglContext = null;
  }

  public boolean isRecording() {
    return mIsRecording && !mIsPause;
  }

  public interface OnSnapshotListener {
    void onSnapshot(Bitmap bitmap);
  }
}
