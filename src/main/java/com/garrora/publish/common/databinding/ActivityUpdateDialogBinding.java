/*
 * Gives typed access to the views of the activity_update_dialog layout: inflate builds the view
 * tree from that layout and hands its root to bind, which finds five child views by id and wraps
 * them with the root in one holder. bind also accepts a tree inflated elsewhere, but it returns
 * only when the root is a ConstraintLayout holding every required id; otherwise it throws rather
 * than return a partial holder.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

public final class ActivityUpdateDialogBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUpdateDialogClose;

  @NonNull
  public final ImageView ivUpdateDialogTop;

  @NonNull
  public final ScrollView svUpdateDesc;

  @NonNull
  public final TextView tvUpdateConfirm;

  @NonNull
  public final TextView tvUpdateTrips;

  private ActivityUpdateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivUpdateDialogClose, @NonNull ImageView ivUpdateDialogTop,
      @NonNull ScrollView svUpdateDesc, @NonNull TextView tvUpdateConfirm,
      @NonNull TextView tvUpdateTrips) {
    this.rootView = rootView;
    this.ivUpdateDialogClose = ivUpdateDialogClose;
    this.ivUpdateDialogTop = ivUpdateDialogTop;
    this.svUpdateDesc = svUpdateDesc;
    this.tvUpdateConfirm = tvUpdateConfirm;
    this.tvUpdateTrips = tvUpdateTrips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here, so the call returns the layout's own root instead
    // of the parent. parent only supplies layout params, and it must be non-null when
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateDialogBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.iv_update_dialog_close;
      ImageView ivUpdateDialogClose = rootView.findViewById(id);
      if (ivUpdateDialogClose == null) {
        break missingId;
      }

      id = R.id.iv_update_dialog_top;
      ImageView ivUpdateDialogTop = rootView.findViewById(id);
      if (ivUpdateDialogTop == null) {
        break missingId;
      }

      id = R.id.sv_update_desc;
      ScrollView svUpdateDesc = rootView.findViewById(id);
      if (svUpdateDesc == null) {
        break missingId;
      }

      id = R.id.tv_update_confirm;
      TextView tvUpdateConfirm = rootView.findViewById(id);
      if (tvUpdateConfirm == null) {
        break missingId;
      }

      id = R.id.tv_update_trips;
      TextView tvUpdateTrips = rootView.findViewById(id);
      if (tvUpdateTrips == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new ActivityUpdateDialogBinding((ConstraintLayout) rootView, ivUpdateDialogClose,
          ivUpdateDialogTop, svUpdateDesc, tvUpdateConfirm, tvUpdateTrips);
    }
    // Reached only by a break, with id naming the first view in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
