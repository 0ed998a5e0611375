/*
 * Binds the course_view_feedback_drawer_single layout to three fields: bottomLayout is the root
 * itself, and feedbackBtn and retake are looked up by id. bind returns a binding only if both
 * lookups succeed, and otherwise throws naming the missing id. The inflate overloads create the
 * tree and defer to bind.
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

import com.garrora.publish.course.R;

public final class CourseViewFeedbackDrawerSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView feedbackBtn;

  @NonNull
  public final ImageView retake;

  private CourseViewFeedbackDrawerSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView feedbackBtn,
      @NonNull ImageView retake) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.feedbackBtn = feedbackBtn;
    this.retake = retake;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseViewFeedbackDrawerSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseViewFeedbackDrawerSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView means attachToParent true must come with a
    // non-null parent.
    View root = inflater.inflate(R.layout.course_view_feedback_drawer_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseViewFeedbackDrawerSingleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes before any id is assigned, so a root that is not a ConstraintLayout throws
      // ClassCastException first. Every break below happens after id has been set.
      ConstraintLayout bottomLayout = (ConstraintLayout) rootView;

      id = R.id.feedbackBtn;
      TextView feedbackBtn = rootView.findViewById(id);
      if (feedbackBtn == null) {
        break missingId;
      }

      // If feedbackBtn is found but retake is not, id is R.id.retake when the exception message is
      // built.
      id = R.id.retake;
      ImageView retake = rootView.findViewById(id);
      if (retake == null) {
        break missingId;
      }

      // rootView and bottomLayout receive the same reference.
      return new CourseViewFeedbackDrawerSingleBinding((ConstraintLayout) rootView, bottomLayout,
          feedbackBtn, retake);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
