/*
 * Holds typed references to the views of a chapter list cell, found once from the cell's layout so
 * callers need no further lookups. inflate builds the layout, and bind takes an existing root;
 * both end in bind, which checks the seventeen child views in a fixed order and only then builds
 * the object through the private constructor. The root must be a ConstraintLayout, and each child
 * must have its listed id and a compatible type, or binding ends in an exception.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.leap.widget.FZYYZCTextView;

public final class LeapBookChapterListCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLeftLine;

  @NonNull
  public final ImageView ivLeftPadding;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivWave0;

  @NonNull
  public final ImageView ivWave1;

  @NonNull
  public final ImageView ivWave2;

  @NonNull
  public final ImageView leftLine;

  @NonNull
  public final ConstraintLayout progressContentView;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final FZYYZCTextView tvTitle;

  @NonNull
  public final TextView tvWeekTitle;

  @NonNull
  public final ConstraintLayout viewCardContent;

  @NonNull
  public final FrameLayout viewCoverBg;

  @NonNull
  public final View viewProgress;

  @NonNull
  public final CardView viewTagBg;

  @NonNull
  public final ConstraintLayout viewWeekTitle;

  /**
   * Private, so the only way in is bind, which has already confirmed that every argument was
   * found; it stores references and does no lookups of its own.
   */
  private LeapBookChapterListCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCover, @NonNull ImageView ivLeftLine, @NonNull ImageView ivLeftPadding,
      @NonNull ImageView ivLine, @NonNull ImageView ivWave0, @NonNull ImageView ivWave1,
      @NonNull ImageView ivWave2, @NonNull ImageView leftLine,
      @NonNull ConstraintLayout progressContentView, @NonNull TextView tvTag,
      @NonNull FZYYZCTextView tvTitle, @NonNull TextView tvWeekTitle,
      @NonNull ConstraintLayout viewCardContent, @NonNull FrameLayout viewCoverBg,
      @NonNull View viewProgress, @NonNull CardView viewTagBg,
      @NonNull ConstraintLayout viewWeekTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivLeftLine = ivLeftLine;
    this.ivLeftPadding = ivLeftPadding;
    this.ivLine = ivLine;
    this.ivWave0 = ivWave0;
    this.ivWave1 = ivWave1;
    this.ivWave2 = ivWave2;
    this.leftLine = leftLine;
    this.progressContentView = progressContentView;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.tvWeekTitle = tvWeekTitle;
    this.viewCardContent = viewCardContent;
    this.viewCoverBg = viewCoverBg;
    this.viewProgress = viewProgress;
    this.viewTagBg = viewTagBg;
    this.viewWeekTitle = viewWeekTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeapBookChapterListCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so the root's own
    // layout_ width and height attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeapBookChapterListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so parent only supplies layout params and
    // the return value is the cell's own root, not the parent; attaching is done on the next lines
    // instead.
    View root = inflater.inflate(R.layout.leap_book_chapter_list_cell, parent, false);
    // A caller passing true must also pass a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeapBookChapterListCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break out of this block leaves it holding the id that
    // failed; the checks stop at the first missing view.
    missingId: {
      id = R.id.iv_cover;
      // findViewById searches the root and its descendants and returns the first match; a view
      // with this id but an incompatible type fails with a ClassCastException here rather than
      // reaching the null check.
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_left_line;
      ImageView ivLeftLine = rootView.findViewById(id);
      if (ivLeftLine == null) {
        break missingId;
      }

      id = R.id.iv_left_padding;
      ImageView ivLeftPadding = rootView.findViewById(id);
      if (ivLeftPadding == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_wave_0;
      ImageView ivWave0 = rootView.findViewById(id);
      if (ivWave0 == null) {
        break missingId;
      }

      id = R.id.iv_wave_1;
      ImageView ivWave1 = rootView.findViewById(id);
      if (ivWave1 == null) {
        break missingId;
      }

      id = R.id.iv_wave_2;
      ImageView ivWave2 = rootView.findViewById(id);
      if (ivWave2 == null) {
        break missingId;
      }

      id = R.id.left_line;
      ImageView leftLine = rootView.findViewById(id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.progress_content_view;
      ConstraintLayout progressContentView = rootView.findViewById(id);
      if (progressContentView == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FZYYZCTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_week_title;
      TextView tvWeekTitle = rootView.findViewById(id);
      if (tvWeekTitle == null) {
        break missingId;
      }

      id = R.id.view_card_content;
      ConstraintLayout viewCardContent = rootView.findViewById(id);
      if (viewCardContent == null) {
        break missingId;
      }

      id = R.id.view_cover_bg;
      FrameLayout viewCoverBg = rootView.findViewById(id);
      if (viewCoverBg == null) {
        break missingId;
      }

      id = R.id.view_progress;
      View viewProgress = rootView.findViewById(id);
      if (viewProgress == null) {
        break missingId;
      }

      id = R.id.view_tag_bg;
      CardView viewTagBg = rootView.findViewById(id);
      if (viewTagBg == null) {
        break missingId;
      }

      id = R.id.view_week_title;
      ConstraintLayout viewWeekTitle = rootView.findViewById(id);
      if (viewWeekTitle == null) {
        break missingId;
      }

      // The root cast runs only after all seventeen lookups succeed, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException instead of the missing-view message.
      return new LeapBookChapterListCellBinding((ConstraintLayout) rootView, ivCover, ivLeftLine,
          ivLeftPadding, ivLine, ivWave0, ivWave1, ivWave2, leftLine, progressContentView, tvTag,
          tvTitle, tvWeekTitle, viewCardContent, viewCoverBg, viewProgress, viewTagBg,
          viewWeekTitle);
    }
    // Reached only through a break. For example, a layout lacking iv_left_line passes the first
    // check, stops at the second, and getResourceName yields a name ending in id/iv_left_line.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets a NullPointerException whose message carries that name; no partly filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
