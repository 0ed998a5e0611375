/*
 * Binds one album list row: an AudioPlayingView, a PAGView from libpag, and number and title
 * TextViews under a ConstraintLayout root. inflate inflates the row layout and hands the root to
 * bind, which finds each child by id in declaration order. It stops at the first missing child and
 * throws a NullPointerException carrying that id's resource name. Callers that create rows through
 * a parent can pass attachToParent as false and add the root themselves.
 */
package com.garrora.publish.video.exo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.exo.R;
import com.garrora.publish.video.exo.player.view.AudioPlayingView;

import org.libpag.PAGView;

public final class ExoAlbumListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AudioPlayingView audioPlaying;

  @NonNull
  public final PAGView pagPlayingView;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so all four child references are known to be non-null when an instance exists.
   */
  private ExoAlbumListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioPlayingView audioPlaying, @NonNull PAGView pagPlayingView,
      @NonNull TextView tvNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.audioPlaying = audioPlaying;
    this.pagPlayingView = pagPlayingView;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoAlbumListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoAlbumListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root proper layout params for that container, while the false
    // flag defers the add to the check below.
    View root = inflater.inflate(R.layout.exo_album_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoAlbumListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds exactly the id that failed.
    // If pag_playing_view is absent, the message names pag_playing_view even though audio_playing
    // was found.
    missingId: {
      id = R.id.audio_playing;
      AudioPlayingView audioPlaying = (AudioPlayingView) rootView.findViewById(id);
      if (audioPlaying == null) {
        break missingId;
      }

      id = R.id.pag_playing_view;
      PAGView pagPlayingView = (PAGView) rootView.findViewById(id);
      if (pagPlayingView == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = (TextView) rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new ExoAlbumListItemBinding((ConstraintLayout) rootView, audioPlaying, pagPlayingView,
          tvNum, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
