/*
 * Wraps one inflated card-item layout and exposes its three required child views as typed final
 * fields beside the ConstraintLayout root. Callers get an instance in one of two ways: inflate
 * builds the view tree from the layout resource and then delegates to bind, or bind is called on a
 * tree that already exists. Both paths end in the same lookup, which fails fast if any view is
 * absent.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class RtDetailsCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconMark;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvBottom;

  /**
   * Private, so instances come only from bind, which has already null-checked each view passed in.
   */
  private RtDetailsCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconMark,
      @NonNull ImageView ivImg, @NonNull TextView tvBottom) {
    this.rootView = rootView;
    this.iconMark = iconMark;
    this.ivImg = ivImg;
    this.tvBottom = tvBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtDetailsCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtDetailsCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it; attachment is left
    // to the explicit step below.
    View root = inflater.inflate(R.layout.rt_details_card_item, parent, false);
    // A true attachToParent requires a non-null parent, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtDetailsCardItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.icon_mark;
      ImageView iconMark = rootView.findViewById(id);
      if (iconMark == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = rootView.findViewById(id);
      if (tvBottom == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException instead of the missing-view error.
      return new RtDetailsCardItemBinding((ConstraintLayout) rootView, iconMark, ivImg, tvBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
