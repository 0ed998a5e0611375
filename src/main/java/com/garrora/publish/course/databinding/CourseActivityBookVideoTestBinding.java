/*
 * Holds the views of the video test layout: a back icon, the view that wraps it, and a
 * BookVpVideoPlayer. inflate creates R.layout.course_activity_book_video_test and delegates to
 * bind. bind either returns a binding holding all three found views or throws a
 * NullPointerException naming the first absent ID.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;
import com.garrora.publish.video.player.ui.BookVpVideoPlayer;

public final class CourseActivityBookVideoTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View ivBackLayout;

  @NonNull
  public final BookVpVideoPlayer testVideo;

  private CourseActivityBookVideoTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull View ivBackLayout,
      @NonNull BookVpVideoPlayer testVideo) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBackLayout = ivBackLayout;
    this.testVideo = testVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseActivityBookVideoTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseActivityBookVideoTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens afterwards through addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.course_activity_book_video_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseActivityBookVideoTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Here the root is cast to ConstraintLayout only in the constructor call, after all three
      // lookups succeed. A missing ID is therefore reported before a wrong root type.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_layout;
      View ivBackLayout = rootView.findViewById(id);
      if (ivBackLayout == null) {
        break missingId;
      }

      id = R.id.test_video;
      BookVpVideoPlayer testVideo = rootView.findViewById(id);
      if (testVideo == null) {
        break missingId;
      }

      return new CourseActivityBookVideoTestBinding((ConstraintLayout) rootView, ivBack,
          ivBackLayout, testVideo);
    }
    // id holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
