/*
 * Binds a layout that is inflated directly into a parent and exposes its status bar view as a
 * plain View. inflate adds the content to parent and binds against parent, so getRoot returns the
 * parent. bind alone works on any hierarchy that already contains view_status_bar.
 */
package com.garrora.tiku.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garrora.tiku.widget.R;

public final class WidgetCommonStatusBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View viewStatusBar;

  private WidgetCommonStatusBarBinding(@NonNull View rootView, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCommonStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent receives the content and becomes the binding's root, so null is refused before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_common_status_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetCommonStatusBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_status_bar;
      View viewStatusBar = rootView.findViewById(id);
      if (viewStatusBar == null) {
        break missingId;
      }

      return new WidgetCommonStatusBarBinding(rootView, viewStatusBar);
    }
    // Reached only when view_status_bar is absent; the exception names it by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
