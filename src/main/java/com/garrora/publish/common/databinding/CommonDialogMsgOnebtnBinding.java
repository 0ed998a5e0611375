/*
 * Turns the one-button message dialog layout into typed references to its root and four child
 * views. Both inflate overloads end in bind. bind looks up each child by ID and either builds the
 * binding or throws an exception naming the first ID it could not find, so a finished binding
 * never holds a null view.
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

/**
 * 消息单按钮弹窗
 */
public final class CommonDialogMsgOnebtnBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot, which returns it as a ShadowClipConstraintLayout rather
   * than a plain View.
   */
  @NonNull
  private final ShadowClipConstraintLayout rootView;

  @NonNull
  public final View commDialogOneBtnNtLayout;

  @NonNull
  public final TextView commDialogOneNtBtnCenterTv;

  @NonNull
  public final View commDialogOneNtLineTop;

  @NonNull
  public final TextView commDialogOneNtMsgTv;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private CommonDialogMsgOnebtnBinding(@NonNull ShadowClipConstraintLayout rootView,
      @NonNull View commDialogOneBtnNtLayout, @NonNull TextView commDialogOneNtBtnCenterTv,
      @NonNull View commDialogOneNtLineTop, @NonNull TextView commDialogOneNtMsgTv) {
    this.rootView = rootView;
    this.commDialogOneBtnNtLayout = commDialogOneBtnNtLayout;
    this.commDialogOneNtBtnCenterTv = commDialogOneNtBtnCenterTv;
    this.commDialogOneNtLineTop = commDialogOneNtLineTop;
    this.commDialogOneNtMsgTv = commDialogOneNtMsgTv;
  }

  @Override
  @NonNull
  public ShadowClipConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogMsgOnebtnBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is inflated without layout params from any
    // parent, and the caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogMsgOnebtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards, so bind
    // always receives the layout's own root. Passing parent still lets the inflater build layout
    // params that suit that parent. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.common_dialog_msg_onebtn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogMsgOnebtnBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it still holds the ID that failed.
    // Lookups run in field order: if both the button text view and the message view are missing,
    // the exception names only the button text view.
    missingId: {
      id = R.id.comm_dialog_one_btn_nt_layout;
      View commDialogOneBtnNtLayout = rootView.findViewById(id);
      if (commDialogOneBtnNtLayout == null) {
        break missingId;
      }

      id = R.id.comm_dialog_one_nt_btn_center_tv;
      TextView commDialogOneNtBtnCenterTv = rootView.findViewById(id);
      if (commDialogOneNtBtnCenterTv == null) {
        break missingId;
      }

      id = R.id.comm_dialog_one_nt_line_top;
      View commDialogOneNtLineTop = rootView.findViewById(id);
      if (commDialogOneNtLineTop == null) {
        break missingId;
      }

      id = R.id.comm_dialog_one_nt_msg_tv;
      TextView commDialogOneNtMsgTv = rootView.findViewById(id);
      if (commDialogOneNtMsgTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ShadowClipConstraintLayout; any other root type
      // throws ClassCastException even when all four children were found.
      return new CommonDialogMsgOnebtnBinding((ShadowClipConstraintLayout) rootView,
          commDialogOneBtnNtLayout, commDialogOneNtBtnCenterTv, commDialogOneNtLineTop,
          commDialogOneNtMsgTv);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
