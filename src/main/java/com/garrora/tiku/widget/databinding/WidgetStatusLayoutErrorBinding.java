/*
 * Holds typed references to two children of the widget_status_layout_error layout, under a
 * FrameLayout root. Both inflate methods end in bind, which looks up the two ids in order and
 * builds the binding only when both are present, so its final fields are never null.
 */
package com.garrora.tiku.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.tiku.widget.AskButtonTextView;
import com.garrora.tiku.widget.R;

public final class WidgetStatusLayoutErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final AskButtonTextView tvRefresh;

  private WidgetStatusLayoutErrorBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llRefresh, @NonNull AskButtonTextView tvRefresh) {
    this.rootView = rootView;
    this.llRefresh = llRefresh;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetStatusLayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetStatusLayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root bind expects;
    // attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_status_layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetStatusLayoutErrorBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.ll_refresh;
      LinearLayout llRefresh = rootView.findViewById(id);
      if (llRefresh == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      AskButtonTextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; a root that is not a FrameLayout fails this cast.
      return new WidgetStatusLayoutErrorBinding((FrameLayout) rootView, llRefresh, tvRefresh);
    }
    // If only tv_refresh is absent, ll_refresh passes, id is R.id.tv_refresh, and that name
    // appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
