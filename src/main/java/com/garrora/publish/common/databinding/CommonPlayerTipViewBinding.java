/*
 * Keeps typed references to the loading and error views of the common_player_tip_view layout: a
 * loading container with a ProgressBar and text, plus an error image, error text, a background
 * view and a ConstraintLayout Group. inflate builds the tree from the layout and passes it to
 * bind, which checks seven IDs in a fixed order and builds the holder only once all are found. The
 * first missing ID stops the lookup and is reported by name in a NullPointerException.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

public final class CommonPlayerTipViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLoading;

  /**
   * A ConstraintLayout Group applies visibility and similar changes to the views it references, so
   * the views it covers can be shown or hidden together through this field.
   */
  @NonNull
  public final Group gpError;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvLoadingTip;

  @NonNull
  public final View viewErrorBg;

  private CommonPlayerTipViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoading, @NonNull Group gpError, @NonNull ImageView ivError,
      @NonNull ProgressBar pbLoading, @NonNull TextView tvErrorTip, @NonNull TextView tvLoadingTip,
      @NonNull View viewErrorBg) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.gpError = gpError;
    this.ivError = ivError;
    this.pbLoading = pbLoading;
    this.tvErrorTip = tvErrorTip;
    this.tvLoadingTip = tvLoadingTip;
    this.viewErrorBg = viewErrorBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPlayerTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPlayerTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_player_tip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPlayerTipViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a break leaves this block it still holds the
    // ID that came back null; if iv_error is missing, for example, clLoading and gpError were
    // found and the exception names iv_error.
    missingId: {
      id = R.id.cl_loading;
      ConstraintLayout clLoading = (ConstraintLayout) rootView.findViewById(id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.gp_error;
      Group gpError = (Group) rootView.findViewById(id);
      if (gpError == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = (ImageView) rootView.findViewById(id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = (ProgressBar) rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_error_tip;
      TextView tvErrorTip = (TextView) rootView.findViewById(id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tv_loading_tip;
      TextView tvLoadingTip = (TextView) rootView.findViewById(id);
      if (tvLoadingTip == null) {
        break missingId;
      }

      id = R.id.view_error_bg;
      // Looked up as a plain View, so a view of any class with this ID is accepted without a cast.
      View viewErrorBg = rootView.findViewById(id);
      if (viewErrorBg == null) {
        break missingId;
      }

      return new CommonPlayerTipViewBinding((ConstraintLayout) rootView, clLoading, gpError,
          ivError, pbLoading, tvErrorTip, tvLoadingTip, viewErrorBg);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
