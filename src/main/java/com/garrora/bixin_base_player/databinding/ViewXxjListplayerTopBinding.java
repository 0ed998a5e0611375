/*
 * Inflates or binds the view_xxj_listplayer_top layout and exposes seven typed views: two plain
 * Views, an ImageView, two LinearLayouts, a TextView and the root ConstraintLayout, exposed as
 * content. Both inflate overloads funnel into bind. bind resolves each child by id, stops at the
 * first one not found and throws a NullPointerException that carries that id's resource name. The
 * binding is built only when every lookup succeeds.
 */
package com.garrora.bixin_base_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.bixin_base_player.R;

public final class ViewXxjListplayerTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View back;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final View holder;

  @NonNull
  public final LinearLayout llCenterMenu;

  @NonNull
  public final LinearLayout llRightMenu;

  @NonNull
  public final TextView tvTitle;

  private ViewXxjListplayerTopBinding(@NonNull ConstraintLayout rootView, @NonNull View back,
      @NonNull ImageView backImg, @NonNull ConstraintLayout content, @NonNull View holder,
      @NonNull LinearLayout llCenterMenu, @NonNull LinearLayout llRightMenu,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.backImg = backImg;
    this.content = content;
    this.holder = holder;
    this.llCenterMenu = llCenterMenu;
    this.llRightMenu = llRightMenu;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXxjListplayerTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXxjListplayerTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, not the parent. The manual
    // addView below then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_xxj_listplayer_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXxjListplayerTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order: back, back_img, holder, ll_center_menu, ll_right_menu,
      // tv_title. Only the first missing id is reported even if later ones are also absent.
      id = R.id.back;
      View back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_img;
      ImageView backImg = rootView.findViewById(id);
      if (backImg == null) {
        break missingId;
      }

      // content is the root cast, not looked up. It sits between the lookups without touching id,
      // so it cannot be the reported missing view.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.holder;
      View holder = rootView.findViewById(id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.ll_center_menu;
      LinearLayout llCenterMenu = rootView.findViewById(id);
      if (llCenterMenu == null) {
        break missingId;
      }

      id = R.id.ll_right_menu;
      LinearLayout llRightMenu = rootView.findViewById(id);
      if (llRightMenu == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and content are the same object, passed twice.
      return new ViewXxjListplayerTopBinding((ConstraintLayout) rootView, back, backImg, content,
          holder, llCenterMenu, llRightMenu, tvTitle);
    }
    // The label is left after the last assignment to id, so the message names exactly the lookup
    // that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
