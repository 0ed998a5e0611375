/*
 * Binds a lecture item layout with a content container, a background and a cover image, and two
 * text views. Both inflate overloads inflate the layout detached, add it to a parent when asked,
 * and then call bind. bind resolves the five children in the order cl_content, iv_bg, iv_cover,
 * tv_last, tv_name, stopping at the first missing one. Unlike the two lecture-more items, the
 * cover here is a plain ImageView and a background image is also required.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class MkBookReadLectureItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvLast;

  @NonNull
  public final AppCompatTextView tvName;

  private MkBookReadLectureItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivBg, @NonNull ImageView ivCover,
      @NonNull TextView tvLast, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivBg = ivBg;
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
  public static MkBookReadLectureItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller attaches the returned root later, for example in an adapter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkBookReadLectureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view equal to this item's root, which bind casts.
    View root = inflater.inflate(R.layout.mk_book_read_lecture_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the view is attached before bind
      // checks its children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkBookReadLectureItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      // Checked second, so a layout missing both iv_bg and iv_cover reports only iv_bg.
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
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

      // Reached only when all five children exist. The root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new MkBookReadLectureItemBinding((ConstraintLayout) rootView, clContent, ivBg, ivCover,
          tvLast, tvName);
    }
    // For example, a missing tv_last leaves id at R.id.tv_last, so tv_name is never looked up and
    // the message names tv_last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
