/*
 * Wraps the two-button title and message dialog layout in an object with a non-null field for each
 * required view. Callers either inflate the layout, optionally attaching it to a parent, or pass
 * an existing tree to bind. Both routes end in bind, which resolves the five children, stops at
 * the first absent one, and builds the instance through the private constructor. The resulting
 * fields are final, so a binding always refers to the tree it was created from.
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

public final class CommonDialogTitleMsgTwobtnBinding implements ViewBinding {
  @NonNull
  private final ShadowClipConstraintLayout rootView;

  @NonNull
  public final TextView commDialogBtnLeftTv;

  @NonNull
  public final TextView commDialogBtnRightTv;

  @NonNull
  public final View commDialogLineTop;

  @NonNull
  public final TextView commDialogMsgTv;

  @NonNull
  public final TextView commDialogTitleTv;

  private CommonDialogTitleMsgTwobtnBinding(@NonNull ShadowClipConstraintLayout rootView,
      @NonNull TextView commDialogBtnLeftTv, @NonNull TextView commDialogBtnRightTv,
      @NonNull View commDialogLineTop, @NonNull TextView commDialogMsgTv,
      @NonNull TextView commDialogTitleTv) {
    this.rootView = rootView;
    this.commDialogBtnLeftTv = commDialogBtnLeftTv;
    this.commDialogBtnRightTv = commDialogBtnRightTv;
    this.commDialogLineTop = commDialogLineTop;
    this.commDialogMsgTv = commDialogMsgTv;
    this.commDialogTitleTv = commDialogTitleTv;
  }

  @Override
  @NonNull
  public ShadowClipConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogTitleMsgTwobtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogTitleMsgTwobtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the addView below does the attaching only when requested, and
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.common_dialog_title_msg_twobtn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogTitleMsgTwobtnBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, after a break, it still identifies the view that
    // was not found.
    missingId: {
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

      id = R.id.comm_dialog_line_top;
      // Declared as a plain View, so a view of any class with this id is accepted; only its
      // absence fails.
      View commDialogLineTop = rootView.findViewById(id);
      if (commDialogLineTop == null) {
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

      // Reached only when all five lookups succeed. The root must be a ShadowClipConstraintLayout
      // or the cast throws.
      return new CommonDialogTitleMsgTwobtnBinding((ShadowClipConstraintLayout) rootView,
          commDialogBtnLeftTv, commDialogBtnRightTv, commDialogLineTop, commDialogMsgTv,
          commDialogTitleTv);
    }
    // The int id is resolved to its full resource name to make the message readable, for example a
    // name ending in id/comm_dialog_line_top when the divider is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
