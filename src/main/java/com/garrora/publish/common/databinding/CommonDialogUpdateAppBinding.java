/*
 * Exposes the views of the app-update dialog layout, namely two images, a text view and a close
 * view, as final fields on one object. inflate creates the tree from its layout resource, adds it
 * to the parent only if attachToParent is set, and passes it to bind. bind looks up the four
 * required views one after another and builds the instance. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;
import com.garrora.publish.common.views.ShadowClipConstraintLayout;

public final class CommonDialogUpdateAppBinding implements ViewBinding {
  @NonNull
  private final ShadowClipConstraintLayout rootView;

  @NonNull
  public final ImageView dialogUpadateAppBtnIv;

  @NonNull
  public final TextView dialogUpadateAppCenterTv;

  /**
   * Typed as a plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View dialogUpadateAppCloseView;

  @NonNull
  public final ImageView dialogUpadateAppTopIv;

  private CommonDialogUpdateAppBinding(@NonNull ShadowClipConstraintLayout rootView,
      @NonNull ImageView dialogUpadateAppBtnIv, @NonNull TextView dialogUpadateAppCenterTv,
      @NonNull View dialogUpadateAppCloseView, @NonNull ImageView dialogUpadateAppTopIv) {
    this.rootView = rootView;
    this.dialogUpadateAppBtnIv = dialogUpadateAppBtnIv;
    this.dialogUpadateAppCenterTv = dialogUpadateAppCenterTv;
    this.dialogUpadateAppCloseView = dialogUpadateAppCloseView;
    this.dialogUpadateAppTopIv = dialogUpadateAppTopIv;
  }

  @Override
  @NonNull
  public ShadowClipConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root, with no parent available for resolving layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that attaching is done in one place, the addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_dialog_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogUpdateAppBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block replaces nested null checks: any failed lookup jumps past the return,
    // carrying the current id.
    missingId: {
      id = R.id.dialog_upadate_app_btn_iv;
      ImageView dialogUpadateAppBtnIv = rootView.findViewById(id);
      if (dialogUpadateAppBtnIv == null) {
        break missingId;
      }

      id = R.id.dialog_upadate_app_center_tv;
      TextView dialogUpadateAppCenterTv = rootView.findViewById(id);
      if (dialogUpadateAppCenterTv == null) {
        break missingId;
      }

      id = R.id.dialog_upadate_app_close_view;
      View dialogUpadateAppCloseView = rootView.findViewById(id);
      if (dialogUpadateAppCloseView == null) {
        break missingId;
      }

      id = R.id.dialog_upadate_app_top_iv;
      ImageView dialogUpadateAppTopIv = rootView.findViewById(id);
      if (dialogUpadateAppTopIv == null) {
        break missingId;
      }

      // The root is cast to ShadowClipConstraintLayout; a layout whose root has another type
      // throws ClassCastException here.
      return new CommonDialogUpdateAppBinding((ShadowClipConstraintLayout) rootView,
          dialogUpadateAppBtnIv, dialogUpadateAppCenterTv, dialogUpadateAppCloseView,
          dialogUpadateAppTopIv);
    }
    // If, say, both image views are absent, only dialog_upadate_app_btn_iv is reported, because it
    // is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
