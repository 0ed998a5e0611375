/*
 * Binds the classroom screen whose layout combines a course web view, top and bottom web
 * containers, video start and play-status overlays, and definition and speed controls. inflate
 * builds the layout and defers to bind, which resolves each child by id in a fixed order and
 * passes them all to the private constructor; a missing id stops binding with an exception naming
 * it. classroomRoot is not looked up by id: it is the root itself, so it and getRoot return the
 * same object.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.web.view.MonkeyWebView;
import com.garrora.publish.video.player.views.BookVpDefinitionView;
import com.garrora.publish.video.player.views.BookVpSpeedView;

public final class LeapClassroomCocosDotFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomWebFrameView;

  @NonNull
  public final ConstraintLayout classroomRoot;

  @NonNull
  public final MonkeyWebView courseWebView;

  @NonNull
  public final FrameLayout flPlayStatus;

  /**
   * Despite the fl prefix this field is a RelativeLayout; the declared type, not the name, decides
   * what bind accepts.
   */
  @NonNull
  public final RelativeLayout flStartVideo;

  @NonNull
  public final ImageView ivPlayStatus;

  @NonNull
  public final ImageView ivStudyCompleteBack;

  @NonNull
  public final LinearLayout llWebTop;

  /**
   * Only the View type is required, so a view of any class with id space_status binds.
   */
  @NonNull
  public final View spaceStatus;

  @NonNull
  public final FrameLayout topWebFrameView;

  @NonNull
  public final TextView tvSkipVideo;

  @NonNull
  public final BookVpDefinitionView viewDefinition;

  @NonNull
  public final BookVpSpeedView viewSpeed;

  private LeapClassroomCocosDotFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomWebFrameView, @NonNull ConstraintLayout classroomRoot,
      @NonNull MonkeyWebView courseWebView, @NonNull FrameLayout flPlayStatus,
      @NonNull RelativeLayout flStartVideo, @NonNull ImageView ivPlayStatus,
      @NonNull ImageView ivStudyCompleteBack, @NonNull LinearLayout llWebTop,
      @NonNull View spaceStatus, @NonNull FrameLayout topWebFrameView, @NonNull TextView tvSkipVideo,
      @NonNull BookVpDefinitionView viewDefinition, @NonNull BookVpSpeedView viewSpeed) {
    this.rootView = rootView;
    this.bottomWebFrameView = bottomWebFrameView;
    this.classroomRoot = classroomRoot;
    this.courseWebView = courseWebView;
    this.flPlayStatus = flPlayStatus;
    this.flStartVideo = flStartVideo;
    this.ivPlayStatus = ivPlayStatus;
    this.ivStudyCompleteBack = ivStudyCompleteBack;
    this.llWebTop = llWebTop;
    this.spaceStatus = spaceStatus;
    this.topWebFrameView = topWebFrameView;
    this.tvSkipVideo = tvSkipVideo;
    this.viewDefinition = viewDefinition;
    this.viewSpeed = viewSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeapClassroomCocosDotFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeapClassroomCocosDotFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the return is the fragment root rather than parent; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.leap_classroom_cocos_dot_fragment, parent, false);
    // A true flag needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeapClassroomCocosDotFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first; a break leaves it on the failing id, which the code after the
    // block turns into a name.
    missingId: {
      // This id and topWebFrameView use camel case while the others use underscores, so the layout
      // must match each exactly.
      id = R.id.bottomWebFrameView;
      FrameLayout bottomWebFrameView = rootView.findViewById(id);
      if (bottomWebFrameView == null) {
        break missingId;
      }

      // The root is cast and reused as classroomRoot rather than found by id, so a root that is
      // not a ConstraintLayout fails here with a ClassCastException, after only bottomWebFrameView
      // has been checked.
      ConstraintLayout classroomRoot = (ConstraintLayout) rootView;

      id = R.id.course_web_view;
      MonkeyWebView courseWebView = rootView.findViewById(id);
      if (courseWebView == null) {
        break missingId;
      }

      id = R.id.fl_play_status;
      FrameLayout flPlayStatus = rootView.findViewById(id);
      if (flPlayStatus == null) {
        break missingId;
      }

      id = R.id.fl_start_video;
      RelativeLayout flStartVideo = rootView.findViewById(id);
      if (flStartVideo == null) {
        break missingId;
      }

      id = R.id.iv_play_status;
      ImageView ivPlayStatus = rootView.findViewById(id);
      if (ivPlayStatus == null) {
        break missingId;
      }

      id = R.id.iv_study_complete_back;
      ImageView ivStudyCompleteBack = rootView.findViewById(id);
      if (ivStudyCompleteBack == null) {
        break missingId;
      }

      id = R.id.ll_web_top;
      LinearLayout llWebTop = rootView.findViewById(id);
      if (llWebTop == null) {
        break missingId;
      }

      id = R.id.space_status;
      View spaceStatus = rootView.findViewById(id);
      if (spaceStatus == null) {
        break missingId;
      }

      id = R.id.topWebFrameView;
      FrameLayout topWebFrameView = rootView.findViewById(id);
      if (topWebFrameView == null) {
        break missingId;
      }

      id = R.id.tv_skip_video;
      TextView tvSkipVideo = rootView.findViewById(id);
      if (tvSkipVideo == null) {
        break missingId;
      }

      id = R.id.view_definition;
      BookVpDefinitionView viewDefinition = rootView.findViewById(id);
      if (viewDefinition == null) {
        break missingId;
      }

      id = R.id.view_speed;
      BookVpSpeedView viewSpeed = rootView.findViewById(id);
      if (viewSpeed == null) {
        break missingId;
      }

      // rootView and classroomRoot receive the same object, one behind getRoot and one as a public
      // field.
      return new LeapClassroomCocosDotFragmentBinding((ConstraintLayout) rootView,
          bottomWebFrameView, classroomRoot, courseWebView, flPlayStatus, flStartVideo, ivPlayStatus,
          ivStudyCompleteBack, llWebTop, spaceStatus, topWebFrameView, tvSkipVideo, viewDefinition,
          viewSpeed);
    }
    // Example: if tv_skip_video is absent, every earlier check passes, the break leaves id on it,
    // and the message ends in id/tv_skip_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
