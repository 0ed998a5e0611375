/*
 * Binds a one-image item layout: inflate builds the tree, optionally attaches it, and bind finds
 * the single img child. With only one child there is no labeled block. bind checks the single
 * lookup directly, and the binding either holds a non-null image or is never created.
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

import com.garrora.publish.monkeybook.R;

public final class MkBookListTopItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  private MkBookListTopItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkBookListTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkBookListTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this item's root; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.mk_book_list_top_item, parent, false);
    if (attachToParent) {
      // Assumes parent is non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkBookListTopItemBinding bind(@NonNull View rootView) {
    int id = R.id.img;
    ImageView img = rootView.findViewById(id);
    // A null result means the tree has no view with this id. The resource name goes into the
    // exception message so the failure names the id.
    if (img == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Casts the root without a check; a non-ConstraintLayout root throws ClassCastException.
    return new MkBookListTopItemBinding((ConstraintLayout) rootView, img);
  }
}
