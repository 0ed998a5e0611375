/*
 * Binds the video_vp_tip_back_layout layout: a background View and a BookVpTipBackImgView inside a
 * ConstraintLayout root. The root is also exposed as vpTipBackImgLayout. Both inflate overloads
 * end in bind. bind finds the two children by id, in order, and throws naming the first one
 * missing, before the root is cast.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.views.BookVpTipBackImgView;

public final class VideoVpTipBackLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View vpTipBackImgBgView;

  @NonNull
  public final BookVpTipBackImgView vpTipBackImgIv;

  /**
   * Holds the same object as rootView. bind takes it from the root rather than finding it by id.
   */
  @NonNull
  public final ConstraintLayout vpTipBackImgLayout;

  private VideoVpTipBackLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View vpTipBackImgBgView, @NonNull BookVpTipBackImgView vpTipBackImgIv,
      @NonNull ConstraintLayout vpTipBackImgLayout) {
    this.rootView = rootView;
    this.vpTipBackImgBgView = vpTipBackImgBgView;
    this.vpTipBackImgIv = vpTipBackImgIv;
    this.vpTipBackImgLayout = vpTipBackImgLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoVpTipBackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoVpTipBackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens only through the addView
    // below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.video_vp_tip_back_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoVpTipBackLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.vp_tip_back_img_bg_view;
      View vpTipBackImgBgView = rootView.findViewById(id);
      if (vpTipBackImgBgView == null) {
        break missingId;
      }

      id = R.id.vp_tip_back_img_iv;
      // The lookup's generic return type is inferred from the variable, so a view with this id
      // that is not a BookVpTipBackImgView fails with ClassCastException, not with the
      // missing-view message.
      BookVpTipBackImgView vpTipBackImgIv = rootView.findViewById(id);
      if (vpTipBackImgIv == null) {
        break missingId;
      }

      // Cast after both lookups, so missing children are reported before a wrong root type is.
      ConstraintLayout vpTipBackImgLayout = (ConstraintLayout) rootView;

      return new VideoVpTipBackLayoutBinding((ConstraintLayout) rootView, vpTipBackImgBgView,
          vpTipBackImgIv, vpTipBackImgLayout);
    }
    // id holds whichever of the two child ids failed first, and getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
