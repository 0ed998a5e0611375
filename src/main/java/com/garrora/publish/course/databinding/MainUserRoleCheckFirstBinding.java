/*
 * Gives typed access to the six identified views of the main_user_role_check_first layout and to
 * its ConstraintLayout root. inflate creates the tree, and bind resolves the ids agreeBtn,
 * cl_back, iconText, info, roleIcon and title in that order. It returns the binding only when all
 * six are present and otherwise throws a NullPointerException that names the first absent id.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

/**
 * Built only by bind through the private constructor; the fields never change after construction.
 */
public final class MainUserRoleCheckFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView agreeBtn;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final TextView iconText;

  @NonNull
  public final TextView info;

  @NonNull
  public final AppCompatImageView roleIcon;

  @NonNull
  public final TextView title;

  private MainUserRoleCheckFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView agreeBtn, @NonNull ConstraintLayout clBack,
      @NonNull TextView iconText, @NonNull TextView info, @NonNull AppCompatImageView roleIcon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.clBack = clBack;
    this.iconText = iconText;
    this.info = info;
    this.roleIcon = roleIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainUserRoleCheckFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainUserRoleCheckFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater is never told to attach, it returns the layout root rather than the
    // parent; a true flag then calls addView on the parent, so the parent must not be null.
    View root = inflater.inflate(R.layout.main_user_role_check_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainUserRoleCheckFirstBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view in id.
    int id;
    // Example: if only roleIcon is absent, the first four lookups pass, id is left at
    // R.id.roleIcon, and title is never searched for.
    missingId: {
      id = R.id.agreeBtn;
      AppCompatImageView agreeBtn = rootView.findViewById(id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.cl_back;
      ConstraintLayout clBack = rootView.findViewById(id);
      if (clBack == null) {
        break missingId;
      }

      id = R.id.iconText;
      TextView iconText = rootView.findViewById(id);
      if (iconText == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.roleIcon;
      AppCompatImageView roleIcon = rootView.findViewById(id);
      if (roleIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the view handed to bind to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown after all six lookups pass.
      return new MainUserRoleCheckFirstBinding((ConstraintLayout) rootView, agreeBtn, clBack,
          iconText, info, roleIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
