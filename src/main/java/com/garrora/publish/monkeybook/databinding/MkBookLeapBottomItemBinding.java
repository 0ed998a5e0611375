/*
 * Wraps the mk_book_leap_bottom_item layout: background, finish and top-cover images plus a
 * rounded source image, under a ConstraintLayout root. inflate builds the tree without attaching,
 * adds it to a parent when asked, and hands the root to bind. bind resolves iv_bg, iv_finish,
 * iv_source and iv_top_cover in that order. It builds the instance only when all four are present;
 * otherwise it throws, naming the first absent id.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.roundedImageView.RoundedImageView;
import com.garrora.publish.monkeybook.R;

public final class MkBookLeapBottomItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final RoundedImageView ivSource;

  @NonNull
  public final ImageView ivTopCover;

  private MkBookLeapBottomItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivFinish, @NonNull RoundedImageView ivSource,
      @NonNull ImageView ivTopCover) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivFinish = ivFinish;
    this.ivSource = ivSource;
    this.ivTopCover = ivTopCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkBookLeapBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkBookLeapBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters during inflation; addView below does the single
    // attach when requested.
    View root = inflater.inflate(R.layout.mk_book_leap_bottom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkBookLeapBottomItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_source;
      // Typed as RoundedImageView, so a view with this id of another class throws
      // ClassCastException here instead of taking the missing-view path.
      RoundedImageView ivSource = rootView.findViewById(id);
      if (ivSource == null) {
        break missingId;
      }

      id = R.id.iv_top_cover;
      ImageView ivTopCover = rootView.findViewById(id);
      if (ivTopCover == null) {
        break missingId;
      }

      // All four views are non-null at this point; the cast still requires the root itself to be a
      // ConstraintLayout.
      return new MkBookLeapBottomItemBinding((ConstraintLayout) rootView, ivBg, ivFinish, ivSource,
          ivTopCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
