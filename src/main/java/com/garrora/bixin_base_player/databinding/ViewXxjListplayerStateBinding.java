/*
 * Inflates or binds the view_xxj_listplayer_state layout and holds its root ConstraintLayout, an
 * ImageView and a TextView as typed fields. Both inflate overloads end in bind. bind looks up each
 * child by id and builds the binding only if every one is found; otherwise it throws a
 * NullPointerException naming the id that was missing.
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

public final class ViewXxjListplayerStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csPauseState;

  @NonNull
  public final ImageView ivPlayPauseState;

  @NonNull
  public final TextView tvPlayPauseState;

  private ViewXxjListplayerStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csPauseState, @NonNull ImageView ivPlayPauseState,
      @NonNull TextView tvPlayPauseState) {
    this.rootView = rootView;
    this.csPauseState = csPauseState;
    this.ivPlayPauseState = ivPlayPauseState;
    this.tvPlayPauseState = tvPlayPauseState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXxjListplayerStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXxjListplayerStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that inflate returns the layout's own root and not the
    // parent, which bind needs. Attaching is done by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_xxj_listplayer_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXxjListplayerStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as csPauseState and is cast rather than looked up. A root that is
      // not a ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout csPauseState = (ConstraintLayout) rootView;

      // id is set before each lookup so that after a break it still holds the id that was not
      // found.
      id = R.id.iv_play_pause_state;
      ImageView ivPlayPauseState = rootView.findViewById(id);
      if (ivPlayPauseState == null) {
        break missingId;
      }

      id = R.id.tv_play_pause_state;
      TextView tvPlayPauseState = rootView.findViewById(id);
      if (tvPlayPauseState == null) {
        break missingId;
      }

      return new ViewXxjListplayerStateBinding((ConstraintLayout) rootView, csPauseState,
          ivPlayPauseState, tvPlayPauseState);
    }
    // Only reached through a break. getResourceName turns the failed id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
