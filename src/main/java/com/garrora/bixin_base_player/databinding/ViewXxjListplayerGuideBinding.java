/*
 * Gives typed access to the views of the list player guide layout: a ConstraintLayout root with
 * four image views, four action and description text pairs, and a skip text. Both inflate
 * overloads end in bind. bind looks up each child by id and either returns an instance holding all
 * of them or throws, naming the first id it could not find. Every field is final and set once in
 * the private constructor, so callers only reach the views through an instance returned by inflate
 * or bind.
 */
package com.garrora.bixin_base_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.bixin_base_player.R;

public final class ViewXxjListplayerGuideBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as csFirstGuide, because bind fills both from the
   * view it is given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind uses the root view itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout csFirstGuide;

  @NonNull
  public final ImageView ivGuide1;

  @NonNull
  public final ImageView ivGuide2;

  @NonNull
  public final ImageView ivGuide3;

  @NonNull
  public final ImageView ivGuide4;

  @NonNull
  public final TextView tvGuide1Action;

  @NonNull
  public final TextView tvGuide1Describe;

  @NonNull
  public final TextView tvGuide2Action;

  @NonNull
  public final TextView tvGuide2Describe;

  @NonNull
  public final TextView tvGuide3Action;

  @NonNull
  public final TextView tvGuide3Describe;

  @NonNull
  public final TextView tvGuide4Action;

  @NonNull
  public final TextView tvGuide4Describe;

  @NonNull
  public final TextView tvSkip;

  private ViewXxjListplayerGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csFirstGuide, @NonNull ImageView ivGuide1,
      @NonNull ImageView ivGuide2, @NonNull ImageView ivGuide3, @NonNull ImageView ivGuide4,
      @NonNull TextView tvGuide1Action, @NonNull TextView tvGuide1Describe,
      @NonNull TextView tvGuide2Action, @NonNull TextView tvGuide2Describe,
      @NonNull TextView tvGuide3Action, @NonNull TextView tvGuide3Describe,
      @NonNull TextView tvGuide4Action, @NonNull TextView tvGuide4Describe,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.csFirstGuide = csFirstGuide;
    this.ivGuide1 = ivGuide1;
    this.ivGuide2 = ivGuide2;
    this.ivGuide3 = ivGuide3;
    this.ivGuide4 = ivGuide4;
    this.tvGuide1Action = tvGuide1Action;
    this.tvGuide1Describe = tvGuide1Describe;
    this.tvGuide2Action = tvGuide2Action;
    this.tvGuide2Describe = tvGuide2Describe;
    this.tvGuide3Action = tvGuide3Action;
    this.tvGuide3Describe = tvGuide3Describe;
    this.tvGuide4Action = tvGuide4Action;
    this.tvGuide4Describe = tvGuide4Describe;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXxjListplayerGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no LayoutParams from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXxjListplayerGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root rather than
    // the parent. A non-null parent still supplies LayoutParams, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.view_xxj_listplayer_guide, parent, false);
    // attachToParent may be true only with a non-null parent; with a null parent this branch
    // reaches parent.addView and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXxjListplayerGuideBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup. When a lookup returns null and breaks out of the labeled
    // block, id still holds the missing id, so the code after the block can name it.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-id exception.
      ConstraintLayout csFirstGuide = (ConstraintLayout) rootView;

      // Lookups run in this fixed order and stop at the first miss, so only one id is reported
      // even when several are absent.
      id = R.id.iv_guide1;
      ImageView ivGuide1 = rootView.findViewById(id);
      if (ivGuide1 == null) {
        break missingId;
      }

      id = R.id.iv_guide2;
      ImageView ivGuide2 = rootView.findViewById(id);
      if (ivGuide2 == null) {
        break missingId;
      }

      id = R.id.iv_guide3;
      ImageView ivGuide3 = rootView.findViewById(id);
      if (ivGuide3 == null) {
        break missingId;
      }

      id = R.id.iv_guide4;
      ImageView ivGuide4 = rootView.findViewById(id);
      if (ivGuide4 == null) {
        break missingId;
      }

      id = R.id.tv_guide1_action;
      TextView tvGuide1Action = rootView.findViewById(id);
      if (tvGuide1Action == null) {
        break missingId;
      }

      id = R.id.tv_guide1_describe;
      TextView tvGuide1Describe = rootView.findViewById(id);
      if (tvGuide1Describe == null) {
        break missingId;
      }

      id = R.id.tv_guide2_action;
      TextView tvGuide2Action = rootView.findViewById(id);
      if (tvGuide2Action == null) {
        break missingId;
      }

      id = R.id.tv_guide2_describe;
      TextView tvGuide2Describe = rootView.findViewById(id);
      if (tvGuide2Describe == null) {
        break missingId;
      }

      id = R.id.tv_guide3_action;
      TextView tvGuide3Action = rootView.findViewById(id);
      if (tvGuide3Action == null) {
        break missingId;
      }

      id = R.id.tv_guide3_describe;
      TextView tvGuide3Describe = rootView.findViewById(id);
      if (tvGuide3Describe == null) {
        break missingId;
      }

      id = R.id.tv_guide4_action;
      TextView tvGuide4Action = rootView.findViewById(id);
      if (tvGuide4Action == null) {
        break missingId;
      }

      id = R.id.tv_guide4_describe;
      TextView tvGuide4Describe = rootView.findViewById(id);
      if (tvGuide4Describe == null) {
        break missingId;
      }

      // For example, if the layout lacked tv_skip, all twelve earlier lookups would succeed and
      // the break would leave id equal to R.id.tv_skip. The message would then end in that id's
      // resource name.
      id = R.id.tv_skip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      return new ViewXxjListplayerGuideBinding((ConstraintLayout) rootView, csFirstGuide, ivGuide1,
          ivGuide2, ivGuide3, ivGuide4, tvGuide1Action, tvGuide1Describe, tvGuide2Action,
          tvGuide2Describe, tvGuide3Action, tvGuide3Describe, tvGuide4Action, tvGuide4Describe,
          tvSkip);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
