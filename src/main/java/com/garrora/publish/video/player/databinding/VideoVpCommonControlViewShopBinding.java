/*
 * Binds the video_vp_common_control_view_shop layout to final fields: its ConstraintLayout root, a
 * top layout view, two image views and a BookVpSeekBar. inflate inflates the layout without
 * attaching it, adds it to parent when asked, and passes the root to bind. bind checks each child
 * id in order and either builds the binding or throws a NullPointerException naming the first id
 * it could not find.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.views.BookVpSeekBar;

public final class VideoVpCommonControlViewShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout controlViewShopRlRoot;

  @NonNull
  public final View controlViewShopTopLayout;

  @NonNull
  public final ImageView shopIvAudio;

  @NonNull
  public final ImageView shopIvPlay;

  @NonNull
  public final BookVpSeekBar shopSeekbar;

  private VideoVpCommonControlViewShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout controlViewShopRlRoot, @NonNull View controlViewShopTopLayout,
      @NonNull ImageView shopIvAudio, @NonNull ImageView shopIvPlay,
      @NonNull BookVpSeekBar shopSeekbar) {
    this.rootView = rootView;
    this.controlViewShopRlRoot = controlViewShopRlRoot;
    this.controlViewShopTopLayout = controlViewShopTopLayout;
    this.shopIvAudio = shopIvAudio;
    this.shopIvPlay = shopIvPlay;
    this.shopSeekbar = shopSeekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoVpCommonControlViewShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoVpCommonControlViewShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout itself; attachToParent true then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.video_vp_common_control_view_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoVpCommonControlViewShopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any id is assigned and lies outside the missing-id path, so a
      // wrong root type throws ClassCastException; every break still follows an assignment to id,
      // which satisfies Java's definite-assignment rule for the code after the block.
      ConstraintLayout controlViewShopRlRoot = (ConstraintLayout) rootView;

      id = R.id.control_view_shop_top_layout;
      View controlViewShopTopLayout = rootView.findViewById(id);
      if (controlViewShopTopLayout == null) {
        break missingId;
      }

      id = R.id.shop_iv_audio;
      ImageView shopIvAudio = rootView.findViewById(id);
      if (shopIvAudio == null) {
        break missingId;
      }

      id = R.id.shop_iv_play;
      ImageView shopIvPlay = rootView.findViewById(id);
      if (shopIvPlay == null) {
        break missingId;
      }

      // Checked last, so if shop_iv_play and shop_seekbar are both missing, only shop_iv_play is
      // reported.
      id = R.id.shop_seekbar;
      BookVpSeekBar shopSeekbar = rootView.findViewById(id);
      if (shopSeekbar == null) {
        break missingId;
      }

      // Built only after all four lookups returned non-null; rootView and controlViewShopRlRoot
      // end up as the same object.
      return new VideoVpCommonControlViewShopBinding((ConstraintLayout) rootView,
          controlViewShopRlRoot, controlViewShopTopLayout, shopIvAudio, shopIvPlay, shopSeekbar);
    }
    // Runs only after a break, turning the id being searched into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
