/*
 * Holds typed references to the ten child views of the common_star_dialog layout: three star
 * images, a centre image, a light image, a close icon, a notice text, two button texts and a plain
 * View named sv. The inflate overloads create the view tree and hand it to bind. bind looks up
 * each child by ID in a fixed order and builds the holder only if all ten are found. The first
 * failed lookup ends the search and is reported by resource name in a NullPointerException.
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

public final class CommonStarDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView centerImg;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView leftBtn;

  @NonNull
  public final ImageView light;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView rightBtn;

  @NonNull
  public final ImageView starLeft;

  @NonNull
  public final ImageView starMid;

  @NonNull
  public final ImageView starRight;

  /**
   * Typed only as View, so its lookup in bind needs no cast.
   */
  @NonNull
  public final View sv;

  private CommonStarDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView centerImg, @NonNull ImageView closeIcon, @NonNull TextView leftBtn,
      @NonNull ImageView light, @NonNull TextView noticeText, @NonNull TextView rightBtn,
      @NonNull ImageView starLeft, @NonNull ImageView starMid, @NonNull ImageView starRight,
      @NonNull View sv) {
    this.rootView = rootView;
    this.centerImg = centerImg;
    this.closeIcon = closeIcon;
    this.leftBtn = leftBtn;
    this.light = light;
    this.noticeText = noticeText;
    this.rightBtn = rightBtn;
    this.starLeft = starLeft;
    this.starMid = starMid;
    this.starRight = starRight;
    this.sv = sv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonStarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonStarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root even when a parent is
    // given, and bind relies on that when it casts the root to ConstraintLayout.
    View root = inflater.inflate(R.layout.common_star_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonStarDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so a break from any check leaves id
    // naming the view that was not found; with star_mid missing, for example, the first six views
    // and star_left were found and the message names star_mid.
    missingId: {
      id = R.id.centerImg;
      ImageView centerImg = (ImageView) rootView.findViewById(id);
      if (centerImg == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = (ImageView) rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.leftBtn;
      // leftBtn and rightBtn are cast to TextView, so the views with these IDs must be TextView or
      // a subclass of it.
      TextView leftBtn = (TextView) rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.light;
      ImageView light = (ImageView) rootView.findViewById(id);
      if (light == null) {
        break missingId;
      }

      id = R.id.noticeText;
      TextView noticeText = (TextView) rootView.findViewById(id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      TextView rightBtn = (TextView) rootView.findViewById(id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.star_left;
      ImageView starLeft = (ImageView) rootView.findViewById(id);
      if (starLeft == null) {
        break missingId;
      }

      id = R.id.star_mid;
      ImageView starMid = (ImageView) rootView.findViewById(id);
      if (starMid == null) {
        break missingId;
      }

      id = R.id.star_right;
      ImageView starRight = (ImageView) rootView.findViewById(id);
      if (starRight == null) {
        break missingId;
      }

      id = R.id.sv;
      View sv = rootView.findViewById(id);
      if (sv == null) {
        break missingId;
      }

      return new CommonStarDialogBinding((ConstraintLayout) rootView, centerImg, closeIcon, leftBtn,
          light, noticeText, rightBtn, starLeft, starMid, starRight, sv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
