package com.garrora.screencast.sdk.preview;

import com.garrora.screencast.opengl.CameraPreviewView;

/**
 * 预览请求：预览控件与预览分辨率。
 */
public class PreviewRequest {
  private final CameraPreviewView mPreview;
  private final int mWidth;
  private final int mHeight;

  public PreviewRequest(Builder builder) {
    mPreview = builder.preview;
    mWidth = builder.width;
    mHeight = builder.height;
  }

  public static Builder newBuilder(CameraPreviewView preview) {
    return new Builder(preview);
  }

  public CameraPreviewView getPreview() {
    return mPreview;
  }

  public int getWidth() {
    return mWidth;
  }

  public int getHeight() {
    return mHeight;
  }

  public static class Builder {
    private final CameraPreviewView preview;
    private int width;
    private int height;

    Builder(CameraPreviewView preview) {
      this.preview = preview;
    }

    public Builder size(int width, int height) {
      this.width = width;
      this.height = height;
      return this;
    }
  }
}
