/*
 * Binds the video_activity_video_test layout: a ConstraintLayout root holding a BookVpVideoPlayer
 * under test_video_player. inflate creates the view tree and hands it to bind, while bind can also
 * wrap a tree inflated elsewhere, as long as the player is somewhere inside it.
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
import com.garrora.publish.video.player.ui.BookVpVideoPlayer;

public final class VideoActivityVideoTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BookVpVideoPlayer testVideoPlayer;

  private VideoActivityVideoTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookVpVideoPlayer testVideoPlayer) {
    this.rootView = rootView;
    this.testVideoPlayer = testVideoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoActivityVideoTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoActivityVideoTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_activity_video_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoActivityVideoTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.test_video_player;
      // findViewById searches rootView and all its descendants, so the player may be nested at any
      // depth; a view with this ID but another class fails with ClassCastException at this
      // assignment rather than with the missing-view error.
      BookVpVideoPlayer testVideoPlayer = rootView.findViewById(id);
      if (testVideoPlayer == null) {
        break missingId;
      }

      return new VideoActivityVideoTestBinding((ConstraintLayout) rootView, testVideoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
