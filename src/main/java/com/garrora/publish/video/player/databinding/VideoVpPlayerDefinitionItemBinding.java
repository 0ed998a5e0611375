/*
 * Holds the single text view of a player definition item layout with its ConstraintLayout root.
 * inflate builds the item and passes its root to bind, which finds tvFullDefinitionTv by id or
 * throws a NullPointerException carrying the missing id's resource name.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;

public final class VideoVpPlayerDefinitionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFullDefinitionTv;

  private VideoVpPlayerDefinitionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFullDefinitionTv) {
    this.rootView = rootView;
    this.tvFullDefinitionTv = tvFullDefinitionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoVpPlayerDefinitionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the item gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoVpPlayerDefinitionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; actual attachment is the explicit addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.video_vp_player_definition_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoVpPlayerDefinitionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // A failed lookup breaks with id still set to tv_full_definition_tv, the only id this method
      // checks.
      id = R.id.tv_full_definition_tv;
      TextView tvFullDefinitionTv = rootView.findViewById(id);
      if (tvFullDefinitionTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new VideoVpPlayerDefinitionItemBinding((ConstraintLayout) rootView,
          tvFullDefinitionTv);
    }
    // The resource name turns the numeric id into readable text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
