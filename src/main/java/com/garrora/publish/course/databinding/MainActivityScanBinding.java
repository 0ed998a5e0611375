/*
 * Wraps the main_activity_scan layout in a holder of typed views: the root ConstraintLayout, two
 * ImageViews and a title View. inflate builds the view tree and passes its root to bind. bind
 * looks up the three children by id and throws if one is absent. flZxingParent is not a child at
 * all but the root itself, so it and getRoot always return the same object.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class MainActivityScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flZxingParent;

  @NonNull
  public final ImageView ivScanChooseLocal;

  @NonNull
  public final ImageView scanCloseIv;

  @NonNull
  public final View scanTitleLayout;

  private MainActivityScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flZxingParent, @NonNull ImageView ivScanChooseLocal,
      @NonNull ImageView scanCloseIv, @NonNull View scanTitleLayout) {
    this.rootView = rootView;
    this.flZxingParent = flZxingParent;
    this.ivScanChooseLocal = ivScanChooseLocal;
    this.scanCloseIv = scanCloseIv;
    this.scanTitleLayout = scanTitleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root, which bind needs; when attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.main_activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityScanBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // The root is cast before any id is checked, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of a missing-view error.
      ConstraintLayout flZxingParent = (ConstraintLayout) rootView;

      id = R.id.iv_scan_choose_local;
      ImageView ivScanChooseLocal = rootView.findViewById(id);
      if (ivScanChooseLocal == null) {
        break missingId;
      }

      id = R.id.scan_close_iv;
      ImageView scanCloseIv = rootView.findViewById(id);
      if (scanCloseIv == null) {
        break missingId;
      }

      // scanTitleLayout is kept as a plain View, so any view type with this id passes the lookup,
      // and callers must cast it to use subtype methods.
      id = R.id.scan_title_layout;
      View scanTitleLayout = rootView.findViewById(id);
      if (scanTitleLayout == null) {
        break missingId;
      }

      return new MainActivityScanBinding((ConstraintLayout) rootView, flZxingParent,
          ivScanChooseLocal, scanCloseIv, scanTitleLayout);
    }
    // Reached only by a break, with id holding the first child found absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
