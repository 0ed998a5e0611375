/*
 * Binds a layout inflated directly into a caller's parent and exposes its teacher image view.
 * inflate attaches the layout's content to parent and binds against that same parent, so getRoot
 * returns the parent and no separate root view exists. bind can be used alone on a hierarchy that
 * already holds iv_teacher.
 */
package com.garrora.tiku.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.garrora.tiku.widget.R;

public final class WidgetCommonBgTopFfffffBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivTeacher;

  private WidgetCommonBgTopFfffffBinding(@NonNull View rootView,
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
  public static WidgetCommonBgTopFfffffBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, since the content is added to it and it serves
    // as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_common_bg_top_ffffff, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetCommonBgTopFfffffBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_teacher;
      AppCompatImageView ivTeacher = rootView.findViewById(id);
      if (ivTeacher == null) {
        break missingId;
      }

      return new WidgetCommonBgTopFfffffBinding(rootView, ivTeacher);
    }
    // Reached only when iv_teacher is absent; the resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
