/*
 * Binds main_dialog_check_user_role, a ConstraintLayout root with four text views and two plain
 * View children. bind resolves all six ids in order, from tv_check_user_cancel through
 * view_space_10, and returns only when every one is found. Otherwise, the id held when the block
 * breaks is turned into its resource name for the exception. inflate is the usual entry point and
 * always routes through bind.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

public final class MainDialogCheckUserRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCheckUserCancel;

  @NonNull
  public final TextView tvCheckUserSubmit;

  @NonNull
  public final TextView tvCheckUserTips;

  @NonNull
  public final TextView tvCheckUserTitle;

  /**
   * Typed as plain View, so bind accepts a view of any type under this id and the one below
   * without a narrowing cast.
   */
  @NonNull
  public final View viewLineCheckTrips;

  @NonNull
  public final View viewSpace10;

  private MainDialogCheckUserRoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCheckUserCancel, @NonNull TextView tvCheckUserSubmit,
      @NonNull TextView tvCheckUserTips, @NonNull TextView tvCheckUserTitle,
      @NonNull View viewLineCheckTrips, @NonNull View viewSpace10) {
    this.rootView = rootView;
    this.tvCheckUserCancel = tvCheckUserCancel;
    this.tvCheckUserSubmit = tvCheckUserSubmit;
    this.tvCheckUserTips = tvCheckUserTips;
    this.tvCheckUserTitle = tvCheckUserTitle;
    this.viewLineCheckTrips = viewLineCheckTrips;
    this.viewSpace10 = viewSpace10;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogCheckUserRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is left detached and without params from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogCheckUserRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_dialog_check_user_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogCheckUserRoleBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_check_user_cancel;
      // findViewById is generic, so assigning its result to TextView inserts a cast. A view with
      // this id that is not a TextView throws ClassCastException here instead of being reported as
      // missing.
      TextView tvCheckUserCancel = rootView.findViewById(id);
      if (tvCheckUserCancel == null) {
        break missingId;
      }

      id = R.id.tv_check_user_submit;
      TextView tvCheckUserSubmit = rootView.findViewById(id);
      if (tvCheckUserSubmit == null) {
        break missingId;
      }

      id = R.id.tv_check_user_tips;
      TextView tvCheckUserTips = rootView.findViewById(id);
      if (tvCheckUserTips == null) {
        break missingId;
      }

      id = R.id.tv_check_user_title;
      TextView tvCheckUserTitle = rootView.findViewById(id);
      if (tvCheckUserTitle == null) {
        break missingId;
      }

      id = R.id.view_line_check_trips;
      View viewLineCheckTrips = rootView.findViewById(id);
      if (viewLineCheckTrips == null) {
        break missingId;
      }

      id = R.id.view_space_10;
      View viewSpace10 = rootView.findViewById(id);
      if (viewSpace10 == null) {
        break missingId;
      }

      return new MainDialogCheckUserRoleBinding((ConstraintLayout) rootView, tvCheckUserCancel,
          tvCheckUserSubmit, tvCheckUserTips, tvCheckUserTitle, viewLineCheckTrips, viewSpace10);
    }
    // id still holds the last id assigned before the break, which is the first missing one. For
    // example, with every view present except view_line_check_trips, id is
    // R.id.view_line_check_trips and the view_space_10 lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
