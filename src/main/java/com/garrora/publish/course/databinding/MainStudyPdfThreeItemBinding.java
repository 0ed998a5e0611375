/*
 * Holds typed references to the main_study_pdf_three_item layout: an image and a title under a
 * ConstraintLayout root. inflate hands the inflated root to bind. bind checks both children and
 * builds the instance only if both exist.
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

import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.course.R;

public final class MainStudyPdfThreeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageThreeNext;

  @NonNull
  public final TypefaceTextView pdfThreeLevelTitle;

  private MainStudyPdfThreeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageThreeNext, @NonNull TypefaceTextView pdfThreeLevelTitle) {
    this.rootView = rootView;
    this.imageThreeNext = imageThreeNext;
    this.pdfThreeLevelTitle = pdfThreeLevelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainStudyPdfThreeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainStudyPdfThreeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, the root gets that parent's layout params without being attached;
    // attachment happens only through the explicit addView when attachToParent is true.
    View root = inflater.inflate(R.layout.main_study_pdf_three_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainStudyPdfThreeItemBinding bind(@NonNull View rootView) {
    int id;
    // The image is checked before the title, so when both are absent the exception names
    // image_three_next.
    missingId: {
      id = R.id.image_three_next;
      ImageView imageThreeNext = rootView.findViewById(id);
      if (imageThreeNext == null) {
        break missingId;
      }

      id = R.id.pdf_three_level_title;
      TypefaceTextView pdfThreeLevelTitle = rootView.findViewById(id);
      if (pdfThreeLevelTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException here
      // after both children were found.
      return new MainStudyPdfThreeItemBinding((ConstraintLayout) rootView, imageThreeNext,
          pdfThreeLevelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
