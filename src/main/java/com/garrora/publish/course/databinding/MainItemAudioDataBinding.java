/*
 * Maps the main_item_audio_data layout onto three TypefaceTextViews, an ImageView and a plain
 * View, all under a ConstraintLayout root. The inflate overloads inflate the layout detached, add
 * it to a parent only on request, and delegate to bind. bind resolves the ids in this order: code,
 * status image, status text, title, top line. An instance is built only after all five lookups
 * succeed; otherwise a NullPointerException names the first id that was absent.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.course.R;

public final class MainItemAudioDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypefaceTextView audioListItemCode;

  @NonNull
  public final ImageView audioListItemStatusImg;

  @NonNull
  public final TypefaceTextView audioListItemStatusTest;

  @NonNull
  public final TypefaceTextView audioListItemTitle;

  /**
   * Typed only as View, so just View methods are available on it without a cast.
   */
  @NonNull
  public final View audioListItemTopLine;

  private MainItemAudioDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypefaceTextView audioListItemCode, @NonNull ImageView audioListItemStatusImg,
      @NonNull TypefaceTextView audioListItemStatusTest,
      @NonNull TypefaceTextView audioListItemTitle, @NonNull View audioListItemTopLine) {
    this.rootView = rootView;
    this.audioListItemCode = audioListItemCode;
    this.audioListItemStatusImg = audioListItemStatusImg;
    this.audioListItemStatusTest = audioListItemStatusTest;
    this.audioListItemTitle = audioListItemTitle;
    this.audioListItemTopLine = audioListItemTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater creates no layout params for the layout's root element. Pass a
   * parent through the other overload to keep them.
   */
  @NonNull
  public static MainItemAudioDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemAudioDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the item's own root. With true
    // it would return the parent, and bind would cast the parent instead.
    View root = inflater.inflate(R.layout.main_item_audio_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemAudioDataBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing ends the block.
    int id;
    // Each null check leaves this block with id still set, so the thrown message always matches
    // the lookup that failed.
    missingId: {
      id = R.id.audio_list_item_code;
      TypefaceTextView audioListItemCode = rootView.findViewById(id);
      if (audioListItemCode == null) {
        break missingId;
      }

      id = R.id.audio_list_item_status_img;
      ImageView audioListItemStatusImg = rootView.findViewById(id);
      if (audioListItemStatusImg == null) {
        break missingId;
      }

      id = R.id.audio_list_item_status_test;
      TypefaceTextView audioListItemStatusTest = rootView.findViewById(id);
      if (audioListItemStatusTest == null) {
        break missingId;
      }

      id = R.id.audio_list_item_title;
      TypefaceTextView audioListItemTitle = rootView.findViewById(id);
      if (audioListItemTitle == null) {
        break missingId;
      }

      id = R.id.audio_list_item_top_line;
      View audioListItemTopLine = rootView.findViewById(id);
      if (audioListItemTopLine == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root. A different root type throws ClassCastException at this
      // cast, even though every child was found.
      return new MainItemAudioDataBinding((ConstraintLayout) rootView, audioListItemCode,
          audioListItemStatusImg, audioListItemStatusTest, audioListItemTitle,
          audioListItemTopLine);
    }
    // Resolves the numeric id to its package:type/entry name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
