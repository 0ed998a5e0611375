/*
 * Binds the views of the activity_eval_accuracy_set_layout resource to typed final fields, so
 * callers reach them without their own lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind fetches each required child by id in a fixed order and fails fast
 * with the resource name of the first id it cannot find. Instances come only from bind, so each
 * field holds a view that was found; layout_2 is the root itself, not a looked-up child.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.view.CustomSeekBar;

public final class ActivityEvalAccuracySetLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the cast in bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bgChange;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout contentLayoutBg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView ivType1;

  @NonNull
  public final TextView ivType2;

  @NonNull
  public final TextView ivType3;

  @NonNull
  public final TextView ivType4;

  /**
   * Holds the same object as rootView, because bind assigns the cast root here instead of
   * searching for a child, so changing the root's type also changes this field.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final CustomSeekBar seekbar;

  @NonNull
  public final TextView tvMsg;

  /**
   * Private, so bind, which has already checked every lookup, is the only way to build an
   * instance.
   */
  private ActivityEvalAccuracySetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bgChange, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout contentLayoutBg, @NonNull ImageView ivBack,
      @NonNull ImageView ivConfirm, @NonNull ImageView ivContent, @NonNull ImageView ivReset,
      @NonNull ImageView ivTitle, @NonNull TextView ivType1, @NonNull TextView ivType2,
      @NonNull TextView ivType3, @NonNull TextView ivType4, @NonNull ConstraintLayout layout2,
      @NonNull CustomSeekBar seekbar, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.bgChange = bgChange;
    this.contentLayout = contentLayout;
    this.contentLayoutBg = contentLayoutBg;
    this.ivBack = ivBack;
    this.ivConfirm = ivConfirm;
    this.ivContent = ivContent;
    this.ivReset = ivReset;
    this.ivTitle = ivTitle;
    this.ivType1 = ivType1;
    this.ivType2 = ivType2;
    this.ivType3 = ivType3;
    this.ivType4 = ivType4;
    this.layout_2 = layout2;
    this.seekbar = seekbar;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvalAccuracySetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvalAccuracySetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout attributes resolve against it, but always with attach
    // false, then attaches by hand; attachToParent true therefore needs a non-null parent, since
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_eval_accuracy_set_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvalAccuracySetLayoutBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    // The labelled block gives each failed lookup one shared error path: a break jumps past the
    // block to the throw, and the block is left normally only through its final return.
    missingId: {
      id = R.id.bg_change;
      Button bgChange = rootView.findViewById(id);
      if (bgChange == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_layout_bg;
      ConstraintLayout contentLayoutBg = rootView.findViewById(id);
      if (contentLayoutBg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = rootView.findViewById(id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      ImageView ivReset = rootView.findViewById(id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_type1;
      TextView ivType1 = rootView.findViewById(id);
      if (ivType1 == null) {
        break missingId;
      }

      id = R.id.iv_type2;
      TextView ivType2 = rootView.findViewById(id);
      if (ivType2 == null) {
        break missingId;
      }

      id = R.id.iv_type3;
      TextView ivType3 = rootView.findViewById(id);
      if (ivType3 == null) {
        break missingId;
      }

      id = R.id.iv_type4;
      TextView ivType4 = rootView.findViewById(id);
      if (ivType4 == null) {
        break missingId;
      }

      // No lookup happens here and id is not updated; the root itself is cast and reused, so a
      // failure at this step shows up as ClassCastException, not as a missing-id error.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      id = R.id.seekbar;
      CustomSeekBar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast fails with ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      return new ActivityEvalAccuracySetLayoutBinding((ConstraintLayout) rootView, bgChange,
          contentLayout, contentLayoutBg, ivBack, ivConfirm, ivContent, ivReset, ivTitle, ivType1,
          ivType2, ivType3, ivType4, layout2, seekbar, tvMsg);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. Only
    // the first missing view is reported: if both iv_type3 and seekbar are absent, the message
    // names iv_type3 because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
