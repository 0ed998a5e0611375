/*
 * Wraps the widget_refresh_more layout, whose root is a LottieAnimationView with no bound
 * children, so the root is the binding's only field. The inflate methods inflate that layout and
 * hand its root to bind, which wraps it.
 */
package com.garrora.tiku.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.tiku.widget.R;

public final class WidgetRefreshMoreBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  private WidgetRefreshMoreBinding(@NonNull LottieAnimationView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRefreshMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRefreshMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_refresh_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRefreshMoreBinding bind(@NonNull View rootView) {
    // Guards callers that pass null despite the annotation; a root of any type other than
    // LottieAnimationView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WidgetRefreshMoreBinding((LottieAnimationView) rootView);
  }
}
