/*
 * Wraps the views of the mk_book_difficulty_item layout, whose root doubles as the tabItem field.
 * inflate creates the tree detached, attaches it to the parent only when asked, and hands the root
 * to bind. bind looks up the count and name text views by id. Because tabItem is the root itself,
 * it and getRoot always return the same ConstraintLayout.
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

import com.garrora.publish.monkeybook.R;

public final class MkBookDifficultyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout tabItem;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final AppCompatTextView tvName;

  private MkBookDifficultyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout tabItem, @NonNull TextView tvCount,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.tabItem = tabItem;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkBookDifficultyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkBookDifficultyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters; the false flag keeps the inflater from
    // attaching, so the root is added exactly once below.
    View root = inflater.inflate(R.layout.mk_book_difficulty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkBookDifficultyItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      // No lookup here: the root is cast directly, so a root of another type throws
      // ClassCastException before any id is checked.
      ConstraintLayout tabItem = (ConstraintLayout) rootView;

      // If tv_count is missing, tv_name is never looked up, and the error names only the first
      // missing id.
      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new MkBookDifficultyItemBinding((ConstraintLayout) rootView, tabItem, tvCount, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
