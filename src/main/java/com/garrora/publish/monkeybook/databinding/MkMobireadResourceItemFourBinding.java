/*
 * Binds the three child views of the mk_mobiread_resource_item_four layout under a
 * ConstraintLayout root. inflate builds the item and passes its root to bind, which finds the
 * cover image, the iv_finished image and the name text by ID. bind builds the binding only when
 * all three exist; the first missing one raises a NullPointerException with its resource name.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.monkeybook.R;

public final class MkMobireadResourceItemFourBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivFinished;

  /**
   * bind assigns the tv_name lookup to this type, so a view of another class under that ID fails
   * with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final TypefaceTextView tvName;

  private MkMobireadResourceItemFourBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView ivFinished,
      @NonNull TypefaceTextView tvName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivFinished = ivFinished;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkMobireadResourceItemFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkMobireadResourceItemFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so its LayoutParams apply, then added only when attachToParent is
    // true; a null parent in that case makes addView throw.
    View root = inflater.inflate(R.layout.mk_mobiread_resource_item_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkMobireadResourceItemFourBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Lookups run in field order, so with iv_cover and tv_name both absent, the message names
      // iv_cover.
      id = R.id.iv_cover;
      AppCompatImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_finished;
      AppCompatImageView ivFinished = rootView.findViewById(id);
      if (ivFinished == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TypefaceTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new MkMobireadResourceItemFourBinding((ConstraintLayout) rootView, ivCover,
          ivFinished, tvName);
    }
    // id still holds the failing lookup, so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
