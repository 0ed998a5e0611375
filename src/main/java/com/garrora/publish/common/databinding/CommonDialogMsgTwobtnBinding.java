/*
 * Turns the two-button message dialog layout into typed references to its root and six child
 * views: a button area, left and right button texts, two divider views and the message text. Both
 * inflate overloads end in bind. bind resolves every child or throws, naming the first ID that is
 * absent, so callers can use the public fields without null checks.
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
 * 消息二按钮弹窗
 */
public final class CommonDialogMsgTwobtnBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot with its concrete ShadowClipConstraintLayout type.
   */
  @NonNull
  private final ShadowClipConstraintLayout rootView;

  @NonNull
  public final View commDialogBtnNtLayout;

  @NonNull
  public final TextView commDialogNtBtnLeftTv;

  @NonNull
  public final TextView commDialogNtBtnRightTv;

  @NonNull
  public final View commDialogNtLineCenter;

  @NonNull
  public final View commDialogNtLineTop;

  @NonNull
  public final TextView commDialogNtMsgTv;

  /**
   * Private constructor; bind is the only caller, and it passes views already checked as non-null.
   */
  private CommonDialogMsgTwobtnBinding(@NonNull ShadowClipConstraintLayout rootView,
      @NonNull View commDialogBtnNtLayout, @NonNull TextView commDialogNtBtnLeftTv,
      @NonNull TextView commDialogNtBtnRightTv, @NonNull View commDialogNtLineCenter,
      @NonNull View commDialogNtLineTop, @NonNull TextView commDialogNtMsgTv) {
    this.rootView = rootView;
    this.commDialogBtnNtLayout = commDialogBtnNtLayout;
    this.commDialogNtBtnLeftTv = commDialogNtBtnLeftTv;
    this.commDialogNtBtnRightTv = commDialogNtBtnRightTv;
    this.commDialogNtLineCenter = commDialogNtLineCenter;
    this.commDialogNtLineTop = commDialogNtLineTop;
    this.commDialogNtMsgTv = commDialogNtMsgTv;
  }

  @Override
  @NonNull
  public ShadowClipConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogMsgTwobtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogMsgTwobtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false here so inflate returns the layout root itself, which bind needs,
    // rather than the parent. The optional addView then attaches it, which requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.common_dialog_msg_twobtn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogMsgTwobtnBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set
    // to that lookup's ID. Example: if the layout, left and right texts are found but
    // comm_dialog_nt_line_center is not, id holds that ID when the break runs.
    missingId: {
      id = R.id.comm_dialog_btn_nt_layout;
      View commDialogBtnNtLayout = rootView.findViewById(id);
      if (commDialogBtnNtLayout == null) {
        break missingId;
      }

      id = R.id.comm_dialog_nt_btn_left_tv;
      TextView commDialogNtBtnLeftTv = rootView.findViewById(id);
      if (commDialogNtBtnLeftTv == null) {
        break missingId;
      }

      id = R.id.comm_dialog_nt_btn_right_tv;
      TextView commDialogNtBtnRightTv = rootView.findViewById(id);
      if (commDialogNtBtnRightTv == null) {
        break missingId;
      }

      id = R.id.comm_dialog_nt_line_center;
      View commDialogNtLineCenter = rootView.findViewById(id);
      if (commDialogNtLineCenter == null) {
        break missingId;
      }

      id = R.id.comm_dialog_nt_line_top;
      View commDialogNtLineTop = rootView.findViewById(id);
      if (commDialogNtLineTop == null) {
        break missingId;
      }

      // Last lookup; only after it succeeds is the binding built, so a partial binding is never
      // returned.
      id = R.id.comm_dialog_nt_msg_tv;
      TextView commDialogNtMsgTv = rootView.findViewById(id);
      if (commDialogNtMsgTv == null) {
        break missingId;
      }

      // Casting the root to ShadowClipConstraintLayout means bind only accepts that root type; a
      // different root fails with ClassCastException.
      return new CommonDialogMsgTwobtnBinding((ShadowClipConstraintLayout) rootView,
          commDialogBtnNtLayout, commDialogNtBtnLeftTv, commDialogNtBtnRightTv,
          commDialogNtLineCenter, commDialogNtLineTop, commDialogNtMsgTv);
    }
    // Builds the exception message from the resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
