/*
 * Binds the mk_disney_classroom_top_layout layout, whose root is a
 * DisneySectionSelectedLayoutView, to typed fields for a TabLayout and two line views. inflate
 * builds the tree and calls bind. bind first casts the root, then looks up the three child ids in
 * order, throwing at the first one missing.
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
import com.garrora.publish.monkeybook.disney.view.DisneySectionSelectedLayoutView;

public final class MkDisneyClassroomTopLayoutBinding implements ViewBinding {
  @NonNull
  private final DisneySectionSelectedLayoutView rootView;

  /**
   * Not looked up by id: it is the root itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final DisneySectionSelectedLayoutView clTabParent;

  @NonNull
  public final TabLayout vpTabLayout;

  @NonNull
  public final View vpTabLine;

  /**
   * vpTabLine and vpTabProgerssLine are plain Views, so only View methods are available without a
   * cast.
   */
  @NonNull
  public final View vpTabProgerssLine;

  private MkDisneyClassroomTopLayoutBinding(@NonNull DisneySectionSelectedLayoutView rootView,
      @NonNull DisneySectionSelectedLayoutView clTabParent, @NonNull TabLayout vpTabLayout,
      @NonNull View vpTabLine, @NonNull View vpTabProgerssLine) {
    this.rootView = rootView;
    this.clTabParent = clTabParent;
    this.vpTabLayout = vpTabLayout;
    this.vpTabLine = vpTabLine;
    this.vpTabProgerssLine = vpTabProgerssLine;
  }

  @Override
  @NonNull
  public DisneySectionSelectedLayoutView getRoot() {
    return rootView;
  }

  @NonNull
  public static MkDisneyClassroomTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkDisneyClassroomTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root stays this layout's top view. Attaching happens only
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mk_disney_classroom_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkDisneyClassroomTopLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails here with
      // ClassCastException before any id is checked.
      DisneySectionSelectedLayoutView clTabParent = (DisneySectionSelectedLayoutView) rootView;

      id = R.id.vp_tab_layout;
      // findViewById checks the root and then its descendants, so the TabLayout may sit at any
      // depth.
      TabLayout vpTabLayout = rootView.findViewById(id);
      if (vpTabLayout == null) {
        break missingId;
      }

      id = R.id.vp_tab_line;
      View vpTabLine = rootView.findViewById(id);
      if (vpTabLine == null) {
        break missingId;
      }

      id = R.id.vp_tab_progerss_line;
      View vpTabProgerssLine = rootView.findViewById(id);
      if (vpTabProgerssLine == null) {
        break missingId;
      }

      // rootView and clTabParent are passed as the same object, so both fields refer to one view.
      return new MkDisneyClassroomTopLayoutBinding((DisneySectionSelectedLayoutView) rootView,
          clTabParent, vpTabLayout, vpTabLine, vpTabProgerssLine);
    }
    // Names the first missing id in the order vp_tab_layout, vp_tab_line, vp_tab_progerss_line.
    // Later ids are never checked once one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
