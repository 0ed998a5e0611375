/*
 * Binds the common_data_novideo_view layout to typed fields: a background view, an image and a
 * TypefaceTextView under the id comm_data_error_tv0. The root is reached only through getRoot.
 * Inflating passes the root on to bind, which looks up the three children in order and then casts
 * the root.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;
import com.garrora.publish.common.views.TypefaceTextView;

public final class CommonDataNovideoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View commDataErrorBgView;

  @NonNull
  public final ImageView commDataErrorIv;

  @NonNull
  public final TypefaceTextView commDataErrorTv0;

  /**
   * Built only by bind, once all three children have been found.
   */
  private CommonDataNovideoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View commDataErrorBgView, @NonNull ImageView commDataErrorIv,
      @NonNull TypefaceTextView commDataErrorTv0) {
    this.rootView = rootView;
    this.commDataErrorBgView = commDataErrorBgView;
    this.commDataErrorIv = commDataErrorIv;
    this.commDataErrorTv0 = commDataErrorTv0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDataNovideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDataNovideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachment is done next and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.common_data_novideo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDataNovideoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups precede the root cast and run background, image, text; the first null stops the
      // search.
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

      id = R.id.comm_data_error_tv0;
      // The assignment casts the generic result to TypefaceTextView, so a view of another type
      // under comm_data_error_tv0 throws ClassCastException, while an absent view breaks out.
      com.garrora.publish.common.views.TypefaceTextView commDataErrorTv0 = rootView.findViewById(id);
      if (commDataErrorTv0 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, which happens only
      // after all three lookups succeed.
      return new CommonDataNovideoViewBinding((ConstraintLayout) rootView, commDataErrorBgView,
          commDataErrorIv, commDataErrorTv0);
    }
    // Id holds the failed lookup; for example, when only the text is absent, the message names
    // R.id.comm_data_error_tv0 in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
