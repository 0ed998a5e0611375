/*
 * Binds main_study_info_guide_layout, a ConstraintLayout root holding one ImageView and five plain
 * View children: bottom, left, right, take_place and top. bind looks up these six ids in a fixed
 * order, from bottom through top, and builds the instance only when all are present. Otherwise it
 * throws with the name of the first missing id.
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

public final class MainStudyInfoGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields typed as plain View require no particular subclass, so their ids may belong to any kind
   * of view in the layout.
   */
  @NonNull
  public final View bottom;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final View left;

  @NonNull
  public final View right;

  @NonNull
  public final View takePlace;

  @NonNull
  public final View top;

  private MainStudyInfoGuideLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bottom,
      @NonNull ImageView closeButton, @NonNull View left, @NonNull View right,
      @NonNull View takePlace, @NonNull View top) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.closeButton = closeButton;
    this.left = left;
    this.right = right;
    this.takePlace = takePlace;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainStudyInfoGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainStudyInfoGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind requires;
    // inflating with attaching would return the parent instead.
    View root = inflater.inflate(R.layout.main_study_info_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainStudyInfoGuideLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom;
      View bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.close_button;
      // close_button must resolve to an ImageView. Any other view type under that id fails with
      // ClassCastException at this assignment, not with the missing-view message.
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.left;
      View left = rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      View right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.take_place;
      View takePlace = rootView.findViewById(id);
      if (takePlace == null) {
        break missingId;
      }

      // top is checked last, so if both bottom and top are missing, the message names bottom.
      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      return new MainStudyInfoGuideLayoutBinding((ConstraintLayout) rootView, bottom, closeButton,
          left, right, takePlace, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
