/*
 * Gives typed access to the views of the main_dialog_check_user_role layout: four text views and
 * two plain Views. Callers get an instance from either inflate overload, which creates the layout
 * and hands its root to bind, or by calling bind on a view they already hold. bind resolves the
 * six ids in a fixed order and returns only when all exist and the root is a ConstraintLayout.
 * Otherwise it throws, so no instance ever holds a null field.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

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
   * Typed as plain View, so any widget class under this id binds without a cast failure. The same
   * holds for viewSpace10.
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
    // No parent means no container layout params, and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogCheckUserRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of the parent. Attaching
    // happens by hand and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.main_dialog_check_user_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogCheckUserRoleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_check_user_cancel;
      // Assigning to TextView throws ClassCastException if the view under this id is not a
      // TextView. The same holds for the three text views below.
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

      // Casting the root throws ClassCastException when it is not a ConstraintLayout.
      return new MainDialogCheckUserRoleBinding((ConstraintLayout) rootView, tvCheckUserCancel,
          tvCheckUserSubmit, tvCheckUserTips, tvCheckUserTitle, viewLineCheckTrips, viewSpace10);
    }
    // The kept id is the first one that failed. For example, if only view_space_10 is absent, the
    // five lookups before it passed and the message ends with id/view_space_10.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
