/*
 * Binds the dialog layout that has a title, a message and two buttons in a container, giving
 * callers one final field per view. inflate creates the tree from the layout resource, attaches it
 * to the parent only when asked, and then calls bind. bind looks up five children in a fixed order
 * and exits the labelled block at the first one not found, which turns into a NullPointerException
 * naming it. The root also fills a second field, so callers can reach it under its container name
 * as well as through getRoot.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;
import com.garrora.publish.common.views.ShadowClipConstraintLayout;

public final class CommonDialogTitleMsgTwoOtherBtnBinding implements ViewBinding {
  @NonNull
  private final ShadowClipConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView commDialogBtnLeftTv;

  @NonNull
  public final TextView commDialogBtnRightTv;

  @NonNull
  public final TextView commDialogMsgTv;

  @NonNull
  public final TextView commDialogTitleTv;

  /**
   * Not found by a lookup: bind fills it with the root view itself, so it and getRoot always refer
   * to the same object.
   */
  @NonNull
  public final ShadowClipConstraintLayout shadowClipDialogContainer;

  private CommonDialogTitleMsgTwoOtherBtnBinding(@NonNull ShadowClipConstraintLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull TextView commDialogBtnLeftTv,
      @NonNull TextView commDialogBtnRightTv, @NonNull TextView commDialogMsgTv,
      @NonNull TextView commDialogTitleTv,
      @NonNull ShadowClipConstraintLayout shadowClipDialogContainer) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.commDialogBtnLeftTv = commDialogBtnLeftTv;
    this.commDialogBtnRightTv = commDialogBtnRightTv;
    this.commDialogMsgTv = commDialogMsgTv;
    this.commDialogTitleTv = commDialogTitleTv;
    this.shadowClipDialogContainer = shadowClipDialogContainer;
  }

  @Override
  @NonNull
  public ShadowClipConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogTitleMsgTwoOtherBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogTitleMsgTwoOtherBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.common_dialog_title_msg_two_other_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogTitleMsgTwoOtherBtnBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and lands on the error code. id then still holds
    // the lookup that failed.
    missingId: {
      id = R.id.button_container;
      // findViewById returns its result through an unchecked generic cast, so a view with this id
      // that is not a LinearLayout throws ClassCastException rather than breaking out.
      LinearLayout buttonContainer = rootView.findViewById(id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.comm_dialog_btn_left_tv;
      TextView commDialogBtnLeftTv = rootView.findViewById(id);
      if (commDialogBtnLeftTv == null) {
        break missingId;
      }

      id = R.id.comm_dialog_btn_right_tv;
      TextView commDialogBtnRightTv = rootView.findViewById(id);
      if (commDialogBtnRightTv == null) {
        break missingId;
      }

      id = R.id.comm_dialog_msg_tv;
      TextView commDialogMsgTv = rootView.findViewById(id);
      if (commDialogMsgTv == null) {
        break missingId;
      }

      id = R.id.comm_dialog_title_tv;
      TextView commDialogTitleTv = rootView.findViewById(id);
      if (commDialogTitleTv == null) {
        break missingId;
      }

      // Reuses the root rather than searching for a child. The cast throws ClassCastException if
      // the root is not a ShadowClipConstraintLayout.
      ShadowClipConstraintLayout shadowClipDialogContainer = (ShadowClipConstraintLayout) rootView;

      return new CommonDialogTitleMsgTwoOtherBtnBinding((ShadowClipConstraintLayout) rootView,
          buttonContainer, commDialogBtnLeftTv, commDialogBtnRightTv, commDialogMsgTv, commDialogTitleTv,
          shadowClipDialogContainer);
    }
    // Only the first missing id in the order above is named. For example, if both button views are
    // absent, the message names comm_dialog_btn_left_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
