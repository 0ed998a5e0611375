/*
 * Binds the common_data_net_error_view layout to typed fields: a background view, an image and a
 * text view. The ConstraintLayout root also serves as commDataContent. Inflating passes the root
 * to bind. Bind casts the root first and then looks up the three children in order, so the first
 * one that is missing decides the exception message.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

public final class CommonDataNetErrorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout commDataContent;

  @NonNull
  public final View commDataNetErrorBgView;

  @NonNull
  public final ImageView commDataNetErrorIv;

  @NonNull
  public final TextView commDataNetErrorTv;

  /**
   * Called only from bind, after every child has been found, so no field is null and rootView
   * equals commDataContent.
   */
  private CommonDataNetErrorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commDataContent, @NonNull View commDataNetErrorBgView,
      @NonNull ImageView commDataNetErrorIv, @NonNull TextView commDataNetErrorTv) {
    this.rootView = rootView;
    this.commDataContent = commDataContent;
    this.commDataNetErrorBgView = commDataNetErrorBgView;
    this.commDataNetErrorIv = commDataNetErrorIv;
    this.commDataNetErrorTv = commDataNetErrorTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDataNetErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDataNetErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; a true attachToParent adds the root next and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.common_data_net_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDataNetErrorViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The content container is the root itself, so it needs no lookup; a root of the wrong type
      // throws ClassCastException before any child is checked.
      ConstraintLayout commDataContent = (ConstraintLayout) rootView;

      // Order is background, then image, then text; a null result breaks out with id still set to
      // that view.
      id = R.id.comm_data_net_error_bg_view;
      View commDataNetErrorBgView = rootView.findViewById(id);
      if (commDataNetErrorBgView == null) {
        break missingId;
      }

      id = R.id.comm_data_net_error_iv;
      ImageView commDataNetErrorIv = rootView.findViewById(id);
      if (commDataNetErrorIv == null) {
        break missingId;
      }

      id = R.id.comm_data_net_error_tv;
      TextView commDataNetErrorTv = rootView.findViewById(id);
      if (commDataNetErrorTv == null) {
        break missingId;
      }

      return new CommonDataNetErrorViewBinding((ConstraintLayout) rootView, commDataContent,
          commDataNetErrorBgView, commDataNetErrorIv, commDataNetErrorTv);
    }
    // For example, a missing image leaves id at R.id.comm_data_net_error_iv, and the text is not
    // searched at all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
