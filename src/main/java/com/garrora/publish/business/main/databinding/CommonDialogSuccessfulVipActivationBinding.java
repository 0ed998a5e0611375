/*
 * Binds the common_dialog_successful_vip_activation layout, exposing its two ImageViews and one
 * TextView alongside the ConstraintLayout root; inflate creates the tree and delegates to bind,
 * which checks each view before building the object.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;

public final class CommonDialogSuccessfulVipActivationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final ImageView ivVipImg;

  @NonNull
  public final TextView tvGoStudy;

  private CommonDialogSuccessfulVipActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCloseDialog, @NonNull ImageView ivVipImg, @NonNull TextView tvGoStudy) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.ivVipImg = ivVipImg;
    this.tvGoStudy = tvGoStudy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogSuccessfulVipActivationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogSuccessfulVipActivationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for LayoutParams; attachToRoot stays false so the return value is the
    // inflated root, which bind needs to search and cast.
    View root = inflater.inflate(R.layout.common_dialog_successful_vip_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogSuccessfulVipActivationBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its resource name.
    int id;
    // With all three views present the constructor runs at the end of the block; otherwise the
    // break leaves the block with id still set to the view that came back null.
    missingId: {
      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = rootView.findViewById(id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.iv_vip_img;
      ImageView ivVipImg = rootView.findViewById(id);
      if (ivVipImg == null) {
        break missingId;
      }

      id = R.id.tv_go_study;
      TextView tvGoStudy = rootView.findViewById(id);
      if (tvGoStudy == null) {
        break missingId;
      }

      return new CommonDialogSuccessfulVipActivationBinding((ConstraintLayout) rootView,
          ivCloseDialog, ivVipImg, tvGoStudy);
    }
    // getResourceName yields package:type/entry, so a missing tv_go_study reads as Missing
    // required view with ID: package:id/tv_go_study.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
