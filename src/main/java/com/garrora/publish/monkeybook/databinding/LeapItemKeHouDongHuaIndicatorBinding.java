/*
 * Inflates the leap_item_ke_hou_dong_hua_indicator layout and binds its FrameLayout root and one
 * ImageView, ivIndicator. inflate creates the view and passes its root to bind. bind returns a
 * holder only when iv_indicator is present; otherwise it throws a NullPointerException carrying
 * that ID's resource name.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class LeapItemKeHouDongHuaIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIndicator;

  private LeapItemKeHouDongHuaIndicatorBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivIndicator) {
    this.rootView = rootView;
    this.ivIndicator = ivIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeapItemKeHouDongHuaIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeapItemKeHouDongHuaIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed without attaching so the root gets parent-based layout parameters. The
    // optional addView below then attaches it, and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.leap_item_ke_hou_dong_hua_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeapItemKeHouDongHuaIndicatorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // With a single lookup, id can only hold R.id.iv_indicator when the break is taken.
    missingId: {
      id = R.id.iv_indicator;
      ImageView ivIndicator = rootView.findViewById(id);
      if (ivIndicator == null) {
        break missingId;
      }

      // The cast to FrameLayout comes after the child lookup, so a missing child is reported
      // before a wrong root type would be.
      return new LeapItemKeHouDongHuaIndicatorBinding((FrameLayout) rootView, ivIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
