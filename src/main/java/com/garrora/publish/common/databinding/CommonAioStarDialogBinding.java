/*
 * Binds the common_aio_star_dialog layout to typed fields: a close icon, two text buttons, a
 * notice text, a Lottie animation and a plain view. The inflate methods create the tree and call
 * bind, which finds the six children and passes them to the private constructor. Its IDs are a
 * subset of the 3btn layout's, so bind also accepts a tree built from that layout and ignores
 * rightBtnNew.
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

public final class CommonAioStarDialogBinding implements ViewBinding {
  /**
   * The passed view is cast to ConstraintLayout in bind, so the layout root must be of that type.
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

  @NonNull
  public final LottieAnimationView starLottieView;

  /**
   * Plain View, so any view class the layout declares for sv is accepted.
   */
  @NonNull
  public final View sv;

  /**
   * Private; only bind constructs instances, and only after every view is non-null.
   */
  private CommonAioStarDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull TextView leftBtn, @NonNull TextView noticeText,
      @NonNull TextView rightBtn, @NonNull LottieAnimationView starLottieView, @NonNull View sv) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.leftBtn = leftBtn;
    this.noticeText = noticeText;
    this.rightBtn = rightBtn;
    this.starLottieView = starLottieView;
    this.sv = sv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAioStarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so adding the root to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAioStarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; when attachToParent is true it must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.common_aio_star_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAioStarDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each ID is stored in id before its lookup, so a break leaves id on the view that was not
    // found and the throw below reports it.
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

      // Assigning the result to LottieAnimationView throws ClassCastException if the layout
      // declares a different class under this ID.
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

      // Reached only when all six lookups succeed.
      return new CommonAioStarDialogBinding((ConstraintLayout) rootView, closeIcon, leftBtn,
          noticeText, rightBtn, starLottieView, sv);
    }
    // Builds a readable name such as package:id/starLottieView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
