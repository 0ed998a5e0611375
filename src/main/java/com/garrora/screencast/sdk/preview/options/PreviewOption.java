package com.garrora.screencast.sdk.preview.options;

/**
 * 预览控制：开始、停止预览，切换前后摄像头。
 */
public interface PreviewOption {
  void startPreview();

  void stopPreview();

  void switchCamera();
}
