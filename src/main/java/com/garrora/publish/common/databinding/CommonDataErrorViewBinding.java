/*
 * Binds the common_data_error_view layout to typed fields: a background view, an image, a text
 * view and a retry TextView. The ConstraintLayout root is also exposed as commDataContent.
 * Inflating hands the root to bind. Bind casts the root and then searches for the four children in
 * a fixed order, throwing on the first one that is missing.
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

public final class CommonDataErrorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout commDataContent;

  @NonNull
  public final View commDataErrorBgView;

  @NonNull
  public final ImageView commDataErrorIv;

  @NonNull
  public final TextView commDataErrorTv;

  @NonNull
  public final TextView retryBtn;

  /**
   * Reached only from bind, which passes the root twice, as rootView and as commDataContent, and
   * passes non-null children.
   */
  private CommonDataErrorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commDataContent, @NonNull View commDataErrorBgView,
      @NonNull ImageView commDataErrorIv, @NonNull TextView commDataErrorTv,
      @NonNull TextView retryBtn) {
    this.rootView = rootView;
    this.commDataContent = commDataContent;
    this.commDataErrorBgView = commDataErrorBgView;
    this.commDataErrorIv = commDataErrorIv;
    this.commDataErrorTv = commDataErrorTv;
    this.retryBtn = retryBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDataErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDataErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; a true attachToParent adds the root next and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.common_data_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDataErrorViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root doubles as the content container; the cast throws ClassCastException before any
      // lookup if the root is not a ConstraintLayout.
      ConstraintLayout commDataContent = (ConstraintLayout) rootView;

      id = R.id.comm_data_error_bg_view;
      View commDataErrorBgView = rootView.findViewById(id);
      if (commDataErrorBgView == null) {
        break missingId;
      }

      id = R.id.comm_data_error_iv;
      ImageView commDataErrorIv = rootView.findViewById(id);
      if (commDataErrorIv == null) {
        break missingId;
      }

      id = R.id.comm_data_error_tv;
      TextView commDataErrorTv = rootView.findViewById(id);
      if (commDataErrorTv == null) {
        break missingId;
      }

      // The retry view is searched last, so when several views are missing, the message names the
      // earliest one in the order background, image, text, retry.
      id = R.id.retryBtn;
      TextView retryBtn = rootView.findViewById(id);
      if (retryBtn == null) {
        break missingId;
      }

      return new CommonDataErrorViewBinding((ConstraintLayout) rootView, commDataContent,
          commDataErrorBgView, commDataErrorIv, commDataErrorTv, retryBtn);
    }
    // Only a break reaches this point, so id is the failed lookup; a missing retry view alone
    // yields R.id.retryBtn, turned into its package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
