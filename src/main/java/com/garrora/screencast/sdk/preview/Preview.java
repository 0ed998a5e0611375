package com.garrora.screencast.sdk.preview;

import com.garrora.screencast.sdk.preview.options.PreviewOption;

/**
 * 按预览请求控制预览控件。
 */
public class Preview implements PreviewOption {
  private final PreviewRequest mPreviewRequest;

  public Preview(PreviewRequest previewRequest) {
    mPreviewRequest = previewRequest;
  }

  @Override
  public void startPreview() {
    mPreviewRequest.getPreview().startPreview();
  }

  @Override
  public void stopPreview() {
    mPreviewRequest.getPreview().stopPreview();
  }

  @Override
  public void switchCamera() {
    mPreviewRequest.getPreview().switchCamera();
  }
}
