/*
 * Binds view_xxj_listplayer to typed fields for its FrameLayout root and five required child
 * views: a control container, a gesture view, an image, an XXJListPlayerViewPager and a background
 * view. inflate builds the tree and calls bind, which checks the ids in a fixed order and throws
 * on the first one that is absent.
 */
package com.garrora.bixin_base_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.bixin_base_player.R;
import com.garrora.bixin_base_player.listplayer.view.XXJListPlayerViewPager;

public final class ViewXxjListplayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flPlayerControl;

  @NonNull
  public final View gesture;

  @NonNull
  public final ImageView ivErrpr;

  @NonNull
  public final XXJListPlayerViewPager player;

  @NonNull
  public final View viewBackground;

  private ViewXxjListplayerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flPlayerControl, @NonNull View gesture, @NonNull ImageView ivErrpr,
      @NonNull XXJListPlayerViewPager player, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.flPlayerControl = flPlayerControl;
    this.gesture = gesture;
    this.ivErrpr = ivErrpr;
    this.player = player;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXxjListplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXxjListplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params; the root is added by hand
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_xxj_listplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXxjListplayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and id is reassigned before each one, so after a break it
    // identifies the missing view and later ids go unchecked.
    missingId: {
      id = R.id.fl_player_control;
      FrameLayout flPlayerControl = rootView.findViewById(id);
      if (flPlayerControl == null) {
        break missingId;
      }

      id = R.id.gesture;
      View gesture = rootView.findViewById(id);
      if (gesture == null) {
        break missingId;
      }

      id = R.id.iv_errpr;
      ImageView ivErrpr = rootView.findViewById(id);
      if (ivErrpr == null) {
        break missingId;
      }

      id = R.id.player;
      // findViewById returns the view cast to the declared type, so a view with this id but of
      // another class throws ClassCastException instead of breaking.
      XXJListPlayerViewPager player = rootView.findViewById(id);
      if (player == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = rootView.findViewById(id);
      if (viewBackground == null) {
        break missingId;
      }

      return new ViewXxjListplayerBinding((FrameLayout) rootView, flPlayerControl, gesture,
          ivErrpr, player, viewBackground);
    }
    // Example: if iv_errpr is missing, bind stops there and the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
