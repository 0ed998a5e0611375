/*
 * Gives typed access to the date text, question-number text and iTipsIv image of the
 * main_batch_record_title layout. Both inflate overloads create the layout and pass its root to
 * bind. bind resolves the three ids in a fixed order and builds the holder only when all exist.
 * Otherwise it throws a NullPointerException naming the first absent one, so a returned instance
 * never holds a null field.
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

public final class MainBatchRecordTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypefaceTextView batchRecordTitleDate;

  @NonNull
  public final TypefaceTextView batchRecordTitleQuestionNumber;

  @NonNull
  public final ImageView iTipsIv;

  private MainBatchRecordTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypefaceTextView batchRecordTitleDate,
      @NonNull TypefaceTextView batchRecordTitleQuestionNumber, @NonNull ImageView iTipsIv) {
    this.rootView = rootView;
    this.batchRecordTitleDate = batchRecordTitleDate;
    this.batchRecordTitleQuestionNumber = batchRecordTitleQuestionNumber;
    this.iTipsIv = iTipsIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBatchRecordTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBatchRecordTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent. A true
    // attachToParent then requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.main_batch_record_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBatchRecordTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.batch_record_title_date;
      TypefaceTextView batchRecordTitleDate = rootView.findViewById(id);
      if (batchRecordTitleDate == null) {
        break missingId;
      }

      id = R.id.batch_record_title_question_number;
      TypefaceTextView batchRecordTitleQuestionNumber = rootView.findViewById(id);
      if (batchRecordTitleQuestionNumber == null) {
        break missingId;
      }

      id = R.id.i_tips_iv;
      // Assigning the generic findViewById result to ImageView throws ClassCastException if
      // i_tips_iv is some other widget class.
      ImageView iTipsIv = rootView.findViewById(id);
      if (iTipsIv == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when it is not a ConstraintLayout.
      return new MainBatchRecordTitleBinding((ConstraintLayout) rootView, batchRecordTitleDate,
          batchRecordTitleQuestionNumber, iTipsIv);
    }
    // For example, with the two text views present and i_tips_iv absent, id holds R.id.i_tips_iv
    // and the message ends with id/i_tips_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
