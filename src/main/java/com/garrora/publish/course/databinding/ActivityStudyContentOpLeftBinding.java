/*
 * Wraps the activity_study_content_op_left layout, whose root is itself a RecyclerView, so there
 * are no child lookups. bind only casts the root and stores it twice, as the root and as
 * parentViewLeft, after the inflate methods build the layout.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class ActivityStudyContentOpLeftBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView parentViewLeft;

  private ActivityStudyContentOpLeftBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView parentViewLeft) {
    this.rootView = rootView;
    this.parentViewLeft = parentViewLeft;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyContentOpLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyContentOpLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches through addView only when asked; a null parent with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.activity_study_content_op_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyContentOpLeftBinding bind(@NonNull View rootView) {
    // Rejects a null root up front with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a RecyclerView.
    RecyclerView parentViewLeft = (RecyclerView) rootView;

    return new ActivityStudyContentOpLeftBinding((RecyclerView) rootView, parentViewLeft);
  }
}
