/*
 * Binds the raz_chapter_list_cell layout, a ConstraintLayout root with eleven views, to final
 * fields: three are PAGView and the rest are images, text and plain views. inflate builds the tree
 * and passes it to bind. bind resolves every id in order and builds the object only if none is
 * missing; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

import org.libpag.PAGView;

public final class RazChapterListCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBookBg;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final PAGView ivHighlight;

  @NonNull
  public final PAGView ivLabel;

  @NonNull
  public final PAGView ivStar;

  @NonNull
  public final ImageView ivStatus;

  /**
   * Held as plain View, so only View methods such as sizing and visibility apply without a cast.
   */
  @NonNull
  public final View spaceLeft;

  @NonNull
  public final View spaceTop;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvTitle;

  /**
   * A ConstraintLayout nested inside the root, separate from the private rootView.
   */
  @NonNull
  public final ConstraintLayout viewCardContent;

  /**
   * Private; bind is the only caller and must pass views in this exact order, because several
   * neighbours share a type and a swap would still compile.
   */
  private RazChapterListCellBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBookBg,
      @NonNull ImageView ivCover, @NonNull PAGView ivHighlight, @NonNull PAGView ivLabel,
      @NonNull PAGView ivStar, @NonNull ImageView ivStatus, @NonNull View spaceLeft,
      @NonNull View spaceTop, @NonNull TextView tvNo, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout viewCardContent) {
    this.rootView = rootView;
    this.ivBookBg = ivBookBg;
    this.ivCover = ivCover;
    this.ivHighlight = ivHighlight;
    this.ivLabel = ivLabel;
    this.ivStar = ivStar;
    this.ivStatus = ivStatus;
    this.spaceLeft = spaceLeft;
    this.spaceTop = spaceTop;
    this.tvNo = tvNo;
    this.tvTitle = tvTitle;
    this.viewCardContent = viewCardContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RazChapterListCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root gets no layout params from a parent, so the caller
    // decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RazChapterListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the cell root itself; parent, when given,
    // only supplies layout params, and attachToParent true needs it non-null for addView.
    View root = inflater.inflate(R.layout.raz_chapter_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RazChapterListCellBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this block with id still set to the missing view's id; for
    // example, a missing tv_no leaves id equal to R.id.tv_no.
    missingId: {
      id = R.id.iv_book_bg;
      ImageView ivBookBg = rootView.findViewById(id);
      if (ivBookBg == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_highlight;
      // A view at iv_highlight that is not a PAGView fails with ClassCastException on this
      // assignment, before the null check.
      PAGView ivHighlight = rootView.findViewById(id);
      if (ivHighlight == null) {
        break missingId;
      }

      id = R.id.iv_label;
      PAGView ivLabel = rootView.findViewById(id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.iv_star;
      PAGView ivStar = rootView.findViewById(id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.space_left;
      View spaceLeft = rootView.findViewById(id);
      if (spaceLeft == null) {
        break missingId;
      }

      id = R.id.space_top;
      View spaceTop = rootView.findViewById(id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_card_content;
      ConstraintLayout viewCardContent = rootView.findViewById(id);
      if (viewCardContent == null) {
        break missingId;
      }

      // The cast succeeds only when the cell root is a ConstraintLayout.
      return new RazChapterListCellBinding((ConstraintLayout) rootView, ivBookBg, ivCover,
          ivHighlight, ivLabel, ivStar, ivStatus, spaceLeft, spaceTop, tvNo, tvTitle,
          viewCardContent);
    }
    // Reached only after a break; getResourceName gives the full name, one ending in id/tv_no for
    // the example above, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
