/*
 * Binds the ssw_player_status_layout_error layout, whose root is a ConstraintLayout holding an
 * image and two text views. inflate creates a standalone root, optionally adds it to a parent, and
 * then binds that root, so getRoot returns a view created here rather than the caller's container.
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

public final class SswPlayerStatusLayoutErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivErrpr;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvTitle;

  private SswPlayerStatusLayoutErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivErrpr, @NonNull TextView tvRefresh, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivErrpr = ivErrpr;
    this.tvRefresh = tvRefresh;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SswPlayerStatusLayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the root element are not turned into layout params; the
    // caller supplies them when adding the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SswPlayerStatusLayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ssw_player_status_layout_error, parent, false);
    // Attaching is done here instead of by the inflater; with attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SswPlayerStatusLayoutErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_errpr;
      ImageView ivErrpr = ViewBindings.findChildViewById(rootView, id);
      if (ivErrpr == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new SswPlayerStatusLayoutErrorBinding((ConstraintLayout) rootView, ivErrpr, tvRefresh,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
