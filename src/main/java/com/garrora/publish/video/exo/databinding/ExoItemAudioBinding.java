/*
 * Gives typed access to the views of an audio list row: a ConstraintLayout root with three
 * TypefaceTextView fields and one plain View. Both inflate methods end in bind, which looks up the
 * four children by id and throws, naming the first missing id, if any is absent, so a returned
 * instance has every field set.
 */
package com.garrora.publish.video.exo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.video.exo.R;

public final class ExoItemAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypefaceTextView exoTestItemCode;

  @NonNull
  public final TypefaceTextView exoTestItemStatusTest;

  @NonNull
  public final TypefaceTextView exoTestItemTitle;

  /**
   * Declared as plain View, so whatever view class carries exo_test_item_top_line in the layout
   * satisfies the lookup.
   */
  @NonNull
  public final View exoTestItemTopLine;

  private ExoItemAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypefaceTextView exoTestItemCode,
      @NonNull TypefaceTextView exoTestItemStatusTest, @NonNull TypefaceTextView exoTestItemTitle,
      @NonNull View exoTestItemTopLine) {
    this.rootView = rootView;
    this.exoTestItemCode = exoTestItemCode;
    this.exoTestItemStatusTest = exoTestItemStatusTest;
    this.exoTestItemTitle = exoTestItemTitle;
    this.exoTestItemTopLine = exoTestItemTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attaching happens on the next lines and only when asked.
    View root = inflater.inflate(R.layout.exo_item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoItemAudioBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order code, status, title, top line; if the status view is missing, id stays
    // R.id.exo_test_item_status_test and the title and top line are not searched.
    missingId: {
      id = R.id.exo_test_item_code;
      TypefaceTextView exoTestItemCode = rootView.findViewById(id);
      if (exoTestItemCode == null) {
        break missingId;
      }

      id = R.id.exo_test_item_status_test;
      TypefaceTextView exoTestItemStatusTest = rootView.findViewById(id);
      if (exoTestItemStatusTest == null) {
        break missingId;
      }

      id = R.id.exo_test_item_title;
      TypefaceTextView exoTestItemTitle = rootView.findViewById(id);
      if (exoTestItemTitle == null) {
        break missingId;
      }

      id = R.id.exo_test_item_top_line;
      View exoTestItemTopLine = rootView.findViewById(id);
      if (exoTestItemTopLine == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ExoItemAudioBinding((ConstraintLayout) rootView, exoTestItemCode,
          exoTestItemStatusTest, exoTestItemTitle, exoTestItemTopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
