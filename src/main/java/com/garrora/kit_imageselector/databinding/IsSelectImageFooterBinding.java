/*
 * Binds the footer layout of the image list, which has no children referenced by id, so the
 * binding holds only the root view. inflate builds the view, and bind wraps it without any lookup
 * or cast.
 */
package com.garrora.kit_imageselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.kit_imageselector.R;

public final class IsSelectImageFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IsSelectImageFooterBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IsSelectImageFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IsSelectImageFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.is_select_image_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IsSelectImageFooterBinding bind(@NonNull View rootView) {
    // This is the only check, since there are no children whose absence could be reported: a null
    // root is rejected by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IsSelectImageFooterBinding(rootView);
  }
}
