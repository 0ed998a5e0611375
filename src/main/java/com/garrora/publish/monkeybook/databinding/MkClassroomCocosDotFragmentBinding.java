/*
 * Binds the course fragment layout to typed references. The layout holds a MonkeyWebView, top and
 * bottom frame containers, a start-video area, a skip TextView and two custom player views.
 * inflate parses the layout and bind resolves each required view in turn, wrapping the clTabParent
 * include in its own binding. The root is cast and stored as classroomRoot partway through the
 * lookups. If any lookup comes back null, bind throws NullPointerException with that view's
 * resource name instead of returning a partial binding.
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

public final class MkClassroomCocosDotFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomWebFrameView;

  /**
   * Holds the nested binding for the included tab section, so its inner views are reached through
   * this object rather than as fields here.
   */
  @NonNull
  public final MkDisneySectionTopLayoutBinding clTabParent;

  @NonNull
  public final ConstraintLayout classroomRoot;

  @NonNull
  public final MonkeyWebView courseWebView;

  @NonNull
  public final RelativeLayout flStartVideo;

  @NonNull
  public final ConstraintLayout flTabLayout;

  @NonNull
  public final ImageView ivStudyCompleteBack;

  @NonNull
  public final LinearLayout llWebTop;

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

  /**
   * Reached only from bind after all lookups succeed. rootView and classroomRoot receive the same
   * object.
   */
  private MkClassroomCocosDotFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomWebFrameView,
      @NonNull MkDisneySectionTopLayoutBinding clTabParent,
      @NonNull ConstraintLayout classroomRoot, @NonNull MonkeyWebView courseWebView,
      @NonNull RelativeLayout flStartVideo, @NonNull ConstraintLayout flTabLayout,
      @NonNull ImageView ivStudyCompleteBack, @NonNull LinearLayout llWebTop,
      @NonNull View spaceStatus, @NonNull FrameLayout topWebFrameView,
      @NonNull TextView tvSkipVideo, @NonNull BookVpDefinitionView viewDefinition,
      @NonNull BookVpSpeedView viewSpeed) {
    this.rootView = rootView;
    this.bottomWebFrameView = bottomWebFrameView;
    this.clTabParent = clTabParent;
    this.classroomRoot = classroomRoot;
    this.courseWebView = courseWebView;
    this.flStartVideo = flStartVideo;
    this.flTabLayout = flTabLayout;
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
  public static MkClassroomCocosDotFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkClassroomCocosDotFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout's own root, which bind needs. The
    // optional parent only shapes layout params, and attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.mk_classroom_cocos_dot_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkClassroomCocosDotFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id holding the absent ID, and the message
    // after the block is built from it.
    missingId: {
      // Unlike the other bindings, two lookups come before the root cast. A missing
      // bottomWebFrameView is therefore reported even when the root is not a ConstraintLayout.
      id = R.id.bottomWebFrameView;
      FrameLayout bottomWebFrameView = rootView.findViewById(id);
      if (bottomWebFrameView == null) {
        break missingId;
      }

      id = R.id.cl_tab_parent;
      // The include is found as a plain View and then handed to the nested binding, which handles
      // the views inside it.
      View clTabParent = rootView.findViewById(id);
      if (clTabParent == null) {
        break missingId;
      }
      MkDisneySectionTopLayoutBinding binding_clTabParent = MkDisneySectionTopLayoutBinding.bind(clTabParent);

      // Cast rather than looked up; if the root is not a ConstraintLayout this throws
      // ClassCastException once the two earlier lookups have passed.
      ConstraintLayout classroomRoot = (ConstraintLayout) rootView;

      id = R.id.course_web_view;
      MonkeyWebView courseWebView = rootView.findViewById(id);
      if (courseWebView == null) {
        break missingId;
      }

      id = R.id.fl_start_video;
      RelativeLayout flStartVideo = rootView.findViewById(id);
      if (flStartVideo == null) {
        break missingId;
      }

      id = R.id.fl_tab_layout;
      ConstraintLayout flTabLayout = rootView.findViewById(id);
      if (flTabLayout == null) {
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

      // The root is cast a second time and passed as rootView alongside classroomRoot, so both
      // fields point to one view.
      return new MkClassroomCocosDotFragmentBinding((ConstraintLayout) rootView, bottomWebFrameView,
          binding_clTabParent, classroomRoot, courseWebView, flStartVideo, flTabLayout,
          ivStudyCompleteBack, llWebTop, spaceStatus, topWebFrameView, tvSkipVideo, viewDefinition,
          viewSpeed);
    }
    // Reports the first absent view by its package:type/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
