/*
 * Wraps the common_view_feedback_drawer_down layout in a holder of seven typed view references.
 * inflate builds the tree and calls bind, which looks up each id in turn and fails on the first
 * absent one. CommonViewFeedbackDrawerMultiBinding.bind also calls this bind on the subtree found
 * under its drawer_down id, so that included subtree must itself have a ConstraintLayout root
 * containing all seven ids, or the outer bind throws with this class's message.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

/**
 * Instances exist only through bind; the fields never change after construction.
 */
public final class CommonViewFeedbackDrawerDownBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView answerCorretRate;

  @NonNull
  public final TextView answerNumber;

  /**
   * Kept as a plain View, so any view class at answer_number_view passes the lookup.
   */
  @NonNull
  public final View answerNumberView;

  @NonNull
  public final TextView answerRightNumber;

  @NonNull
  public final TextView photoAnotherPage;

  @NonNull
  public final LinearLayout textll;

  @NonNull
  public final TextView watchAnswer;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private CommonViewFeedbackDrawerDownBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView answerCorretRate, @NonNull TextView answerNumber,
      @NonNull View answerNumberView, @NonNull TextView answerRightNumber,
      @NonNull TextView photoAnotherPage, @NonNull LinearLayout textll,
      @NonNull TextView watchAnswer) {
    this.rootView = rootView;
    this.answerCorretRate = answerCorretRate;
    this.answerNumber = answerNumber;
    this.answerNumberView = answerNumberView;
    this.answerRightNumber = answerRightNumber;
    this.photoAnotherPage = photoAnotherPage;
    this.textll = textll;
    this.watchAnswer = watchAnswer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewFeedbackDrawerDownBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonViewFeedbackDrawerDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflated root, not parent, is returned; parent only shapes the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.common_view_feedback_drawer_down, parent, false);
    if (attachToParent) {
      // A caller that passes true must supply a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonViewFeedbackDrawerDownBinding bind(@NonNull View rootView) {
    // Last id tried, so the throw below can name it.
    int id;
    // Breaking out skips the return and reaches the throw; lookups follow field order.
    missingId: {
      id = R.id.answer_corret_rate;
      TextView answerCorretRate = (TextView) rootView.findViewById(id);
      if (answerCorretRate == null) {
        break missingId;
      }

      id = R.id.answer_number;
      TextView answerNumber = (TextView) rootView.findViewById(id);
      if (answerNumber == null) {
        break missingId;
      }

      id = R.id.answer_number_view;
      // findViewById searches rootView and all its descendants; typed lookups here can also throw
      // ClassCastException when the class does not match.
      View answerNumberView = rootView.findViewById(id);
      if (answerNumberView == null) {
        break missingId;
      }

      id = R.id.answer_right_number;
      TextView answerRightNumber = (TextView) rootView.findViewById(id);
      if (answerRightNumber == null) {
        break missingId;
      }

      id = R.id.photo_another_page;
      TextView photoAnotherPage = (TextView) rootView.findViewById(id);
      if (photoAnotherPage == null) {
        break missingId;
      }

      id = R.id.textll;
      LinearLayout textll = (LinearLayout) rootView.findViewById(id);
      if (textll == null) {
        break missingId;
      }

      id = R.id.watch_answer;
      TextView watchAnswer = (TextView) rootView.findViewById(id);
      if (watchAnswer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new CommonViewFeedbackDrawerDownBinding((ConstraintLayout) rootView, answerCorretRate,
          answerNumber, answerNumberView, answerRightNumber, photoAnotherPage, textll, watchAnswer);
    }
    // For example, a missing textll leaves id at R.id.textll, and the message ends with a
    // package:id/textll resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
