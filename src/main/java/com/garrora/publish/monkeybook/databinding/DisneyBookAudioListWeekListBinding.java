/*
 * Binds the week list item layout, whose root serves as weekContainer and whose single child
 * week_title is found by id. inflate creates the tree and passes it to bind, which throws a
 * NullPointerException naming week_title when that child is absent.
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

public final class DisneyBookAudioListWeekListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout weekContainer;

  @NonNull
  public final TextView weekTitle;

  private DisneyBookAudioListWeekListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout weekContainer, @NonNull TextView weekTitle) {
    this.rootView = rootView;
    this.weekContainer = weekContainer;
    this.weekTitle = weekTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisneyBookAudioListWeekListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent only shapes the root's layout parameters. Attaching
   * is left to addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static DisneyBookAudioListWeekListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.disney_book_audio_list_week_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisneyBookAudioListWeekListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when week_title exists.
      ConstraintLayout weekContainer = (ConstraintLayout) rootView;

      id = R.id.week_title;
      TextView weekTitle = rootView.findViewById(id);
      if (weekTitle == null) {
        break missingId;
      }

      return new DisneyBookAudioListWeekListBinding((ConstraintLayout) rootView, weekContainer,
          weekTitle);
    }
    // Only week_title can reach here, because it is the one id assigned before a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
