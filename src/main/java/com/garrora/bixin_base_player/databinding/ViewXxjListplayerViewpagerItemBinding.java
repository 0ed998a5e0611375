/*
 * Inflates or binds the view_xxj_listplayer_viewpager_item layout and exposes its root
 * ConstraintLayout, a FrameLayout and an ImageView. The inflate overloads defer to bind, which
 * looks up the two children by id. bind throws a NullPointerException naming the first id not
 * found, and otherwise builds the binding.
 */
package com.garrora.bixin_base_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.bixin_base_player.R;

public final class ViewXxjListplayerViewpagerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPlayerContainer;

  @NonNull
  public final ImageView ivForeground;

  private ViewXxjListplayerViewpagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPlayerContainer, @NonNull ImageView ivForeground) {
    this.rootView = rootView;
    this.flPlayerContainer = flPlayerContainer;
    this.ivForeground = ivForeground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXxjListplayerViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXxjListplayerViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than the parent. That root is what bind casts
    // to ConstraintLayout, and it is added to parent only on request.
    View root = inflater.inflate(R.layout.view_xxj_listplayer_viewpager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXxjListplayerViewpagerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The frame layout is looked up before the foreground image. If both are missing,
      // fl_player_container is the id reported.
      id = R.id.fl_player_container;
      FrameLayout flPlayerContainer = rootView.findViewById(id);
      if (flPlayerContainer == null) {
        break missingId;
      }

      id = R.id.iv_foreground;
      ImageView ivForeground = rootView.findViewById(id);
      if (ivForeground == null) {
        break missingId;
      }

      // Unlike the other fields, the root is only cast here, after both lookups succeed. A root of
      // the wrong type therefore surfaces as ClassCastException only when all children exist.
      return new ViewXxjListplayerViewpagerItemBinding((ConstraintLayout) rootView,
          flPlayerContainer, ivForeground);
    }
    // id holds the value from the lookup that broke out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
