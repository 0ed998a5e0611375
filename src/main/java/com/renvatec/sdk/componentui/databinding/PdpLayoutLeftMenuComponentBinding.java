/*
 * Binds the pdp_layout_left_menu_component layout to typed fields: a ConstraintLayout root holding
 * a back image, a LinearLayout, a top space and three TextImageButtons. Callers get a binding from
 * inflate, which inflates detached and optionally adds to a parent, or from bind on an existing
 * tree. bind looks up the six children in a fixed order and throws on the first one missing, so a
 * returned binding was built only after every view was found.
 */
package com.renvatec.sdk.componentui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fort.andJni.JniLib1747814368;
import com.renvatec.sdk.sdk_rj.R;
import com.renvatec.sdk.widgets.TextImageButton;

public final class PdpLayoutLeftMenuComponentBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  public ImageView ivBack;

  @NonNull
  public LinearLayout llMore;

  @NonNull
  public Space topSpace;

  @NonNull
  public TextImageButton tvCatalog;

  @NonNull
  public TextImageButton tvSetting;

  @NonNull
  public TextImageButton tvShare;

  private PdpLayoutLeftMenuComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayout llMore, @NonNull Space topSpace,
      @NonNull TextImageButton tvCatalog, @NonNull TextImageButton tvSetting,
      @NonNull TextImageButton tvShare) {
    // The constructor assigns no fields itself. It passes this, the views and the constant 1364 to
    // JniLib1747814368.cV, which getRoot and the public fields rely on.
    JniLib1747814368.cV(this, rootView, ivBack, llMore, topSpace, tvCatalog, tvSetting, tvShare,
        1364);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpLayoutLeftMenuComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpLayoutLeftMenuComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards keeps the inflated root, not the
    // parent, as the view handed to bind. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pdp_layout_left_menu_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpLayoutLeftMenuComponentBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so on failure id names the view that was null. For
    // example, a layout without tv_setting fails with that name even though iv_back through
    // tv_catalog were found.
    int id = R.id.iv_back;
    ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (ivBack != null) {
      id = R.id.ll_more;
      LinearLayout llMore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMore != null) {
        id = R.id.top_space;
        Space topSpace = (Space) ViewBindings.findChildViewById(rootView, id);
        if (topSpace != null) {
          id = R.id.tv_catalog;
          TextImageButton tvCatalog =
              (TextImageButton) ViewBindings.findChildViewById(rootView, id);
          if (tvCatalog != null) {
            id = R.id.tv_setting;
            TextImageButton tvSetting =
                (TextImageButton) ViewBindings.findChildViewById(rootView, id);
            if (tvSetting != null) {
              id = R.id.tv_share;
              TextImageButton tvShare =
                  (TextImageButton) ViewBindings.findChildViewById(rootView, id);
              if (tvShare != null) {
                // The cast runs last, so a root that is not a ConstraintLayout throws
                // ClassCastException only after all six children are found.
                return new PdpLayoutLeftMenuComponentBinding((ConstraintLayout) rootView, ivBack,
                    llMore, topSpace, tvCatalog, tvSetting, tvShare);
              }
            }
          }
        }
      }
    }
    // Only reached when some lookup above returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
