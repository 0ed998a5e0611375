/*
 * Binds the background view, image and text of the common_data_empty_view layout to typed fields.
 * It keeps no separate content field, so the root is reached only through getRoot. Inflating hands
 * the root to bind, which checks the three children in order and builds the holder only when all
 * are found.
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

public final class CommonDataEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View commDataEmptyBgView;

  @NonNull
  public final ImageView commDataEmptyIv;

  @NonNull
  public final TextView commDataEmptyTv;

  /**
   * Called only from bind, after all three children have been found.
   */
  private CommonDataEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View commDataEmptyBgView, @NonNull ImageView commDataEmptyIv,
      @NonNull TextView commDataEmptyTv) {
    this.rootView = rootView;
    this.commDataEmptyBgView = commDataEmptyBgView;
    this.commDataEmptyIv = commDataEmptyIv;
    this.commDataEmptyTv = commDataEmptyTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDataEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root comes back detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDataEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; attaching happens next, and a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.common_data_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDataEmptyViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // No root cast precedes the lookups here; children are searched first, in the order
      // background, image, text.
      id = R.id.comm_data_empty_bg_view;
      View commDataEmptyBgView = rootView.findViewById(id);
      if (commDataEmptyBgView == null) {
        break missingId;
      }

      id = R.id.comm_data_empty_iv;
      ImageView commDataEmptyIv = rootView.findViewById(id);
      if (commDataEmptyIv == null) {
        break missingId;
      }

      id = R.id.comm_data_empty_tv;
      TextView commDataEmptyTv = rootView.findViewById(id);
      if (commDataEmptyTv == null) {
        break missingId;
      }

      // The root cast comes only after all three lookups succeed, so a root of the wrong type
      // throws ClassCastException only when every child is present.
      return new CommonDataEmptyViewBinding((ConstraintLayout) rootView, commDataEmptyBgView,
          commDataEmptyIv, commDataEmptyTv);
    }
    // Id still holds the lookup that failed; for example, a missing text leaves
    // R.id.comm_data_empty_tv, whose package:id/name form ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
