/*
 * Wraps the mk_book_leap_top_item layout, exposing its ConstraintLayout root a second time as
 * tabItem, plus its tv_name text. inflate creates the tree detached, attaches it on request, and
 * calls bind. bind casts the root and looks up tv_name only. Its shape matches the leap-anim top
 * item binding but targets a different layout resource.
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

public final class MkBookLeapTopItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout tabItem;

  @NonNull
  public final AppCompatTextView tvName;

  private MkBookLeapTopItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout tabItem, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.tabItem = tabItem;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkBookLeapTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkBookLeapTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps attachment out of the inflater, so the later addView
    // attaches exactly once. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.mk_book_leap_top_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkBookLeapTopItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      // Needs no lookup, since tabItem is the root. A root that is not a ConstraintLayout fails
      // here with ClassCastException.
      ConstraintLayout tabItem = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new MkBookLeapTopItemBinding((ConstraintLayout) rootView, tabItem, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
