/*
 * Inflates or wraps the common_gradechoose_dialog layout and holds typed references to its
 * ConstraintLayout root, a RecyclerView, three TextViews and one plain View. Both inflate
 * overloads end in bind, which resolves each view by id once, so callers read the public fields
 * instead of searching the tree again. bind either returns an instance with every field set or
 * throws, so a constructed object never holds a null view.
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

public final class CommonGradechooseDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvGradeList;

  @NonNull
  public final TextView tvGradeConfirm;

  @NonNull
  public final TextView tvGradeSubTitle;

  @NonNull
  public final TextView tvGradeTitle;

  @NonNull
  public final View viewClickClose;

  private CommonGradechooseDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvGradeList, @NonNull TextView tvGradeConfirm,
      @NonNull TextView tvGradeSubTitle, @NonNull TextView tvGradeTitle,
      @NonNull View viewClickClose) {
    this.rootView = rootView;
    this.rvGradeList = rvGradeList;
    this.tvGradeConfirm = tvGradeConfirm;
    this.tvGradeSubTitle = tvGradeSubTitle;
    this.tvGradeTitle = tvGradeTitle;
    this.viewClickClose = viewClickClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonGradechooseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params from a container, and the root stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonGradechooseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false lets the inflater derive layout params from the
    // parent but leaves attaching to the explicit addView below; with attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.common_gradechoose_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonGradechooseDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.rv_grade_list;
      RecyclerView rvGradeList = rootView.findViewById(id);
      if (rvGradeList == null) {
        break missingId;
      }

      id = R.id.tv_grade_confirm;
      TextView tvGradeConfirm = rootView.findViewById(id);
      if (tvGradeConfirm == null) {
        break missingId;
      }

      id = R.id.tv_grade_sub_title;
      TextView tvGradeSubTitle = rootView.findViewById(id);
      if (tvGradeSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_grade_title;
      TextView tvGradeTitle = rootView.findViewById(id);
      if (tvGradeTitle == null) {
        break missingId;
      }

      id = R.id.view_click_close;
      View viewClickClose = rootView.findViewById(id);
      if (viewClickClose == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException, after all lookups have succeeded.
      return new CommonGradechooseDialogBinding((ConstraintLayout) rootView, rvGradeList,
          tvGradeConfirm, tvGradeSubTitle, tvGradeTitle, viewClickClose);
    }
    // Reached only through a break, so id still holds the lookup that failed, for example
    // R.id.tv_grade_confirm when the list was found but the confirm text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
