/*
 * Binds the mk_disney_classroom_native_tab_item_layout layout, a ConstraintLayout root holding an
 * image and a name text, to typed fields. inflate builds the tree, optionally adds it to a parent,
 * and calls bind. bind checks iv_section_image and then tv_name, and throws naming the first one
 * that is absent.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class MkDisneyClassroomNativeTabItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSectionImage;

  @NonNull
  public final TextView tvName;

  private MkDisneyClassroomNativeTabItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSectionImage, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivSectionImage = ivSectionImage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkDisneyClassroomNativeTabItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkDisneyClassroomNativeTabItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still gives the root layout params from that parent,
    // which helps when the item is later added to a container. Attaching happens only through
    // addView below.
    View root = inflater.inflate(R.layout.mk_disney_classroom_native_tab_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkDisneyClassroomNativeTabItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss. If both ids are absent, only iv_section_image is reported.
    missingId: {
      id = R.id.iv_section_image;
      ImageView ivSectionImage = rootView.findViewById(id);
      if (ivSectionImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast runs only after both views are found, so a root of another type fails with
      // ClassCastException, not with the missing-view message.
      return new MkDisneyClassroomNativeTabItemLayoutBinding((ConstraintLayout) rootView,
          ivSectionImage, tvName);
    }
    // The exception carries the full resource name of the id that was set just before the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
