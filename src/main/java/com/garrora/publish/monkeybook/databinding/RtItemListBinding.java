/*
 * Binds a list-item layout whose root is a FrameLayout and exposes seventeen required child views,
 * among them a nested ConstraintLayout card, a MotionLayout container, a RoundImageView2 cover,
 * several ImageViews and five TextViews. inflate builds the tree from the layout resource and
 * passes the root to bind. bind searches for each id in declaration order and stops at the first
 * one missing. Views are found by id anywhere below the root, so nesting inside the MotionLayout
 * or card does not affect the lookup.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.view.RoundImageView2;

public final class RtItemListBinding implements ViewBinding {
  /**
   * Unlike most bindings beside it, the root type is FrameLayout, so getRoot and the cast in bind
   * both depend on the layout keeping a FrameLayout at the top.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ConstraintLayout found by id inside the tree; it is a separate view from the FrameLayout
   * root.
   */
  @NonNull
  public final ConstraintLayout backCardRoot;

  /**
   * Declared as RoundImageView2, so the layout must use that class for image_cover; a plain
   * ImageView there would fail the cast in bind.
   */
  @NonNull
  public final RoundImageView2 imageCover;

  @NonNull
  public final ImageView imageCoverBg;

  @NonNull
  public final ImageView imageCoverBg1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imgBtnQwhz;

  @NonNull
  public final ImageView imgBtnYdhb;

  @NonNull
  public final ImageView ivHlBg;

  @NonNull
  public final LinearLayout layoutTitle;

  /**
   * Held as a MotionLayout so callers can reach MotionLayout-specific calls on it without casting.
   */
  @NonNull
  public final MotionLayout motionContainer;

  @NonNull
  public final TextView textCategory;

  @NonNull
  public final TextView textRead;

  @NonNull
  public final TextView textReadNumber;

  @NonNull
  public final TextView textReadStatus;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvChars;

  /**
   * Argument order must match the call in bind exactly, since several neighbouring parameters
   * share the same type and a swap would still compile.
   */
  private RtItemListBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout backCardRoot, @NonNull RoundImageView2 imageCover,
      @NonNull ImageView imageCoverBg, @NonNull ImageView imageCoverBg1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imgBtnQwhz,
      @NonNull ImageView imgBtnYdhb, @NonNull ImageView ivHlBg, @NonNull LinearLayout layoutTitle,
      @NonNull MotionLayout motionContainer, @NonNull TextView textCategory,
      @NonNull TextView textRead, @NonNull TextView textReadNumber, @NonNull TextView textReadStatus,
      @NonNull TextView textView3, @NonNull TextView tvChars) {
    this.rootView = rootView;
    this.backCardRoot = backCardRoot;
    this.imageCover = imageCover;
    this.imageCoverBg = imageCoverBg;
    this.imageCoverBg1 = imageCoverBg1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imgBtnQwhz = imgBtnQwhz;
    this.imgBtnYdhb = imgBtnYdhb;
    this.ivHlBg = ivHlBg;
    this.layoutTitle = layoutTitle;
    this.motionContainer = motionContainer;
    this.textCategory = textCategory;
    this.textRead = textRead;
    this.textReadNumber = textReadNumber;
    this.textReadStatus = textReadStatus;
    this.textView3 = textView3;
    this.tvChars = tvChars;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the FrameLayout itself, which bind needs; adding it
    // to the parent is done as a separate step.
    View root = inflater.inflate(R.layout.rt_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtItemListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Seventeen lookups run in sequence. If, for example, the first ten succeed and text_category
    // is missing, id equals R.id.text_category at the break and the remaining six ids are not
    // searched.
    missingId: {
      id = R.id.back_card_root;
      ConstraintLayout backCardRoot = rootView.findViewById(id);
      if (backCardRoot == null) {
        break missingId;
      }

      id = R.id.image_cover;
      RoundImageView2 imageCover = rootView.findViewById(id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.image_cover_bg;
      ImageView imageCoverBg = rootView.findViewById(id);
      if (imageCoverBg == null) {
        break missingId;
      }

      id = R.id.image_cover_bg1;
      ImageView imageCoverBg1 = rootView.findViewById(id);
      if (imageCoverBg1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imgBtn_qwhz;
      ImageView imgBtnQwhz = rootView.findViewById(id);
      if (imgBtnQwhz == null) {
        break missingId;
      }

      id = R.id.imgBtn_ydhb;
      ImageView imgBtnYdhb = rootView.findViewById(id);
      if (imgBtnYdhb == null) {
        break missingId;
      }

      id = R.id.iv_hl_bg;
      ImageView ivHlBg = rootView.findViewById(id);
      if (ivHlBg == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.motionContainer;
      // The MotionLayout is looked up like any other view; the lookup does not start or touch its
      // motion state.
      MotionLayout motionContainer = rootView.findViewById(id);
      if (motionContainer == null) {
        break missingId;
      }

      id = R.id.text_category;
      TextView textCategory = rootView.findViewById(id);
      if (textCategory == null) {
        break missingId;
      }

      id = R.id.text_read;
      TextView textRead = rootView.findViewById(id);
      if (textRead == null) {
        break missingId;
      }

      id = R.id.text_read_number;
      TextView textReadNumber = rootView.findViewById(id);
      if (textReadNumber == null) {
        break missingId;
      }

      id = R.id.text_read_status;
      TextView textReadStatus = rootView.findViewById(id);
      if (textReadStatus == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_chars;
      TextView tvChars = rootView.findViewById(id);
      if (tvChars == null) {
        break missingId;
      }

      // Runs only after every lookup above returned non-null, so each field of the new object is
      // set.
      return new RtItemListBinding((FrameLayout) rootView, backCardRoot, imageCover, imageCoverBg,
          imageCoverBg1, imageView2, imageView3, imgBtnQwhz, imgBtnYdhb, ivHlBg, layoutTitle,
          motionContainer, textCategory, textRead, textReadNumber, textReadStatus, textView3,
          tvChars);
    }
    // The numeric id is resolved to its entry name through the root's Resources; an id unknown to
    // those resources would raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
