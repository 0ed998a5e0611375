/*
 * Binds an item layout whose only required child is a RoundedImageView with the id item. Callers
 * inflate through either overload, which calls bind on the new root. bind can also wrap a view
 * that was inflated elsewhere. bind returns a binding only when that child exists and the root is
 * a ConstraintLayout. Otherwise it throws instead of returning a partial result.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.roundedImageView.RoundedImageView;
import com.garrora.publish.monkeybook.R;

public final class MkBookMobiaidsRightItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView item;

  private MkBookMobiaidsRightItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView item) {
    this.rootView = rootView;
    this.item = item;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkBookMobiaidsRightItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkBookMobiaidsRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the return value is the item root that bind expects, not parent.
    View root = inflater.inflate(R.layout.mk_book_mobiaids_right_item, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, despite being marked @Nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkBookMobiaidsRightItemBinding bind(@NonNull View rootView) {
    int id = R.id.item;
    RoundedImageView item = rootView.findViewById(id);
    // Fails fast with the resource name of item when the child is missing, so no binding with a
    // null field can exist.
    if (item == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a ConstraintLayout; any other root throws ClassCastException.
    return new MkBookMobiaidsRightItemBinding((ConstraintLayout) rootView, item);
  }
}
