/*
 * Wraps the views of the mk_book_difficulty_fragment layout so callers reach them as typed fields
 * instead of repeated lookups. inflate builds the tree detached, adds it to a parent when asked,
 * and passes the root to bind. bind finds the indicator and pager by id, and only then builds the
 * instance. A root that is not a ConstraintLayout, or a tree lacking either id, never yields a
 * binding.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.garrora.publish.monkeybook.R;

public final class MkBookDifficultyFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final ViewPager itemVp;

  private MkBookDifficultyFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout indicator, @NonNull ViewPager itemVp) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.itemVp = itemVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkBookDifficultyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkBookDifficultyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root the parent's layout parameters
    // without attaching it. Attaching happens once, below, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mk_book_difficulty_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkBookDifficultyFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.indicator;
      LinearLayout indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.item_vp;
      ViewPager itemVp = rootView.findViewById(id);
      if (itemVp == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new MkBookDifficultyFragmentBinding((ConstraintLayout) rootView, indicator, itemVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
