/*
 * Holds typed references to the views this class looks up in layout activity_camera_paipi_record,
 * so callers avoid repeated lookups. The inflate methods create the view tree without attaching
 * it, add it to the parent only on request, then hand it to bind. bind looks up each required id
 * in a fixed order and builds the object only when all fourteen are found. The first missing one
 * ends the search and raises a NullPointerException naming that resource. Fields are final, so an
 * instance keeps pointing at the same views.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.course.R;

public final class ActivityCameraPaipiRecordBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the passed view to ConstraintLayout, so the
   * layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cameraAnswerManage;

  @NonNull
  public final TextView cameraAnswerManageCancel;

  @NonNull
  public final TextView cameraAnswerManageDelete;

  @NonNull
  public final ConstraintLayout cameraAnswerManageDeleteLayout;

  @NonNull
  public final ImageView cbCameraAnswerManage;

  @NonNull
  public final TextView cbCameraAnswerManageSelectAll;

  @NonNull
  public final TextView chooseText;

  @NonNull
  public final ClassicsFooter cisCameraAnswerRecordFoot;

  @NonNull
  public final ConstraintLayout clCameraAnswerRecordBack;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final MultipleStatusView mvCameraAnswerRecordStatusView;

  @NonNull
  public final RecyclerView rlvCameraAnswerRecord;

  @NonNull
  public final SmartRefreshLayout srfCameraAnswerRecordResult;

  @NonNull
  public final View viewMsgChannelLine;

  /**
   * Private, so the only way to build an instance is through bind, which passes in only views it
   * actually found.
   */
  private ActivityCameraPaipiRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cameraAnswerManage, @NonNull TextView cameraAnswerManageCancel,
      @NonNull TextView cameraAnswerManageDelete,
      @NonNull ConstraintLayout cameraAnswerManageDeleteLayout,
      @NonNull ImageView cbCameraAnswerManage, @NonNull TextView cbCameraAnswerManageSelectAll,
      @NonNull TextView chooseText, @NonNull ClassicsFooter cisCameraAnswerRecordFoot,
      @NonNull ConstraintLayout clCameraAnswerRecordBack, @NonNull LinearLayout loadingView,
      @NonNull MultipleStatusView mvCameraAnswerRecordStatusView,
      @NonNull RecyclerView rlvCameraAnswerRecord,
      @NonNull SmartRefreshLayout srfCameraAnswerRecordResult, @NonNull View viewMsgChannelLine) {
    this.rootView = rootView;
    this.cameraAnswerManage = cameraAnswerManage;
    this.cameraAnswerManageCancel = cameraAnswerManageCancel;
    this.cameraAnswerManageDelete = cameraAnswerManageDelete;
    this.cameraAnswerManageDeleteLayout = cameraAnswerManageDeleteLayout;
    this.cbCameraAnswerManage = cbCameraAnswerManage;
    this.cbCameraAnswerManageSelectAll = cbCameraAnswerManageSelectAll;
    this.chooseText = chooseText;
    this.cisCameraAnswerRecordFoot = cisCameraAnswerRecordFoot;
    this.clCameraAnswerRecordBack = clCameraAnswerRecordBack;
    this.loadingView = loadingView;
    this.mvCameraAnswerRecordStatusView = mvCameraAnswerRecordStatusView;
    this.rlvCameraAnswerRecord = rlvCameraAnswerRecord;
    this.srfCameraAnswerRecordResult = srfCameraAnswerRecordResult;
    this.viewMsgChannelLine = viewMsgChannelLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraPaipiRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and inflated without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraPaipiRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so here the parent only supplies layout params and the
    // explicit addView below does the attaching. With attachToParent true and a null parent,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_camera_paipi_record, parent, false);
    if (attachToParent) {
      // addView with one argument adds root as the parent's last child.
      parent.addView(root);
    }
    // bind runs on both paths, so a layout that lacks a required id fails at inflate time.
    return bind(root);
  }

  @NonNull
  public static ActivityCameraPaipiRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before its lookup, so when a break leaves this block, id still holds
    // the one that was not found. For example, if chooseText is absent, id equals R.id.chooseText
    // and the message names it.
    missingId: {
      id = R.id.camera_answer_manage;
      // findViewById searches rootView and its descendants and returns null when nothing matches.
      // A view of another class with this id instead fails the assignment with a
      // ClassCastException.
      TextView cameraAnswerManage = rootView.findViewById(id);
      if (cameraAnswerManage == null) {
        break missingId;
      }

      id = R.id.camera_answer_manage_cancel;
      TextView cameraAnswerManageCancel = rootView.findViewById(id);
      if (cameraAnswerManageCancel == null) {
        break missingId;
      }

      id = R.id.camera_answer_manage_delete;
      TextView cameraAnswerManageDelete = rootView.findViewById(id);
      if (cameraAnswerManageDelete == null) {
        break missingId;
      }

      id = R.id.camera_answer_manage_delete_layout;
      ConstraintLayout cameraAnswerManageDeleteLayout = rootView.findViewById(id);
      if (cameraAnswerManageDeleteLayout == null) {
        break missingId;
      }

      id = R.id.cb_camera_answer_manage;
      ImageView cbCameraAnswerManage = rootView.findViewById(id);
      if (cbCameraAnswerManage == null) {
        break missingId;
      }

      id = R.id.cb_camera_answer_manage_select_all;
      TextView cbCameraAnswerManageSelectAll = rootView.findViewById(id);
      if (cbCameraAnswerManageSelectAll == null) {
        break missingId;
      }

      id = R.id.chooseText;
      TextView chooseText = rootView.findViewById(id);
      if (chooseText == null) {
        break missingId;
      }

      id = R.id.cisCameraAnswerRecordFoot;
      ClassicsFooter cisCameraAnswerRecordFoot = rootView.findViewById(id);
      if (cisCameraAnswerRecordFoot == null) {
        break missingId;
      }

      id = R.id.clCameraAnswerRecordBack;
      ConstraintLayout clCameraAnswerRecordBack = rootView.findViewById(id);
      if (clCameraAnswerRecordBack == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mvCameraAnswerRecordStatusView;
      MultipleStatusView mvCameraAnswerRecordStatusView = rootView.findViewById(id);
      if (mvCameraAnswerRecordStatusView == null) {
        break missingId;
      }

      id = R.id.rlvCameraAnswerRecord;
      RecyclerView rlvCameraAnswerRecord = rootView.findViewById(id);
      if (rlvCameraAnswerRecord == null) {
        break missingId;
      }

      id = R.id.srfCameraAnswerRecordResult;
      SmartRefreshLayout srfCameraAnswerRecordResult = rootView.findViewById(id);
      if (srfCameraAnswerRecordResult == null) {
        break missingId;
      }

      id = R.id.viewMsgChannelLine;
      View viewMsgChannelLine = rootView.findViewById(id);
      if (viewMsgChannelLine == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast throws a ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityCameraPaipiRecordBinding((ConstraintLayout) rootView, cameraAnswerManage,
          cameraAnswerManageCancel, cameraAnswerManageDelete, cameraAnswerManageDeleteLayout,
          cbCameraAnswerManage, cbCameraAnswerManageSelectAll, chooseText, cisCameraAnswerRecordFoot,
          clCameraAnswerRecordBack, loadingView, mvCameraAnswerRecordStatusView, rlvCameraAnswerRecord,
          srfCameraAnswerRecordResult, viewMsgChannelLine);
    }
    // Turns the failed id into its full resource name, such as package:id/chooseText, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
