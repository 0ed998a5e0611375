/*
 * Binds the main_item_pickview_wheel layout, a RelativeLayout root holding one TextView, through
 * the same inflate-then-bind flow, with a single lookup.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;

public final class MainItemPickviewWheelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemWheelTv;

  private MainItemPickviewWheelBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemWheelTv) {
    this.rootView = rootView;
    this.itemWheelTv = itemWheelTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemPickviewWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemPickviewWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_item_pickview_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemPickviewWheelBinding bind(@NonNull View rootView) {
    // With only one view there is no labeled block. A null result throws at once with the readable
    // resource name of item_wheel_tv.
    int id = R.id.item_wheel_tv;
    TextView itemWheelTv = rootView.findViewById(id);
    if (itemWheelTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A layout whose root is not a RelativeLayout throws ClassCastException here.
    return new MainItemPickviewWheelBinding((RelativeLayout) rootView, itemWheelTv);
  }
}
