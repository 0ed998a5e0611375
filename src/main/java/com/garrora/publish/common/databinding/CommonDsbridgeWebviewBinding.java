/*
 * Binds the common_dsbridge_webview layout and holds its ConstraintLayout root plus twelve view
 * fields. Eleven of these are found by id in a fixed order; the twelfth, dsBackground, is the root
 * itself. The inflate overloads create the tree and pass it to bind. A returned binding has every
 * field non-null. The first absent id stops the lookup with a NullPointerException that names it.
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
import com.garrora.publish.common.utils.data.MultipleStatusView;

public final class CommonDsbridgeWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * This field is typed as plain View, as is commonWebTitleLayout, so callers that need a specific
   * widget type must cast it themselves.
   */
  @NonNull
  public final View commDataLoadingBgView;

  @NonNull
  public final ImageView commonWebCloseIv;

  @NonNull
  public final ImageView commonWebCloseIv1;

  @NonNull
  public final MultipleStatusView commonWebStatusView;

  @NonNull
  public final View commonWebTitleLayout;

  @NonNull
  public final TextView commonWebTitleTv;

  /**
   * This is the same object as rootView, because bind assigns the root to it. A change made
   * through either reference is seen through both.
   */
  @NonNull
  public final ConstraintLayout dsBackground;

  @NonNull
  public final TextView fixText;

  @NonNull
  public final ConstraintLayout loadingLottie;

  @NonNull
  public final ConstraintLayout pagCL;

  @NonNull
  public final ImageView rightIcon;

  private CommonDsbridgeWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull View commDataLoadingBgView,
      @NonNull ImageView commonWebCloseIv, @NonNull ImageView commonWebCloseIv1,
      @NonNull MultipleStatusView commonWebStatusView, @NonNull View commonWebTitleLayout,
      @NonNull TextView commonWebTitleTv, @NonNull ConstraintLayout dsBackground,
      @NonNull TextView fixText, @NonNull ConstraintLayout loadingLottie,
      @NonNull ConstraintLayout pagCL, @NonNull ImageView rightIcon) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.commDataLoadingBgView = commDataLoadingBgView;
    this.commonWebCloseIv = commonWebCloseIv;
    this.commonWebCloseIv1 = commonWebCloseIv1;
    this.commonWebStatusView = commonWebStatusView;
    this.commonWebTitleLayout = commonWebTitleLayout;
    this.commonWebTitleTv = commonWebTitleTv;
    this.dsBackground = dsBackground;
    this.fixText = fixText;
    this.loadingLottie = loadingLottie;
    this.pagCL = pagCL;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDsbridgeWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDsbridgeWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Because attaching is done by the explicit addView,
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.common_dsbridge_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDsbridgeWebviewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.animation_view;
      // findViewById searches the root and its descendants and returns the first match. If an id
      // is repeated, the earliest matching view in the tree is bound.
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.comm_data_loading_bg_view;
      View commDataLoadingBgView = rootView.findViewById(id);
      if (commDataLoadingBgView == null) {
        break missingId;
      }

      id = R.id.common_web_close_iv;
      ImageView commonWebCloseIv = rootView.findViewById(id);
      if (commonWebCloseIv == null) {
        break missingId;
      }

      id = R.id.common_web_close_iv1;
      ImageView commonWebCloseIv1 = rootView.findViewById(id);
      if (commonWebCloseIv1 == null) {
        break missingId;
      }

      id = R.id.common_web_status_view;
      // The declared type is MultipleStatusView. A view with this id of another class fails with
      // ClassCastException at this assignment, not with the missing-view error.
      MultipleStatusView commonWebStatusView = rootView.findViewById(id);
      if (commonWebStatusView == null) {
        break missingId;
      }

      id = R.id.common_web_title_layout;
      View commonWebTitleLayout = rootView.findViewById(id);
      if (commonWebTitleLayout == null) {
        break missingId;
      }

      id = R.id.common_web_title_tv;
      TextView commonWebTitleTv = rootView.findViewById(id);
      if (commonWebTitleTv == null) {
        break missingId;
      }

      // The root doubles as dsBackground, so there is no lookup and no id assignment for it. id
      // keeps its previous value, which does no harm because every later break follows a fresh
      // assignment.
      ConstraintLayout dsBackground = (ConstraintLayout) rootView;

      id = R.id.fix_text;
      TextView fixText = rootView.findViewById(id);
      if (fixText == null) {
        break missingId;
      }

      id = R.id.loading_lottie;
      ConstraintLayout loadingLottie = rootView.findViewById(id);
      if (loadingLottie == null) {
        break missingId;
      }

      id = R.id.pagCL;
      ConstraintLayout pagCL = rootView.findViewById(id);
      if (pagCL == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      // Like the cast for dsBackground, this cast needs a ConstraintLayout root.
      return new CommonDsbridgeWebviewBinding((ConstraintLayout) rootView, animationView,
          commDataLoadingBgView, commonWebCloseIv, commonWebCloseIv1, commonWebStatusView,
          commonWebTitleLayout, commonWebTitleTv, dsBackground, fixText, loadingLottie, pagCL,
          rightIcon);
    }
    // Reached only through a break, with id holding the first absent view's id. For example, an
    // absent fix_text gives a message ending in a name like package:id/fix_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
