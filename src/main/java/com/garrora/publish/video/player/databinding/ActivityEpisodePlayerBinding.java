/*
 * Binds the activity_episode_player layout. inflate builds the views and passes the root to bind,
 * which looks up the episode list child by id and wraps it with the root in an immutable holder.
 * The root must be a FrameLayout, and vContainer is that same root object, not a separate child.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;
import com.garrora.publish.videoepisode.view.AUIVideoEpisodeListView;

public final class ActivityEpisodePlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AUIVideoEpisodeListView auiEpisodeView;

  /**
   * Same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final FrameLayout vContainer;

  private ActivityEpisodePlayerBinding(@NonNull FrameLayout rootView,
      @NonNull AUIVideoEpisodeListView auiEpisodeView, @NonNull FrameLayout vContainer) {
    this.rootView = rootView;
    this.auiEpisodeView = auiEpisodeView;
    this.vContainer = vContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEpisodePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEpisodePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand afterwards, so a true flag with
    // a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_episode_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEpisodePlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.aui_episode_view;
      AUIVideoEpisodeListView auiEpisodeView = rootView.findViewById(id);
      if (auiEpisodeView == null) {
        break missingId;
      }

      FrameLayout vContainer = (FrameLayout) rootView;

      return new ActivityEpisodePlayerBinding((FrameLayout) rootView, auiEpisodeView, vContainer);
    }
    // id still holds the id of the lookup that failed, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
