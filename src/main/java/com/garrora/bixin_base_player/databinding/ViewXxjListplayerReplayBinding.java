/*
 * Gives typed access to R.layout.view_xxj_listplayer_replay, a ConstraintLayout root holding an
 * ImageView and a TextView. bind uses the root itself as clReplay, then looks up iv_replay and
 * tv_play_pause_state in that order. It returns an instance when both are found; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.garrora.bixin_base_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.bixin_base_player.R;

public final class ViewXxjListplayerReplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: it is the root view cast to ConstraintLayout, the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clReplay;

  @NonNull
  public final ImageView ivReplay;

  @NonNull
  public final TextView tvPlayPauseState;

  private ViewXxjListplayerReplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReplay, @NonNull ImageView ivReplay,
      @NonNull TextView tvPlayPauseState) {
    this.rootView = rootView;
    this.clReplay = clReplay;
    this.ivReplay = ivReplay;
    this.tvPlayPauseState = tvPlayPauseState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXxjListplayerReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXxjListplayerReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the layout's own root. A true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.view_xxj_listplayer_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXxjListplayerReplayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before the lookups, so a non-ConstraintLayout root throws
      // ClassCastException before any id is checked.
      ConstraintLayout clReplay = (ConstraintLayout) rootView;

      // If iv_replay is missing, the break leaves id on R.id.iv_replay and tv_play_pause_state is
      // never searched.
      id = R.id.iv_replay;
      ImageView ivReplay = rootView.findViewById(id);
      if (ivReplay == null) {
        break missingId;
      }

      id = R.id.tv_play_pause_state;
      TextView tvPlayPauseState = rootView.findViewById(id);
      if (tvPlayPauseState == null) {
        break missingId;
      }

      return new ViewXxjListplayerReplayBinding((ConstraintLayout) rootView, clReplay, ivReplay,
          tvPlayPauseState);
    }
    // getResourceName gives the package:type/entry form of whichever id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
