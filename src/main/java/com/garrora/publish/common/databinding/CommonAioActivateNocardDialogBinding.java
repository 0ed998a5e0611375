/*
 * Binds the common_aio_activate_nocard_dialog layout, a ConstraintLayout root with three text
 * views and an image view, to typed fields. inflate creates the tree, and bind resolves the four
 * children by id or throws for the first one missing.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

public final class CommonAioActivateNocardDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activate;

  @NonNull
  public final ImageView centerImg;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView title;

  private CommonAioActivateNocardDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activate, @NonNull ImageView centerImg, @NonNull TextView desc,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.activate = activate;
    this.centerImg = centerImg;
    this.desc = desc;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAioActivateNocardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root carries no container layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAioActivateNocardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_aio_activate_nocard_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAioActivateNocardDialogBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      // R.id.activate also names a view in common_aio_activate_dialog. findViewById searches only
      // rootView and its descendants, so the match always comes from this tree.
      id = R.id.activate;
      TextView activate = rootView.findViewById(id);
      if (activate == null) {
        break missingId;
      }

      id = R.id.centerImg;
      ImageView centerImg = rootView.findViewById(id);
      if (centerImg == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      // title is a plain id name. If the tree holds more than one view with it, findViewById
      // returns the first one it reaches.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout and throws ClassCastException for any other root
      // type.
      return new CommonAioActivateNocardDialogBinding((ConstraintLayout) rootView, activate,
          centerImg, desc, title);
    }
    // For a tree missing both desc and title, id is R.id.desc here, since desc is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
