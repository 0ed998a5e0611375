/*
 * Holds typed references to the views of the search player screen layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up each required child by id in a fixed order and wraps them in one immutable
 * instance. The root also serves as clParent, so getRoot and clParent return the same
 * ConstraintLayout. If any looked-up id is absent, bind throws instead of returning a partial
 * binding.
 */
package com.garrora.ssw.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kennyc.view.MultiStateView;
import com.garrora.ssw.lib.R;
import com.garrora.ssw.lib.web.banner.view.BannerWebView;

public final class SswActSearchPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerWebView bannerWebView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clTitleContainer;

  @NonNull
  public final FrameLayout flPlayer;

  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final ImageView viewBack;

  @NonNull
  public final TextView viewTitle;

  /**
   * Only bind calls this, after every view has been found, so no field is null once an instance
   * exists.
   */
  private SswActSearchPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerWebView bannerWebView, @NonNull ConstraintLayout clParent,
      @NonNull ConstraintLayout clTitleContainer, @NonNull FrameLayout flPlayer,
      @NonNull MultiStateView stateView, @NonNull ImageView viewBack,
      @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.bannerWebView = bannerWebView;
    this.clParent = clParent;
    this.clTitleContainer = clTitleContainer;
    this.flPlayer = flPlayer;
    this.stateView = stateView;
    this.viewBack = viewBack;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SswActSearchPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SswActSearchPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root's layout params can be resolved, and the root is added
    // separately; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ssw_act_search_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SswActSearchPlayerBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    // Lookups run in the listed order and the first absent id is the one reported. If both
    // fl_player and viewTitle were missing, the error names fl_player.
    missingId: {
      id = R.id.banner_web_view;
      BannerWebView bannerWebView = ViewBindings.findChildViewById(rootView, id);
      if (bannerWebView == null) {
        break missingId;
      }

      // Not looked up: the root is cast, so a root that is not a ConstraintLayout fails here with
      // a ClassCastException.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cl_title_container;
      ConstraintLayout clTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTitleContainer == null) {
        break missingId;
      }

      id = R.id.fl_player;
      FrameLayout flPlayer = ViewBindings.findChildViewById(rootView, id);
      if (flPlayer == null) {
        break missingId;
      }

      id = R.id.state_view;
      MultiStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.viewBack;
      ImageView viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      return new SswActSearchPlayerBinding((ConstraintLayout) rootView, bannerWebView, clParent,
          clTitleContainer, flPlayer, stateView, viewBack, viewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
