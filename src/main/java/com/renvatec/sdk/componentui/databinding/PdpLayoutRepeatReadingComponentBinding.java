/*
 * Binds the pdp_layout_repeat_reading_component layout, with a ConstraintLayout root, to typed
 * fields: a constraint Group, a bottom ConstraintLayout, image and text views, and a top space.
 * Callers obtain a binding through inflate, which ends in bind, or by calling bind on an existing
 * tree. bind requires all nine children, looks them up in a fixed order and throws naming the
 * first one not found. No view in this layout is optional.
 */
package com.renvatec.sdk.componentui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fort.andJni.JniLib1747814368;
import com.renvatec.sdk.sdk_rj.R;

public final class PdpLayoutRepeatReadingComponentBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  public Group beforeGroup;

  @NonNull
  public ConstraintLayout clBottom;

  @NonNull
  public TextView ivCatalog;

  @NonNull
  public ImageView ivFlag;

  @NonNull
  public ImageView ivPlayState;

  @NonNull
  public TextView ivQuit;

  @NonNull
  public ImageView ivTopTag;

  @NonNull
  public Space topSpace;

  @NonNull
  public TextView tvRepeatHint;

  private PdpLayoutRepeatReadingComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group beforeGroup, @NonNull ConstraintLayout clBottom, @NonNull TextView ivCatalog,
      @NonNull ImageView ivFlag, @NonNull ImageView ivPlayState, @NonNull TextView ivQuit,
      @NonNull ImageView ivTopTag, @NonNull Space topSpace, @NonNull TextView tvRepeatHint) {
    // The constructor assigns no fields itself. It forwards this, the views and the constant 1367
    // to JniLib1747814368.cV, which getRoot and the public fields rely on.
    JniLib1747814368.cV(this, rootView, beforeGroup, clBottom, ivCatalog, ivFlag, ivPlayState,
        ivQuit, ivTopTag, topSpace, tvRepeatHint, 1367);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpLayoutRepeatReadingComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpLayoutRepeatReadingComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to parent only when attachToParent is true; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.pdp_layout_repeat_reading_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpLayoutRepeatReadingComponentBinding bind(@NonNull View rootView) {
    // Lookups run in this fixed order, with id updated before each one. A layout lacking iv_flag,
    // for example, fails with iv_flag's name after beforeGroup, cl_bottom and iv_catalog are
    // found.
    int id = R.id.beforeGroup;
    Group beforeGroup = (Group) ViewBindings.findChildViewById(rootView, id);
    if (beforeGroup != null) {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottom != null) {
        id = R.id.iv_catalog;
        // iv_catalog and iv_quit are cast to TextView, so the layout must place TextView instances
        // or subclasses at those IDs, or the cast throws ClassCastException.
        TextView ivCatalog = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (ivCatalog != null) {
          id = R.id.iv_flag;
          ImageView ivFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
          if (ivFlag != null) {
            id = R.id.iv_play_state;
            ImageView ivPlayState = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPlayState != null) {
              id = R.id.iv_quit;
              TextView ivQuit = (TextView) ViewBindings.findChildViewById(rootView, id);
              if (ivQuit != null) {
                id = R.id.iv_top_tag;
                ImageView ivTopTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivTopTag != null) {
                  id = R.id.top_space;
                  Space topSpace = (Space) ViewBindings.findChildViewById(rootView, id);
                  if (topSpace != null) {
                    id = R.id.tv_repeat_hint;
                    TextView tvRepeatHint =
                        (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvRepeatHint != null) {
                      // The root is cast to ConstraintLayout only after all nine children are
                      // found, so a missing view is reported before any root type mismatch.
                      return new PdpLayoutRepeatReadingComponentBinding(
                          (ConstraintLayout) rootView, beforeGroup, clBottom, ivCatalog, ivFlag,
                          ivPlayState, ivQuit, ivTopTag, topSpace, tvRepeatHint);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only after a null lookup; id still holds that view's ID, which getResourceName turns
    // into the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
