/*
 * Binds the ssw_view_player_wx_service layout, a ConstraintLayout root holding llParent1 and three
 * text views named for add, countdown and tips. inflate builds a detached root, attaches it itself
 * when asked, and passes it to bind, which looks up each child in order and casts the root to
 * ConstraintLayout.
 */
package com.garrora.ssw.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrora.ssw.lib.R;

public final class SswViewPlayerWxServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llParent1;

  @NonNull
  public final TextView tvAddWx;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvTips;

  private SswViewPlayerWxServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llParent1, @NonNull TextView tvAddWx,
      @NonNull TextView tvCountdown, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.llParent1 = llParent1;
    this.tvAddWx = tvAddWx;
    this.tvCountdown = tvCountdown;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SswViewPlayerWxServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout attributes yield no layout params; the caller
    // supplies them when adding the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SswViewPlayerWxServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so layout params can be generated; false keeps the inflater from
    // attaching so the addView below controls it, and with attachToParent true a null parent
    // throws there.
    View root = inflater.inflate(R.layout.ssw_view_player_wx_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SswViewPlayerWxServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order and id tracks the current one, so with ll_parent1 present but
      // tv_add_wx absent the exception names id/tv_add_wx.
      id = R.id.ll_parent1;
      LinearLayoutCompat llParent1 = ViewBindings.findChildViewById(rootView, id);
      if (llParent1 == null) {
        break missingId;
      }

      id = R.id.tv_add_wx;
      TextView tvAddWx = ViewBindings.findChildViewById(rootView, id);
      if (tvAddWx == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new SswViewPlayerWxServiceBinding((ConstraintLayout) rootView, llParent1, tvAddWx,
          tvCountdown, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
