/*
 * Builds the preview and recording option objects for the SDK through static factory methods.
 * makePreview configures the preview view and stores its PreviewRequest in a static field. Each
 * makeRecord call pairs its own RecordRequest with whatever request that field holds at that
 * moment, so makePreview should run first; the field starts as null. LayoutParams and
 * RatioLayoutParams are fluent holders whose package-private fields makeRecord reads directly.
 */
package com.garrora.screencast.sdk;

import android.content.Context;
import android.view.View;

import com.garrora.screencast.opengl.CameraPreviewView;
import com.garrora.screencast.sdk.preview.Preview;
import com.garrora.screencast.sdk.preview.PreviewRequest;
import com.garrora.screencast.sdk.preview.options.PreviewOption;
import com.garrora.screencast.sdk.record.Record;
import com.garrora.screencast.sdk.record.RecordRequest;
import com.garrora.screencast.sdk.record.options.RecordOption;

public class ScreenRecorder {

  /**
   * Shared by every caller; each makePreview call replaces it, so later records use the most
   * recent preview.
   */
  private static PreviewRequest mPreviewRequest;

  /**
   * 创建预览请求
   *
   * @param preview    指定预览控件
   * @param width      预览分辨率的宽度
   * @param height     预览分辨率的高度
   * @param isLandscape 是否横屏
   * @param isAdapterPad 是否自适应 Pad 类型
   * @return {@link PreviewOption}
   */
  public static PreviewOption makePreview(CameraPreviewView preview, int width, int height, boolean isLandscape, boolean isAdapterPad) {
    // The size is recorded twice: once in the request that Record reads, and once on the view
    // itself through the setters below.
    PreviewRequest.Builder previewBuilder = PreviewRequest.newBuilder(preview)
        .size(width, height);

    mPreviewRequest = new PreviewRequest(previewBuilder);

    preview.setPreviewWidth(width);
    preview.setPreviewHeight(height);
    preview.setLandscape(isLandscape);
    preview.setAdaptPad(isAdapterPad);

    return new Preview(mPreviewRequest);
  }

  /**
   * 创建预览请求
   *
   * @param preview    指定预览控件
   * @param width      预览分辨率的宽度
   * @param height     预览分辨率的高度
   * @param isLandscape 是否横屏
   * @return {@link PreviewOption}
   */
  public static PreviewOption makePreview(CameraPreviewView preview, int width, int height, boolean isLandscape) {
    // Same as the five-argument form, except the view's pad-adaptation setting is left as it was.
    PreviewRequest.Builder previewBuilder = PreviewRequest.newBuilder(preview)
        .size(width, height);

    mPreviewRequest = new PreviewRequest(previewBuilder);

    preview.setPreviewWidth(width);
    preview.setPreviewHeight(height);
    preview.setLandscape(isLandscape);

    return new Preview(mPreviewRequest);
  }

  /**
   * 创建录制请求
   *
   * @param context              application context
   * @param snapshotView         指定截图控件
   * @param width                录制分辨率宽度
   * @param height               录制分辨率高度
   * @return {@link RecordOption}
   */
  public static RecordOption makeRecord(Context context, View snapshotView, int width,
      int height) {
    // Only the view and size are set here; gravity, ratio and orientation are left to whatever the
    // builder already holds.
    RecordRequest.Builder recordBuilder = RecordRequest.newBuilder(context)
        .snapshotView(snapshotView)
        .size(width, height);

    RecordRequest recordRequest = new RecordRequest(recordBuilder);

    // Reads the static preview request now, so a preview made after this call does not affect the
    // returned Record.
    return new Record(mPreviewRequest, recordRequest);
  }

  /**
   * 创建录制请求
   *
   * @param context              application context
   * @param snapshotView         指定截图控件
   * @param params               位置设置
   * @return {@link RecordOption}
   */
  public static RecordOption makeRecord(Context context, View snapshotView,
      RatioLayoutParams params) {
    // Fields are read as they stand: ratioX and ratioY are 0 unless ratio() was called, and
    // isLandscape is true unless changed.
    RecordRequest.Builder recordBuilder = RecordRequest.newBuilder(context)
        .snapshotView(snapshotView)
        .size(params.width, params.height)
        .gravity(params.gravity, params.ratioX, params.ratioY)
        .isLandscape(params.isLandscape);

    RecordRequest recordRequest = new RecordRequest(recordBuilder);

    return new Record(mPreviewRequest, recordRequest);
  }

  /**
   * Starting point for a chain such as layoutOf(720, 1280).gravity(g).ratio(0.5f,
   * 0.5f).isLandscape(false).
   */
  public static RatioLayoutParams layoutOf(int width, int height) {
    return new RatioLayoutParams(width, height);
  }

  public static class LayoutParams {

    int width;
    int height;
    int gravity;
    /**
     * Landscape is the default, so only portrait layouts need isLandscape(false).
     */
    boolean isLandscape = true;

    public LayoutParams(int width, int height) {
      this.width = width;
      this.height = height;
    }

    public LayoutParams gravity(int gravity) {
      this.gravity = gravity;
      return this;
    }
  }

  public static class RatioLayoutParams extends LayoutParams {

    float ratioX;
    float ratioY;

    public RatioLayoutParams(int width, int height) {
      super(width, height);
    }

    public RatioLayoutParams ratio(float ratioX, float ratioY) {
      this.ratioX = ratioX;
      this.ratioY = ratioY;
      return this;
    }

    @Override
    public RatioLayoutParams gravity(int gravity) {
      this.gravity = gravity;
      return this;
    }

    public RatioLayoutParams isLandscape(boolean isLandscape) {
      this.isLandscape = isLandscape;
      return this;
    }
  }

}
