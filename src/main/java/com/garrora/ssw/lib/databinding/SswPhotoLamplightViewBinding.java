/*
 * Binds the two ImageViews of the ssw_photo_lamplight_view layout, whose views are inflated
 * straight into a caller-supplied parent, so that parent serves as the root. inflate adds the
 * views and then calls bind on parent; bind looks up each child by ID and throws on the first one
 * absent.
 */
package com.garrora.ssw.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrora.ssw.lib.R;

public final class SswPhotoLamplightViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView alpha;

  @NonNull
  public final ImageView lamplight;

  private SswPhotoLamplightViewBinding(@NonNull View rootView, @NonNull ImageView alpha,
      @NonNull ImageView lamplight) {
    this.rootView = rootView;
    this.alpha = alpha;
    this.lamplight = lamplight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SswPhotoLamplightViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ssw_photo_lamplight_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SswPhotoLamplightViewBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID tried last, so a break leaves it on the missing view: if alpha is found but
    // lamplight is not, the message ends in id/lamplight.
    missingId: {
      id = R.id.alpha;
      ImageView alpha = ViewBindings.findChildViewById(rootView, id);
      if (alpha == null) {
        break missingId;
      }

      id = R.id.lamplight;
      ImageView lamplight = ViewBindings.findChildViewById(rootView, id);
      if (lamplight == null) {
        break missingId;
      }

      return new SswPhotoLamplightViewBinding(rootView, alpha, lamplight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
