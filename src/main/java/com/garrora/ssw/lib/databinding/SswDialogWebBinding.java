/*
 * Binds the web dialog layout, a ConstraintLayout root with one required RelativeLayout child.
 * Inflation hands the root to bind, which looks up that child by id and either wraps root and
 * child or throws naming the absent id.
 */
package com.garrora.ssw.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrora.ssw.lib.R;

public final class SswDialogWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id below the root, so it is a separate view from getRoot.
   */
  @NonNull
  public final RelativeLayout rlWebDialog;

  private SswDialogWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlWebDialog) {
    this.rootView = rootView;
    this.rlWebDialog = rlWebDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SswDialogWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SswDialogWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand only when attachToParent is true; a null parent is then
    // not allowed.
    View root = inflater.inflate(R.layout.ssw_dialog_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SswDialogWebBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.rl_web_dialog;
      RelativeLayout rlWebDialog = ViewBindings.findChildViewById(rootView, id);
      if (rlWebDialog == null) {
        break missingId;
      }

      // The root is cast here, after the lookup, so a wrong root type surfaces as
      // ClassCastException only when the child was found.
      return new SswDialogWebBinding((ConstraintLayout) rootView, rlWebDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
