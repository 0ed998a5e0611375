/*
 * Binds the pdp_layout_recite_component layout to typed fields: a start button, a check area with
 * its count text and CheckBox, a nested ComponentContainer, two plain error views, top spacing
 * views and a nested binding for the included interact-bottom layout. inflate ends in bind, which
 * checks ten required children in a fixed order, stops at the first missing one and throws with
 * its resource name. spaceTopBgAnchor alone may be absent, and it is then null. The root is cast
 * to ConstraintLayout only once every required child is found.
 */
package com.renvatec.sdk.componentui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fort.andJni.JniLib1747814368;
import com.renvatec.sdk.bookreader.widget.ComponentContainer;
import com.renvatec.sdk.sdk_rj.R;
import com.renvatec.sdk.widgets.FlatTextView;

public final class PdpLayoutReciteComponentBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  public FlatTextView btnStartRecite;

  @NonNull
  public ConstraintLayout clCheck;

  @NonNull
  public ComponentContainer containerRecite;

  @NonNull
  public View errorBlinkLeft;

  @NonNull
  public View errorBlinkRight;

  @NonNull
  public PdpIncludeInteractBottomBinding includeInteract;

  @NonNull
  public ImageView ivTopTag;

  @Nullable
  public Space spaceTopBgAnchor;

  @NonNull
  public Space topSpace;

  @NonNull
  public TextView tvCheckCount;

  @NonNull
  public CheckBox tvSelection;

  private PdpLayoutReciteComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlatTextView btnStartRecite, @NonNull ConstraintLayout clCheck,
      @NonNull ComponentContainer containerRecite, @NonNull View errorBlinkLeft,
      @NonNull View errorBlinkRight, @NonNull PdpIncludeInteractBottomBinding includeInteract,
      @NonNull ImageView ivTopTag, @Nullable Space spaceTopBgAnchor, @NonNull Space topSpace,
      @NonNull TextView tvCheckCount, @NonNull CheckBox tvSelection) {
    // The constructor assigns no fields itself. It passes this, every view, the nested binding and
    // the constant 1366 to JniLib1747814368.cV, which getRoot and the public fields depend on.
    JniLib1747814368.cV(this, rootView, btnStartRecite, clCheck, containerRecite, errorBlinkLeft,
        errorBlinkRight, includeInteract, ivTopTag, spaceTopBgAnchor, topSpace, tvCheckCount,
        tvSelection, 1366);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpLayoutReciteComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpLayoutReciteComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds to parent only when asked; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pdp_layout_recite_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpLayoutReciteComponentBinding bind(@NonNull View rootView) {
    // id trails the lookups so the exception names the first missing view. For example, with
    // cl_check absent, id is R.id.cl_check when the search ends, and btn_start_recite was already
    // found.
    int id = R.id.btn_start_recite;
    FlatTextView btnStartRecite = (FlatTextView) ViewBindings.findChildViewById(rootView, id);
    if (btnStartRecite != null) {
      id = R.id.cl_check;
      ConstraintLayout clCheck = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCheck != null) {
        id = R.id.container_recite;
        ComponentContainer containerRecite =
            (ComponentContainer) ViewBindings.findChildViewById(rootView, id);
        if (containerRecite != null) {
          id = R.id.error_blink_left;
          // Both error views are bound as plain View, so their concrete type in the layout is not
          // constrained.
          View errorBlinkLeft = ViewBindings.findChildViewById(rootView, id);
          if (errorBlinkLeft != null) {
            id = R.id.error_blink_right;
            View errorBlinkRight = ViewBindings.findChildViewById(rootView, id);
            if (errorBlinkRight != null) {
              id = R.id.include_interact;
              View includeInteractView = ViewBindings.findChildViewById(rootView, id);
              if (includeInteractView != null) {
                // The included tree is bound by its own binding, which can throw for a child
                // missing from that tree rather than from this layout.
                PdpIncludeInteractBottomBinding includeInteract =
                    PdpIncludeInteractBottomBinding.bind(includeInteractView);
                id = R.id.iv_top_tag;
                ImageView ivTopTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivTopTag != null) {
                  // Optional view: not present in every layout variant
                  Space spaceTopBgAnchor =
                      (Space) ViewBindings.findChildViewById(rootView, R.id.space_top_bg_anchor);
                  // The optional anchor lookup above does not set id, so a missing anchor never
                  // reaches the error message and is passed on as null.
                  id = R.id.top_space;
                  Space topSpace = (Space) ViewBindings.findChildViewById(rootView, id);
                  if (topSpace != null) {
                    id = R.id.tv_check_count;
                    TextView tvCheckCount =
                        (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvCheckCount != null) {
                      id = R.id.tv_selection;
                      // The view at tv_selection must be a CheckBox or subclass despite the tv
                      // prefix, or this cast throws ClassCastException.
                      CheckBox tvSelection =
                          (CheckBox) ViewBindings.findChildViewById(rootView, id);
                      if (tvSelection != null) {
                        // The root cast comes last, so missing children are reported before a
                        // wrong root type.
                        return new PdpLayoutReciteComponentBinding((ConstraintLayout) rootView,
                            btnStartRecite, clCheck, containerRecite, errorBlinkLeft,
                            errorBlinkRight, includeInteract, ivTopTag, spaceTopBgAnchor,
                            topSpace, tvCheckCount, tvSelection);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Builds the message from the full resource name of the first required ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
