/*
 * Binds the level item row layout, exposing its title text as a final field next to the root.
 * inflate creates the row detached, adds it to a parent only on request, and passes it to bind.
 * bind requires the single child to exist and the root to be a ConstraintLayout, and throws
 * otherwise.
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

import com.garrora.publish.monkeybook.R;

/**
 * 选择等级item
 */
public final class RazSelectLevelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLevelTitle;

  private RazSelectLevelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLevelTitle) {
    this.rootView = rootView;
    this.tvLevelTitle = tvLevelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RazSelectLevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout attributes are not applied and the caller adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RazSelectLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row root, not the parent.
    View root = inflater.inflate(R.layout.raz_select_level_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RazSelectLevelItemBinding bind(@NonNull View rootView) {
    // With a single lookup, a failure can only leave id at tv_level_title, so the error message
    // always names that view.
    int id;
    missingId: {
      id = R.id.tv_level_title;
      TextView tvLevelTitle = rootView.findViewById(id);
      if (tvLevelTitle == null) {
        break missingId;
      }

      // The cast follows the lookup, so a root of another type throws ClassCastException here.
      return new RazSelectLevelItemBinding((ConstraintLayout) rootView, tvLevelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
