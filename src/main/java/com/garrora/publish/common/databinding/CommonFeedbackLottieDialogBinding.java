/*
 * Binds the common_feedback_lottie_dialog layout, a ConstraintLayout root holding a single
 * LottieStatusView found by the id feedback_result_lottie_view. The inflate overloads build the
 * tree and pass it to bind. bind returns the binding, or throws a NullPointerException naming the
 * id when the view is absent.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;
import com.garrora.publish.common.views.LottieStatusView;

public final class CommonFeedbackLottieDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieStatusView feedbackResultLottieView;

  private CommonFeedbackLottieDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieStatusView feedbackResultLottieView) {
    this.rootView = rootView;
    this.feedbackResultLottieView = feedbackResultLottieView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonFeedbackLottieDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFeedbackLottieDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_feedback_lottie_dialog, parent, false);
    if (attachToParent) {
      // Attaching is done here, not by the inflater, so attachToParent true needs a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFeedbackLottieDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.feedback_result_lottie_view;
      // A view with this id that is not a LottieStatusView throws ClassCastException at this
      // assignment, instead of reaching the missing-view path.
      LottieStatusView feedbackResultLottieView = rootView.findViewById(id);
      if (feedbackResultLottieView == null) {
        break missingId;
      }

      return new CommonFeedbackLottieDialogBinding((ConstraintLayout) rootView,
          feedbackResultLottieView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
