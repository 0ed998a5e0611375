/*
 * Wraps the main_item_audio_empty layout, which exposes no child views, only its ConstraintLayout
 * root through getRoot. With no ids to look up, bind does a single null check and a cast instead
 * of a labeled lookup block.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class MainItemAudioEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MainItemAudioEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemAudioEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemAudioEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_item_audio_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemAudioEmptyBinding bind(@NonNull View rootView) {
    // No child lookup dereferences rootView before the cast, and casting null succeeds. Without
    // this check, a null root would be stored without error, so the check makes it fail at once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new MainItemAudioEmptyBinding((ConstraintLayout) rootView);
  }
}
