/*
 * Holds typed references to the views of one chapter search result cell, so the code filling a row
 * sets them through fields. inflate creates the cell detached from any parent, adds it only on
 * request, and passes the root to bind. bind resolves each of the eight required children by id in
 * a fixed order and throws on the first one missing; otherwise it calls the private constructor.
 * The root is only cast, not looked up, and is exposed solely through getRoot.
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

/**
 * 章节搜索
 */
public final class RazChapterSearchListCellBinding implements ViewBinding {
  /**
   * Top-level cell view; bind requires the layout's root element to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBookBg;

  @NonNull
  public final ImageView ivCover;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View spaceLeft;

  @NonNull
  public final View spaceTop;

  @NonNull
  public final TextView tvDifficulty;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewCardContent;

  private RazChapterSearchListCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBookBg, @NonNull ImageView ivCover, @NonNull View spaceLeft,
      @NonNull View spaceTop, @NonNull TextView tvDifficulty, @NonNull TextView tvNo,
      @NonNull TextView tvTitle, @NonNull ConstraintLayout viewCardContent) {
    this.rootView = rootView;
    this.ivBookBg = ivBookBg;
    this.ivCover = ivCover;
    this.spaceLeft = spaceLeft;
    this.spaceTop = spaceTop;
    this.tvDifficulty = tvDifficulty;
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
  public static RazChapterSearchListCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout attributes are not applied; callers that need them
    // use the three-argument overload with a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RazChapterSearchListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the cell root itself; a given parent only
    // shapes its layout parameters.
    View root = inflater.inflate(R.layout.raz_chapter_search_list_cell, parent, false);
    // A true flag requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RazChapterSearchListCellBinding bind(@NonNull View rootView) {
    // Set before every lookup so that a null result leaves it holding the id of the view that was
    // not found.
    int id;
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

      id = R.id.tv_difficulty;
      TextView tvDifficulty = rootView.findViewById(id);
      if (tvDifficulty == null) {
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

      // Reached only after all eight lookups succeed; the root is cast here, so a root of another
      // type throws ClassCastException after the lookups rather than before them.
      return new RazChapterSearchListCellBinding((ConstraintLayout) rootView, ivBookBg, ivCover,
          spaceLeft, spaceTop, tvDifficulty, tvNo, tvTitle, viewCardContent);
    }
    // Example: if tv_no is missing, the five earlier lookups pass, id stays at tv_no's id, and
    // that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
