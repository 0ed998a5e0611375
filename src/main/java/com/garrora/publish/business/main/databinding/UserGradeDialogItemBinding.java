/*
 * Binds the user_grade_dialog_item layout: a ConstraintLayout root holding a nested RecyclerView,
 * division_list, and a TextView, division_name. The three-argument inflate lets a caller pass a
 * parent so the root's layout parameters take that parent into account, while leaving it to the
 * caller whether to attach. Both paths finish in bind, which requires both views to be present.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;

public final class UserGradeDialogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView divisionList;

  @NonNull
  public final TextView divisionName;

  private UserGradeDialogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView divisionList, @NonNull TextView divisionName) {
    this.rootView = rootView;
    this.divisionList = divisionList;
    this.divisionName = divisionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserGradeDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserGradeDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false gives the root layout parameters from that parent
    // but still returns the root itself. With attachToParent true the root is also added right
    // away.
    View root = inflater.inflate(R.layout.user_grade_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserGradeDialogItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // division_list is checked before division_name, so when both are absent the error names
      // division_list.
      id = R.id.division_list;
      RecyclerView divisionList = rootView.findViewById(id);
      if (divisionList == null) {
        break missingId;
      }

      id = R.id.division_name;
      TextView divisionName = rootView.findViewById(id);
      if (divisionName == null) {
        break missingId;
      }

      // Needs the layout root to be a ConstraintLayout, otherwise the cast fails.
      return new UserGradeDialogItemBinding((ConstraintLayout) rootView, divisionList,
          divisionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
