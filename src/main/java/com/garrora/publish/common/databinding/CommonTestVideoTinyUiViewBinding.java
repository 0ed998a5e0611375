/*
 * Holds typed references to the views of the common_test_video_tiny_ui_view layout: a play icon
 * and a back icon, current-time, total-time and large-view text views, two background Views and a
 * ConstraintLayout Group named gpUi. The inflate overloads build the tree and pass it to bind.
 * bind finds the eight children by ID in a fixed order and builds the holder only once every
 * lookup succeeds. Otherwise it throws a NullPointerException carrying the resource name of the
 * first missing ID.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

public final class CommonTestVideoTinyUiViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies visibility and similar changes to every view it references,
   * so changing this one field can affect several views at once.
   */
  @NonNull
  public final Group gpUi;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivVideoBack;

  @NonNull
  public final AppCompatTextView tvCurrentTime;

  @NonNull
  public final AppCompatTextView tvLargeView;

  @NonNull
  public final AppCompatTextView tvTotalTime;

  @NonNull
  public final View viewBgBottom;

  @NonNull
  public final View viewBgTop;

  private CommonTestVideoTinyUiViewBinding(@NonNull ConstraintLayout rootView, @NonNull Group gpUi,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivVideoBack,
      @NonNull AppCompatTextView tvCurrentTime, @NonNull AppCompatTextView tvLargeView,
      @NonNull AppCompatTextView tvTotalTime, @NonNull View viewBgBottom,
      @NonNull View viewBgTop) {
    this.rootView = rootView;
    this.gpUi = gpUi;
    this.ivPlay = ivPlay;
    this.ivVideoBack = ivVideoBack;
    this.tvCurrentTime = tvCurrentTime;
    this.tvLargeView = tvLargeView;
    this.tvTotalTime = tvTotalTime;
    this.viewBgBottom = viewBgBottom;
    this.viewBgTop = viewBgTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTestVideoTinyUiViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTestVideoTinyUiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_test_video_tiny_ui_view, parent, false);
    // attachToParent is honoured here rather than by the inflater, so parent must be non-null
    // whenever it is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTestVideoTinyUiViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gp_ui;
      Group gpUi = (Group) rootView.findViewById(id);
      if (gpUi == null) {
        break missingId;
      }

      id = R.id.iv_play;
      // The AppCompat casts require the views with these IDs to be AppCompatImageView or
      // AppCompatTextView instances or subclasses; a plain ImageView or TextView here would fail
      // with a ClassCastException.
      AppCompatImageView ivPlay = (AppCompatImageView) rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_video_back;
      AppCompatImageView ivVideoBack = (AppCompatImageView) rootView.findViewById(id);
      if (ivVideoBack == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      AppCompatTextView tvCurrentTime = (AppCompatTextView) rootView.findViewById(id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_large_view;
      AppCompatTextView tvLargeView = (AppCompatTextView) rootView.findViewById(id);
      if (tvLargeView == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      AppCompatTextView tvTotalTime = (AppCompatTextView) rootView.findViewById(id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.view_bg_bottom;
      // The two background views are plain View fields, so their lookups need no cast.
      View viewBgBottom = rootView.findViewById(id);
      if (viewBgBottom == null) {
        break missingId;
      }

      id = R.id.view_bg_top;
      View viewBgTop = rootView.findViewById(id);
      if (viewBgTop == null) {
        break missingId;
      }

      return new CommonTestVideoTinyUiViewBinding((ConstraintLayout) rootView, gpUi, ivPlay,
          ivVideoBack, tvCurrentTime, tvLargeView, tvTotalTime, viewBgBottom, viewBgTop);
    }
    // Example: if only view_bg_top is absent, the first seven lookups pass and id is left as
    // R.id.view_bg_top, so the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
