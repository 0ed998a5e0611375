/*
 * Runs one recording session built from a preview request and a record request. The session
 * combines a muxer, one of two video encoders, and an audio encoder. start, stop and reset are
 * queued onto a private HandlerThread, so setup and teardown happen in order off the caller's
 * thread. pause, resume and the setters run on the calling thread. Values from the setters are
 * read only when onStart builds the pipeline, so they must be set before start. The completion
 * callback is posted to the main looper when the muxer reports it has stopped.
 */
package com.garrora.screencast.sdk.record;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.garrora.screencast.opengl.CameraPreviewView;
import com.garrora.screencast.opengl.encoder.MediaAudioEncoder;
import com.garrora.screencast.opengl.encoder.MediaVideoEncoder;
import com.garrora.screencast.opengl.muxer.MediaMuxerManager;
import com.garrora.screencast.opengl.muxer.OnMuxerStateListener;
import com.garrora.screencast.opengl.record.ScreenRecordEncoder;
import com.garrora.screencast.sdk.preview.PreviewRequest;
import com.garrora.screencast.sdk.record.options.RecordOption;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public class Record implements RecordOption {

  public static final String TAG = "Record";

  private final RecordRequest mRecordRequest;
  /**
   * initVideoEncoder dereferences this, so it must be non-null by the time start runs.
   */
  private final PreviewRequest mPreviewRequest;

  /**
   * Set in initMediaMuxer; the completion callback, reset and the error path all use it
   * afterwards.
   */
  private File mOutputFile;

  private MediaMuxerManager mMediaMuxerManager;
  private MediaVideoEncoder mVideoEncoder;
  private MediaAudioEncoder mAudioEncoder;
  private ScreenRecordEncoder mScreenRecordEncoder;


  private MediaAudioEncoder.OnAudioRecordListener mAudioListener;

  private Bitmap mForegroundBitmap;
  private OnRecordListener mListener;

  /**
   * Used only to deliver onCompleted on the main thread.
   */
  private final Handler mMainHandler = new Handler(Looper.getMainLooper());

  private MediaVideoEncoder.OnSnapshotListener mSnapshotListener;

  /**
   * Set true on the work thread only after every component has started; onStop clears it and also
   * clears the pause flag.
   */
  private boolean mRecordFlag;
  private boolean mPauseFlag;

  private RecordRequest.Config mConfig;
  private Bitmap mWaterBitmap;
  private int mWaterWidth = 1280;
  private int mWaterHeight = 720;

  private MediaProjection mMediaProjection;//屏幕录制相关
  /**
   * Selects which encoder initVideoEncoder builds; it is read once per start.
   */
  private AtomicBoolean isUseScreenRecordAtomic = new AtomicBoolean(false);//是否使用屏幕录制
  //-异形屏下使用屏幕录制需要的参数
  private int screenViewWidth;
  private int screenViewHeight;
  private int notchLeftSize;//剪切孔的左侧宽度
  private int notchRightSize;//剪切孔的右侧宽度

  private HandlerThread mWorkThread;
  private Handler mHandler;

  public Record(PreviewRequest previewRequest, RecordRequest recordRequest) {
    mPreviewRequest = previewRequest;
    mRecordRequest = recordRequest;
    // Each Record owns a running thread from construction until release.
    mWorkThread = new HandlerThread("SnapshotThread");
    mWorkThread.start();
    mHandler = new Handler(mWorkThread.getLooper());
  }

  private void initMediaMuxer() throws IOException {
    String path = mRecordRequest.getPath();
    // An explicit path wins; otherwise MediaMuxerManager supplies an .mp4 capture file.
    mOutputFile = path != null ? new File(path) : MediaMuxerManager.getCaptureFile(mRecordRequest.getContext(), ".mp4");

    // If no file is available, no muxer is created, and later steps skip it through their null
    // checks.
    if (mOutputFile != null) {
      mMediaMuxerManager = new MediaMuxerManager(mOutputFile.getAbsolutePath());

      mMediaMuxerManager.setOnMuxerStateListener(new OnMuxerStateListener() {

        @Override
        public void onPrepared(String path) {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {
          // Reports only when the file exists; reset deletes the file before stopping, so a reset
          // session produces no completion.
          mMainHandler.post(new Runnable() {
            @Override
            public void run() {
              if (mListener != null && mOutputFile.exists()) {
                mListener.onCompleted(mOutputFile);
              }
            }
          });
        }
      });
    }

  }

  private void initVideoEncoder() {
    CameraPreviewView cameraPreviewView = mPreviewRequest.getPreview();

    int textureId = cameraPreviewView.getTextureId();

    Context context = mRecordRequest.getContext();
    int width = mRecordRequest.getWidth();
    int height = mRecordRequest.getHeight();

    int previewWidth = mPreviewRequest.getWidth();
    int previewHeight = mPreviewRequest.getHeight();

    boolean isLandscape = mRecordRequest.ismIsLandscape();

    // The screen path takes the watermark, the projection, the screen view size and the notch
    // insets. The camera path instead uses the preview texture, gravity and ratio, and the
    // snapshot view. Each path ignores the other path's settings.
    if (isUseScreenRecordAtomic.get()) {
      mScreenRecordEncoder = new ScreenRecordEncoder(context, mMediaMuxerManager, width, height, screenViewWidth, screenViewHeight);
      mScreenRecordEncoder.setNotchSize(notchLeftSize,notchRightSize); //设置剪切孔的左侧、右侧大小
      mScreenRecordEncoder.setWaterSign(mWaterBitmap, mConfig);
      mScreenRecordEncoder.setMediaProjection(mMediaProjection);
      // Both paths share the preview's EGL context, so the preview must already have created it.
      mScreenRecordEncoder.setEglContext(cameraPreviewView.getEglContext());//共享 EGL 上下文
    } else {
      mVideoEncoder = new MediaVideoEncoder(context, mMediaMuxerManager, textureId, width, height);
      mVideoEncoder.setPreviewSize(previewWidth, previewHeight);
      mVideoEncoder.setOutputSize(width, height);
      mVideoEncoder.setIsLandscape(isLandscape);
      mVideoEncoder.setEglContext(cameraPreviewView.getEglContext());//共享 EGL 上下文

      int gravity = mRecordRequest.getGravity();
      float ratioX = mRecordRequest.getRatioX();
      float ratioY = mRecordRequest.getRatioY();
      mVideoEncoder.setGravity(gravity, ratioX, ratioY);

      View snapshotView = mRecordRequest.getSnapshotView();
      mVideoEncoder.bindSnapshotView(snapshotView);
      // The snapshot listener is captured here, so changing it after start has no effect on the
      // current session.
      mVideoEncoder.setOnSnapshotListener(mSnapshotListener);
    }


  }

  private void initAudioEncoder() {
    mAudioEncoder = new MediaAudioEncoder(mMediaMuxerManager);
    // The listener is copied at creation, so onAudioDecibel must be called before start to apply
    // to this session.
    mAudioEncoder.setOnAudioRecordListener(mAudioListener);
  }

  @Override
  public void start() {
    // This is a quick check on the caller's thread. onStart checks again because two start calls
    // can both be queued before the first one sets the flag.
    if (!mRecordFlag) {
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          onStart();
        }
      });
    }
  }

  @Override
  public void reset() {
    // Always queued, even when idle. The file is deleted before the teardown.
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        if (mOutputFile != null) {
          mOutputFile.delete();
        }
        onStop();
      }
    });
  }

  private void onStart() {
    if (mRecordFlag) {
      return;
    }
    try {
      Log.d(TAG, "Record " + "开始录制视频");
      // The muxer is built first because both encoders receive it in their constructors. It is
      // prepared and started only after the encoders exist.
      initMediaMuxer();
      initVideoEncoder();

      if (mVideoEncoder != null) {
        mVideoEncoder.prepare();
        mVideoEncoder.startRecord();
        // The foreground overlay applies only to the camera path and is set after recording
        // starts.
        mVideoEncoder.setForegroundBitmap(mForegroundBitmap);
      }

      if (mScreenRecordEncoder != null) {
        mScreenRecordEncoder.prepare();
        mScreenRecordEncoder.startScreenRecord();
      }

      initAudioEncoder();

      if (mMediaMuxerManager != null) {
        mMediaMuxerManager.prepare();
        mMediaMuxerManager.startRecording();
      }

      mRecordFlag = true;
    } catch (IOException e) {
      e.printStackTrace();
      onStop();
      if (mListener != null) {
        mListener.onError(e.getMessage());
      }
    }
  }

  @Override
  public void stop() {
    if (mRecordFlag) {
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          onStop();
        }
      });
    }
  }

  /**
   * Encoders stop before the muxer so they finish feeding it before it is stopped.
   */
  private void onStop() {
    try {
      Log.d(TAG, "Record " + "停止录制视频");

      if (mVideoEncoder != null) {
        mVideoEncoder.stopRecord();
        mVideoEncoder.release();
        mVideoEncoder = null;
      }

      if (mAudioEncoder != null) {
        mAudioEncoder.stopRecording();
        mAudioEncoder.release();
        mAudioEncoder = null;
      }

      if (mScreenRecordEncoder != null) {
        mScreenRecordEncoder.stopRecord();
        mScreenRecordEncoder.release();
        mScreenRecordEncoder = null;
      }

      if (mMediaMuxerManager != null) {
        mMediaMuxerManager.stopRecording();
        mMediaMuxerManager.stop();
        mMediaMuxerManager = null;
      }

      mRecordFlag = false;
      mPauseFlag = false;
    } catch (IllegalStateException exception) {
      exception.printStackTrace();

      mVideoEncoder = null;
      mAudioEncoder = null;
      mScreenRecordEncoder = null;
      mMediaMuxerManager = null;
      mRecordFlag = false;
      mPauseFlag = false;

      if (mOutputFile != null) {
        mOutputFile.delete();
      }

      if (mListener != null) {
        mListener.onError(exception.getMessage());
      }
    }
  }

  private void releaseWorkThread() {
    if (mWorkThread != null) {
      // quitSafely still lets messages that were already due run. Messages left after that are
      // then removed.
      mWorkThread.quitSafely();
      mWorkThread = null;
    }
    if (mHandler != null) {
      mHandler.removeCallbacksAndMessages(null);
      mHandler = null;
    }
  }

  @Override
  public void pause() {
    // Acts immediately on the caller's thread and skips components that do not exist. The muxer
    // itself is not paused.
    if (!mPauseFlag) {
      Log.d(TAG, "Record " + "暂停录制视频");
      if (mVideoEncoder != null) {
        mVideoEncoder.pauseRecording();
      }

      if (mScreenRecordEncoder != null) {
        mScreenRecordEncoder.pauseRecording();
      }

      if (mAudioEncoder != null) {
        mAudioEncoder.pauseRecording();
      }

      mPauseFlag = true;
    }
  }

  @Override
  public void resume() {
    // Mirrors pause: it only has an effect after a pause and clears the flag for the next one.
    if (mPauseFlag) {
      Log.d(TAG, "Record " + "恢复录制视频");
      if (mVideoEncoder != null) {
        mVideoEncoder.resumeRecording();
      }

      if (mScreenRecordEncoder != null) {
        mScreenRecordEncoder.resumeRecording();
      }

      if (mAudioEncoder != null) {
        mAudioEncoder.resumeRecording();
      }

      mPauseFlag = false;
    }
  }

  @Override
  public void release() {
    // Recycles the foreground bitmap passed in through setForegroundBitmap. release does not stop
    // an active recording, so stop should come first. After release the work handler is gone, so
    // start, stop and reset cannot be used.
    if (mForegroundBitmap != null) {
      mForegroundBitmap.recycle();
      mForegroundBitmap = null;
    }
    mAudioListener = null;
    mListener = null;

    releaseWorkThread();
  }

  @Override
  public void setSnapshotBitmap(Bitmap bitmap) {
    // Takes effect only on the camera path while recording; otherwise the bitmap is ignored.
    if (mVideoEncoder != null) {
      mVideoEncoder.setBitmap(bitmap);
    }
  }

  @Override
  public void setWaterSign(Bitmap bitmap, RecordRequest.Config config) {
    // Stored only; it is applied on the next start, and only on the screen path.
    mWaterBitmap = bitmap;
    mConfig = config;
  }

  @Override
  public void setForegroundBitmap(Bitmap bitmap) {
    mForegroundBitmap = bitmap;
  }

  @Override
  public boolean isRecord() {
    return mRecordFlag;
  }

  @Override
  public boolean isPause() {
    return mPauseFlag;
  }

  @Override
  public RecordOption onSnapshot(MediaVideoEncoder.OnSnapshotListener listener) {
    // Returns this so the listener can be chained onto makeRecord.
    mSnapshotListener = listener;

    return this;
  }

  @Override
  public void onCompleted(OnRecordListener listener) {
    // Read on the main thread for completion and on the work thread for errors.
    mListener = listener;
  }

  @Override
  public void onAudioDecibel(MediaAudioEncoder.OnAudioRecordListener listener) {
    mAudioListener = listener;
  }

  @Override
  public void setMediaProjection(MediaProjection mediaProjection) {
    this.mMediaProjection = mediaProjection;
  }

  @Override
  public void setIsUseScreenRecord(boolean isUseScreenRecord) {
    this.isUseScreenRecordAtomic.set(isUseScreenRecord);
  }

  @Override
  public void setScreenViewSize(int screenViewWidth, int screenViewHeight) {
    this.screenViewWidth = screenViewWidth;
    this.screenViewHeight = screenViewHeight;
  }

  @Override
  public void setNotchSize(int notchLeftSize, int notchRightSize) {
    this.notchLeftSize = notchLeftSize;
    this.notchRightSize = notchRightSize;
  }

}
