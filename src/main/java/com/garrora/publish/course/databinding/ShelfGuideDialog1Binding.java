/*
 * Gives typed access to the three ImageViews guide_btn, guide_content and guide_tip of the
 * shelf_guide_dialog1 layout and to its ConstraintLayout root. bind checks them in that order and
 * throws a NullPointerException naming the first absent id; inflate goes through the same bind.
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

import com.garrora.publish.course.R;

public final class ShelfGuideDialog1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView guideBtn;

  @NonNull
  public final ImageView guideContent;

  @NonNull
  public final ImageView guideTip;

  private ShelfGuideDialog1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView guideBtn, @NonNull ImageView guideContent, @NonNull ImageView guideTip) {
    this.rootView = rootView;
    this.guideBtn = guideBtn;
    this.guideContent = guideContent;
    this.guideTip = guideTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShelfGuideDialog1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShelfGuideDialog1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the returned view is the layout root; a true
    // attachToParent then calls addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.shelf_guide_dialog1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShelfGuideDialog1Binding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view in id.
    int id;
    // Example: if guide_content is the only absent view, id stops at R.id.guide_content after
    // guide_btn was found, and guide_tip is never looked up.
    missingId: {
      id = R.id.guide_btn;
      ImageView guideBtn = rootView.findViewById(id);
      if (guideBtn == null) {
        break missingId;
      }

      id = R.id.guide_content;
      ImageView guideContent = rootView.findViewById(id);
      if (guideContent == null) {
        break missingId;
      }

      id = R.id.guide_tip;
      ImageView guideTip = rootView.findViewById(id);
      if (guideTip == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view given to bind is not a
      // ConstraintLayout.
      return new ShelfGuideDialog1Binding((ConstraintLayout) rootView, guideBtn, guideContent,
          guideTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
