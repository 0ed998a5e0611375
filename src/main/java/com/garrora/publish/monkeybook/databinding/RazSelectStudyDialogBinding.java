/*
 * Binds six required children of this dialog layout to final fields. Either inflate overload
 * inflates the layout without attaching it, adds it to the parent only when asked, and passes the
 * root to bind. bind looks up each child by id in a fixed order, throws on the first one missing,
 * and otherwise builds the instance. Icon state and click handling are left to the caller.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

/**
 * 跟读弹窗
 */
public final class RazSelectStudyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRazOrder;

  /**
   * Separate from ivRazOrder, and this class keeps no selection state between the two, so the
   * caller tracks which one is chosen.
   */
  @NonNull
  public final ImageView ivRazRandom;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Declared as AppCompatTextView, so the element with this id must be that class or a subclass,
   * or findViewById's assignment throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvTip;

  private RazSelectStudyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull ImageView ivClose, @NonNull ImageView ivRazOrder,
      @NonNull ImageView ivRazRandom, @NonNull TextView tvConfirm,
      @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.cl = cl;
    this.ivClose = ivClose;
    this.ivRazOrder = ivRazOrder;
    this.ivRazRandom = ivRazRandom;
    this.tvConfirm = tvConfirm;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RazSelectStudyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so root layout attributes are not applied and the caller must add the
    // returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RazSelectStudyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the dialog root is returned; the parent only supplies layout
    // parameters, and attachment happens below when requested.
    View root = inflater.inflate(R.layout.raz_select_study_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RazSelectStudyDialogBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so when a lookup fails it still holds the missing id.
    int id;
    missingId: {
      // First check, so a layout without this id fails immediately and the message names cl's
      // resource entry.
      id = R.id.cl;
      ConstraintLayout cl = rootView.findViewById(id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_raz_order;
      ImageView ivRazOrder = rootView.findViewById(id);
      if (ivRazOrder == null) {
        break missingId;
      }

      id = R.id.iv_raz_random;
      ImageView ivRazRandom = rootView.findViewById(id);
      if (ivRazRandom == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root cast here throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new RazSelectStudyDialogBinding((ConstraintLayout) rootView, cl, ivClose, ivRazOrder,
          ivRazRandom, tvConfirm, tvTip);
    }
    // Example: if iv_raz_random is missing, cl, iv_close and iv_raz_order pass, id stays at
    // iv_raz_random's id, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
