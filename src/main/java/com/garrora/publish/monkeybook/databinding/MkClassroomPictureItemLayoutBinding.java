/*
 * Binds the mk_classroom_picture_item_layout layout, a ConstraintLayout root with an ImageView and
 * a TypefaceTextView. inflate creates the layout, and bind looks up iv_complete then tv_number,
 * returning the binding if both exist or throwing with the first missing id's resource name.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.monkeybook.R;

public final class MkClassroomPictureItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivComplete;

  @NonNull
  public final TypefaceTextView tvNumber;

  /**
   * Private; only bind builds instances, after both children have been checked for null.
   */
  private MkClassroomPictureItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivComplete, @NonNull TypefaceTextView tvNumber) {
    this.rootView = rootView;
    this.ivComplete = ivComplete;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkClassroomPictureItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached item with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkClassroomPictureItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; if attachToParent is true it must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.mk_classroom_picture_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkClassroomPictureItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Looked up first, so when both children are missing only iv_complete is named in the
      // exception.
      id = R.id.iv_complete;
      ImageView ivComplete = rootView.findViewById(id);
      if (ivComplete == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TypefaceTextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new MkClassroomPictureItemLayoutBinding((ConstraintLayout) rootView, ivComplete,
          tvNumber);
    }
    // getResourceName yields the package:type/entry form of the id that ended the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
