/*
 * Holds typed references to the views of the my_activate_self_support_dialog layout so callers can
 * reach them without repeated lookups. Both inflate overloads inflate the layout and hand its root
 * to bind. bind can also be called on a view that is already inflated. It resolves twelve child
 * views by ID and builds the instance through the private constructor. Every reference is final
 * and set once, so an instance exists only when all twelve views were found. getRoot returns the
 * ConstraintLayout root, for use as a dialog or container content view.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;
import com.garrora.publish.common.views.IScrollViewPager;

public final class MyActivateSelfSupportDialogBinding implements ViewBinding {
  /**
   * The layout root is private and reached only through getRoot; bind fills it by casting the view
   * it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activateSelfSupportBtnDialog;

  @NonNull
  public final ImageView activateSelfSupportCloseDialog;

  @NonNull
  public final TextView activateSelfSupportNumBooks;

  /**
   * A custom IScrollViewPager from the common views package, looked up the same way as the
   * standard widgets.
   */
  @NonNull
  public final IScrollViewPager activateSelfSupportPhoto;

  @NonNull
  public final ConstraintLayout activateSelfSupportSuccessCtl;

  @NonNull
  public final LinearLayout activateSelfSupportSuccessLin2;

  @NonNull
  public final TextView activateSelfSupportSuccessNumTv2;

  @NonNull
  public final TextView activateSelfSupportSuccessTv1;

  @NonNull
  public final TextView activateSelfSupportSuccessTv2;

  @NonNull
  public final ImageView ivBackLeft;

  @NonNull
  public final ImageView ivBackRight;

  @NonNull
  public final AppCompatTextView tvConnectDetail;

  /**
   * Private, so instances come only from bind, after every view has been checked to be non-null.
   */
  private MyActivateSelfSupportDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activateSelfSupportBtnDialog,
      @NonNull ImageView activateSelfSupportCloseDialog,
      @NonNull TextView activateSelfSupportNumBooks,
      @NonNull IScrollViewPager activateSelfSupportPhoto,
      @NonNull ConstraintLayout activateSelfSupportSuccessCtl,
      @NonNull LinearLayout activateSelfSupportSuccessLin2,
      @NonNull TextView activateSelfSupportSuccessNumTv2,
      @NonNull TextView activateSelfSupportSuccessTv1,
      @NonNull TextView activateSelfSupportSuccessTv2, @NonNull ImageView ivBackLeft,
      @NonNull ImageView ivBackRight, @NonNull AppCompatTextView tvConnectDetail) {
    this.rootView = rootView;
    this.activateSelfSupportBtnDialog = activateSelfSupportBtnDialog;
    this.activateSelfSupportCloseDialog = activateSelfSupportCloseDialog;
    this.activateSelfSupportNumBooks = activateSelfSupportNumBooks;
    this.activateSelfSupportPhoto = activateSelfSupportPhoto;
    this.activateSelfSupportSuccessCtl = activateSelfSupportSuccessCtl;
    this.activateSelfSupportSuccessLin2 = activateSelfSupportSuccessLin2;
    this.activateSelfSupportSuccessNumTv2 = activateSelfSupportSuccessNumTv2;
    this.activateSelfSupportSuccessTv1 = activateSelfSupportSuccessTv1;
    this.activateSelfSupportSuccessTv2 = activateSelfSupportSuccessTv2;
    this.ivBackLeft = ivBackLeft;
    this.ivBackRight = ivBackRight;
    this.tvConnectDetail = tvConnectDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivateSelfSupportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivateSelfSupportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is wanted, so inflate returns the
    // layout root itself rather than the parent. The root is then added by hand. A true
    // attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.my_activate_self_support_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyActivateSelfSupportDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. id is
    // assigned before each lookup, so after a break it still holds the ID that was not found.
    missingId: {
      // Lookups run in field order and stop at the first miss, so only that one ID is reported.
      // For example, if both the close icon and the num-books view are absent, the error names
      // only the close icon.
      id = R.id.activate_self_support_btn_dialog;
      TextView activateSelfSupportBtnDialog = rootView.findViewById(id);
      if (activateSelfSupportBtnDialog == null) {
        break missingId;
      }

      id = R.id.activate_self_support_close_dialog;
      ImageView activateSelfSupportCloseDialog = rootView.findViewById(id);
      if (activateSelfSupportCloseDialog == null) {
        break missingId;
      }

      id = R.id.activate_self_support_num_books;
      TextView activateSelfSupportNumBooks = rootView.findViewById(id);
      if (activateSelfSupportNumBooks == null) {
        break missingId;
      }

      // findViewById searches rootView and its descendants and returns null when no view carries
      // the ID; that is the only case that breaks out.
      id = R.id.activate_self_support_photo;
      IScrollViewPager activateSelfSupportPhoto = rootView.findViewById(id);
      if (activateSelfSupportPhoto == null) {
        break missingId;
      }

      id = R.id.activate_self_support_success_ctl;
      ConstraintLayout activateSelfSupportSuccessCtl = rootView.findViewById(id);
      if (activateSelfSupportSuccessCtl == null) {
        break missingId;
      }

      id = R.id.activate_self_support_success_lin2;
      LinearLayout activateSelfSupportSuccessLin2 = rootView.findViewById(id);
      if (activateSelfSupportSuccessLin2 == null) {
        break missingId;
      }

      id = R.id.activate_self_support_success_num_tv2;
      TextView activateSelfSupportSuccessNumTv2 = rootView.findViewById(id);
      if (activateSelfSupportSuccessNumTv2 == null) {
        break missingId;
      }

      id = R.id.activate_self_support_success_tv1;
      TextView activateSelfSupportSuccessTv1 = rootView.findViewById(id);
      if (activateSelfSupportSuccessTv1 == null) {
        break missingId;
      }

      id = R.id.activate_self_support_success_tv2;
      TextView activateSelfSupportSuccessTv2 = rootView.findViewById(id);
      if (activateSelfSupportSuccessTv2 == null) {
        break missingId;
      }

      id = R.id.iv_back_left;
      ImageView ivBackLeft = rootView.findViewById(id);
      if (ivBackLeft == null) {
        break missingId;
      }

      id = R.id.iv_back_right;
      ImageView ivBackRight = rootView.findViewById(id);
      if (ivBackRight == null) {
        break missingId;
      }

      id = R.id.tv_connect_detail;
      AppCompatTextView tvConnectDetail = rootView.findViewById(id);
      if (tvConnectDetail == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new MyActivateSelfSupportDialogBinding((ConstraintLayout) rootView,
          activateSelfSupportBtnDialog, activateSelfSupportCloseDialog, activateSelfSupportNumBooks,
          activateSelfSupportPhoto, activateSelfSupportSuccessCtl, activateSelfSupportSuccessLin2,
          activateSelfSupportSuccessNumTv2, activateSelfSupportSuccessTv1,
          activateSelfSupportSuccessTv2, ivBackLeft, ivBackRight, tvConnectDetail);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so the
    // message names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
