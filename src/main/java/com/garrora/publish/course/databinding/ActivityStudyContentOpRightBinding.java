/*
 * Binds the activity_study_content_op_right layout. inflate creates the view tree, and bind casts
 * its ConstraintLayout root and looks up the RecyclerView with id study_content_info_rcy. The root
 * doubles as parentViewRight, so only the RecyclerView can be missing, and in that case bind
 * throws instead of returning.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class ActivityStudyContentOpRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout parentViewRight;

  @NonNull
  public final RecyclerView studyContentInfoRcy;

  private ActivityStudyContentOpRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentViewRight, @NonNull RecyclerView studyContentInfoRcy) {
    this.rootView = rootView;
    this.parentViewRight = parentViewRight;
    this.studyContentInfoRcy = studyContentInfoRcy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyContentOpRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyContentOpRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; attaching happens through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_study_content_op_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyContentOpRightBinding bind(@NonNull View rootView) {
    int id;
    // The only break leaves id set to R.id.study_content_info_rcy, so the thrown message always
    // names that view.
    missingId: {
      // The cast runs before the lookup, so a root of another type fails with ClassCastException
      // rather than the missing-view error.
      ConstraintLayout parentViewRight = (ConstraintLayout) rootView;

      id = R.id.study_content_info_rcy;
      RecyclerView studyContentInfoRcy = rootView.findViewById(id);
      if (studyContentInfoRcy == null) {
        break missingId;
      }

      return new ActivityStudyContentOpRightBinding((ConstraintLayout) rootView, parentViewRight,
          studyContentInfoRcy);
    }
    // Resolves the id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
