/*
 * Wraps the video-play screen layout. inflate builds the view tree from
 * R.layout.course_activity_book_video_play and hands its root to bind. bind looks up every
 * required view by ID and returns a holder with one public final field per view. Four fields hold
 * plain child views, and the root itself is stored again as parentView. The other five are
 * included sub-layouts, each wrapped by calling its own binding's bind on the view found under the
 * include's ID. A null lookup stops binding with a NullPointerException naming the absent ID, so
 * callers get either a complete binding or an exception.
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
import com.garrora.publish.video.player.ui.BookVpCommVideoPlayer;
import com.garrora.publish.video.player.views.BookVpDefinitionView;
import com.garrora.publish.video.player.views.BookVpSpeedView;

public final class CourseActivityBookVideoPlayBinding implements ViewBinding {
  /**
   * Same object as parentView, because bind passes the root view for both arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final BookVpCommVideoPlayer videoCommomPlayer;

  @NonNull
  public final BookVpDefinitionView videoCommonDefinitionListView;

  @NonNull
  public final BookVpSpeedView videoCommonSpeedListView;

  @NonNull
  public final TextView videoFidShowTv;

  /**
   * Nested binding for an included layout; the views inside the include are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final VideoPlayingOnlyEndBinding videoPlayEnd;

  @NonNull
  public final VideoPlayingListBinding videoPlayList;

  @NonNull
  public final CourseActivityBookVedioCommonPlayQuestionBinding videoPlayQuestions;

  @NonNull
  public final CourseActivityBookVideoCommonPlaySemiClosedQuestionBinding videoPlaySemiClosedQuestions;

  @NonNull
  public final CourseActivityBookVideoCommonPlayTipInteractionBinding videoPlayTipInteraction;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private CourseActivityBookVideoPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentView, @NonNull BookVpCommVideoPlayer videoCommomPlayer,
      @NonNull BookVpDefinitionView videoCommonDefinitionListView,
      @NonNull BookVpSpeedView videoCommonSpeedListView, @NonNull TextView videoFidShowTv,
      @NonNull VideoPlayingOnlyEndBinding videoPlayEnd,
      @NonNull VideoPlayingListBinding videoPlayList,
      @NonNull CourseActivityBookVedioCommonPlayQuestionBinding videoPlayQuestions,
      @NonNull CourseActivityBookVideoCommonPlaySemiClosedQuestionBinding videoPlaySemiClosedQuestions,
      @NonNull CourseActivityBookVideoCommonPlayTipInteractionBinding videoPlayTipInteraction) {
    this.rootView = rootView;
    this.parentView = parentView;
    this.videoCommomPlayer = videoCommomPlayer;
    this.videoCommonDefinitionListView = videoCommonDefinitionListView;
    this.videoCommonSpeedListView = videoCommonSpeedListView;
    this.videoFidShowTv = videoFidShowTv;
    this.videoPlayEnd = videoPlayEnd;
    this.videoPlayList = videoPlayList;
    this.videoPlayQuestions = videoPlayQuestions;
    this.videoPlaySemiClosedQuestions = videoPlaySemiClosedQuestions;
    this.videoPlayTipInteraction = videoPlayTipInteraction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params derived from a container and is
   * returned detached.
   */
  @NonNull
  public static CourseActivityBookVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so that the root receives layout params that suit that
   * parent. attachToRoot is always false here; attaching is done afterwards by addView, so bind
   * always receives the inflated root itself. When attachToParent is true, parent must be non-null
   * because addView is called on it.
   */
  @NonNull
  public static CourseActivityBookVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_activity_book_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseActivityBookVideoPlayBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // returned null.
    int id;
    missingId: {
      // The root doubles as parentView. If the layout's root is not a ConstraintLayout, this cast
      // throws ClassCastException before any child lookup runs.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      // Lookups run in this fixed order and stop at the first null, so when several views are
      // absent only the first in this order is reported.
      id = R.id.video_commom_player;
      BookVpCommVideoPlayer videoCommomPlayer = rootView.findViewById(id);
      if (videoCommomPlayer == null) {
        break missingId;
      }

      id = R.id.video_common_definition_list_view;
      BookVpDefinitionView videoCommonDefinitionListView = rootView.findViewById(id);
      if (videoCommonDefinitionListView == null) {
        break missingId;
      }

      id = R.id.video_common_speed_list_view;
      BookVpSpeedView videoCommonSpeedListView = rootView.findViewById(id);
      if (videoCommonSpeedListView == null) {
        break missingId;
      }

      id = R.id.video_fid_show_tv;
      TextView videoFidShowTv = rootView.findViewById(id);
      if (videoFidShowTv == null) {
        break missingId;
      }

      // video_play_end is an included layout. The view found here is passed to
      // VideoPlayingOnlyEndBinding.bind, which can throw its own missing-view exception for IDs
      // inside the include.
      id = R.id.video_play_end;
      View videoPlayEnd = rootView.findViewById(id);
      if (videoPlayEnd == null) {
        break missingId;
      }
      VideoPlayingOnlyEndBinding binding_videoPlayEnd = VideoPlayingOnlyEndBinding.bind(videoPlayEnd);

      id = R.id.video_play_list;
      View videoPlayList = rootView.findViewById(id);
      if (videoPlayList == null) {
        break missingId;
      }
      VideoPlayingListBinding binding_videoPlayList = VideoPlayingListBinding.bind(videoPlayList);

      id = R.id.video_play_questions;
      View videoPlayQuestions = rootView.findViewById(id);
      if (videoPlayQuestions == null) {
        break missingId;
      }
      CourseActivityBookVedioCommonPlayQuestionBinding binding_videoPlayQuestions = CourseActivityBookVedioCommonPlayQuestionBinding.bind(videoPlayQuestions);

      id = R.id.video_play_semi_closed_questions;
      View videoPlaySemiClosedQuestions = rootView.findViewById(id);
      if (videoPlaySemiClosedQuestions == null) {
        break missingId;
      }
      CourseActivityBookVideoCommonPlaySemiClosedQuestionBinding binding_videoPlaySemiClosedQuestions = CourseActivityBookVideoCommonPlaySemiClosedQuestionBinding.bind(videoPlaySemiClosedQuestions);

      id = R.id.video_play_tip_interaction;
      View videoPlayTipInteraction = rootView.findViewById(id);
      if (videoPlayTipInteraction == null) {
        break missingId;
      }
      CourseActivityBookVideoCommonPlayTipInteractionBinding binding_videoPlayTipInteraction = CourseActivityBookVideoCommonPlayTipInteractionBinding.bind(videoPlayTipInteraction);

      return new CourseActivityBookVideoPlayBinding((ConstraintLayout) rootView, parentView,
          videoCommomPlayer, videoCommonDefinitionListView, videoCommonSpeedListView,
          videoFidShowTv, binding_videoPlayEnd, binding_videoPlayList, binding_videoPlayQuestions,
          binding_videoPlaySemiClosedQuestions, binding_videoPlayTipInteraction);
    }
    // Reached only through a break. getResourceName turns the int ID into its full resource name;
    // for example, a missing speed list gives a message ending in id/video_common_speed_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
