/*
 * Wraps a layout whose root is a FrameLayout and which exposes no child views. bind checks the
 * root for null, casts it, and stores the same object as both the root and menuContainer. inflate
 * builds R.layout.view_xxj_listplayer_menu_container and passes the result to bind.
 */
package com.garrora.bixin_base_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.bixin_base_player.R;

public final class ViewXxjListplayerMenuContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout menuContainer;

  private ViewXxjListplayerMenuContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout menuContainer) {
    this.rootView = rootView;
    this.menuContainer = menuContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXxjListplayerMenuContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXxjListplayerMenuContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the FrameLayout itself. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_xxj_listplayer_menu_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXxjListplayerMenuContainerBinding bind(@NonNull View rootView) {
    // There are no id lookups in this bind, so apart from the cast this null check is the only way
    // it fails.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // menuContainer is the root itself, so views added to it are added to getRoot().
    FrameLayout menuContainer = (FrameLayout) rootView;

    return new ViewXxjListplayerMenuContainerBinding((FrameLayout) rootView, menuContainer);
  }
}
