/*
 * Binds fragment_short_video_layout: a FrameLayout root containing an AUIVideoEpisodeListView
 * under aui_episode_view. bind needs only that one lookup. vContainer is the root cast to
 * FrameLayout, so views added to vContainer go directly into the root.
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

public final class FragmentShortVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AUIVideoEpisodeListView auiEpisodeView;

  @NonNull
  public final FrameLayout vContainer;

  private FragmentShortVideoLayoutBinding(@NonNull FrameLayout rootView,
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
  public static FragmentShortVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that returns a detached binding with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here. Attachment, when requested, happens through addView
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_short_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortVideoLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.aui_episode_view;
      AUIVideoEpisodeListView auiEpisodeView = rootView.findViewById(id);
      if (auiEpisodeView == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's top element is not a
      // FrameLayout.
      FrameLayout vContainer = (FrameLayout) rootView;

      return new FragmentShortVideoLayoutBinding((FrameLayout) rootView, auiEpisodeView, vContainer);
    }
    // getResourceName turns the failing id, still held in id, into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
