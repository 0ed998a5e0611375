/*
 * Binds a layout inflated directly into a caller's container, whose one required child is a
 * ViewStub. The container passed to inflate becomes the binding's root, and bind searches it for
 * the stub by id.
 */
package com.garrora.ssw.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrora.ssw.lib.R;

public final class SswPhotoCameraControlViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Stays a placeholder until inflated; after that the stub leaves the hierarchy while this field
   * keeps the stub object.
   */
  @NonNull
  public final ViewStub vsCover;

  private SswPhotoCameraControlViewBinding(@NonNull View rootView, @NonNull ViewStub vsCover) {
    this.rootView = rootView;
    this.vsCover = vsCover;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SswPhotoCameraControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate attaches to the non-null parent, which is why bind receives parent
    // rather than the inflated result.
    inflater.inflate(R.layout.ssw_photo_camera_control_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SswPhotoCameraControlViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.vs_cover;
      ViewStub vsCover = ViewBindings.findChildViewById(rootView, id);
      if (vsCover == null) {
        break missingId;
      }

      return new SswPhotoCameraControlViewBinding(rootView, vsCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
