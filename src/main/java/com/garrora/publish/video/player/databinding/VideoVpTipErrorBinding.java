/*
 * Binds the video_vp_tip_error layout: two TextViews inside a ConstraintLayout root. The inflate
 * overloads inflate that layout and delegate to bind. bind finds both children once and either
 * builds the immutable holder or throws, naming the first absent id.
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

public final class VideoVpTipErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vpTipErrorCenterTv;

  @NonNull
  public final TextView vpTipErrorTipTxt;

  /**
   * Reached only from bind, once both text views are known to be non-null.
   */
  private VideoVpTipErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView vpTipErrorCenterTv, @NonNull TextView vpTipErrorTipTxt) {
    this.rootView = rootView;
    this.vpTipErrorCenterTv = vpTipErrorCenterTv;
    this.vpTipErrorTipTxt = vpTipErrorTipTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoVpTipErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the returned root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoVpTipErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only shapes the root's layout params. A true
    // attachToParent with a null parent throws from the addView below.
    View root = inflater.inflate(R.layout.video_vp_tip_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoVpTipErrorBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.vp_tip_error_center_tv;
      TextView vpTipErrorCenterTv = rootView.findViewById(id);
      if (vpTipErrorCenterTv == null) {
        break missingId;
      }

      // Checked only if the center text view was found. With both absent, the message names
      // vp_tip_error_center_tv.
      id = R.id.vp_tip_error_tip_txt;
      TextView vpTipErrorTipTxt = rootView.findViewById(id);
      if (vpTipErrorTipTxt == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // succeed.
      return new VideoVpTipErrorBinding((ConstraintLayout) rootView, vpTipErrorCenterTv,
          vpTipErrorTipTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
