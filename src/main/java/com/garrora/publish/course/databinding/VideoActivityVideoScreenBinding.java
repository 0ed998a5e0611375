/*
 * Binds the video_activity_video_screen layout, whose ConstraintLayout root must contain one
 * BookVpCommVideoPlayer with ID test_video_screen_player. Both inflate overloads pass the new root
 * to bind, which finds the player once and stores it with the root for direct field access.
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
import com.garrora.publish.video.player.ui.BookVpCommVideoPlayer;

public final class VideoActivityVideoScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BookVpCommVideoPlayer testVideoScreenPlayer;

  private VideoActivityVideoScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookVpCommVideoPlayer testVideoScreenPlayer) {
    this.rootView = rootView;
    this.testVideoScreenPlayer = testVideoScreenPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoActivityVideoScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoActivityVideoScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching waits for the addView call below so that bind always receives this layout's root,
    // which the ConstraintLayout cast in bind expects; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.video_activity_video_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoActivityVideoScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.test_video_screen_player;
      BookVpCommVideoPlayer testVideoScreenPlayer = rootView.findViewById(id);
      if (testVideoScreenPlayer == null) {
        break missingId;
      }

      return new VideoActivityVideoScreenBinding((ConstraintLayout) rootView,
          testVideoScreenPlayer);
    }
    // Reached only when the player lookup fails; the message then ends in
    // id/test_video_screen_player.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
