/*
 * Inflates the camera_dialog_layout resource and holds typed references to its ConstraintLayout
 * root and eight child views, so callers reach them through fields instead of repeated lookups.
 * Both inflate overloads lead into bind, which looks up each child by ID. bind builds the instance
 * only when every lookup succeeds; otherwise it throws a NullPointerException naming the first
 * missing ID. getRoot returns the inflated root view.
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

/**
 * Instances exist only through bind, so each public field is set once and is non-null for the life
 * of the object.
 */
public final class CameraDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chooseCl;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final RecyclerView picRcy;

  @NonNull
  public final TextView picTitle;

  @NonNull
  public final TextView selectTextView;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView typeText0;

  private CameraDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chooseCl, @NonNull ImageView dialogClose,
      @NonNull TextView dialogTitle, @NonNull RecyclerView picRcy, @NonNull TextView picTitle,
      @NonNull TextView selectTextView, @NonNull TextView submit, @NonNull TextView typeText0) {
    this.rootView = rootView;
    this.chooseCl = chooseCl;
    this.dialogClose = dialogClose;
    this.dialogTitle = dialogTitle;
    this.picRcy = picRcy;
    this.picTitle = picTitle;
    this.selectTextView = selectTextView;
    this.submit = submit;
    this.typeText0 = typeText0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the layout_ attributes on the root in the XML get no LayoutParams
    // until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the call returns the layout's own root rather than the
    // parent, which is what bind needs. The parent is still passed so the root gets LayoutParams
    // that suit it. parent must be non-null when attachToParent is true, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.camera_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves id holding the first
    // missing view, in the order listed here.
    missingId: {
      id = R.id.chooseCl;
      ConstraintLayout chooseCl = rootView.findViewById(id);
      if (chooseCl == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.pic_rcy;
      RecyclerView picRcy = rootView.findViewById(id);
      if (picRcy == null) {
        break missingId;
      }

      id = R.id.pic_title;
      TextView picTitle = rootView.findViewById(id);
      if (picTitle == null) {
        break missingId;
      }

      id = R.id.selectTextView;
      TextView selectTextView = rootView.findViewById(id);
      if (selectTextView == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.type_text0;
      TextView typeText0 = rootView.findViewById(id);
      if (typeText0 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // a view from another layout is passed to bind.
      return new CameraDialogLayoutBinding((ConstraintLayout) rootView, chooseCl, dialogClose,
          dialogTitle, picRcy, picTitle, selectTextView, submit, typeText0);
    }
    // Turns the numeric ID into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
