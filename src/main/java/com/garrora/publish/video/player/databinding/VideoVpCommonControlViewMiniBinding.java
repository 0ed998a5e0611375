/*
 * Gives typed references to the views of the layout R.layout.video_vp_common_control_view_mini.
 * The inflate methods build the tree and then call bind. bind casts the root and looks up four
 * child views by id, throwing an exception that names the first one missing.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;

public final class VideoVpCommonControlViewMiniBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns it from the root instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout controlViewShopRlRoot;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayoutCompat llRetry;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final AppCompatTextView tvRetry;

  private VideoVpCommonControlViewMiniBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout controlViewShopRlRoot, @NonNull ImageView ivPlay,
      @NonNull LinearLayoutCompat llRetry, @NonNull ProgressBar loadingBar,
      @NonNull AppCompatTextView tvRetry) {
    this.rootView = rootView;
    this.controlViewShopRlRoot = controlViewShopRlRoot;
    this.ivPlay = ivPlay;
    this.llRetry = llRetry;
    this.loadingBar = loadingBar;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoVpCommonControlViewMiniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoVpCommonControlViewMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.video_vp_common_control_view_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoVpCommonControlViewMiniBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the view that was not found.
    int id;
    // The cast runs first, so a root that is not a ConstraintLayout throws ClassCastException
    // before any lookup. After that, each step sets id before searching, so if iv_play and
    // ll_retry are found but loading_bar is not, id holds R.id.loading_bar when the block is left.
    missingId: {
      ConstraintLayout controlViewShopRlRoot = (ConstraintLayout) rootView;

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_retry;
      LinearLayoutCompat llRetry = rootView.findViewById(id);
      if (llRetry == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      AppCompatTextView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      return new VideoVpCommonControlViewMiniBinding((ConstraintLayout) rootView,
          controlViewShopRlRoot, ivPlay, llRetry, loadingBar, tvRetry);
    }
    // Reached only through a break; the id is reported by its resource name rather than its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
