/*
 * Binds the top cell of the chapter list, holding its level image and level title. inflate creates
 * the layout and hands its root to bind, which looks up both children by id and throws, naming the
 * id, if either is absent; the root itself must be a ConstraintLayout.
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

public final class LeapBookChapterTopCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLevelSignal;

  @NonNull
  public final TextView tvLevelTitle;

  private LeapBookChapterTopCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLevelSignal, @NonNull TextView tvLevelTitle) {
    this.rootView = rootView;
    this.ivLevelSignal = ivLevelSignal;
    this.tvLevelTitle = tvLevelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeapBookChapterTopCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeapBookChapterTopCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned root is the cell itself; attaching happens on
    // the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.leap_book_chapter_top_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeapBookChapterTopCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out with id set to the failing lookup lets the message after the block name that
    // view; if iv_level_signal is missing, tv_level_title is never searched.
    missingId: {
      id = R.id.iv_level_signal;
      ImageView ivLevelSignal = rootView.findViewById(id);
      if (ivLevelSignal == null) {
        break missingId;
      }

      id = R.id.tv_level_title;
      TextView tvLevelTitle = rootView.findViewById(id);
      if (tvLevelTitle == null) {
        break missingId;
      }

      return new LeapBookChapterTopCellBinding((ConstraintLayout) rootView, ivLevelSignal,
          tvLevelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
