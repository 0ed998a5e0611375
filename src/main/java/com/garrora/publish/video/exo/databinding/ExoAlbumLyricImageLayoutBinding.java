/*
 * Exposes the single ImageView of the album lyric image layout under a FrameLayout root; inflate
 * inflates the resource and calls bind, which throws a NullPointerException if iv_img is absent.
 */
package com.garrora.publish.video.exo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.exo.R;

public final class ExoAlbumLyricImageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImg;

  private ExoAlbumLyricImageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivImg) {
    this.rootView = rootView;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoAlbumLyricImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoAlbumLyricImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the inflater gets no container for layout params. Attaching with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.exo_album_lyric_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoAlbumLyricImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any failure always reports iv_img.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = (ImageView) rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ExoAlbumLyricImageLayoutBinding((FrameLayout) rootView, ivImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
