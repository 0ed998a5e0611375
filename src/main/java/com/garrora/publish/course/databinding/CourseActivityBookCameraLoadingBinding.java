/*
 * Wraps the inflated camera-loading screen, whose root is a RelativeLayout, and exposes six of its
 * descendants as final fields so callers skip repeated lookups. Both inflate overloads end in
 * bind, which finds each descendant by id and only then calls the private constructor, so every
 * instance holds non-null views. A missing descendant stops binding with a NullPointerException
 * that names that id.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.LottieStatusView;
import com.garrora.publish.course.R;
import com.garrora.publish.course.widget.FeedbackDrawerView;

public final class CourseActivityBookCameraLoadingBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; typed RelativeLayout because bind casts the passed
   * root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView evaluationResultCloseIv;

  @NonNull
  public final FrameLayout evaluationResultCloseViewLayout;

  @NonNull
  public final FeedbackDrawerView evaluationResultFeedBackView;

  @NonNull
  public final LottieStatusView evaluationResultLottieView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Only bind calls this, after each argument has passed its null check; the fields are final, so
   * a binding stays tied to one view tree.
   */
  private CourseActivityBookCameraLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView evaluationResultCloseIv,
      @NonNull FrameLayout evaluationResultCloseViewLayout,
      @NonNull FeedbackDrawerView evaluationResultFeedBackView,
      @NonNull LottieStatusView evaluationResultLottieView, @NonNull ImageView ivCover,
      @NonNull RelativeLayout rlTitle) {
    this.rootView = rootView;
    this.evaluationResultCloseIv = evaluationResultCloseIv;
    this.evaluationResultCloseViewLayout = evaluationResultCloseViewLayout;
    this.evaluationResultFeedBackView = evaluationResultFeedBackView;
    this.evaluationResultLottieView = evaluationResultLottieView;
    this.ivCover = ivCover;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root typed as RelativeLayout rather than plain View, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static CourseActivityBookCameraLoadingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseActivityBookCameraLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so parent only supplies layout params; attaching happens separately
    // below, and attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.course_activity_book_camera_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseActivityBookCameraLoadingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Each failed check breaks out of this labeled block with id still holding that lookup's id;
    // checks run in this order, so if both iv_cover and rl_title are absent, iv_cover is the one
    // reported.
    missingId: {
      id = R.id.evaluation_result_close_iv;
      // A view of the wrong class under this id fails the assignment with ClassCastException
      // rather than reaching the break.
      ImageView evaluationResultCloseIv = rootView.findViewById(id);
      if (evaluationResultCloseIv == null) {
        break missingId;
      }

      id = R.id.evaluation_result_close_view_layout;
      FrameLayout evaluationResultCloseViewLayout = rootView.findViewById(id);
      if (evaluationResultCloseViewLayout == null) {
        break missingId;
      }

      id = R.id.evaluation_result_feed_back_view;
      FeedbackDrawerView evaluationResultFeedBackView = rootView.findViewById(id);
      if (evaluationResultFeedBackView == null) {
        break missingId;
      }

      id = R.id.evaluation_result_lottie_view;
      LottieStatusView evaluationResultLottieView = rootView.findViewById(id);
      if (evaluationResultLottieView == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root class throws
      // ClassCastException here even though every child was found.
      return new CourseActivityBookCameraLoadingBinding((RelativeLayout) rootView,
          evaluationResultCloseIv, evaluationResultCloseViewLayout, evaluationResultFeedBackView,
          evaluationResultLottieView, ivCover, rlTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
