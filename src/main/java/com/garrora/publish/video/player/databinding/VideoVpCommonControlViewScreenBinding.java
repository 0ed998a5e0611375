/*
 * Binds the video_vp_common_control_view_screen layout, whose ConstraintLayout root holds a
 * BookVpControlFullView and a BookVpControlSmallView, to final fields. inflate inflates the layout
 * detached, optionally adds it to a parent, and passes the root to bind. bind finds both children
 * by id, casts the root for both rootView and screenControlViewRlRoot, and throws a
 * NullPointerException naming the first missing id.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.control.BookVpControlFullView;
import com.garrora.publish.video.player.control.BookVpControlSmallView;

public final class VideoVpCommonControlViewScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BookVpControlFullView screenControlFullView;

  @NonNull
  public final BookVpControlSmallView screenControlSmallView;

  @NonNull
  public final ConstraintLayout screenControlViewRlRoot;

  private VideoVpCommonControlViewScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookVpControlFullView screenControlFullView,
      @NonNull BookVpControlSmallView screenControlSmallView,
      @NonNull ConstraintLayout screenControlViewRlRoot) {
    this.rootView = rootView;
    this.screenControlFullView = screenControlFullView;
    this.screenControlSmallView = screenControlSmallView;
    this.screenControlViewRlRoot = screenControlViewRlRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoVpCommonControlViewScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoVpCommonControlViewScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the inflated layout rather than the parent; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.video_vp_common_control_view_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoVpCommonControlViewScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The full view is checked first, so if both children are missing, the reported id is
      // screen_control_full_view.
      id = R.id.screen_control_full_view;
      BookVpControlFullView screenControlFullView = rootView.findViewById(id);
      if (screenControlFullView == null) {
        break missingId;
      }

      id = R.id.screen_control_small_view;
      BookVpControlSmallView screenControlSmallView = rootView.findViewById(id);
      if (screenControlSmallView == null) {
        break missingId;
      }

      // No lookup or null check here; a root that is not a ConstraintLayout throws
      // ClassCastException, not the missing-id exception.
      ConstraintLayout screenControlViewRlRoot = (ConstraintLayout) rootView;

      return new VideoVpCommonControlViewScreenBinding((ConstraintLayout) rootView,
          screenControlFullView, screenControlSmallView, screenControlViewRlRoot);
    }
    // Reached only through a break, with id holding the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
