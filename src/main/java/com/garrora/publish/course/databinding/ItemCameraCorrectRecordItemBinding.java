/*
 * Wraps the item_camera_correct_record_item layout in a holder of typed child views. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds the RoundedImageView and the
 * ImageView by id, and throws if either is absent, so every holder it returns has every field set.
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

import com.garrora.publish.common.views.roundedImageView.RoundedImageView;
import com.garrora.publish.course.R;

public final class ItemCameraCorrectRecordItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView cameraImg;

  @NonNull
  public final ImageView cbCameraAnswerImg;

  private ItemCameraCorrectRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView cameraImg, @NonNull ImageView cbCameraAnswerImg) {
    this.rootView = rootView;
    this.cameraImg = cameraImg;
    this.cbCameraAnswerImg = cbCameraAnswerImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraCorrectRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraCorrectRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent; parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.item_camera_correct_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraCorrectRecordItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.camera_img;
      RoundedImageView cameraImg = rootView.findViewById(id);
      if (cameraImg == null) {
        break missingId;
      }

      id = R.id.cb_camera_answer_img;
      ImageView cbCameraAnswerImg = rootView.findViewById(id);
      if (cbCameraAnswerImg == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemCameraCorrectRecordItemBinding((ConstraintLayout) rootView, cameraImg,
          cbCameraAnswerImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
