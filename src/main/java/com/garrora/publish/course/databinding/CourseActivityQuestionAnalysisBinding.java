/*
 * Binds the question-analysis layout: a typeface-aware feedback text, a close icon with its
 * wrapping view, a Lottie status view, a multiple-status view, a title container and a title text.
 * inflate builds R.layout.course_activity_question_analysis and passes the root to bind. bind
 * resolves the seven IDs in the order they are declared, so the first absent one is the one
 * reported. The root is exposed only through getRoot and is cast to ConstraintLayout after all
 * lookups pass.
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

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.LottieStatusView;
import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.course.R;

public final class CourseActivityQuestionAnalysisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypefaceTextView feedBackTextView;

  @NonNull
  public final ImageView queAnalyCloseIv;

  /**
   * Held as plain View, so it can be any view type in the layout; callers need a cast for subtype
   * methods.
   */
  @NonNull
  public final View queAnalyCloseViewLayout;

  /**
   * Uses the common LottieStatusView type, so the lookup result must be that class or the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final LottieStatusView queAnalyLottieView;

  @NonNull
  public final MultipleStatusView queAnalyStatusView;

  @NonNull
  public final View queAnalyTitleLayout;

  @NonNull
  public final TextView queAnalyTitleTv;

  /**
   * Private; bind is the only path to an instance, and it has already null-checked each argument.
   */
  private CourseActivityQuestionAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypefaceTextView feedBackTextView, @NonNull ImageView queAnalyCloseIv,
      @NonNull View queAnalyCloseViewLayout, @NonNull LottieStatusView queAnalyLottieView,
      @NonNull MultipleStatusView queAnalyStatusView, @NonNull View queAnalyTitleLayout,
      @NonNull TextView queAnalyTitleTv) {
    this.rootView = rootView;
    this.feedBackTextView = feedBackTextView;
    this.queAnalyCloseIv = queAnalyCloseIv;
    this.queAnalyCloseViewLayout = queAnalyCloseViewLayout;
    this.queAnalyLottieView = queAnalyLottieView;
    this.queAnalyStatusView = queAnalyStatusView;
    this.queAnalyTitleLayout = queAnalyTitleLayout;
    this.queAnalyTitleTv = queAnalyTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseActivityQuestionAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseActivityQuestionAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params only; attaching is done by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.course_activity_question_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseActivityQuestionAnalysisBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that a break leaves it holding the ID that was not found.
    int id;
    missingId: {
      id = R.id.feedBackTextView;
      TypefaceTextView feedBackTextView = rootView.findViewById(id);
      if (feedBackTextView == null) {
        break missingId;
      }

      id = R.id.que_analy_close_iv;
      ImageView queAnalyCloseIv = rootView.findViewById(id);
      if (queAnalyCloseIv == null) {
        break missingId;
      }

      id = R.id.que_analy_close_view_layout;
      View queAnalyCloseViewLayout = rootView.findViewById(id);
      if (queAnalyCloseViewLayout == null) {
        break missingId;
      }

      id = R.id.que_analy_lottie_view;
      LottieStatusView queAnalyLottieView = rootView.findViewById(id);
      if (queAnalyLottieView == null) {
        break missingId;
      }

      id = R.id.que_analy_status_view;
      MultipleStatusView queAnalyStatusView = rootView.findViewById(id);
      if (queAnalyStatusView == null) {
        break missingId;
      }

      id = R.id.que_analy_title_layout;
      View queAnalyTitleLayout = rootView.findViewById(id);
      if (queAnalyTitleLayout == null) {
        break missingId;
      }

      id = R.id.que_analy_title_tv;
      TextView queAnalyTitleTv = rootView.findViewById(id);
      if (queAnalyTitleTv == null) {
        break missingId;
      }

      // The root is cast here, so a root of another type is detected only after all seven children
      // are found.
      return new CourseActivityQuestionAnalysisBinding((ConstraintLayout) rootView, feedBackTextView,
          queAnalyCloseIv, queAnalyCloseViewLayout, queAnalyLottieView, queAnalyStatusView,
          queAnalyTitleLayout, queAnalyTitleTv);
    }
    // Example: if que_analy_lottie_view is absent, the four earlier lookups pass and the message
    // ends in id/que_analy_lottie_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
