/*
 * Binds the main_item_shop layout: a CardView root containing a ConstraintLayout with a cover
 * ImageView and price and title TextViews. inflate builds the tree and calls bind. bind finds four
 * ids in order and either returns a fully populated binding or throws naming the first missing id.
 * getRoot returns the CardView, not the inner ConstraintLayout.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;

public final class MainItemShopBinding implements ViewBinding {
  /**
   * The root is a CardView, so getRoot is typed CardView. The inner container is the separate
   * clMain field.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private MainItemShopBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clMain,
      @NonNull ImageView ivCover, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivCover = ivCover;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_item_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemShopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // clMain is found by id beneath the root rather than being the root, so it is a distinct
      // object from getRoot. If it is missing, the message names clMain before any later view is
      // checked.
      id = R.id.clMain;
      ConstraintLayout clMain = rootView.findViewById(id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to CardView throws ClassCastException if the layout's root is any other
      // type.
      return new MainItemShopBinding((CardView) rootView, clMain, ivCover, tvPrice, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
