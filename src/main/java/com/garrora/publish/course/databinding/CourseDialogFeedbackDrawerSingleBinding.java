/*
 * Turns the course_dialog_feedback_drawer_single layout into typed fields. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up each required child by id, then
 * either builds a binding holding them or throws, naming the first id it could not find.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.course.R;

public final class CourseDialogFeedbackDrawerSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MultipleStatusView svFeedback;

  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this, and it does so after every lookup has succeeded, so each public field is
   * non-null once set.
   */
  private CourseDialogFeedbackDrawerSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultipleStatusView svFeedback, @NonNull View viewLine) {
    this.rootView = rootView;
    this.svFeedback = svFeedback;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDialogFeedbackDrawerSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDialogFeedbackDrawerSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; the manual addView
    // below means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.course_dialog_feedback_drawer_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDialogFeedbackDrawerSingleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out while id still holds the id that failed. For example, if
    // sv_feedback is found but view_line is not, id is R.id.view_line when the message is built.
    missingId: {
      id = R.id.sv_feedback;
      MultipleStatusView svFeedback = rootView.findViewById(id);
      if (svFeedback == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root type throws ClassCastException
      // here, after all lookups have passed.
      return new CourseDialogFeedbackDrawerSingleBinding((ConstraintLayout) rootView, svFeedback,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
