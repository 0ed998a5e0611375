/*
 * Binds a layout whose content is inflated straight into a caller-supplied parent and exposes its
 * teacher image view. inflate adds the content to parent and then binds against parent itself, so
 * getRoot returns that parent rather than a new view. bind also works on any hierarchy that
 * already contains the content.
 */
package com.garrora.tiku.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.garrora.tiku.widget.R;

public final class WidgetCommonBgTopF7f8faBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivTeacher;

  private WidgetCommonBgTopF7f8faBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivTeacher) {
    this.rootView = rootView;
    this.ivTeacher = ivTeacher;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCommonBgTopF7f8faBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the content is added to it and it becomes the binding's root.
    // A null parent is rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_common_bg_top_f7f8fa, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetCommonBgTopF7f8faBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_teacher;
      AppCompatImageView ivTeacher = rootView.findViewById(id);
      if (ivTeacher == null) {
        break missingId;
      }

      return new WidgetCommonBgTopF7f8faBinding(rootView, ivTeacher);
    }
    // The lookup failed, so the missing id is reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
