/*
 * Binds the common_aio_star_dialog_3btn layout: three text buttons, a close icon, a notice text, a
 * Lottie animation and a plain view. The inflate methods build the tree and pass it to bind. bind
 * checks each child in a fixed order and gives all of them, with the root, to the private
 * constructor. It uses the same IDs as CommonAioStarDialogBinding plus rightBtnNew, so binding
 * that class's layout here fails on rightBtnNew.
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

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.publish.common.R;

public final class CommonAioStarDialog3btnBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so a different root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView leftBtn;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView rightBtn;

  /**
   * The only view this layout needs beyond those CommonAioStarDialogBinding needs, and the one
   * whose absence tells the two layouts apart at bind time.
   */
  @NonNull
  public final TextView rightBtnNew;

  @NonNull
  public final LottieAnimationView starLottieView;

  /**
   * Plain View, so the layout may declare any view class for sv.
   */
  @NonNull
  public final View sv;

  /**
   * Private, so every instance is built by bind after all seven views have been found.
   */
  private CommonAioStarDialog3btnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull TextView leftBtn, @NonNull TextView noticeText,
      @NonNull TextView rightBtn, @NonNull TextView rightBtnNew,
      @NonNull LottieAnimationView starLottieView, @NonNull View sv) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.leftBtn = leftBtn;
    this.noticeText = noticeText;
    this.rightBtn = rightBtn;
    this.rightBtnNew = rightBtnNew;
    this.starLottieView = starLottieView;
    this.sv = sv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAioStarDialog3btnBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent LayoutParams; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAioStarDialog3btnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here; the add happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_aio_star_dialog_3btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAioStarDialog3btnBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is written before each lookup so the throw after the block reports the view that was not
    // found. If both leftBtn and sv are missing, leftBtn is reported because it is checked first.
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.leftBtn;
      TextView leftBtn = rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.noticeText;
      TextView noticeText = rootView.findViewById(id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      TextView rightBtn = rootView.findViewById(id);
      if (rightBtn == null) {
        break missingId;
      }

      // For example, binding a tree built from common_aio_star_dialog gets this far and stops
      // here, reporting rightBtnNew.
      id = R.id.rightBtnNew;
      TextView rightBtnNew = rootView.findViewById(id);
      if (rightBtnNew == null) {
        break missingId;
      }

      id = R.id.starLottieView;
      LottieAnimationView starLottieView = rootView.findViewById(id);
      if (starLottieView == null) {
        break missingId;
      }

      id = R.id.sv;
      View sv = rootView.findViewById(id);
      if (sv == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed.
      return new CommonAioStarDialog3btnBinding((ConstraintLayout) rootView, closeIcon, leftBtn,
          noticeText, rightBtn, rightBtnNew, starLottieView, sv);
    }
    // Converts the ID to a name such as package:id/rightBtnNew for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
