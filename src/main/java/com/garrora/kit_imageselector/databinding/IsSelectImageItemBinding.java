/*
 * Binds one image cell: a content image and a flag label inside a ConstraintLayout that also
 * serves as itemRoot. inflate builds the cell view and hands it to bind. bind finds each child by
 * id and either returns the binding or throws, naming the missing id.
 */
package com.garrora.kit_imageselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.kit_imageselector.R;

public final class IsSelectImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final TextView tvFlag;

  private IsSelectImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemRoot, @NonNull ImageView ivContent, @NonNull TextView tvFlag) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.ivContent = ivContent;
    this.tvFlag = tvFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IsSelectImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IsSelectImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the cell, which is added to it manually only when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.is_select_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IsSelectImageItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // itemRoot is the root view itself, so itemRoot and getRoot return the same object. The cast
      // runs before any lookup, so a root of another type fails with ClassCastException even when
      // both children exist.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.iv_content;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      // Reached only when iv_content was found; if both children are missing, the error names
      // iv_content.
      id = R.id.tv_flag;
      TextView tvFlag = rootView.findViewById(id);
      if (tvFlag == null) {
        break missingId;
      }

      return new IsSelectImageItemBinding((ConstraintLayout) rootView, itemRoot, ivContent, tvFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
