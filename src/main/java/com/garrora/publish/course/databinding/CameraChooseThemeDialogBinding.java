/*
 * Binds the camera_choose_theme_dialog layout: a RecyclerView, a close ImageView and a title
 * TextView under a ConstraintLayout root. The inflate overloads create the tree and call bind,
 * which checks the three ids in order. bind either returns a binding holding all of them or throws
 * a NullPointerException whose message names the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class CameraChooseThemeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chooseThemeRcy;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Private, so only bind creates instances, and only after every field's view has been found.
   */
  private CameraChooseThemeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chooseThemeRcy, @NonNull ImageView dialogClose,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.chooseThemeRcy = chooseThemeRcy;
    this.dialogClose = dialogClose;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraChooseThemeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraChooseThemeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from it while attach stays false; the manual
    // addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.camera_choose_theme_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraChooseThemeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.choose_theme_rcy;
      RecyclerView chooseThemeRcy = rootView.findViewById(id);
      if (chooseThemeRcy == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      // R.id.dialog_title is also looked up by CameraChooseThemeDialogItemBinding. Each bind
      // searches only its own rootView, so the two lookups do not interfere.
      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new CameraChooseThemeDialogBinding((ConstraintLayout) rootView, chooseThemeRcy,
          dialogClose, dialogTitle);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message shows
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
