/*
 * Binds the four child views of the mk_mobiread_lecture_item layout under a ConstraintLayout root.
 * inflate builds the item and passes the root to bind, which resolves the cover container, the
 * img_selected image, the cover image and the name text in that order. bind constructs the binding
 * only when all four are present; the first absent ID is thrown as a NullPointerException with its
 * resource name.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class MkMobireadLectureItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCover;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final ImageView ivCover;

  /**
   * Typed as AppCompatTextView, so the view under tv_name must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvName;

  private MkMobireadLectureItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCover, @NonNull ImageView imgSelected,
      @NonNull ImageView ivCover, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.clCover = clCover;
    this.imgSelected = imgSelected;
    this.ivCover = ivCover;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkMobireadLectureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkMobireadLectureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so its LayoutParams apply, but added to it only when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mk_mobiread_lecture_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkMobireadLectureItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Order matters only for reporting: with both cl_cover and tv_name absent, the message names
      // cl_cover, since the first break ends the search.
      id = R.id.cl_cover;
      ConstraintLayout clCover = rootView.findViewById(id);
      if (clCover == null) {
        break missingId;
      }

      id = R.id.img_selected;
      ImageView imgSelected = rootView.findViewById(id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new MkMobireadLectureItemBinding((ConstraintLayout) rootView, clCover, imgSelected,
          ivCover, tvName);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
