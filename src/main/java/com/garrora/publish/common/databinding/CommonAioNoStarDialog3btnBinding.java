/*
 * Binds the common_aio_no_star_dialog_3btn layout to typed fields: a close image, four text views,
 * a Lottie animation view and a Guideline, all under a ConstraintLayout root. inflate builds the
 * tree detached, attaches it on request and calls bind. bind finds all seven children by id in
 * turn and returns the holder, or throws naming the first id that is absent. A Guideline is a
 * View, so it is looked up and required exactly like the visible children.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.publish.common.R;

public final class CommonAioNoStarDialog3btnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView noStarCloseIcon;

  @NonNull
  public final TextView noStarLeftBtn;

  /**
   * LottieAnimationView comes from the Lottie library, so the layout must declare that class for
   * noStarLottieView.
   */
  @NonNull
  public final LottieAnimationView noStarLottieView;

  @NonNull
  public final Guideline noStarMidLine;

  @NonNull
  public final TextView noStarNoticeText;

  @NonNull
  public final TextView noStarRightBtn;

  @NonNull
  public final TextView noStarRightBtnNew;

  private CommonAioNoStarDialog3btnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView noStarCloseIcon, @NonNull TextView noStarLeftBtn,
      @NonNull LottieAnimationView noStarLottieView, @NonNull Guideline noStarMidLine,
      @NonNull TextView noStarNoticeText, @NonNull TextView noStarRightBtn,
      @NonNull TextView noStarRightBtnNew) {
    this.rootView = rootView;
    this.noStarCloseIcon = noStarCloseIcon;
    this.noStarLeftBtn = noStarLeftBtn;
    this.noStarLottieView = noStarLottieView;
    this.noStarMidLine = noStarMidLine;
    this.noStarNoticeText = noStarNoticeText;
    this.noStarRightBtn = noStarRightBtn;
    this.noStarRightBtnNew = noStarRightBtnNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAioNoStarDialog3btnBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAioNoStarDialog3btnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached here so that inflate returns the layout's root; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.common_aio_no_star_dialog_3btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAioNoStarDialog3btnBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.noStarCloseIcon;
      ImageView noStarCloseIcon = rootView.findViewById(id);
      if (noStarCloseIcon == null) {
        break missingId;
      }

      id = R.id.noStarLeftBtn;
      TextView noStarLeftBtn = rootView.findViewById(id);
      if (noStarLeftBtn == null) {
        break missingId;
      }

      id = R.id.noStarLottieView;
      LottieAnimationView noStarLottieView = rootView.findViewById(id);
      if (noStarLottieView == null) {
        break missingId;
      }

      // This id is snake_case while the other ids of this layout are camelCase. bind matches by
      // id, so renaming it in the layout means changing this line too.
      id = R.id.no_star_mid_line;
      Guideline noStarMidLine = rootView.findViewById(id);
      if (noStarMidLine == null) {
        break missingId;
      }

      id = R.id.noStarNoticeText;
      TextView noStarNoticeText = rootView.findViewById(id);
      if (noStarNoticeText == null) {
        break missingId;
      }

      id = R.id.noStarRightBtn;
      TextView noStarRightBtn = rootView.findViewById(id);
      if (noStarRightBtn == null) {
        break missingId;
      }

      id = R.id.noStarRightBtnNew;
      TextView noStarRightBtnNew = rootView.findViewById(id);
      if (noStarRightBtnNew == null) {
        break missingId;
      }

      // Arguments follow lookup order, which must match the constructor's parameter order.
      return new CommonAioNoStarDialog3btnBinding((ConstraintLayout) rootView, noStarCloseIcon,
          noStarLeftBtn, noStarLottieView, noStarMidLine, noStarNoticeText, noStarRightBtn,
          noStarRightBtnNew);
    }
    // If, say, only noStarRightBtnNew is missing, the six earlier lookups pass and id is
    // R.id.noStarRightBtnNew here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
