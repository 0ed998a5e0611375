/*
 * Binds the activity_video_player_vertical layout. inflate creates the view tree, and bind looks
 * up its three required children by id in a fixed order. bind either returns a holder with all
 * three or throws, naming the first id it could not find. The fields are final, so the binding
 * stays tied to one inflated tree, whose ConstraintLayout root getRoot returns.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;
import com.garrora.publish.video.player.control.BookVpTvProjectionView;

public final class ActivityVideoPlayerVerticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivProjection;

  /**
   * BookVpTvProjectionView comes from the video player package. A layout that declares a different
   * class under projectionView makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final BookVpTvProjectionView projectionView;

  private ActivityVideoPlayerVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivProjection,
      @NonNull BookVpTvProjectionView projectionView) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivProjection = ivProjection;
    this.projectionView = projectionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done by hand below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_player_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerVerticalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the id of the latest lookup, so a break here reports exactly the first
    // missing view among fl_content, iv_projection and projectionView.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_projection;
      ImageView ivProjection = rootView.findViewById(id);
      if (ivProjection == null) {
        break missingId;
      }

      id = R.id.projectionView;
      BookVpTvProjectionView projectionView = rootView.findViewById(id);
      if (projectionView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a ConstraintLayout for this
      // cast to pass.
      return new ActivityVideoPlayerVerticalBinding((ConstraintLayout) rootView, flContent,
          ivProjection, projectionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
