/*
 * Binds the mk_likeread_empty_activity layout and exposes a back ImageView, an empty-state
 * AppCompatImageView and a status Space under a ConstraintLayout root. inflate builds and
 * optionally attaches the tree, then calls bind. bind resolves iv_back, iv_empty and space_status
 * in that order and throws on the first one missing. Any instance therefore has all three fields
 * non-null.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class MkLikereadEmptyActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final Space spaceStatus;

  /**
   * Only bind calls this, passing views it has already checked for null.
   */
  private MkLikereadEmptyActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull AppCompatImageView ivEmpty, @NonNull Space spaceStatus) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivEmpty = ivEmpty;
    this.spaceStatus = spaceStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkLikereadEmptyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkLikereadEmptyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means bind receives this layout's root; addView below attaches
    // it when asked.
    View root = inflater.inflate(R.layout.mk_likeread_empty_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkLikereadEmptyActivityBinding bind(@NonNull View rootView) {
    // Shared by all three lookups; when a lookup fails, it holds the id that was not found.
    int id;
    missingId: {
      // iv_back is checked first, so a tree lacking every child reports iv_back only.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      AppCompatImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.space_status;
      // This Space is the androidx.legacy widget type, so the view in the tree must be that class
      // for the assignment to succeed.
      Space spaceStatus = rootView.findViewById(id);
      if (spaceStatus == null) {
        break missingId;
      }

      return new MkLikereadEmptyActivityBinding((ConstraintLayout) rootView, ivBack, ivEmpty,
          spaceStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the resource name of the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
