/*
 * Holds typed references to the seven text views of the common_yjm_test_activity layout, whose
 * root must be a ConstraintLayout. inflate builds the tree and hands it to bind. bind resolves
 * every child by id in a fixed order and either returns a fully populated instance or throws,
 * naming the first id it could not find. A partially built binding is never returned.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

public final class CommonYjmTestActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDisneyAudio;

  @NonNull
  public final TextView tvDisneyClassroom;

  @NonNull
  public final TextView tvFakeLive;

  @NonNull
  public final TextView tvIntelligence;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPicture;

  @NonNull
  public final TextView tvVideo;

  private CommonYjmTestActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDisneyAudio, @NonNull TextView tvDisneyClassroom,
      @NonNull TextView tvFakeLive, @NonNull TextView tvIntelligence, @NonNull TextView tvNext,
      @NonNull TextView tvPicture, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.tvDisneyAudio = tvDisneyAudio;
    this.tvDisneyClassroom = tvDisneyClassroom;
    this.tvFakeLive = tvFakeLive;
    this.tvIntelligence = tvIntelligence;
    this.tvNext = tvNext;
    this.tvPicture = tvPicture;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonYjmTestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params are not resolved against any container, so they
    // are left to whoever later adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonYjmTestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater even when not attaching, so that the root's layout
    // attributes become params suited to that parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.common_yjm_test_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonYjmTestActivityBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // The checks run in declaration order. For example, if tv_disney_audio is present but
    // tv_disney_classroom and tv_video are both absent, the block breaks at tv_disney_classroom,
    // id stays set to it, and the exception names only that id.
    missingId: {
      id = R.id.tv_disney_audio;
      TextView tvDisneyAudio = rootView.findViewById(id);
      if (tvDisneyAudio == null) {
        break missingId;
      }

      id = R.id.tv_disney_classroom;
      TextView tvDisneyClassroom = rootView.findViewById(id);
      if (tvDisneyClassroom == null) {
        break missingId;
      }

      id = R.id.tv_fake_live;
      TextView tvFakeLive = rootView.findViewById(id);
      if (tvFakeLive == null) {
        break missingId;
      }

      id = R.id.tv_intelligence;
      TextView tvIntelligence = rootView.findViewById(id);
      if (tvIntelligence == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_picture;
      TextView tvPicture = rootView.findViewById(id);
      if (tvPicture == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the NullPointerException below, if the given root
      // is not a ConstraintLayout, such as when bind is handed a child view instead of the
      // layout's top view.
      return new CommonYjmTestActivityBinding((ConstraintLayout) rootView, tvDisneyAudio,
          tvDisneyClassroom, tvFakeLive, tvIntelligence, tvNext, tvPicture, tvVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
