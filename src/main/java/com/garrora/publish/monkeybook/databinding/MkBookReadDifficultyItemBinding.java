/*
 * Binds an item layout with a single required text view, tv_name, typed as AppCompatTextView. The
 * inflate overloads create the view tree and hand its root to bind. bind also accepts a view
 * inflated elsewhere. It fetches tv_name, throws with the resource name if it is missing, and
 * otherwise casts the root and builds the binding.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class MkBookReadDifficultyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvName;

  private MkBookReadDifficultyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkBookReadDifficultyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkBookReadDifficultyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the result is the item's own root rather than parent.
    View root = inflater.inflate(R.layout.mk_book_read_difficulty_item, parent, false);
    if (attachToParent) {
      // Dereferences parent; passing attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkBookReadDifficultyItemBinding bind(@NonNull View rootView) {
    int id = R.id.tv_name;
    AppCompatTextView tvName = rootView.findViewById(id);
    // A missing tv_name means the layout and this binding disagree, so construction stops here
    // with the id named.
    if (tvName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Cast is unchecked; a root that is not a ConstraintLayout throws ClassCastException.
    return new MkBookReadDifficultyItemBinding((ConstraintLayout) rootView, tvName);
  }
}
