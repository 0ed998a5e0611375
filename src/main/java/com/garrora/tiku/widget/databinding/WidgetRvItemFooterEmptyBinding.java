/*
 * Wraps the widget_rv_item_footer_empty layout, a single TextView that is both the root and the
 * only bound view. The inflate methods inflate it and hand the root to bind.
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

public final class WidgetRvItemFooterEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private WidgetRvItemFooterEmptyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRvItemFooterEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the TextView is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRvItemFooterEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_rv_item_footer_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRvItemFooterEmptyBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException naming the argument; a non-TextView root
    // fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WidgetRvItemFooterEmptyBinding((TextView) rootView);
  }
}
