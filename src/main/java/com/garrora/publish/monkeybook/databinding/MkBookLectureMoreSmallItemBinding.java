/*
 * Gives typed access to a smaller item layout with the same four children as the larger lecture
 * item: a content container, a cover image and two text views. Each inflate overload builds the
 * view tree and routes it through bind. bind resolves the children by id one after another and
 * stops at the first gap. After construction every field is final and non-null, so adapter code
 * can use them without checking.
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

public final class MkBookLectureMoreSmallItemBinding implements ViewBinding {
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

  private MkBookLectureMoreSmallItemBinding(@NonNull ConstraintLayout rootView,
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
  public static MkBookLectureMoreSmallItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller decides later where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkBookLectureMoreSmallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the item's own root and not the
    // container. Attaching is left to the branch below.
    View root = inflater.inflate(R.layout.mk_book_lecture_more_small_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkBookLectureMoreSmallItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.cl_content;
      // findViewById searches rootView and its descendants, so the children may sit at any depth
      // below the root.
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

      // Reached only when all four lookups succeeded. The cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new MkBookLectureMoreSmallItemBinding((ConstraintLayout) rootView, clContent, ivCover,
          tvLast, tvName);
    }
    // Because id is reassigned before each lookup, it holds the failing id here. The error text
    // then carries the full resource name of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
