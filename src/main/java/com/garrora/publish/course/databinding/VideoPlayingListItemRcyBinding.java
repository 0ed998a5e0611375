/*
 * Binds the video_playing_list_item_rcy layout, a ConstraintLayout root that wraps a single
 * RecyclerView with ID playing_list_rcy. The same ID is used inside video_playing_list, but each
 * holder searches only its own root, so the two RecyclerViews stay separate.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class VideoPlayingListItemRcyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView playingListRcy;

  private VideoPlayingListItemRcyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView playingListRcy) {
    this.rootView = rootView;
    this.playingListRcy = playingListRcy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayingListItemRcyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params from the root's layout attributes, so
    // the three-argument overload is the one to use when those attributes must take effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayingListItemRcyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_playing_list_item_rcy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayingListItemRcyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.playing_list_rcy;
      RecyclerView playingListRcy = rootView.findViewById(id);
      if (playingListRcy == null) {
        break missingId;
      }

      return new VideoPlayingListItemRcyBinding((ConstraintLayout) rootView, playingListRcy);
    }
    // Reached only when playing_list_rcy is absent from the tree under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
