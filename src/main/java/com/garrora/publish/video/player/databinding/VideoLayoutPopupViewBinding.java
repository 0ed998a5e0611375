/*
 * Binds the popup tip layout, a ConstraintLayout root that also serves as the bubble container,
 * with a tip image and a title TextView. inflate hands the inflated root to bind, which reuses the
 * root for ctlBubbleContainer, finds the image and title by id, and either builds the binding or
 * throws naming the first missing id.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;

public final class VideoLayoutPopupViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlBubbleContainer;

  @NonNull
  public final ImageView imageTip;

  @NonNull
  public final TextView tvDotTipTitle;

  private VideoLayoutPopupViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlBubbleContainer, @NonNull ImageView imageTip,
      @NonNull TextView tvDotTipTitle) {
    this.rootView = rootView;
    this.ctlBubbleContainer = ctlBubbleContainer;
    this.imageTip = imageTip;
    this.tvDotTipTitle = tvDotTipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLayoutPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so bind runs on the layout's own root rather than
    // on the parent.
    View root = inflater.inflate(R.layout.video_layout_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLayoutPopupViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast comes before every lookup, so a root that is not a ConstraintLayout fails here
      // with ClassCastException before any id is checked.
      ConstraintLayout ctlBubbleContainer = (ConstraintLayout) rootView;

      id = R.id.image_tip;
      ImageView imageTip = rootView.findViewById(id);
      if (imageTip == null) {
        break missingId;
      }

      // Checked only after image_tip was found; if both are absent, the message names image_tip.
      id = R.id.tv_dot_tip_title;
      TextView tvDotTipTitle = rootView.findViewById(id);
      if (tvDotTipTitle == null) {
        break missingId;
      }

      return new VideoLayoutPopupViewBinding((ConstraintLayout) rootView, ctlBubbleContainer,
          imageTip, tvDotTipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
