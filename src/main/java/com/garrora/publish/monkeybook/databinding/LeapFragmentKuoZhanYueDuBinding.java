/*
 * Binds the leap_fragment_kuo_zhan_yue_du layout: a bookshelf image, a Space and two book slots,
 * each made of a ConstraintLayout, a RoundedImageView and a plain ImageView. inflate builds the
 * view tree and hands it to bind, which resolves eight IDs in field order and fails with the
 * resource name of the first one missing. The root is a MultipleStatusView returned by getRoot.
 * The eight child references are public and final, so callers read them directly.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.roundedImageView.RoundedImageView;
import com.garrora.publish.monkeybook.R;

public final class LeapFragmentKuoZhanYueDuBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusView rootView;

  @NonNull
  public final ConstraintLayout flBookOne;

  @NonNull
  public final ConstraintLayout flBookTwo;

  @NonNull
  public final RoundedImageView ivBookOne;

  @NonNull
  public final ImageView ivBookOneDone;

  @NonNull
  public final RoundedImageView ivBookTwo;

  @NonNull
  public final ImageView ivBookTwoDone;

  @NonNull
  public final ImageView ivBookshelf;

  @NonNull
  public final Space space;

  /**
   * Takes eight child views in the same order bind finds them. Exposing another view means
   * extending this parameter list, the fields and bind together.
   */
  private LeapFragmentKuoZhanYueDuBinding(@NonNull MultipleStatusView rootView,
      @NonNull ConstraintLayout flBookOne, @NonNull ConstraintLayout flBookTwo,
      @NonNull RoundedImageView ivBookOne, @NonNull ImageView ivBookOneDone,
      @NonNull RoundedImageView ivBookTwo, @NonNull ImageView ivBookTwoDone,
      @NonNull ImageView ivBookshelf, @NonNull Space space) {
    this.rootView = rootView;
    this.flBookOne = flBookOne;
    this.flBookTwo = flBookTwo;
    this.ivBookOne = ivBookOne;
    this.ivBookOneDone = ivBookOneDone;
    this.ivBookTwo = ivBookTwo;
    this.ivBookTwoDone = ivBookTwoDone;
    this.ivBookshelf = ivBookshelf;
    this.space = space;
  }

  @Override
  @NonNull
  public MultipleStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static LeapFragmentKuoZhanYueDuBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; callers that need it in a container add getRoot themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeapFragmentKuoZhanYueDuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the parent only shapes the root's layout params. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.leap_fragment_kuo_zhan_yue_du, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeapFragmentKuoZhanYueDuBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.fl_book_one;
      ConstraintLayout flBookOne = rootView.findViewById(id);
      if (flBookOne == null) {
        break missingId;
      }

      id = R.id.fl_book_two;
      ConstraintLayout flBookTwo = rootView.findViewById(id);
      if (flBookTwo == null) {
        break missingId;
      }

      id = R.id.iv_book_one;
      // findViewById's result is cast to the declared type at this assignment, so a different
      // widget under iv_book_one throws ClassCastException rather than returning null.
      RoundedImageView ivBookOne = rootView.findViewById(id);
      if (ivBookOne == null) {
        break missingId;
      }

      id = R.id.iv_book_one_done;
      ImageView ivBookOneDone = rootView.findViewById(id);
      if (ivBookOneDone == null) {
        break missingId;
      }

      id = R.id.iv_book_two;
      RoundedImageView ivBookTwo = rootView.findViewById(id);
      if (ivBookTwo == null) {
        break missingId;
      }

      id = R.id.iv_book_two_done;
      ImageView ivBookTwoDone = rootView.findViewById(id);
      if (ivBookTwoDone == null) {
        break missingId;
      }

      id = R.id.iv_bookshelf;
      ImageView ivBookshelf = rootView.findViewById(id);
      if (ivBookshelf == null) {
        break missingId;
      }

      // Even the Space filler is required: a layout with no element whose ID is space makes bind
      // throw.
      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      // The root cast assumes a MultipleStatusView at the top of the layout.
      return new LeapFragmentKuoZhanYueDuBinding((MultipleStatusView) rootView, flBookOne, flBookTwo,
          ivBookOne, ivBookOneDone, ivBookTwo, ivBookTwoDone, ivBookshelf, space);
    }
    // id still names the lookup that broke out. For example, if iv_book_two is absent after four
    // successful lookups, the message names iv_book_two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
