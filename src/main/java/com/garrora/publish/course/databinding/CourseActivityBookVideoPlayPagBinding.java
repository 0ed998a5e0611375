/*
 * Binds the PAG animation layout. inflate builds R.layout.course_activity_book_video_play_pag, and
 * bind fetches its two PAGView children by ID into public final fields, exposing the root both
 * through getRoot and as pagParentView. If either child is absent, binding ends with a
 * NullPointerException naming that ID.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

import org.libpag.PAGView;

public final class CourseActivityBookVideoPlayPagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout pagParentView;

  @NonNull
  public final PAGView pagView;

  @NonNull
  public final PAGView pagbgView;

  private CourseActivityBookVideoPlayPagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout pagParentView, @NonNull PAGView pagView,
      @NonNull PAGView pagbgView) {
    this.rootView = rootView;
    this.pagParentView = pagParentView;
    this.pagView = pagView;
    this.pagbgView = pagbgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseActivityBookVideoPlayPagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseActivityBookVideoPlayPagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the root gets parent-suited layout params;
    // attaching is then done by addView.
    View root = inflater.inflate(R.layout.course_activity_book_video_play_pag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseActivityBookVideoPlayPagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // pagParentView and rootView are the same object. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      ConstraintLayout pagParentView = (ConstraintLayout) rootView;

      // pagView is checked before pagbgView, so if both are absent only pagView is named.
      id = R.id.pagView;
      PAGView pagView = rootView.findViewById(id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.pagbgView;
      PAGView pagbgView = rootView.findViewById(id);
      if (pagbgView == null) {
        break missingId;
      }

      return new CourseActivityBookVideoPlayPagBinding((ConstraintLayout) rootView, pagParentView,
          pagView, pagbgView);
    }
    // Only reached by a break, when id holds the ID of the PAGView that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
