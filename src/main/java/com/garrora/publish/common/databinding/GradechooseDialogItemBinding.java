/*
 * Binds the gradechoose_dialog_item layout, exposing a RecyclerView and a TextView found under its
 * ConstraintLayout root. inflate creates the tree, optionally adds it to a parent, and passes it
 * to bind. bind checks division_list first and division_name second, and throws with the first
 * missing id.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

public final class GradechooseDialogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView divisionList;

  @NonNull
  public final TextView divisionName;

  private GradechooseDialogItemBinding(@NonNull ConstraintLayout rootView,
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
  public static GradechooseDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradechooseDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false yields layout params matched to that parent
    // without adding the root, for callers that add the view themselves.
    View root = inflater.inflate(R.layout.gradechoose_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradechooseDialogItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // If both views are missing, the block stops at division_list and the message names that id;
      // division_name is never looked up.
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

      return new GradechooseDialogItemBinding((ConstraintLayout) rootView, divisionList,
          divisionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
