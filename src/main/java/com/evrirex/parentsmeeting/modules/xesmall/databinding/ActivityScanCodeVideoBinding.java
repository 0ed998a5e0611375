/*
 * Holds typed references to the scan-code video screen's retry panel and video view, and offers
 * factories that inflate or bind R.layout.activity_scan_code_video. Each overload without a
 * component argument forwards to the one that takes DataBindingUtil.getDefaultComponent(). Those
 * call inflateInternal or bind with the fixed layout id, so every path yields a binding for this
 * one layout.
 */
package com.evrirex.parentsmeeting.modules.xesmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.widget.ScanCodePlayVideoView;

public abstract class ActivityScanCodeVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivScanCodeRetryImg;

  @NonNull
  public final LinearLayout llScanCodeRetry;

  @NonNull
  public final TextView tvScanCodeRetry;

  @NonNull
  public final TextView tvScanCodeRetryContent;

  @NonNull
  public final ScanCodePlayVideoView vvScanCodeVideo;

  protected ActivityScanCodeVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivScanCodeRetryImg, LinearLayout llScanCodeRetry, TextView tvScanCodeRetry,
      TextView tvScanCodeRetryContent, ScanCodePlayVideoView vvScanCodeVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivScanCodeRetryImg = ivScanCodeRetryImg;
    this.llScanCodeRetry = llScanCodeRetry;
    this.tvScanCodeRetry = tvScanCodeRetry;
    this.tvScanCodeRetryContent = tvScanCodeRetryContent;
    this.vvScanCodeVideo = vvScanCodeVideo;
  }

  /**
   * Inflates against the given parent: root supplies layout parameters, and attachToRoot decides
   * whether the new view is also added to it.
   */
  @NonNull
  public static ActivityScanCodeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanCodeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScanCodeVideoBinding>inflateInternal(inflater, R.layout.activity_scan_code_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanCodeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanCodeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false gives a detached view with no parent layout parameters, for
    // the caller to add later.
    return ViewDataBinding.<ActivityScanCodeVideoBinding>inflateInternal(inflater, R.layout.activity_scan_code_video, null, false, component);
  }

  public static ActivityScanCodeVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanCodeVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of activity_scan_code_video.
    return (ActivityScanCodeVideoBinding)bind(component, view, R.layout.activity_scan_code_video);
  }
}
