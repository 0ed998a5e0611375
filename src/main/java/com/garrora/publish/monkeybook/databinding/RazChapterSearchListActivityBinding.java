/*
 * Holds typed references to the views of the chapter search screen layout, so callers reach each
 * widget through a field instead of repeated lookups. Either inflate overload inflates the layout,
 * adds it to the parent only when asked, and hands the new root to bind. bind looks up each
 * required child by id in a fixed order, stops at the first one absent, and otherwise builds the
 * instance through the private constructor. All fields are final and set once, and bind throws
 * rather than passing on a missing view, so none of them holds null.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.monkeybook.R;

/**
 * 章节搜索
 */
public final class RazChapterSearchListActivityBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, reachable from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself instead of looking up a child, so changes
   * through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final View commDataEmptyBgView;

  @NonNull
  public final ImageView commDataEmptyIv;

  @NonNull
  public final TextView commDataEmptyTv;

  /**
   * Setting visibility on this Group applies to the views it references, and the layout, not this
   * class, decides which views those are.
   */
  @NonNull
  public final Group gpEmpty;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchClose;

  @NonNull
  public final RecyclerView rlvChapter;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final MultipleStatusView viewStatus;

  private RazChapterSearchListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull View commDataEmptyBgView,
      @NonNull ImageView commDataEmptyIv, @NonNull TextView commDataEmptyTv,
      @NonNull Group gpEmpty, @NonNull ImageView ivBack, @NonNull ImageView ivSearch,
      @NonNull ImageView ivSearchClose, @NonNull RecyclerView rlvChapter,
      @NonNull EditText searchEdit, @NonNull MultipleStatusView viewStatus) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.commDataEmptyBgView = commDataEmptyBgView;
    this.commDataEmptyIv = commDataEmptyIv;
    this.commDataEmptyTv = commDataEmptyTv;
    this.gpEmpty = gpEmpty;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.ivSearchClose = ivSearchClose;
    this.rlvChapter = rlvChapter;
    this.searchEdit = searchEdit;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so layout attributes on the root element are not resolved against any
   * container, and the caller must add the returned view itself.
   */
  @NonNull
  public static RazChapterSearchListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RazChapterSearchListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the new root rather than the parent; a
    // given parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.raz_chapter_search_list_activity, parent, false);
    // Precondition: a true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RazChapterSearchListActivityBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup, so when a lookup returns null and the block is left,
    // id still names the missing view.
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root of another type throws
      // ClassCastException first.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.comm_data_empty_bg_view;
      View commDataEmptyBgView = rootView.findViewById(id);
      if (commDataEmptyBgView == null) {
        break missingId;
      }

      id = R.id.comm_data_empty_iv;
      ImageView commDataEmptyIv = rootView.findViewById(id);
      if (commDataEmptyIv == null) {
        break missingId;
      }

      id = R.id.comm_data_empty_tv;
      TextView commDataEmptyTv = rootView.findViewById(id);
      if (commDataEmptyTv == null) {
        break missingId;
      }

      id = R.id.gp_empty;
      Group gpEmpty = rootView.findViewById(id);
      if (gpEmpty == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_close;
      ImageView ivSearchClose = rootView.findViewById(id);
      if (ivSearchClose == null) {
        break missingId;
      }

      id = R.id.rlv_chapter;
      RecyclerView rlvChapter = rootView.findViewById(id);
      if (rlvChapter == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.view_status;
      MultipleStatusView viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // Reached only when all ten child lookups returned a view.
      return new RazChapterSearchListActivityBinding((ConstraintLayout) rootView, clContent,
          commDataEmptyBgView, commDataEmptyIv, commDataEmptyTv, gpEmpty, ivBack, ivSearch,
          ivSearchClose, rlvChapter, searchEdit, viewStatus);
    }
    // Example: if every view except search_edit exists, the first eight checks pass, id is left at
    // search_edit's id, and its full resource name goes into the message instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
