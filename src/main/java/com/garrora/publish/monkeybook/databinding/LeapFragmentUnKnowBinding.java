/*
 * Binds leap_fragment_un_know, a layout that exposes no child views, so the binding only carries
 * its MultipleStatusView root. inflate passes the tree to bind, which checks it for null and casts
 * it.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.monkeybook.R;

public final class LeapFragmentUnKnowBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusView rootView;

  private LeapFragmentUnKnowBinding(@NonNull MultipleStatusView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MultipleStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static LeapFragmentUnKnowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeapFragmentUnKnowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.leap_fragment_un_know, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeapFragmentUnKnowBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path, so a null root is reported directly by
    // name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Apart from null, the only failure is a root of another type, which throws
    // ClassCastException.
    return new LeapFragmentUnKnowBinding((MultipleStatusView) rootView);
  }
}
