/*
 * Gives typed access to the two text views of the main_batch_record_item layout through inflate or
 * bind. It looks up the same ids as MainBatchRecordHeadItemBinding, but inflates its own layout.
 * The holders are separate types even though their fields match. bind returns only when both views
 * exist and the root is a ConstraintLayout, and otherwise throws.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.course.R;

public final class MainBatchRecordItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypefaceTextView batchQuestionNumber;

  @NonNull
  public final TypefaceTextView learningTime;

  private MainBatchRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypefaceTextView batchQuestionNumber, @NonNull TypefaceTextView learningTime) {
    this.rootView = rootView;
    this.batchQuestionNumber = batchQuestionNumber;
    this.learningTime = learningTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBatchRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBatchRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than the parent. The flag then decides
    // by hand whether to add it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_batch_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBatchRecordItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.batch_question_number;
      TypefaceTextView batchQuestionNumber = rootView.findViewById(id);
      if (batchQuestionNumber == null) {
        break missingId;
      }

      id = R.id.learning_time;
      TypefaceTextView learningTime = rootView.findViewById(id);
      if (learningTime == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when it is not a ConstraintLayout.
      return new MainBatchRecordItemBinding((ConstraintLayout) rootView, batchQuestionNumber,
          learningTime);
    }
    // The message names the first id that failed. If batch_question_number is missing,
    // learning_time is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
