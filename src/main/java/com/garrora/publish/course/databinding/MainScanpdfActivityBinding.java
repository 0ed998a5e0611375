/*
 * Binds the main_scanpdf_activity layout, whose ConstraintLayout root holds a single FrameLayout
 * reached through replaceFragment. inflate builds the tree and bind checks that the frame exists.
 * bind returns the holder or throws with that id's resource name.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class MainScanpdfActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout replaceFragment;

  private MainScanpdfActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout replaceFragment) {
    this.rootView = rootView;
    this.replaceFragment = replaceFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScanpdfActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScanpdfActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes LayoutParams here; it is added to below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_scanpdf_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScanpdfActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Only one lookup can fail, so any exception from this method names replace_fragment.
    missingId: {
      id = R.id.replace_fragment;
      FrameLayout replaceFragment = rootView.findViewById(id);
      if (replaceFragment == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      return new MainScanpdfActivityBinding((ConstraintLayout) rootView, replaceFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
