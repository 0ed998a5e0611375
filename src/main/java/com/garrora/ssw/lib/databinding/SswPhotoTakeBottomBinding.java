/*
 * Binds the eight child views of the ssw_photo_take_bottom layout: album and shutter buttons, the
 * multi-image count area, a Lottie guide animation, a LampLightView and two text views. inflate
 * places the layout's views directly under the given parent and binds that parent, so getRoot
 * returns the caller's own ViewGroup. bind resolves IDs in a fixed order and either returns a
 * binding with all eight set or throws.
 */
package com.garrora.ssw.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.ssw.lib.R;
import com.garrora.ssw.lib.search.views.LampLightView;
import com.garrora.ssw.lib.search.views.ShutterView;
import com.garrora.tiku.roundview.RoundTextView;

public final class SswPhotoTakeBottomBinding implements ViewBinding {
  /**
   * The parent passed to inflate or the view given to bind, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnAlbum;

  @NonNull
  public final ShutterView btnShutter;

  @NonNull
  public final ConstraintLayout flCountParent;

  @NonNull
  public final ImageView ivMultiImg;

  @NonNull
  public final LottieAnimationView ivTakeGuide;

  @NonNull
  public final LampLightView lamplightView;

  @NonNull
  public final RoundTextView tvComplete;

  @NonNull
  public final TextView tvMultiCount;

  private SswPhotoTakeBottomBinding(@NonNull View rootView, @NonNull ImageView btnAlbum,
      @NonNull ShutterView btnShutter, @NonNull ConstraintLayout flCountParent,
      @NonNull ImageView ivMultiImg, @NonNull LottieAnimationView ivTakeGuide,
      @NonNull LampLightView lamplightView, @NonNull RoundTextView tvComplete,
      @NonNull TextView tvMultiCount) {
    this.rootView = rootView;
    this.btnAlbum = btnAlbum;
    this.btnShutter = btnShutter;
    this.flCountParent = flCountParent;
    this.ivMultiImg = ivMultiImg;
    this.ivTakeGuide = ivTakeGuide;
    this.lamplightView = lamplightView;
    this.tvComplete = tvComplete;
    this.tvMultiCount = tvMultiCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SswPhotoTakeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag, LayoutInflater attaches the inflated views to parent,
    // which is why the return value is ignored and bind runs on parent.
    inflater.inflate(R.layout.ssw_photo_take_bottom, parent);
    return bind(parent);
  }

  @NonNull
  public static SswPhotoTakeBottomBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends each failed lookup to one shared error path; id is set before every
    // lookup so it names the view that was missing.
    missingId: {
      id = R.id.btn_album;
      ImageView btnAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnAlbum == null) {
        break missingId;
      }

      id = R.id.btn_shutter;
      // findChildViewById searches beneath rootView, not rootView itself; a view with this ID that
      // is not a ShutterView fails with ClassCastException at this assignment instead of reaching
      // the null check.
      ShutterView btnShutter = ViewBindings.findChildViewById(rootView, id);
      if (btnShutter == null) {
        break missingId;
      }

      id = R.id.fl_count_parent;
      ConstraintLayout flCountParent = ViewBindings.findChildViewById(rootView, id);
      if (flCountParent == null) {
        break missingId;
      }

      id = R.id.iv_multi_img;
      ImageView ivMultiImg = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiImg == null) {
        break missingId;
      }

      id = R.id.iv_take_guide;
      LottieAnimationView ivTakeGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivTakeGuide == null) {
        break missingId;
      }

      id = R.id.lamplightView;
      LampLightView lamplightView = ViewBindings.findChildViewById(rootView, id);
      if (lamplightView == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      RoundTextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_multi_count;
      TextView tvMultiCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiCount == null) {
        break missingId;
      }

      return new SswPhotoTakeBottomBinding(rootView, btnAlbum, btnShutter, flCountParent,
          ivMultiImg, ivTakeGuide, lamplightView, tvComplete, tvMultiCount);
    }
    // Example: if every view through lamplightView is found but tv_complete is not, id still holds
    // R.id.tv_complete here and the message ends in id/tv_complete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
