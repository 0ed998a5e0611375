/*
 * Binds the mk_likeread_detail_item_title layout: a ConstraintLayout root holding one
 * TypefaceTextView for the title. Either inflate overload builds the tree and may attach it, then
 * calls bind. bind finds the title by id or throws NullPointerException with the id's resource
 * name, so tvTitle is non-null on any instance.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.monkeybook.R;

public final class MkLikereadDetailItemTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypefaceTextView tvTitle;

  private MkLikereadDetailItemTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypefaceTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkLikereadDetailItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the root loses any layout params declared in its
    // XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkLikereadDetailItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; addView below does the actual
    // attaching.
    View root = inflater.inflate(R.layout.mk_likeread_detail_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkLikereadDetailItemTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      // findViewById returns null if no TypefaceTextView carries this id anywhere in the tree,
      // which leads to the break below.
      TypefaceTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast unchecked, and a non-ConstraintLayout root throws ClassCastException.
      return new MkLikereadDetailItemTitleBinding((ConstraintLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
