package com.garrora.screencast.opengl;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

import java.io.IOException;
import java.util.List;

/**
 * 摄像头：按预览尺寸（取最接近的一档）把预览画到给定的 SurfaceTexture 上，可切换摄像头。
 */
public class CameraInterface {
  private static final String TAG = "CameraInterface";

  private Camera mCamera;
  private SurfaceTexture mSurfaceTexture;
  private int mPreviewWidth;
  private int mPreviewHeight;

  public void initCamera(SurfaceTexture surfaceTexture, int previewWidth, int previewHeight) {
    mSurfaceTexture = surfaceTexture;
    mPreviewWidth = previewWidth;
    mPreviewHeight = previewHeight;
  }

  public synchronized void startPreview(int cameraId) {
    if (mSurfaceTexture == null) {
      Log.e(TAG, "startPreview: no surface texture");
      return;
    }
    stopPreview();
    try {
      mCamera = Camera.open(cameraId);
      Camera.Parameters parameters = mCamera.getParameters();
      Camera.Size size = closestSize(parameters.getSupportedPreviewSizes());
      if (size != null) {
        parameters.setPreviewSize(size.width, size.height);
      }
      List<String> focusModes = parameters.getSupportedFocusModes();
      if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
      }
      mCamera.setParameters(parameters);
      mCamera.setPreviewTexture(mSurfaceTexture);
      mCamera.startPreview();
    } catch (IOException | RuntimeException e) {
      Log.e(TAG, "startPreview: " + e);
      stopPreview();
    }
  }

  private Camera.Size closestSize(List<Camera.Size> sizes) {
    if (sizes == null || sizes.isEmpty()) {
      return null;
    }
    int want = Math.max(mPreviewWidth, mPreviewHeight) * Math.min(mPreviewWidth, mPreviewHeight);
    Camera.Size best = sizes.get(0);
    for (Camera.Size size : sizes) {
      if (Math.abs(size.width * size.height - want) < Math.abs(best.width * best.height - want)) {
        best = size;
      }
    }
    return best;
  }

  public synchronized void changeCamera(int cameraId) {
    startPreview(cameraId);
  }

  public synchronized void stopPreview() {
    if (mCamera != null) {
      try {
        mCamera.stopPreview();
      } catch (RuntimeException e) {
        Log.e(TAG, "stopPreview: " + e);
      }
      mCamera.release();
      mCamera = null;
    }
  }
}
