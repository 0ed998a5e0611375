/*
 * Binds the exo_voice_speed_select_item layout, whose ConstraintLayout root must contain one
 * TextView with id tv_voice_speed. inflate builds the tree, and bind checks for that child,
 * throwing a NullPointerException with its resource name when it is absent.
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

public final class ExoVoiceSpeedSelectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvVoiceSpeed;

  private ExoVoiceSpeedSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvVoiceSpeed) {
    this.rootView = rootView;
    this.tvVoiceSpeed = tvVoiceSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoVoiceSpeedSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoVoiceSpeedSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params; attaching happens separately
    // so bind always gets the item's own root, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.exo_voice_speed_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoVoiceSpeedSelectItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    // With a single lookup, a break always means tv_voice_speed is missing, or present under
    // another id.
    missingId: {
      id = R.id.tv_voice_speed;
      TextView tvVoiceSpeed = rootView.findViewById(id);
      if (tvVoiceSpeed == null) {
        break missingId;
      }

      // The cast requires rootView to be the item's ConstraintLayout root; any other root class
      // throws ClassCastException.
      return new ExoVoiceSpeedSelectItemBinding((ConstraintLayout) rootView, tvVoiceSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
