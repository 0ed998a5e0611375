/*
 * Gives typed access to the views of the common_dialog_list layout: a close image, a RecyclerView
 * and a title text under a ConstraintLayout root. inflate creates the tree and passes it to bind,
 * which finds the three views by ID. bind returns the binding or throws naming the first absent
 * ID. The RecyclerView is exposed as is; no adapter or layout manager is set here.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

public final class CommonDialogListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Bound list view; the caller must supply its adapter and layout manager before it shows items.
   */
  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final AppCompatTextView tvTitle;

  private CommonDialogListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull RecyclerView rvData,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvData = rvData;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is passed to the inflater so root keeps the parent's layout params; the
    // attach, if asked for, happens in addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.common_dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checked in order iv_close, rv_data, tv_title; a null result breaks out with id holding that
    // view's ID.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = rootView.findViewById(id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CommonDialogListBinding((ConstraintLayout) rootView, ivClose, rvData, tvTitle);
    }
    // getResourceName turns the failed ID into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
