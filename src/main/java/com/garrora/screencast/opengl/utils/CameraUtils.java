package com.garrora.screencast.opengl.utils;

import android.hardware.Camera;
import android.util.Pair;

/**
 * 摄像头信息。
 */
public class CameraUtils {

  /**
   * @return first 为前置摄像头的编号，second 为后置摄像头的编号，没有时为 -1
   */
  public static Pair<Integer, Integer> getCameraInfoFacing() {
    int front = -1;
    int back = -1;
    int count = Camera.getNumberOfCameras();
    Camera.CameraInfo info = new Camera.CameraInfo();
    for (int i = 0; i < count; i++) {
      Camera.getCameraInfo(i, info);
      if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT && front == -1) {
        front = i;
      } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK && back == -1) {
        back = i;
      }
    }
    return new Pair<>(front, back);
  }
}
