package com.garrora.screencast.opengl.utils;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.WindowManager;

/**
 * 屏幕方向：设备转动后屏幕的旋转（Surface.ROTATION_*）变了时回调一次。
 */
public class OrientationHelper {
  private final Context mContext;
  private final OrientationEventListener mListener;
  private RotationListener mRotationListener;
  private int mLastRotation = -1;

  public OrientationHelper(Context context) {
    mContext = context;
    mListener = new OrientationEventListener(context) {
      @Override
      public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
          return;
        }
        int rotation = currentRotation();
        if (rotation != mLastRotation) {
          mLastRotation = rotation;
          if (mRotationListener != null) {
            mRotationListener.onRotationChanged(rotation);
          }
        }
      }
    };
  }

  private int currentRotation() {
    WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    return windowManager.getDefaultDisplay().getRotation();
  }

  public void setRotationListener(RotationListener rotationListener) {
    mRotationListener = rotationListener;
  }

  public void onStart() {
    mLastRotation = currentRotation();
    if (mListener.canDetectOrientation()) {
      mListener.enable();
    }
  }

  public void onDestroy() {
    mListener.disable();
  }

  public interface RotationListener {
    void onRotationChanged(int rotation);
  }
}
