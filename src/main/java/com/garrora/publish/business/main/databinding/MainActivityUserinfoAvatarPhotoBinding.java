/*
 * Gives typed access to the nine views of the main_activity_userinfo_avatar_photo layout, which
 * has a ConstraintLayout root and includes a CameraX PreviewView. Either inflate overload inflates
 * the layout and passes its root to bind. bind resolves each child by id and creates the binding
 * only once every lookup has succeeded, so callers can use any field without a null check. getRoot
 * returns the same root instance that bind received.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;

public final class MainActivityUserinfoAvatarPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public fields are assigned once in the constructor. Each field's type is the cast applied
   * when bind looks it up, so a layout declaring another widget class under one of these ids fails
   * in bind with a ClassCastException.
   */
  @NonNull
  public final ImageView userinfoAvatarPhotoCamera;

  /**
   * Typed as CameraX's PreviewView, which is why this binding depends on androidx.camera.view. The
   * layout must declare that class, or a subclass of it, under this id.
   */
  @NonNull
  public final PreviewView userinfoAvatarPhotoCameraFinder;

  @NonNull
  public final ImageView userinfoAvatarPhotoCameraFinderImage;

  /**
   * Typed as FrameLayout rather than plain View, so the layout element under this id must be a
   * FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout userinfoAvatarPhotoCameraFinderLayout;

  @NonNull
  public final ImageView userinfoAvatarPhotoCameraReverse;

  @NonNull
  public final ImageView userinfoAvatarPhotoClose;

  @NonNull
  public final ImageView userinfoAvatarPhotoOpenAlbum;

  @NonNull
  public final TextView userinfoAvatarPhotoPhotoAgain;

  @NonNull
  public final TextView userinfoAvatarPhotoUsePhoto;

  /**
   * bind is the only caller, and it passes only views it has already found, so the constructor is
   * private and does no checks.
   */
  private MainActivityUserinfoAvatarPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView userinfoAvatarPhotoCamera,
      @NonNull PreviewView userinfoAvatarPhotoCameraFinder,
      @NonNull ImageView userinfoAvatarPhotoCameraFinderImage,
      @NonNull FrameLayout userinfoAvatarPhotoCameraFinderLayout,
      @NonNull ImageView userinfoAvatarPhotoCameraReverse, @NonNull ImageView userinfoAvatarPhotoClose,
      @NonNull ImageView userinfoAvatarPhotoOpenAlbum,
      @NonNull TextView userinfoAvatarPhotoPhotoAgain, @NonNull TextView userinfoAvatarPhotoUsePhoto) {
    this.rootView = rootView;
    this.userinfoAvatarPhotoCamera = userinfoAvatarPhotoCamera;
    this.userinfoAvatarPhotoCameraFinder = userinfoAvatarPhotoCameraFinder;
    this.userinfoAvatarPhotoCameraFinderImage = userinfoAvatarPhotoCameraFinderImage;
    this.userinfoAvatarPhotoCameraFinderLayout = userinfoAvatarPhotoCameraFinderLayout;
    this.userinfoAvatarPhotoCameraReverse = userinfoAvatarPhotoCameraReverse;
    this.userinfoAvatarPhotoClose = userinfoAvatarPhotoClose;
    this.userinfoAvatarPhotoOpenAlbum = userinfoAvatarPhotoOpenAlbum;
    this.userinfoAvatarPhotoPhotoAgain = userinfoAvatarPhotoPhotoAgain;
    this.userinfoAvatarPhotoUsePhoto = userinfoAvatarPhotoUsePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityUserinfoAvatarPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityUserinfoAvatarPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, not the parent. The parent only
    // contributes layout params for that root.
    View root = inflater.inflate(R.layout.main_activity_userinfo_avatar_photo, parent, false);
    // With attachToParent true, parent must be non-null, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each id in a fixed order and returns a binding only
   * if all nine are found. It throws NullPointerException naming the first missing id, and
   * ClassCastException on a root or child of the wrong class.
   */
  @NonNull
  public static MainActivityUserinfoAvatarPhotoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Because id is overwritten before every lookup, the error path names the failing one. For
    // example, if userinfo_avatar_photo_camera is found but userinfo_avatar_photo_camera_finder is
    // not, the break runs with id equal to R.id.userinfo_avatar_photo_camera_finder, and the other
    // seven lookups are skipped.
    missingId: {
      id = R.id.userinfo_avatar_photo_camera;
      ImageView userinfoAvatarPhotoCamera = rootView.findViewById(id);
      if (userinfoAvatarPhotoCamera == null) {
        break missingId;
      }

      id = R.id.userinfo_avatar_photo_camera_finder;
      PreviewView userinfoAvatarPhotoCameraFinder = rootView.findViewById(id);
      if (userinfoAvatarPhotoCameraFinder == null) {
        break missingId;
      }

      id = R.id.userinfo_avatar_photo_camera_finder_image;
      ImageView userinfoAvatarPhotoCameraFinderImage = rootView.findViewById(id);
      if (userinfoAvatarPhotoCameraFinderImage == null) {
        break missingId;
      }

      id = R.id.userinfo_avatar_photo_camera_finder_layout;
      FrameLayout userinfoAvatarPhotoCameraFinderLayout = rootView.findViewById(id);
      if (userinfoAvatarPhotoCameraFinderLayout == null) {
        break missingId;
      }

      id = R.id.userinfo_avatar_photo_camera_reverse;
      ImageView userinfoAvatarPhotoCameraReverse = rootView.findViewById(id);
      if (userinfoAvatarPhotoCameraReverse == null) {
        break missingId;
      }

      id = R.id.userinfo_avatar_photo_close;
      ImageView userinfoAvatarPhotoClose = rootView.findViewById(id);
      if (userinfoAvatarPhotoClose == null) {
        break missingId;
      }

      id = R.id.userinfo_avatar_photo_open_album;
      ImageView userinfoAvatarPhotoOpenAlbum = rootView.findViewById(id);
      if (userinfoAvatarPhotoOpenAlbum == null) {
        break missingId;
      }

      id = R.id.userinfo_avatar_photo_photo_again;
      TextView userinfoAvatarPhotoPhotoAgain = rootView.findViewById(id);
      if (userinfoAvatarPhotoPhotoAgain == null) {
        break missingId;
      }

      id = R.id.userinfo_avatar_photo_use_photo;
      TextView userinfoAvatarPhotoUsePhoto = rootView.findViewById(id);
      if (userinfoAvatarPhotoUsePhoto == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root element of the layout must be a
      // ConstraintLayout for this cast to pass.
      return new MainActivityUserinfoAvatarPhotoBinding((ConstraintLayout) rootView,
          userinfoAvatarPhotoCamera, userinfoAvatarPhotoCameraFinder,
          userinfoAvatarPhotoCameraFinderImage, userinfoAvatarPhotoCameraFinderLayout,
          userinfoAvatarPhotoCameraReverse, userinfoAvatarPhotoClose, userinfoAvatarPhotoOpenAlbum,
          userinfoAvatarPhotoPhotoAgain, userinfoAvatarPhotoUsePhoto);
    }
    // getResourceName converts the numeric id to its package:type/entry name, so the message ends
    // in something like id/userinfo_avatar_photo_use_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
