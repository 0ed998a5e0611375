/*
 * Gives typed access to R.layout.view_xxj_listplayer_more_bottom, whose ConstraintLayout root
 * holds a plain View, an ImageView and two LinearLayouts. inflate builds the tree and bind looks
 * up the four children by id in a fixed order. bind returns an instance only if every child is
 * found; otherwise it throws a NullPointerException naming the first missing id. The root is cast
 * to ConstraintLayout only after all lookups succeed.
 */
package com.garrora.bixin_base_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.bixin_base_player.R;

public final class ViewXxjListplayerMoreBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View holder;

  @NonNull
  public final ImageView ivPlayerButton;

  @NonNull
  public final LinearLayout llTabs;

  /**
   * Typed as LinearLayout here, while the field of the same name in the menu container binding is
   * a FrameLayout. Code that handles menuContainer across bindings cannot assume one type.
   */
  @NonNull
  public final LinearLayout menuContainer;

  private ViewXxjListplayerMoreBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull View holder, @NonNull ImageView ivPlayerButton, @NonNull LinearLayout llTabs,
      @NonNull LinearLayout menuContainer) {
    this.rootView = rootView;
    this.holder = holder;
    this.ivPlayerButton = ivPlayerButton;
    this.llTabs = llTabs;
    this.menuContainer = menuContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXxjListplayerMoreBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXxjListplayerMoreBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.view_xxj_listplayer_more_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXxjListplayerMoreBottomBinding bind(@NonNull View rootView) {
    // id is set before each lookup. For example, if ll_tabs is missing, holder and
    // iv_player_button are found, the break leaves id equal to R.id.ll_tabs, and the message ends
    // in its resource name.
    int id;
    missingId: {
      id = R.id.holder;
      View holder = rootView.findViewById(id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.iv_player_button;
      ImageView ivPlayerButton = rootView.findViewById(id);
      if (ivPlayerButton == null) {
        break missingId;
      }

      id = R.id.ll_tabs;
      LinearLayout llTabs = rootView.findViewById(id);
      if (llTabs == null) {
        break missingId;
      }

      id = R.id.menu_container;
      LinearLayout menuContainer = rootView.findViewById(id);
      if (menuContainer == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ViewXxjListplayerMoreBottomBinding((ConstraintLayout) rootView, holder,
          ivPlayerButton, llTabs, menuContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
