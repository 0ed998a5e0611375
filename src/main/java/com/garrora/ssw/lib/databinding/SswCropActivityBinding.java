/*
 * Gives typed access to the crop screen layout: a bottom area, a complete button, back, rotate and
 * tip labels, the crop image view and a guide stub. Inflation hands the root to bind, which finds
 * each required child by id in a fixed order. bind builds one instance only when all are present;
 * otherwise it throws naming the first absent id. The root RelativeLayout is also exposed as
 * cropperLayout, so both refer to one view.
 */
package com.garrora.ssw.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrora.ssw.lib.R;
import com.garrora.ssw.lib.search.crop.views.CropImageView;

public final class SswCropActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomView;

  @NonNull
  public final ImageView btnComplete;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final RelativeLayout cropperLayout;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvRotate;

  @NonNull
  public final TextView tvTips;

  /**
   * A ViewStub, so the guide content stays uninflated until a caller inflates the stub. After that
   * the stub is replaced in the hierarchy, and this field still points to the detached stub
   * object.
   */
  @NonNull
  public final ViewStub vsGuide;

  private SswCropActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomView, @NonNull ImageView btnComplete,
      @NonNull CropImageView cropImageView, @NonNull RelativeLayout cropperLayout,
      @NonNull TextView tvBack, @NonNull TextView tvRotate, @NonNull TextView tvTips,
      @NonNull ViewStub vsGuide) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.btnComplete = btnComplete;
    this.cropImageView = cropImageView;
    this.cropperLayout = cropperLayout;
    this.tvBack = tvBack;
    this.tvRotate = tvRotate;
    this.tvTips = tvTips;
    this.vsGuide = vsGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SswCropActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SswCropActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. The root is added by hand when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.ssw_crop_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SswCropActivityBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.bottom_view;
      RelativeLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btn_complete;
      ImageView btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      // Taken from the root by cast rather than lookup; a root that is not a RelativeLayout throws
      // ClassCastException here, before tv_back is checked.
      RelativeLayout cropperLayout = (RelativeLayout) rootView;

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_rotate;
      TextView tvRotate = ViewBindings.findChildViewById(rootView, id);
      if (tvRotate == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Checked last, so it is reported only if every earlier view was found.
      id = R.id.vs_guide;
      ViewStub vsGuide = ViewBindings.findChildViewById(rootView, id);
      if (vsGuide == null) {
        break missingId;
      }

      return new SswCropActivityBinding((RelativeLayout) rootView, bottomView, btnComplete,
          cropImageView, cropperLayout, tvBack, tvRotate, tvTips, vsGuide);
    }
    // id still holds the value from the lookup that failed. Its full resource name (package, type
    // and entry, e.g. ending in id/tv_rotate) goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
