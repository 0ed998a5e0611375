/*
 * Binds the pdp_layout_follow_component layout, whose root is a ComponentContainer, to typed
 * fields, including a nested binding for the included interact-bottom layout. The inflate
 * overloads end in bind. bind checks the required children in order, throws naming the first
 * missing one, and otherwise passes the results to the private constructor. spaceTopBgAnchor is
 * the one view allowed to be absent, and it is then null.
 */
package com.renvatec.sdk.componentui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fort.andJni.JniLib1747814368;
import com.renvatec.sdk.bookreader.widget.ComponentContainer;
import com.renvatec.sdk.sdk_rj.R;

public final class PdpLayoutFollowComponentBinding implements ViewBinding {
  @NonNull
  private ComponentContainer rootView;

  @NonNull
  public PdpIncludeInteractBottomBinding includeInteract;

  @NonNull
  public ImageView ivTopTag;

  @Nullable
  public Space spaceTopBgAnchor;

  @NonNull
  public Space topSpace;

  private PdpLayoutFollowComponentBinding(@NonNull ComponentContainer rootView,
      @NonNull PdpIncludeInteractBottomBinding includeInteract, @NonNull ImageView ivTopTag,
      @Nullable Space spaceTopBgAnchor, @NonNull Space topSpace) {
    // There are no field assignments here: this, the views and the constant 1363 all go to
    // JniLib1747814368.cV, which getRoot and the public fields depend on.
    JniLib1747814368.cV(this, rootView, includeInteract, ivTopTag, spaceTopBgAnchor, topSpace,
        1363);
  }

  @Override
  @NonNull
  public ComponentContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpLayoutFollowComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpLayoutFollowComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds to parent only when asked; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pdp_layout_follow_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpLayoutFollowComponentBinding bind(@NonNull View rootView) {
    int id = R.id.include_interact;
    View includeInteractView = ViewBindings.findChildViewById(rootView, id);
    if (includeInteractView != null) {
      // The included layout is wrapped in its own binding, whose bind may throw for a child
      // missing from that included tree.
      PdpIncludeInteractBottomBinding includeInteract =
          PdpIncludeInteractBottomBinding.bind(includeInteractView);
      id = R.id.iv_top_tag;
      ImageView ivTopTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopTag != null) {
        // Optional view: not present in every layout variant
        Space spaceTopBgAnchor =
            (Space) ViewBindings.findChildViewById(rootView, R.id.space_top_bg_anchor);
        // id moves straight from iv_top_tag to top_space because the optional anchor lookup above
        // never updates it. A missing anchor therefore never appears in the error message and is
        // passed on as null.
        id = R.id.top_space;
        Space topSpace = (Space) ViewBindings.findChildViewById(rootView, id);
        if (topSpace != null) {
          // The root is cast to ComponentContainer only after every required lookup succeeds, so a
          // missing view is reported before any type mismatch of the root.
          return new PdpLayoutFollowComponentBinding((ComponentContainer) rootView,
              includeInteract, ivTopTag, spaceTopBgAnchor, topSpace);
        }
      }
    }
    // Builds the message from the full resource name of the first required ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
