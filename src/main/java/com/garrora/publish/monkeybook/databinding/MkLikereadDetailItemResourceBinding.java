/*
 * Binds the mk_likeread_detail_item_resource layout and exposes two AppCompatImageViews, a Space
 * and a text view under a ConstraintLayout root. inflate produces the tree, optionally adds it to
 * a parent, and passes it to bind. bind checks the four ids in a fixed order: iv_finished,
 * iv_icon, s_space, then tv_name. It stops at the first one absent and reports it by name, so an
 * instance exists only when all four were found.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class MkLikereadDetailItemResourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFinished;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * This Space is android.widget.Space, unlike the androidx.legacy Space fields in the sibling
   * activity bindings, so layout XML must declare the matching class.
   */
  @NonNull
  public final Space sSpace;

  @NonNull
  public final AppCompatTextView tvName;

  private MkLikereadDetailItemResourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFinished, @NonNull AppCompatImageView ivIcon,
      @NonNull Space sSpace, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivFinished = ivFinished;
    this.ivIcon = ivIcon;
    this.sSpace = sSpace;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkLikereadDetailItemResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkLikereadDetailItemResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the returned view is this layout's root even when a
    // parent is supplied.
    View root = inflater.inflate(R.layout.mk_likeread_detail_item_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkLikereadDetailItemResourceBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id before it runs, so at the break id identifies exactly the view
    // that returned null.
    int id;
    missingId: {
      // The lookup order sets which view is reported: with both iv_finished and tv_name absent,
      // only iv_finished appears in the message.
      id = R.id.iv_finished;
      AppCompatImageView ivFinished = rootView.findViewById(id);
      if (ivFinished == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.s_space;
      Space sSpace = rootView.findViewById(id);
      if (sSpace == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even though all
      // four children were found.
      return new MkLikereadDetailItemResourceBinding((ConstraintLayout) rootView, ivFinished,
          ivIcon, sSpace, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
