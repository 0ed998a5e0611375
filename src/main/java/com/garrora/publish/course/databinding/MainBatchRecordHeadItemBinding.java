/*
 * Gives typed access to the two text views of the main_batch_record_head_item layout. bind looks
 * up batch_question_number and then learning_time and returns a holder with both, or throws naming
 * the first one missing. The inflate overloads only create the layout and defer to bind.
 * MainBatchRecordBinding calls this bind on its batch_record_head view, so that view must be a
 * ConstraintLayout holding both ids.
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

public final class MainBatchRecordHeadItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypefaceTextView batchQuestionNumber;

  @NonNull
  public final TypefaceTextView learningTime;

  private MainBatchRecordHeadItemBinding(@NonNull ConstraintLayout rootView,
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
  public static MainBatchRecordHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBatchRecordHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here, and attaching is done below. This way the
    // root passed to bind is the inflated layout, not the parent.
    View root = inflater.inflate(R.layout.main_batch_record_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBatchRecordHeadItemBinding bind(@NonNull View rootView) {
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
      return new MainBatchRecordHeadItemBinding((ConstraintLayout) rootView, batchQuestionNumber,
          learningTime);
    }
    // For example, if only learning_time is absent, id still holds R.id.learning_time and the
    // message ends with id/learning_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
