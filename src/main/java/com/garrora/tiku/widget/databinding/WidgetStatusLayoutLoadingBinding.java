/*
 * Wraps the widget_status_layout_loading layout, holding only its FrameLayout root with no child
 * ids to resolve. inflate yields the layout root for bind, which wraps any FrameLayout root
 * directly.
 */
package com.garrora.tiku.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.tiku.widget.R;

public final class WidgetStatusLayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private WidgetStatusLayoutLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetStatusLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetStatusLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not parent, is returned here because attachToRoot is false, and it is
    // attached afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_status_layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetStatusLayoutLoadingBinding bind(@NonNull View rootView) {
    // A null root is rejected by name; a root of another type fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WidgetStatusLayoutLoadingBinding((FrameLayout) rootView);
  }
}
