/*
 * Wraps the widget_rv_item_footer_no_more layout, whose root TextView is the only view bound. Both
 * inflate methods inflate it and pass the root on to bind.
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

public final class WidgetRvItemFooterNoMoreBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private WidgetRvItemFooterNoMoreBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRvItemFooterNoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRvItemFooterNoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated TextView rather than parent so bind receives it; parent, if given, only
    // supplies layout parameters until the optional addView.
    View root = inflater.inflate(R.layout.widget_rv_item_footer_no_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRvItemFooterNoMoreBinding bind(@NonNull View rootView) {
    // Explicit null check for direct callers; a root that is not a TextView throws
    // ClassCastException in the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WidgetRvItemFooterNoMoreBinding((TextView) rootView);
  }
}
