/*
 * Gives typed access to the views of the camera_dialog_pic_item layout: inflate builds the tree
 * and hands it to bind, which resolves the cancel ImageView and the RoundedImageView and wraps
 * them with the ConstraintLayout root.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;
import com.garrora.publish.common.views.roundedImageView.RoundedImageView;

public final class CameraDialogPicItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final RoundedImageView image;

  private CameraDialogPicItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cancel,
      @NonNull RoundedImageView image) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraDialogPicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraDialogPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root rather than the
    // parent, so bind always receives the root; parent still supplies LayoutParams, and attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.camera_dialog_pic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraDialogPicItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its resource name.
    int id;
    // If cancel is found but image is not, id already holds R.id.image when the break happens, so
    // the message names that id in the form package:id/image.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      return new CameraDialogPicItemBinding((ConstraintLayout) rootView, cancel, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
