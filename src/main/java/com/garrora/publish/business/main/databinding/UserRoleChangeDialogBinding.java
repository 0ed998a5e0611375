/*
 * Binds the user_role_change_dialog layout: a close icon and a title, plus a parent pair and a
 * student pair, each a CircleImageView with a TextView. The inflate overloads and bind share one
 * path: inflate produces the root, then bind looks up the six views in a fixed order and passes
 * them to the private constructor. A binding exists only once every view has been found, so
 * callers can use each public field without null checks. A missing view ends in a
 * NullPointerException that carries its resource name.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;
import com.garrora.publish.common.views.CircleImageView;

public final class UserRoleChangeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView userRoleChangeDialogClose;

  @NonNull
  public final TextView userRoleChangeDialogTitle;

  /**
   * CircleImageView comes from the common views package. bind treats it like any other view and
   * only needs the ID to resolve to that class.
   */
  @NonNull
  public final CircleImageView userRoleChangeImageParent;

  @NonNull
  public final CircleImageView userRoleChangeImageStudent;

  @NonNull
  public final TextView userRoleChangeTextParent;

  @NonNull
  public final TextView userRoleChangeTextStudent;

  /**
   * Private, so the public fields can only be filled by bind after its checks.
   */
  private UserRoleChangeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView userRoleChangeDialogClose,
      @NonNull TextView userRoleChangeDialogTitle,
      @NonNull CircleImageView userRoleChangeImageParent,
      @NonNull CircleImageView userRoleChangeImageStudent,
      @NonNull TextView userRoleChangeTextParent, @NonNull TextView userRoleChangeTextStudent) {
    this.rootView = rootView;
    this.userRoleChangeDialogClose = userRoleChangeDialogClose;
    this.userRoleChangeDialogTitle = userRoleChangeDialogTitle;
    this.userRoleChangeImageParent = userRoleChangeImageParent;
    this.userRoleChangeImageStudent = userRoleChangeImageStudent;
    this.userRoleChangeTextParent = userRoleChangeTextParent;
    this.userRoleChangeTextStudent = userRoleChangeTextStudent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRoleChangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRoleChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the root view. Attaching, when requested, is done
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_role_change_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRoleChangeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the error: the first ID in this sequence that cannot be found is
      // the one reported. For example, a layout lacking both image views names
      // user_role_change_image_parent.
      id = R.id.user_role_change_dialog_close;
      ImageView userRoleChangeDialogClose = rootView.findViewById(id);
      if (userRoleChangeDialogClose == null) {
        break missingId;
      }

      id = R.id.user_role_change_dialog_title;
      TextView userRoleChangeDialogTitle = rootView.findViewById(id);
      if (userRoleChangeDialogTitle == null) {
        break missingId;
      }

      id = R.id.user_role_change_image_parent;
      // Assigning to a CircleImageView local means a view found under this ID but of another class
      // fails with ClassCastException rather than NullPointerException.
      CircleImageView userRoleChangeImageParent = rootView.findViewById(id);
      if (userRoleChangeImageParent == null) {
        break missingId;
      }

      id = R.id.user_role_change_image_student;
      CircleImageView userRoleChangeImageStudent = rootView.findViewById(id);
      if (userRoleChangeImageStudent == null) {
        break missingId;
      }

      id = R.id.user_role_change_text_parent;
      TextView userRoleChangeTextParent = rootView.findViewById(id);
      if (userRoleChangeTextParent == null) {
        break missingId;
      }

      id = R.id.user_role_change_text_student;
      TextView userRoleChangeTextStudent = rootView.findViewById(id);
      if (userRoleChangeTextStudent == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views. The root must be a ConstraintLayout for
      // the cast to succeed.
      return new UserRoleChangeDialogBinding((ConstraintLayout) rootView,
          userRoleChangeDialogClose, userRoleChangeDialogTitle, userRoleChangeImageParent,
          userRoleChangeImageStudent, userRoleChangeTextParent, userRoleChangeTextStudent);
    }
    // Converts the stored ID to package:id/entry form so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
