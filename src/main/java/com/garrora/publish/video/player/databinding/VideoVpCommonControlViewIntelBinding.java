/*
 * Gives typed references to the views of the layout R.layout.video_vp_common_control_view_intel.
 * The inflate methods build the tree, attach it to a parent only on request, and pass its root to
 * bind. bind resolves each required child by id in a fixed order. It either returns a binding
 * holding every reference or throws an exception naming the first id that was not found.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;

public final class VideoVpCommonControlViewIntelBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind also stores this same object in
   * controlViewRlRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTotalBottom;

  @NonNull
  public final ConstraintLayout clVideoBottom;

  /**
   * Not found by id: this field is the root view itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout controlViewRlRoot;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivVideoBack;

  @NonNull
  public final AppCompatImageView ivVideoPlay;

  @NonNull
  public final LinearLayoutCompat llReplay;

  @NonNull
  public final LinearLayoutCompat llTop;

  @NonNull
  public final LinearLayoutCompat llVideoList;

  @NonNull
  public final AppCompatTextView tvReplay;

  @NonNull
  public final AppCompatTextView tvVideoDefinition;

  @NonNull
  public final AppCompatTextView tvVideoSpeed;

  @NonNull
  public final AppCompatTextView tvVideoTitle;

  /**
   * Private; bind is the only caller and passes it only views it has already found.
   */
  private VideoVpCommonControlViewIntelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTotalBottom, @NonNull ConstraintLayout clVideoBottom,
      @NonNull ConstraintLayout controlViewRlRoot, @NonNull AppCompatImageView ivCover,
      @NonNull AppCompatImageView ivVideoBack, @NonNull AppCompatImageView ivVideoPlay,
      @NonNull LinearLayoutCompat llReplay, @NonNull LinearLayoutCompat llTop,
      @NonNull LinearLayoutCompat llVideoList, @NonNull AppCompatTextView tvReplay,
      @NonNull AppCompatTextView tvVideoDefinition,
      @NonNull AppCompatTextView tvVideoSpeed, @NonNull AppCompatTextView tvVideoTitle) {
    this.rootView = rootView;
    this.clTotalBottom = clTotalBottom;
    this.clVideoBottom = clVideoBottom;
    this.controlViewRlRoot = controlViewRlRoot;
    this.ivCover = ivCover;
    this.ivVideoBack = ivVideoBack;
    this.ivVideoPlay = ivVideoPlay;
    this.llReplay = llReplay;
    this.llTop = llTop;
    this.llVideoList = llVideoList;
    this.tvReplay = tvReplay;
    this.tvVideoDefinition = tvVideoDefinition;
    this.tvVideoSpeed = tvVideoSpeed;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoVpCommonControlViewIntelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so no container resolves the
    // root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoVpCommonControlViewIntelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the parent is used here only for layout params,
    // and addView follows if requested. Passing attachToParent true with a null parent ends in a
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.video_vp_common_control_view_intel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoVpCommonControlViewIntelBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the view that was not found.
    int id;
    // id is assigned before each lookup, so breaking out leaves it set to the missing view's id.
    // For example, if cl_total_bottom through ll_replay are found but ll_top is absent, bind stops
    // there with id equal to R.id.ll_top, and the views after it are never looked up.
    missingId: {
      id = R.id.cl_total_bottom;
      ConstraintLayout clTotalBottom = rootView.findViewById(id);
      if (clTotalBottom == null) {
        break missingId;
      }

      id = R.id.cl_video_bottom;
      ConstraintLayout clVideoBottom = rootView.findViewById(id);
      if (clVideoBottom == null) {
        break missingId;
      }

      // The cast comes after two lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException only once cl_total_bottom and cl_video_bottom have been found.
      ConstraintLayout controlViewRlRoot = (ConstraintLayout) rootView;

      id = R.id.iv_cover;
      AppCompatImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_video_back;
      AppCompatImageView ivVideoBack = rootView.findViewById(id);
      if (ivVideoBack == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      AppCompatImageView ivVideoPlay = rootView.findViewById(id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.ll_replay;
      LinearLayoutCompat llReplay = rootView.findViewById(id);
      if (llReplay == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayoutCompat llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_video_list;
      LinearLayoutCompat llVideoList = rootView.findViewById(id);
      if (llVideoList == null) {
        break missingId;
      }

      id = R.id.tv_replay;
      AppCompatTextView tvReplay = rootView.findViewById(id);
      if (tvReplay == null) {
        break missingId;
      }

      id = R.id.tv_video_definition;
      AppCompatTextView tvVideoDefinition = rootView.findViewById(id);
      if (tvVideoDefinition == null) {
        break missingId;
      }

      id = R.id.tv_video_speed;
      AppCompatTextView tvVideoSpeed = rootView.findViewById(id);
      if (tvVideoSpeed == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      AppCompatTextView tvVideoTitle = rootView.findViewById(id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // Reached only if all twelve lookups succeeded.
      return new VideoVpCommonControlViewIntelBinding((ConstraintLayout) rootView, clTotalBottom,
          clVideoBottom, controlViewRlRoot, ivCover, ivVideoBack, ivVideoPlay, llReplay, llTop,
          llVideoList, tvReplay, tvVideoDefinition, tvVideoSpeed, tvVideoTitle);
    }
    // The numeric id is turned into its resource name, so the exception message reads as
    // package:type/entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
