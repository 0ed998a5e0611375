/*
 * Binds the mk_video_test_activity layout, a ConstraintLayout root holding one required
 * BookVpCommVideoPlayer under the id video_player. inflate creates the tree and forwards it to
 * bind. bind finds the player, casts it and returns the binding, or throws an exception naming the
 * id when it is absent.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;
import com.garrora.publish.video.player.ui.BookVpCommVideoPlayer;

public final class MkVideoTestActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The found view is cast to BookVpCommVideoPlayer, so the layout must declare that class or a
   * subclass at this id, or bind throws ClassCastException.
   */
  @NonNull
  public final BookVpCommVideoPlayer videoPlayer;

  private MkVideoTestActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookVpCommVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkVideoTestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent layout params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkVideoTestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching sizes the root's layout params for that parent.
    // addView below then requires parent to be non-null.
    View root = inflater.inflate(R.layout.mk_video_test_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkVideoTestActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With only one lookup, a break always reports R.id.video_player.
    missingId: {
      id = R.id.video_player;
      BookVpCommVideoPlayer videoPlayer = (BookVpCommVideoPlayer) rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new MkVideoTestActivityBinding((ConstraintLayout) rootView, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
