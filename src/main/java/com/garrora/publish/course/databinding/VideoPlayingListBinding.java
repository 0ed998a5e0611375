/*
 * Binds the video_playing_list layout, whose ConstraintLayout root is also exposed as
 * floatPlayinglist and holds a nested ConstraintLayout, a RecyclerView and an included header with
 * ID title. bind resolves the direct views, then hands the header to
 * VideoPlayingListItemParentsBinding.bind, so the header's close icon, divider and title text are
 * reached through the title field. Construction either yields all of these or throws for the first
 * one missing.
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

public final class VideoPlayingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final ConstraintLayout floatPlayinglist;

  @NonNull
  public final RecyclerView playingListRcy;

  /**
   * Nested holder for the included header; its root is the view found under R.id.title.
   */
  @NonNull
  public final VideoPlayingListItemParentsBinding title;

  private VideoPlayingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clView, @NonNull ConstraintLayout floatPlayinglist,
      @NonNull RecyclerView playingListRcy,
      @NonNull VideoPlayingListItemParentsBinding title) {
    this.rootView = rootView;
    this.clView = clView;
    this.floatPlayinglist = floatPlayinglist;
    this.playingListRcy = playingListRcy;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_playing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayingListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_view;
      ConstraintLayout clView = rootView.findViewById(id);
      if (clView == null) {
        break missingId;
      }

      // The root layout itself is the floating playing list.
      ConstraintLayout floatPlayinglist = (ConstraintLayout) rootView;

      id = R.id.playing_list_rcy;
      RecyclerView playingListRcy = rootView.findViewById(id);
      if (playingListRcy == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The nested bind checks the header's own children and casts the title view to
      // ConstraintLayout, so a header lacking close_icon, spaceLine or title_key throws from that
      // call with the child's ID, not title.
      VideoPlayingListItemParentsBinding binding_title = VideoPlayingListItemParentsBinding.bind(title);

      return new VideoPlayingListBinding((ConstraintLayout) rootView, clView, floatPlayinglist,
          playingListRcy, binding_title);
    }
    // id here is cl_view, playing_list_rcy or title, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
