/*
 * Gives typed access to the views of the one-button dialog layout, which has a title, a message
 * and a single centred button. Callers start from one of the two inflate overloads or from bind.
 * inflate builds the view tree from the layout resource and passes its root to bind. bind finds
 * all five required children, stops at the first one that is absent, and hands them with the root
 * to the private constructor. getRoot then returns that same root for the caller to show or
 * attach.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;
import com.garrora.publish.common.views.ShadowClipConstraintLayout;

public final class CommonDialogTitleMsgOnebtnBinding implements ViewBinding {
  /**
   * Kept as the concrete ShadowClipConstraintLayout so getRoot can return that type without a
   * cast; it is the exact view that was passed to bind.
   */
  @NonNull
  private final ShadowClipConstraintLayout rootView;

  @NonNull
  public final View commDialogOneNtLineTop;

  @NonNull
  public final View commDialogTitleOneBtnNtLayout;

  @NonNull
  public final TextView commDialogTitleOneNtBtnCenterTv;

  @NonNull
  public final TextView commTitleDialogOneNtMsgTv;

  @NonNull
  public final TextView commonDialogTitle;

  private CommonDialogTitleMsgOnebtnBinding(@NonNull ShadowClipConstraintLayout rootView,
      @NonNull View commDialogOneNtLineTop, @NonNull View commDialogTitleOneBtnNtLayout,
      @NonNull TextView commDialogTitleOneNtBtnCenterTv,
      @NonNull TextView commTitleDialogOneNtMsgTv, @NonNull TextView commonDialogTitle) {
    this.rootView = rootView;
    this.commDialogOneNtLineTop = commDialogOneNtLineTop;
    this.commDialogTitleOneBtnNtLayout = commDialogTitleOneBtnNtLayout;
    this.commDialogTitleOneNtBtnCenterTv = commDialogTitleOneNtBtnCenterTv;
    this.commTitleDialogOneNtMsgTv = commTitleDialogOneNtMsgTv;
    this.commonDialogTitle = commonDialogTitle;
  }

  @Override
  @NonNull
  public ShadowClipConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogTitleMsgOnebtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent, the root's layout params are not resolved until a
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogTitleMsgOnebtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can size layout params for it
    // without adding the view. Attaching happens in the addView call below, so calling with
    // attachToParent true and a null parent fails there.
    View root = inflater.inflate(R.layout.common_dialog_title_msg_onebtn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogTitleMsgOnebtnBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view in
    // lookup order, and only that one is reported.
    missingId: {
      id = R.id.comm_dialog_one_nt_line_top;
      View commDialogOneNtLineTop = rootView.findViewById(id);
      if (commDialogOneNtLineTop == null) {
        break missingId;
      }

      id = R.id.comm_dialog_title_one_btn_nt_layout;
      View commDialogTitleOneBtnNtLayout = rootView.findViewById(id);
      if (commDialogTitleOneBtnNtLayout == null) {
        break missingId;
      }

      id = R.id.comm_dialog_title_one_nt_btn_center_tv;
      TextView commDialogTitleOneNtBtnCenterTv = rootView.findViewById(id);
      if (commDialogTitleOneNtBtnCenterTv == null) {
        break missingId;
      }

      id = R.id.comm_title_dialog_one_nt_msg_tv;
      TextView commTitleDialogOneNtMsgTv = rootView.findViewById(id);
      if (commTitleDialogOneNtMsgTv == null) {
        break missingId;
      }

      id = R.id.common_dialog_title;
      TextView commonDialogTitle = rootView.findViewById(id);
      if (commonDialogTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ShadowClipConstraintLayout; a root of any other type
      // throws ClassCastException here instead of the missing-view error.
      return new CommonDialogTitleMsgOnebtnBinding((ShadowClipConstraintLayout) rootView,
          commDialogOneNtLineTop, commDialogTitleOneBtnNtLayout, commDialogTitleOneNtBtnCenterTv,
          commTitleDialogOneNtMsgTv, commonDialogTitle);
    }
    // getResourceName turns the int id into its package:type/name form, so a missing title view
    // yields a message ending in id/common_dialog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
