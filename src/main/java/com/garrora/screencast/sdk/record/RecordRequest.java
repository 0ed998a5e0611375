package com.garrora.screencast.sdk.record;

import android.content.Context;
import android.view.View;

/**
 * 录制请求：录制分辨率、画中画位置（gravity 与比例）、截图控件、横竖屏。
 */
public class RecordRequest {
  private final Context mContext;
  private final View mSnapshotView;
  private final int mWidth;
  private final int mHeight;
  private final int mGravity;
  private final float mRatioX;
  private final float mRatioY;
  private final boolean mIsLandscape;
  private final String mPath;

  public RecordRequest(Builder builder) {
    mContext = builder.context;
    mSnapshotView = builder.snapshotView;
    mWidth = builder.width;
    mHeight = builder.height;
    mGravity = builder.gravity;
    mRatioX = builder.ratioX;
    mRatioY = builder.ratioY;
    mIsLandscape = builder.isLandscape;
    mPath = builder.path;
  }

  public static Builder newBuilder(Context context) {
    return new Builder(context);
  }

  public Context getContext() {
    return mContext;
  }

  /** 指定的输出路径，没有指定时为 null（输出到录制缓存目录） */
  public String getPath() {
    return mPath;
  }

  public View getSnapshotView() {
    return mSnapshotView;
  }

  public int getWidth() {
    return mWidth;
  }

  public int getHeight() {
    return mHeight;
  }

  public int getGravity() {
    return mGravity;
  }

  public float getRatioX() {
    return mRatioX;
  }

  public float getRatioY() {
    return mRatioY;
  }

  public boolean ismIsLandscape() {
    return mIsLandscape;
  }

  public static class Builder {
    private final Context context;
    private View snapshotView;
    private int width;
    private int height;
    private int gravity;
    private float ratioX;
    private float ratioY;
    private boolean isLandscape = true;
    private String path;

    Builder(Context context) {
      this.context = context;
    }

    public Builder snapshotView(View snapshotView) {
      this.snapshotView = snapshotView;
      return this;
    }

    public Builder size(int width, int height) {
      this.width = width;
      this.height = height;
      return this;
    }

    public Builder gravity(int gravity, float ratioX, float ratioY) {
      this.gravity = gravity;
      this.ratioX = ratioX;
      this.ratioY = ratioY;
      return this;
    }

    public Builder isLandscape(boolean isLandscape) {
      this.isLandscape = isLandscape;
      return this;
    }

    public Builder path(String path) {
      this.path = path;
      return this;
    }
  }

  /**
   * 水印（画中画）的位置与大小，对所有录制生效：宽高为视频宽高的比例，偏移为正时向右、向下。
   */
  public static class Config {
    public static float waterRatioX;
    public static float waterRatioY;
    public static float waterOffsetX;
    public static float waterOffsetY;
  }
}
