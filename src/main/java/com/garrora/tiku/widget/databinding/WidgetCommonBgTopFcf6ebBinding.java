/*
 * Binds a layout that is inflated directly into a given parent and exposes its top background
 * image view. inflate attaches the content to parent and then binds against parent, so getRoot
 * returns the parent itself. bind can also be run on an existing hierarchy that holds iv_bg_top.
 */
package com.garrora.tiku.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garrora.tiku.widget.R;

public final class WidgetCommonBgTopFcf6ebBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBgTop;

  private WidgetCommonBgTopFcf6ebBinding(@NonNull View rootView, @NonNull ImageView ivBgTop) {
    this.rootView = rootView;
    this.ivBgTop = ivBgTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCommonBgTopFcf6ebBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent becomes the binding's root and receives the inflated content, so a null parent is
    // refused up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_common_bg_top_fcf6eb, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetCommonBgTopFcf6ebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_bg_top;
      ImageView ivBgTop = rootView.findViewById(id);
      if (ivBgTop == null) {
        break missingId;
      }

      return new WidgetCommonBgTopFcf6ebBinding(rootView, ivBgTop);
    }
    // Reached only when iv_bg_top was not found; the message gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
