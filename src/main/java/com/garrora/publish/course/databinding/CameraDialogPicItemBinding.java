/*
 * Inflates the camera_dialog_pic_item resource and keeps typed references to its ConstraintLayout
 * root and four children, one of them a RoundedImageView from the common views package. inflate
 * creates the views, and bind checks that every child ID is present and packs them into one object
 * with final fields. getRoot then returns the root so the caller can place it in a container.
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

import com.garrora.publish.common.views.roundedImageView.RoundedImageView;
import com.garrora.publish.course.R;

public final class CameraDialogPicItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView goonPick;

  @NonNull
  public final TextView goonText;

  @NonNull
  public final RoundedImageView image;

  private CameraDialogPicItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cancel,
      @NonNull ImageView goonPick, @NonNull TextView goonText, @NonNull RoundedImageView image) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.goonPick = goonPick;
    this.goonText = goonText;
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
    // Inflating without attaching returns this item's own root for bind. The manual addView
    // handles attachToParent, which needs a non-null parent.
    View root = inflater.inflate(R.layout.camera_dialog_pic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraDialogPicItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order cancel, goon_pick, goon_text, image, and the first null result ends
    // the block with its ID still in id.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.goon_pick;
      ImageView goonPick = rootView.findViewById(id);
      if (goonPick == null) {
        break missingId;
      }

      id = R.id.goon_text;
      TextView goonText = rootView.findViewById(id);
      if (goonText == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is this layout's ConstraintLayout root; any other
      // root type throws ClassCastException.
      return new CameraDialogPicItemBinding((ConstraintLayout) rootView, cancel, goonPick, goonText,
          image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
