/*
 * Holds the four child views of camera_zw_web_dialog_layout, found by id under a ConstraintLayout
 * root, as non-null public fields. inflate builds the tree and passes it to bind, which checks the
 * views in order and throws on the first one absent.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.dsweb.BookWebView;
import com.garrora.publish.course.R;

public final class CameraZwWebDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MultipleStatusView; bind only checks that a view of that class exists under
   * common_web_status_view and sets no status on it.
   */
  @NonNull
  public final MultipleStatusView commonWebStatusView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Nothing here loads content into this BookWebView; the caller must do so after binding.
   */
  @NonNull
  public final BookWebView zwWebView;

  private CameraZwWebDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultipleStatusView commonWebStatusView, @NonNull ImageView dialogClose,
      @NonNull TextView dialogTitle, @NonNull BookWebView zwWebView) {
    this.rootView = rootView;
    this.commonWebStatusView = commonWebStatusView;
    this.dialogClose = dialogClose;
    this.dialogTitle = dialogTitle;
    this.zwWebView = zwWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraZwWebDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraZwWebDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so attaching happens only through the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.camera_zw_web_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraZwWebDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_web_status_view;
      MultipleStatusView commonWebStatusView = rootView.findViewById(id);
      if (commonWebStatusView == null) {
        break missingId;
      }

      // dialog_close and dialog_title are also looked up by the sample dialog binding. The
      // searches are confined to this rootView, so equal ids in separate layouts do not clash.
      id = R.id.dialog_close;
      ImageView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.zw_web_view;
      BookWebView zwWebView = rootView.findViewById(id);
      if (zwWebView == null) {
        break missingId;
      }

      return new CameraZwWebDialogLayoutBinding((ConstraintLayout) rootView, commonWebStatusView,
          dialogClose, dialogTitle, zwWebView);
    }
    // Reached only by a break, when id holds the first missing view's id; that id is turned into
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
