/*
 * Wraps the widget_rv_item_footer_container layout, whose FrameLayout root is the only view this
 * binding holds. inflate and bind both yield a binding around that root, with no child ids to look
 * up.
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

public final class WidgetRvItemFooterContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private WidgetRvItemFooterContainerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRvItemFooterContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRvItemFooterContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, comes back for bind. addView below
    // attaches it only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.widget_rv_item_footer_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRvItemFooterContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WidgetRvItemFooterContainerBinding((FrameLayout) rootView);
  }
}
