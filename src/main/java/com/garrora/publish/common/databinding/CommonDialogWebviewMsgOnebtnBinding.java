/*
 * Collects the five required views of this dialog layout, which has two images, a RoundRect and
 * two text views, into one object with final typed fields. Both inflate overloads end in bind.
 * inflate attaches the new tree to a parent only when asked. bind searches the root for each id in
 * turn and constructs the binding only after every lookup has succeeded. The first id it cannot
 * find is reported in a NullPointerException, and getRoot returns the ConstraintLayout root
 * afterwards.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;
import com.garrora.publish.common.views.RoundRect;

public final class CommonDialogWebviewMsgOnebtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView confirmIv;

  @NonNull
  public final ImageView iconCloseDialog;

  /**
   * Assigned from findViewById with the RoundRect type, so the view with this id must be a
   * RoundRect or a subclass of it.
   */
  @NonNull
  public final RoundRect rewakeCoursePhoto;

  @NonNull
  public final TextView rewakeCourseTitle;

  @NonNull
  public final TextView successTv;

  private CommonDialogWebviewMsgOnebtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView confirmIv, @NonNull ImageView iconCloseDialog,
      @NonNull RoundRect rewakeCoursePhoto, @NonNull TextView rewakeCourseTitle,
      @NonNull TextView successTv) {
    this.rootView = rootView;
    this.confirmIv = confirmIv;
    this.iconCloseDialog = iconCloseDialog;
    this.rewakeCoursePhoto = rewakeCoursePhoto;
    this.rewakeCourseTitle = rewakeCourseTitle;
    this.successTv = successTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogWebviewMsgOnebtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, giving a standalone root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogWebviewMsgOnebtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; the addView below is the only attaching step and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.common_dialog_webview_msg_onebtn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogWebviewMsgOnebtnBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the error code with id still naming the view that was being
    // sought.
    missingId: {
      id = R.id.confirm_iv;
      ImageView confirmIv = rootView.findViewById(id);
      if (confirmIv == null) {
        break missingId;
      }

      id = R.id.icon_close_dialog;
      ImageView iconCloseDialog = rootView.findViewById(id);
      if (iconCloseDialog == null) {
        break missingId;
      }

      id = R.id.rewake_course_photo;
      RoundRect rewakeCoursePhoto = rootView.findViewById(id);
      if (rewakeCoursePhoto == null) {
        break missingId;
      }

      id = R.id.rewake_course_title;
      TextView rewakeCourseTitle = rootView.findViewById(id);
      if (rewakeCourseTitle == null) {
        break missingId;
      }

      id = R.id.success_tv;
      TextView successTv = rootView.findViewById(id);
      if (successTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another class throws ClassCastException.
      return new CommonDialogWebviewMsgOnebtnBinding((ConstraintLayout) rootView, confirmIv,
          iconCloseDialog, rewakeCoursePhoto, rewakeCourseTitle, successTv);
    }
    // The message carries the resource name rather than the raw int, for example one ending in
    // id/success_tv if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
