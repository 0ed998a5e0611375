/*
 * Binds the bottom bar of an evaluation result layout, which holds three TextView controls:
 * feedbackBtn, retake and wrongQustionBtn. inflate creates
 * R.layout.course_activity_eva_result_bottom and calls bind. bind casts the root to
 * ConstraintLayout and then looks up the three TextViews, throwing a NullPointerException for the
 * first one absent.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class CourseActivityEvaResultBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private rootView; bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView feedbackBtn;

  @NonNull
  public final TextView retake;

  @NonNull
  public final TextView wrongQustionBtn;

  private CourseActivityEvaResultBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView feedbackBtn,
      @NonNull TextView retake, @NonNull TextView wrongQustionBtn) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.feedbackBtn = feedbackBtn;
    this.retake = retake;
    this.wrongQustionBtn = wrongQustionBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseActivityEvaResultBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseActivityEvaResultBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, addView is called on
    // the parent, so it must be non-null.
    View root = inflater.inflate(R.layout.course_activity_eva_result_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseActivityEvaResultBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any missing child is reported.
      ConstraintLayout bottomLayout = (ConstraintLayout) rootView;

      // Checked in the order feedbackBtn, retake, wrongQustionBtn, which decides which ID is named
      // when more than one is absent.
      id = R.id.feedbackBtn;
      TextView feedbackBtn = rootView.findViewById(id);
      if (feedbackBtn == null) {
        break missingId;
      }

      id = R.id.retake;
      TextView retake = rootView.findViewById(id);
      if (retake == null) {
        break missingId;
      }

      id = R.id.wrongQustionBtn;
      TextView wrongQustionBtn = rootView.findViewById(id);
      if (wrongQustionBtn == null) {
        break missingId;
      }

      return new CourseActivityEvaResultBottomBinding((ConstraintLayout) rootView, bottomLayout,
          feedbackBtn, retake, wrongQustionBtn);
    }
    // Reached only by a break; getResourceName gives the full resource name of the failed ID for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
