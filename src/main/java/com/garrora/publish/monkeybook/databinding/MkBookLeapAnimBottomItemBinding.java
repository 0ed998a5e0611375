/*
 * Wraps the mk_book_leap_anim_bottom_item layout, exposing a rounded source image and a title text
 * under a ConstraintLayout root. inflate inflates without attaching, adds the root to a parent
 * when asked, and passes it to bind. bind finds iv_source, then tv_title, and creates the instance
 * only if both exist.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.roundedImageView.RoundedImageView;
import com.garrora.publish.monkeybook.R;

public final class MkBookLeapAnimBottomItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivSource;

  @NonNull
  public final TextView tvTitle;

  private MkBookLeapAnimBottomItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivSource, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSource = ivSource;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkBookLeapAnimBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkBookLeapAnimBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false lets the root take the parent's layout parameters
    // without being attached twice by the later addView.
    View root = inflater.inflate(R.layout.mk_book_leap_anim_bottom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkBookLeapAnimBottomItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.iv_source;
      RoundedImageView ivSource = rootView.findViewById(id);
      if (ivSource == null) {
        break missingId;
      }

      // Reached only after iv_source was found. A missing tv_title leaves id set to its own id, so
      // the message names it.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MkBookLeapAnimBottomItemBinding((ConstraintLayout) rootView, ivSource, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
