/*
 * Binds the video-back dialog layout, which has a message, left and right text views and a centre
 * divider, to typed final fields. Callers use inflate to build the tree from the layout resource,
 * or bind for a tree that already exists. bind searches for the four required children in order
 * and exits the labelled block on the first null. That id becomes the NullPointerException
 * message, so no partially filled binding is ever returned.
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

public final class CommonDialogVideoBackBinding implements ViewBinding {
  @NonNull
  private final ShadowClipConstraintLayout rootView;

  /**
   * Held as a plain View, so any class with this id satisfies the lookup.
   */
  @NonNull
  public final View commDialogVideoBackCenterLine;

  @NonNull
  public final TextView commDialogVideoBackLeftTv;

  @NonNull
  public final TextView commDialogVideoBackMsgTv;

  @NonNull
  public final TextView commDialogVideoBackRightTv;

  private CommonDialogVideoBackBinding(@NonNull ShadowClipConstraintLayout rootView,
      @NonNull View commDialogVideoBackCenterLine, @NonNull TextView commDialogVideoBackLeftTv,
      @NonNull TextView commDialogVideoBackMsgTv, @NonNull TextView commDialogVideoBackRightTv) {
    this.rootView = rootView;
    this.commDialogVideoBackCenterLine = commDialogVideoBackCenterLine;
    this.commDialogVideoBackLeftTv = commDialogVideoBackLeftTv;
    this.commDialogVideoBackMsgTv = commDialogVideoBackMsgTv;
    this.commDialogVideoBackRightTv = commDialogVideoBackRightTv;
  }

  @Override
  @NonNull
  public ShadowClipConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogVideoBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogVideoBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the view joins it through addView below,
    // which fails on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.common_dialog_video_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogVideoBackBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each lookup keeps it pointing at the view being searched, which is what
    // the error path reports.
    missingId: {
      id = R.id.comm_dialog_video_back_center_line;
      View commDialogVideoBackCenterLine = rootView.findViewById(id);
      if (commDialogVideoBackCenterLine == null) {
        break missingId;
      }

      id = R.id.comm_dialog_video_back_left_tv;
      // findViewById casts its result to the declared type, so a non-TextView with this id throws
      // ClassCastException rather than the missing-view error.
      TextView commDialogVideoBackLeftTv = rootView.findViewById(id);
      if (commDialogVideoBackLeftTv == null) {
        break missingId;
      }

      id = R.id.comm_dialog_video_back_msg_tv;
      TextView commDialogVideoBackMsgTv = rootView.findViewById(id);
      if (commDialogVideoBackMsgTv == null) {
        break missingId;
      }

      id = R.id.comm_dialog_video_back_right_tv;
      TextView commDialogVideoBackRightTv = rootView.findViewById(id);
      if (commDialogVideoBackRightTv == null) {
        break missingId;
      }

      // Reached only when none of the four lookups broke out. The root is assumed to be a
      // ShadowClipConstraintLayout.
      return new CommonDialogVideoBackBinding((ShadowClipConstraintLayout) rootView,
          commDialogVideoBackCenterLine, commDialogVideoBackLeftTv, commDialogVideoBackMsgTv,
          commDialogVideoBackRightTv);
    }
    // getResourceName gives the package:type/name string for id; concat appends it to the fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
