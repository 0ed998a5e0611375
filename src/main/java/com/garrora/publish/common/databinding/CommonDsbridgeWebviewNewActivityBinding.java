/*
 * Binds the common_dsbridge_webview_new_activity layout. Its ConstraintLayout root is exposed both
 * through getRoot and as dsBackground, and it holds one FrameLayout found by the id fl_web. The
 * inflate overloads build the tree and defer to bind.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

public final class CommonDsbridgeWebviewNewActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns the root itself rather than looking
   * it up.
   */
  @NonNull
  public final ConstraintLayout dsBackground;

  @NonNull
  public final FrameLayout flWeb;

  private CommonDsbridgeWebviewNewActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dsBackground, @NonNull FrameLayout flWeb) {
    this.rootView = rootView;
    this.dsBackground = dsBackground;
    this.flWeb = flWeb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDsbridgeWebviewNewActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDsbridgeWebviewNewActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_dsbridge_webview_new_activity, parent, false);
    if (attachToParent) {
      // Attaching is done here, not by the inflater, so attachToParent true needs a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDsbridgeWebviewNewActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // This runs before id is set, which compiles because the only break comes after id is
      // assigned. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout dsBackground = (ConstraintLayout) rootView;

      id = R.id.fl_web;
      FrameLayout flWeb = rootView.findViewById(id);
      if (flWeb == null) {
        break missingId;
      }

      return new CommonDsbridgeWebviewNewActivityBinding((ConstraintLayout) rootView, dsBackground,
          flWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
