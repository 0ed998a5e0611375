/*
 * Binds the dynamic_card_empty_layout, whose ConstraintLayout root is exposed twice: privately as
 * rootView and publicly as emptyLayout1. emptyLayout is a separate lookup by id. bind checks only
 * one id, so only a missing empty_layout can produce the exception.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

public final class DynamicCardEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ConstraintLayout emptyLayout1;

  private DynamicCardEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyLayout, @NonNull ConstraintLayout emptyLayout1) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.emptyLayout1 = emptyLayout1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicCardEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicCardEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dynamic_card_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicCardEmptyLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.empty_layout;
      // findViewById searches the root itself as well as its descendants, so this succeeds if any
      // view in the tree, the root included, carries empty_layout.
      ConstraintLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      // emptyLayout1 is not looked up. It is the root cast to ConstraintLayout, so it is the same
      // object getRoot returns and needs no null check.
      ConstraintLayout emptyLayout1 = (ConstraintLayout) rootView;

      return new DynamicCardEmptyLayoutBinding((ConstraintLayout) rootView, emptyLayout,
          emptyLayout1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
