/*
 * Binds a layout whose root is a FrameLayout holding one required view, fl_main_container. inflate
 * produces the tree, and bind looks up that view, returning the binding if it is found and
 * otherwise throwing a NullPointerException with the id's resource name.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class LeapActivityKzydCreatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id under the root; the root itself is reachable through getRoot.
   */
  @NonNull
  public final FrameLayout flMainContainer;

  private LeapActivityKzydCreatorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flMainContainer) {
    this.rootView = rootView;
    this.flMainContainer = flMainContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeapActivityKzydCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeapActivityKzydCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.leap_activity_kzyd_creator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeapActivityKzydCreatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_main_container;
      FrameLayout flMainContainer = rootView.findViewById(id);
      if (flMainContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the child is found, so a wrong root type throws
      // ClassCastException at this point.
      return new LeapActivityKzydCreatorBinding((FrameLayout) rootView, flMainContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
