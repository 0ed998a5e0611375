/*
 * Wraps the widget_rv_item_footer_error layout, a lone TextView root with no children to bind.
 * Callers get a binding either by inflating through inflate or by passing an existing root to
 * bind.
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

public final class WidgetRvItemFooterErrorBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private WidgetRvItemFooterErrorBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRvItemFooterErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRvItemFooterErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the TextView itself for bind. The addView below then
    // attaches it, and requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_rv_item_footer_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRvItemFooterErrorBinding bind(@NonNull View rootView) {
    // Null roots are rejected by name; a root of another type fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WidgetRvItemFooterErrorBinding((TextView) rootView);
  }
}
