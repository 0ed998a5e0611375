/*
 * Gives typed access to the views of the common_dialog_bottom_select_pictrue layout: three
 * TypefaceTextViews under a LinearLayout root, which getRoot returns. Callers inflate through
 * either inflate overload or call bind on a tree they already have. bind resolves the album,
 * camera and cancel views by ID, in that order. It constructs the object only when all three are
 * found.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;
import com.garrora.publish.common.views.TypefaceTextView;

public final class CommonDialogBottomSelectPictrueBinding implements ViewBinding {
  /**
   * Unlike most bindings here the root is a LinearLayout; bind casts to it, so the layout's top
   * element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TypefaceTextView tvSelectPictrueAlbum;

  @NonNull
  public final TypefaceTextView tvSelectPictrueCamera;

  @NonNull
  public final TypefaceTextView tvSelectPictrueCancel;

  private CommonDialogBottomSelectPictrueBinding(@NonNull LinearLayout rootView,
      @NonNull TypefaceTextView tvSelectPictrueAlbum,
      @NonNull TypefaceTextView tvSelectPictrueCamera,
      @NonNull TypefaceTextView tvSelectPictrueCancel) {
    this.rootView = rootView;
    this.tvSelectPictrueAlbum = tvSelectPictrueAlbum;
    this.tvSelectPictrueCamera = tvSelectPictrueCamera;
    this.tvSelectPictrueCancel = tvSelectPictrueCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogBottomSelectPictrueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogBottomSelectPictrueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching is left to addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_dialog_bottom_select_pictrue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogBottomSelectPictrueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first missing view and leave its ID in id. For example, if
    // tv_select_pictrue_camera is missing, the cancel view is never searched and the message names
    // the camera ID.
    missingId: {
      id = R.id.tv_select_pictrue_album;
      TypefaceTextView tvSelectPictrueAlbum = rootView.findViewById(id);
      if (tvSelectPictrueAlbum == null) {
        break missingId;
      }

      id = R.id.tv_select_pictrue_camera;
      TypefaceTextView tvSelectPictrueCamera = rootView.findViewById(id);
      if (tvSelectPictrueCamera == null) {
        break missingId;
      }

      id = R.id.tv_select_pictrue_cancel;
      TypefaceTextView tvSelectPictrueCancel = rootView.findViewById(id);
      if (tvSelectPictrueCancel == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the view passed to bind has another
      // type.
      return new CommonDialogBottomSelectPictrueBinding((LinearLayout) rootView, tvSelectPictrueAlbum,
          tvSelectPictrueCamera, tvSelectPictrueCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
