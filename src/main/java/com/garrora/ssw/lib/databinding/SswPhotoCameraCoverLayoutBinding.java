/*
 * Holds the views of the camera cover layout: a close image, an allow label, a cover tip and a tip
 * label. Inflation passes the root to bind, which treats the root itself as clCover and then looks
 * up the four children by id in a fixed order. The instance is built only when all are found;
 * otherwise bind throws naming the first absent id.
 */
package com.garrora.ssw.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrora.ssw.lib.R;

public final class SswPhotoCameraCoverLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same view as the root, so changes made through clCover or getRoot affect one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clCover;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAllow;

  @NonNull
  public final TextView tvCoverTip;

  @NonNull
  public final TextView tvTipLabel;

  private SswPhotoCameraCoverLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCover, @NonNull ImageView ivClose, @NonNull TextView tvAllow,
      @NonNull TextView tvCoverTip, @NonNull TextView tvTipLabel) {
    this.rootView = rootView;
    this.clCover = clCover;
    this.ivClose = ivClose;
    this.tvAllow = tvAllow;
    this.tvCoverTip = tvCoverTip;
    this.tvTipLabel = tvTipLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SswPhotoCameraCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SswPhotoCameraCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only sets the root's layout params; with attachToParent true it must be
    // non-null because the root is added to it.
    View root = inflater.inflate(R.layout.ssw_photo_camera_cover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SswPhotoCameraCoverLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any id lookup.
      ConstraintLayout clCover = (ConstraintLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_allow;
      TextView tvAllow = ViewBindings.findChildViewById(rootView, id);
      if (tvAllow == null) {
        break missingId;
      }

      // Reached only if iv_close and tv_allow exist, so a layout missing both tv_cover_tip and
      // tv_tip_label reports tv_cover_tip.
      id = R.id.tv_cover_tip;
      TextView tvCoverTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_label;
      TextView tvTipLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTipLabel == null) {
        break missingId;
      }

      return new SswPhotoCameraCoverLayoutBinding((ConstraintLayout) rootView, clCover, ivClose,
          tvAllow, tvCoverTip, tvTipLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
