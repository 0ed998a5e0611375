/*
 * Binds the activity_word_bank_item layout, which holds a SwipeRevealLayout, two FrameLayouts, an
 * inner ConstraintLayout and four TextViews under a ConstraintLayout root. Either inflate overload
 * creates the tree and calls bind. bind finds all eight views by id in declaration order and
 * throws NullPointerException naming the first absent id. The constructor is private, so instances
 * exist only when every lookup succeeded.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;
import com.garrora.publish.widget.swipereveallayout.SwipeRevealLayout;

public final class ActivityWordBankItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout deleteLayout;

  @NonNull
  public final FrameLayout frontLayout;

  /**
   * Found by id, so it is a separate view from rootView even though both are ConstraintLayouts,
   * unless the layout gives the root this id.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView itemWord;

  @NonNull
  public final TextView itemWord2;

  @NonNull
  public final TextView itemWordDetail;

  /**
   * SwipeRevealLayout comes from the widget.swipereveallayout package; bind requires it like every
   * other view here.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final TextView tvRemember;

  private ActivityWordBankItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout deleteLayout, @NonNull FrameLayout frontLayout,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView itemWord, @NonNull TextView itemWord2,
      @NonNull TextView itemWordDetail, @NonNull SwipeRevealLayout swipeLayout,
      @NonNull TextView tvRemember) {
    this.rootView = rootView;
    this.deleteLayout = deleteLayout;
    this.frontLayout = frontLayout;
    this.itemLayout = itemLayout;
    this.itemWord = itemWord;
    this.itemWord2 = itemWord2;
    this.itemWordDetail = itemWordDetail;
    this.swipeLayout = swipeLayout;
    this.tvRemember = tvRemember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordBankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordBankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the root is attached by hand below, which needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_word_bank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordBankItemBinding bind(@NonNull View rootView) {
    // The id of the current lookup; after a break it is the id whose view was missing.
    int id;
    missingId: {
      id = R.id.delete_layout;
      FrameLayout deleteLayout = rootView.findViewById(id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.front_layout;
      FrameLayout frontLayout = rootView.findViewById(id);
      if (frontLayout == null) {
        break missingId;
      }

      id = R.id.item_layout;
      ConstraintLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.item_word;
      TextView itemWord = rootView.findViewById(id);
      if (itemWord == null) {
        break missingId;
      }

      // item_word and item_word2 are distinct ids and both are required, so a layout that drops
      // either one fails binding.
      id = R.id.item_word2;
      TextView itemWord2 = rootView.findViewById(id);
      if (itemWord2 == null) {
        break missingId;
      }

      id = R.id.item_word_detail;
      TextView itemWordDetail = rootView.findViewById(id);
      if (itemWordDetail == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeRevealLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_remember;
      TextView tvRemember = rootView.findViewById(id);
      if (tvRemember == null) {
        break missingId;
      }

      // Arguments must follow the constructor order. With four TextViews of the same type, a swap
      // would still compile but bind the wrong views.
      return new ActivityWordBankItemBinding((ConstraintLayout) rootView, deleteLayout, frontLayout,
          itemLayout, itemWord, itemWord2, itemWordDetail, swipeLayout, tvRemember);
    }
    // For example, a tree that has the six ids checked before swipe_layout but not swipe_layout
    // breaks at the seventh check and reports swipe_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
