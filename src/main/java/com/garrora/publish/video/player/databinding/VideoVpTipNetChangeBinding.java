/*
 * Binds the video_vp_tip_net_change layout: three TextViews and a Guideline inside a
 * ConstraintLayout root. Callers go through either inflate overload, which ends in bind, or call
 * bind directly on an inflated root. bind looks the four children up in a fixed order, so if
 * several are absent only the first in that order is reported. The returned object only holds the
 * four references. It sets no text, listeners or guideline position.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;

public final class VideoVpTipNetChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vpTipNetChangeLeftTv;

  /**
   * A Guideline is a View, which is why findViewById in bind can return it like any other child.
   */
  @NonNull
  public final Guideline vpTipNetChangeLine;

  @NonNull
  public final TextView vpTipNetChangeRightTv;

  @NonNull
  public final TextView vpTipNetChangeTipTxt;

  private VideoVpTipNetChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView vpTipNetChangeLeftTv, @NonNull Guideline vpTipNetChangeLine,
      @NonNull TextView vpTipNetChangeRightTv, @NonNull TextView vpTipNetChangeTipTxt) {
    this.rootView = rootView;
    this.vpTipNetChangeLeftTv = vpTipNetChangeLeftTv;
    this.vpTipNetChangeLine = vpTipNetChangeLine;
    this.vpTipNetChangeRightTv = vpTipNetChangeRightTv;
    this.vpTipNetChangeTipTxt = vpTipNetChangeTipTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoVpTipNetChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoVpTipNetChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but not permission to attach, which gives the root parent-derived
    // layout params. The addView below performs the attach and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.video_vp_tip_net_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoVpTipNetChangeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Every lookup stores its id first, so the shared throw at the end always names the view
      // whose lookup just failed.
      id = R.id.vp_tip_net_change_left_tv;
      TextView vpTipNetChangeLeftTv = rootView.findViewById(id);
      if (vpTipNetChangeLeftTv == null) {
        break missingId;
      }

      id = R.id.vp_tip_net_change_line;
      // The target type is inferred from the variable, so a view with this id of another class
      // throws ClassCastException rather than reaching the missing-view message.
      Guideline vpTipNetChangeLine = rootView.findViewById(id);
      if (vpTipNetChangeLine == null) {
        break missingId;
      }

      id = R.id.vp_tip_net_change_right_tv;
      TextView vpTipNetChangeRightTv = rootView.findViewById(id);
      if (vpTipNetChangeRightTv == null) {
        break missingId;
      }

      id = R.id.vp_tip_net_change_tip_txt;
      TextView vpTipNetChangeTipTxt = rootView.findViewById(id);
      if (vpTipNetChangeTipTxt == null) {
        break missingId;
      }

      // The root cast is the last check. A non-ConstraintLayout root fails only after all four
      // children are found.
      return new VideoVpTipNetChangeBinding((ConstraintLayout) rootView, vpTipNetChangeLeftTv,
          vpTipNetChangeLine, vpTipNetChangeRightTv, vpTipNetChangeTipTxt);
    }
    // For example, if the left and right text views exist but the guideline does not, id is
    // vp_tip_net_change_line, and the right and tip text views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
