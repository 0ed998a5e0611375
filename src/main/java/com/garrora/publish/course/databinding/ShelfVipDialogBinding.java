/*
 * Gives typed access to the three required children of the shelf_vip_dialog layout: two image
 * views and a text view. inflate builds the tree and delegates to bind. bind looks each child up
 * by ID and returns a holder with final fields, or throws a NullPointerException naming the first
 * ID it could not find.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class ShelfVipDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final TextView gotoWeb;

  @NonNull
  public final AppCompatImageView okIcon;

  private ShelfVipDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView background, @NonNull TextView gotoWeb,
      @NonNull AppCompatImageView okIcon) {
    this.rootView = rootView;
    this.background = background;
    this.gotoWeb = gotoWeb;
    this.okIcon = okIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShelfVipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShelfVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters for that
    // container. If attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.shelf_vip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShelfVipDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order background, gotoWeb, okIcon, and id tracks the current one. If both
    // gotoWeb and okIcon are absent, the error names gotoWeb.
    missingId: {
      id = R.id.background;
      AppCompatImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.gotoWeb;
      TextView gotoWeb = rootView.findViewById(id);
      if (gotoWeb == null) {
        break missingId;
      }

      id = R.id.okIcon;
      AppCompatImageView okIcon = rootView.findViewById(id);
      if (okIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; otherwise ClassCastException
      // is thrown rather than the missing-ID error.
      return new ShelfVipDialogBinding((ConstraintLayout) rootView, background, gotoWeb, okIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
