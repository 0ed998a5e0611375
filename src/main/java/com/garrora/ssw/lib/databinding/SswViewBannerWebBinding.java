/*
 * Binds the banner container, close icon, progress view and cover view of the ssw_view_banner_web
 * layout. The layout is inflated straight into a caller-given parent, which becomes the root, and
 * bind then resolves the four children by ID or throws naming the first one not found.
 */
package com.garrora.ssw.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrora.ssw.lib.R;
import com.garrora.ssw.lib.web.banner.view.BannerProgressView;

public final class SswViewBannerWebBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever view was passed in, not a class set by the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flSswBannerContainer;

  @NonNull
  public final AppCompatImageView ivSswBannerClose;

  @NonNull
  public final BannerProgressView pvSswBannerProgress;

  @NonNull
  public final View viewCover;

  private SswViewBannerWebBinding(@NonNull View rootView,
      @NonNull FrameLayout flSswBannerContainer, @NonNull AppCompatImageView ivSswBannerClose,
      @NonNull BannerProgressView pvSswBannerProgress, @NonNull View viewCover) {
    this.rootView = rootView;
    this.flSswBannerContainer = flSswBannerContainer;
    this.ivSswBannerClose = ivSswBannerClose;
    this.pvSswBannerProgress = pvSswBannerProgress;
    this.viewCover = viewCover;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SswViewBannerWebBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is both the inflation target and the binding root, and @NonNull alone does not
    // stop a null at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ssw_view_banner_web, parent);
    return bind(parent);
  }

  @NonNull
  public static SswViewBannerWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_ssw_banner_container;
      FrameLayout flSswBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSswBannerContainer == null) {
        break missingId;
      }

      id = R.id.iv_ssw_banner_close;
      // The assignment casts the found view; a view under this ID that is not an
      // AppCompatImageView throws ClassCastException rather than taking the missing-view path.
      AppCompatImageView ivSswBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSswBannerClose == null) {
        break missingId;
      }

      id = R.id.pv_ssw_banner_progress;
      BannerProgressView pvSswBannerProgress = ViewBindings.findChildViewById(rootView, id);
      if (pvSswBannerProgress == null) {
        break missingId;
      }

      id = R.id.view_cover;
      View viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      return new SswViewBannerWebBinding(rootView, flSswBannerContainer, ivSswBannerClose,
          pvSswBannerProgress, viewCover);
    }
    // Example: with view_cover absent, id is R.id.view_cover at the break and the message ends in
    // id/view_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
