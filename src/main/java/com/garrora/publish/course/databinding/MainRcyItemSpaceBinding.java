/*
 * Binds the main_rcy_item_space layout, a TextView and an ImageView under a ConstraintLayout root.
 * inflate creates the tree and bind looks up both children. The result is a small holder, or an
 * exception naming the first id that is absent.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class MainRcyItemSpaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activate;

  @NonNull
  public final ImageView mainShelfPlus;

  /**
   * Both views arrive already resolved by bind, so the constructor only stores them.
   */
  private MainRcyItemSpaceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView activate,
      @NonNull ImageView mainShelfPlus) {
    this.rootView = rootView;
    this.activate = activate;
    this.mainShelfPlus = mainShelfPlus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainRcyItemSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainRcyItemSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only shapes LayoutParams; adding to it happens
    // below and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.main_rcy_item_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainRcyItemSpaceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // activate is looked up first, so if both views are missing the exception names activate
    // rather than main_shelf_plus.
    missingId: {
      id = R.id.activate;
      TextView activate = rootView.findViewById(id);
      if (activate == null) {
        break missingId;
      }

      id = R.id.main_shelf_plus;
      ImageView mainShelfPlus = rootView.findViewById(id);
      if (mainShelfPlus == null) {
        break missingId;
      }

      // The root element of the layout must be a ConstraintLayout for this cast to succeed.
      return new MainRcyItemSpaceBinding((ConstraintLayout) rootView, activate, mainShelfPlus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
