/*
 * Binds the views of the mk_mobiread_resource_item_ten layout to typed fields. inflate builds the
 * view tree from that layout and hands its root to bind. bind then looks up the cover image, the
 * finished image and the name text by id, and fails at once if any of them is absent. Callers
 * reach the tree through getRoot and the public fields, which never change once the binding is
 * built.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.monkeybook.R;

public final class MkMobireadResourceItemTenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivFinished;

  @NonNull
  public final TypefaceTextView tvName;

  private MkMobireadResourceItemTenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView ivFinished,
      @NonNull TypefaceTextView tvName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivFinished = ivFinished;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkMobireadResourceItemTenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkMobireadResourceItemTenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but always false lets the inflater build the root's layout params from the
    // parent while still returning the root itself. Attaching is then done by hand, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mk_mobiread_resource_item_ten, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkMobireadResourceItemTenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id most recently looked up, so a break leaves it naming exactly the view
    // that was null. For example, if iv_cover is found but iv_finished is not, the message names
    // iv_finished and tv_name is never searched.
    missingId: {
      id = R.id.iv_cover;
      AppCompatImageView ivCover = (AppCompatImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_finished;
      AppCompatImageView ivFinished = (AppCompatImageView) rootView.findViewById(id);
      if (ivFinished == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TypefaceTextView tvName = (TypefaceTextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all three lookups return non-null; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new MkMobireadResourceItemTenBinding((ConstraintLayout) rootView, ivCover, ivFinished,
          tvName);
    }
    // Turns the numeric id into its full package:type/name resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
