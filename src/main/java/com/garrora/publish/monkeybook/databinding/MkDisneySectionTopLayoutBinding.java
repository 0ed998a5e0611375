/*
 * Wraps the view tree of mk_disney_section_top_layout so callers can reach its tab strip through
 * typed fields instead of repeated lookups. Both inflate overloads build the tree, optionally add
 * it to a parent, and pass the root to bind. bind is the one place that looks up child views, and
 * it fails at once if one is absent.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.disney.view.DisneySectionTopLayoutView;

public final class MkDisneySectionTopLayoutBinding implements ViewBinding {
  @NonNull
  private final DisneySectionTopLayoutView rootView;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both of these
   * constructor arguments.
   */
  @NonNull
  public final DisneySectionTopLayoutView clTabParent;

  @NonNull
  public final TabLayout vpTabLayout;

  private MkDisneySectionTopLayoutBinding(@NonNull DisneySectionTopLayoutView rootView,
      @NonNull DisneySectionTopLayoutView clTabParent, @NonNull TabLayout vpTabLayout) {
    this.rootView = rootView;
    this.clTabParent = clTabParent;
    this.vpTabLayout = vpTabLayout;
  }

  @Override
  @NonNull
  public DisneySectionTopLayoutView getRoot() {
    return rootView;
  }

  @NonNull
  public static MkDisneySectionTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkDisneySectionTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so bind gets the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.mk_disney_section_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkDisneySectionTopLayoutBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the given view is not a DisneySectionTopLayoutView,
    // before any child lookup runs.
    DisneySectionTopLayoutView rootView2 = (DisneySectionTopLayoutView) rootView;

    int id;
    missingId: {
      id = R.id.vp_tab_layout;
      TabLayout vpTabLayout = rootView.findViewById(id);
      if (vpTabLayout == null) {
        break missingId;
      }

      return new MkDisneySectionTopLayoutBinding((DisneySectionTopLayoutView) rootView, rootView2,
          vpTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
