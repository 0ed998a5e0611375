/*
 * Binds the common_smart_header layout, a ConstraintLayout root with two ImageView children found
 * by the IDs smart_gif and smart_icon. inflate builds the tree and calls bind. bind stores both
 * image views, or throws a NullPointerException naming the first of the two IDs it cannot find.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

public final class CommonSmartHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView smartGif;

  @NonNull
  public final ImageView smartIcon;

  private CommonSmartHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView smartGif, @NonNull ImageView smartIcon) {
    this.rootView = rootView;
    this.smartGif = smartGif;
    this.smartIcon = smartIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root view that was passed to bind, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static CommonSmartHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSmartHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters; attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_smart_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSmartHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.smart_gif;
      ImageView smartGif = (ImageView) rootView.findViewById(id);
      if (smartGif == null) {
        break missingId;
      }

      id = R.id.smart_icon;
      // Reached only after smart_gif was found, so a failure here leaves id as R.id.smart_icon for
      // the error message.
      ImageView smartIcon = (ImageView) rootView.findViewById(id);
      if (smartIcon == null) {
        break missingId;
      }

      return new CommonSmartHeaderBinding((ConstraintLayout) rootView, smartGif, smartIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
