/*
 * Wraps the views of the common_aio_no_star_dialog layout in typed fields, so callers do not look
 * views up by ID themselves. Either inflate method builds the view tree and passes it to bind, or
 * a caller can call bind on a tree that already holds this layout. bind finds each required child
 * and hands them to the private constructor. The object keeps references into that one tree, and
 * getRoot returns its top ConstraintLayout for a dialog or parent to show.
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

public final class CommonAioNoStarDialogBinding implements ViewBinding {
  /**
   * Top of the tree; bind casts whatever view it receives to ConstraintLayout, so a layout with
   * another root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView noStarCloseIcon;

  @NonNull
  public final TextView noStarLeftBtn;

  @NonNull
  public final LottieAnimationView noStarLottieView;

  /**
   * A Guideline draws nothing, yet bind still requires it, so removing it from the layout makes
   * every bind of this layout throw.
   */
  @NonNull
  public final Guideline noStarMidLine;

  @NonNull
  public final TextView noStarNoticeText;

  @NonNull
  public final TextView noStarRightBtn;

  /**
   * Private, so bind is the only way to build an instance, which means every field has passed a
   * null check first.
   */
  private CommonAioNoStarDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView noStarCloseIcon, @NonNull TextView noStarLeftBtn,
      @NonNull LottieAnimationView noStarLottieView, @NonNull Guideline noStarMidLine,
      @NonNull TextView noStarNoticeText, @NonNull TextView noStarRightBtn) {
    this.rootView = rootView;
    this.noStarCloseIcon = noStarCloseIcon;
    this.noStarLeftBtn = noStarLeftBtn;
    this.noStarLottieView = noStarLottieView;
    this.noStarMidLine = noStarMidLine;
    this.noStarNoticeText = noStarNoticeText;
    this.noStarRightBtn = noStarRightBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAioNoStarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have nothing to build LayoutParams from,
    // and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAioNoStarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies LayoutParams and adding
    // is done separately below; attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.common_aio_no_star_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAioNoStarDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each step stores its ID in id before the lookup, so after a break id names the view that was
    // not found; with both the close icon and the right button absent, only the close icon is
    // reported.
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

      // The layout ID is snake case, so no_star_mid_line maps to the camel case field
      // noStarMidLine.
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

      // Reached only when all six lookups returned a view.
      return new CommonAioNoStarDialogBinding((ConstraintLayout) rootView, noStarCloseIcon,
          noStarLeftBtn, noStarLottieView, noStarMidLine, noStarNoticeText, noStarRightBtn);
    }
    // Turns the numeric ID into its resource name, such as package:id/noStarLeftBtn, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
