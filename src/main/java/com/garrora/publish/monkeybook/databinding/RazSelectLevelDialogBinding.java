/*
 * Binds five required children of the level selection dialog layout to final fields for the code
 * that shows the dialog. inflate creates the view detached from any parent, attaches it only on
 * request, and passes the root to bind. bind checks the children in a fixed order, throws naming
 * the first one absent, and otherwise calls the private constructor. No adapter, listener or text
 * is set here.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

/**
 * 跟读tip选择等级弹窗
 */
public final class RazSelectLevelDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the RecyclerView itself is bound; a RecyclerView with no layout manager and adapter shows
   * no rows, so the caller must set both.
   */
  @NonNull
  public final RecyclerView rvLevel;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Declared as AppCompatTextView, so the view with this id must be that class or a subclass, or
   * findViewById's assignment throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvTip;

  /**
   * Held as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View vLine;

  private RazSelectLevelDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvLevel, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull AppCompatTextView tvTip, @NonNull View vLine) {
    this.rootView = rootView;
    this.rvLevel = rvLevel;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTip = tvTip;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RazSelectLevelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RazSelectLevelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the dialog root; any parent only provides
    // layout parameters.
    View root = inflater.inflate(R.layout.raz_select_level_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RazSelectLevelDialogBinding bind(@NonNull View rootView) {
    // Each step stores the id before its lookup, so a failed lookup leaves id naming the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.rv_level;
      RecyclerView rvLevel = rootView.findViewById(id);
      if (rvLevel == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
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

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the root cast here throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new RazSelectLevelDialogBinding((ConstraintLayout) rootView, rvLevel, tvCancel,
          tvConfirm, tvTip, vLine);
    }
    // Example: if rv_level is missing, the first check fails at once, id still holds rv_level's
    // id, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
