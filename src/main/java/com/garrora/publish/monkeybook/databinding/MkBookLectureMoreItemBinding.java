/*
 * Wraps one inflated item layout so callers reach its content container, cover image and two text
 * views through typed final fields instead of repeated lookups. Both inflate overloads load the
 * layout and pass the new root to bind, which looks up the four children by id in a fixed order
 * and fails on the first one it cannot find. The private constructor sets every field once, so a
 * binding keeps pointing at the same views for its whole life.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.roundedImageView.RoundedImageView;
import com.garrora.publish.monkeybook.R;

public final class MkBookLectureMoreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final TextView tvLast;

  @NonNull
  public final AppCompatTextView tvName;

  private MkBookLectureMoreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull RoundedImageView ivCover,
      @NonNull TextView tvLast, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivCover = ivCover;
    this.tvLast = tvLast;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkBookLectureMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkBookLectureMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which
    // bind needs. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.mk_book_lecture_more_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. The view is added before bind
      // runs, so a missing child still throws after the root has joined parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkBookLectureMoreItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_last;
      TextView tvLast = rootView.findViewById(id);
      if (tvLast == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The layout's root element must be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after all four children were found.
      return new MkBookLectureMoreItemBinding((ConstraintLayout) rootView, clContent, ivCover,
          tvLast, tvName);
    }
    // For example, if iv_cover is absent, id still holds R.id.iv_cover, so the message names that
    // resource and tv_last and tv_name are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
