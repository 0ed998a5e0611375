/*
 * Turns the photo tips dialog layout into typed references to its ConstraintLayout root, a close
 * image and one tips text view. inflate feeds bind, which checks both IDs in order and throws on
 * the first one missing.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;
import com.garrora.publish.common.views.TypefaceTextView;

/**
 * 拍照提示弹窗
 */
public final class CommonDialogPhotoOnebtnBinding implements ViewBinding {
  /**
   * Private root, returned through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final TypefaceTextView photoTips1Tv;

  private CommonDialogPhotoOnebtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconClose, @NonNull TypefaceTextView photoTips1Tv) {
    this.rootView = rootView;
    this.iconClose = iconClose;
    this.photoTips1Tv = photoTips1Tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogPhotoOnebtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller must add the returned root to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogPhotoOnebtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call, so the returned view is the layout root. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.common_dialog_photo_onebtn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogPhotoOnebtnBinding bind(@NonNull View rootView) {
    int id;
    // With only two lookups, the error names icon_close if that view is absent, and
    // photo_tips_1_tv only when the close icon was found.
    missingId: {
      id = R.id.icon_close;
      ImageView iconClose = rootView.findViewById(id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.photo_tips_1_tv;
      // The typed assignment throws ClassCastException if the view under this ID is not a
      // TypefaceTextView.
      TypefaceTextView photoTips1Tv = rootView.findViewById(id);
      if (photoTips1Tv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new CommonDialogPhotoOnebtnBinding((ConstraintLayout) rootView, iconClose,
          photoTips1Tv);
    }
    // Only reached by a break; the message carries the missing ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
