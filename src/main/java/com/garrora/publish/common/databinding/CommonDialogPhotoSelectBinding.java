/*
 * Turns the photo selection dialog layout into typed references to its ConstraintLayout root, four
 * text views and an image view. The inflate overloads hand the root to bind. bind resolves all
 * five IDs in a fixed order and throws on the first absent one, so no public field is null.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

/**
 * 拍照选择布局
 */
public final class CommonDialogPhotoSelectBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView selectAvatarTv;

  @NonNull
  public final TextView selectFromAlbumTv;

  /**
   * Typed as ImageView, so the view under space_10 in the layout must be an ImageView or bind
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView space10;

  @NonNull
  public final TextView takePhotoTv;

  /**
   * Private constructor, called only from bind with views already checked as non-null.
   */
  private CommonDialogPhotoSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView selectAvatarTv,
      @NonNull TextView selectFromAlbumTv, @NonNull ImageView space10,
      @NonNull TextView takePhotoTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.selectAvatarTv = selectAvatarTv;
    this.selectFromAlbumTv = selectFromAlbumTv;
    this.space10 = space10;
    this.takePhotoTv = takePhotoTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogPhotoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root has no layout params from a container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind gets the layout root. When attachToParent is true, a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.common_dialog_photo_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogPhotoSelectBinding bind(@NonNull View rootView) {
    int id;
    // Order is cancel, avatar, album, space_10, take photo; id is reassigned before each lookup,
    // so the error names the earliest one missing.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.select_avatar_tv;
      TextView selectAvatarTv = rootView.findViewById(id);
      if (selectAvatarTv == null) {
        break missingId;
      }

      id = R.id.select_from_album_tv;
      TextView selectFromAlbumTv = rootView.findViewById(id);
      if (selectFromAlbumTv == null) {
        break missingId;
      }

      id = R.id.space_10;
      ImageView space10 = rootView.findViewById(id);
      if (space10 == null) {
        break missingId;
      }

      id = R.id.take_photo_tv;
      TextView takePhotoTv = rootView.findViewById(id);
      if (takePhotoTv == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; another root type fails at this cast.
      return new CommonDialogPhotoSelectBinding((ConstraintLayout) rootView, cancelTv,
          selectAvatarTv, selectFromAlbumTv, space10, takePhotoTv);
    }
    // Builds the error text from the resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
