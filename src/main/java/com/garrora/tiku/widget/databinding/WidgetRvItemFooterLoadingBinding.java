/*
 * Wraps the widget_rv_item_footer_loading layout, a single TextView root that is also the
 * binding's only view. inflate produces that root and bind wraps it, so both paths return the same
 * kind of binding.
 */
package com.garrora.tiku.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.tiku.widget.R;

public final class WidgetRvItemFooterLoadingBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private WidgetRvItemFooterLoadingBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRvItemFooterLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRvItemFooterLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the TextView itself comes back. If attachToParent is true it is then
    // added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.widget_rv_item_footer_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRvItemFooterLoadingBinding bind(@NonNull View rootView) {
    // Null roots fail here by name; a non-TextView root fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WidgetRvItemFooterLoadingBinding((TextView) rootView);
  }
}
