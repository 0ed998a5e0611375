/*
 * Gives typed access to the three AppCompatImageView views and the llGoToGet LinearLayout of the
 * main_dialog_wx_guide layout. Either inflate overload creates the layout and passes its root to
 * bind, which can also be called directly on an existing view. bind resolves ids in a fixed order
 * and builds the holder only when all four exist. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class MainDialogWxGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivCloseBottom;

  @NonNull
  public final AppCompatImageView ivCloseRight;

  @NonNull
  public final LinearLayout llGoToGet;

  private MainDialogWxGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivCloseBottom,
      @NonNull AppCompatImageView ivCloseRight, @NonNull LinearLayout llGoToGet) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivCloseBottom = ivCloseBottom;
    this.ivCloseRight = ivCloseRight;
    this.llGoToGet = llGoToGet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogWxGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params, and the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogWxGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root, not the parent. A true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.main_dialog_wx_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogWxGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_background;
      // The declared type is AppCompatImageView, so a view of another class under this id throws
      // ClassCastException on assignment. The same check applies to both close images.
      AppCompatImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_close_bottom;
      AppCompatImageView ivCloseBottom = rootView.findViewById(id);
      if (ivCloseBottom == null) {
        break missingId;
      }

      id = R.id.iv_close_right;
      AppCompatImageView ivCloseRight = rootView.findViewById(id);
      if (ivCloseRight == null) {
        break missingId;
      }

      id = R.id.ll_go_to_get;
      // Any LinearLayout subclass passes this typed assignment, but any other class throws
      // ClassCastException.
      LinearLayout llGoToGet = rootView.findViewById(id);
      if (llGoToGet == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when it is not a ConstraintLayout.
      return new MainDialogWxGuideBinding((ConstraintLayout) rootView, ivBackground,
          ivCloseBottom, ivCloseRight, llGoToGet);
    }
    // For example, if iv_close_right is absent, id still holds it and the message ends with
    // id/iv_close_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
