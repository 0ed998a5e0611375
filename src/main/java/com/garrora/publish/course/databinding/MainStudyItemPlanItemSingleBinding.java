/*
 * Binds the main_study_item_plan_item_single layout to seven public view fields: five TextViews,
 * the LinearLayout item_container, and the root ConstraintLayout as mainStudyBanner. Callers
 * create a binding with an inflate overload, which inflates the resource and passes the root to
 * bind, or they call bind directly on an existing tree. bind checks each child by ID and throws if
 * any is missing, so no field is null after construction. Its field names and lookup order are the
 * same as in MainStudyItemPlanItemBinding; only the layout resource differs.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class MainStudyItemPlanItemSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView finishText;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView itemGrade;

  @NonNull
  public final TextView itemSemester;

  @NonNull
  public final TextView itemSubject;

  /**
   * Not resolved by ID: holds the root view, the same instance that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainStudyBanner;

  @NonNull
  public final TextView planTitle;

  private MainStudyItemPlanItemSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView finishText, @NonNull LinearLayout itemContainer,
      @NonNull TextView itemGrade, @NonNull TextView itemSemester, @NonNull TextView itemSubject,
      @NonNull ConstraintLayout mainStudyBanner, @NonNull TextView planTitle) {
    this.rootView = rootView;
    this.finishText = finishText;
    this.itemContainer = itemContainer;
    this.itemGrade = itemGrade;
    this.itemSemester = itemSemester;
    this.itemSubject = itemSubject;
    this.mainStudyBanner = mainStudyBanner;
    this.planTitle = planTitle;
  }

  /**
   * Returns the root; after inflate(inflater), or inflate with attachToParent false, the caller
   * must add this view to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainStudyItemPlanItemSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at parent.addView; false leaves adding the root
   * to the caller.
   */
  @NonNull
  public static MainStudyItemPlanItemSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; passing parent still gives
    // the root LayoutParams generated by that parent.
    View root = inflater.inflate(R.layout.main_study_item_plan_item_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainStudyItemPlanItemSingleBinding bind(@NonNull View rootView) {
    int id;
    // Checks run finishText, item_container, item_grade, item_semester, item_subject, then
    // plan_title. A null result breaks here with id naming that view, so only the first missing
    // view in this order is reported.
    missingId: {
      id = R.id.finishText;
      TextView finishText = rootView.findViewById(id);
      if (finishText == null) {
        break missingId;
      }

      id = R.id.item_container;
      LinearLayout itemContainer = rootView.findViewById(id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.item_grade;
      TextView itemGrade = rootView.findViewById(id);
      if (itemGrade == null) {
        break missingId;
      }

      id = R.id.item_semester;
      TextView itemSemester = rootView.findViewById(id);
      if (itemSemester == null) {
        break missingId;
      }

      id = R.id.item_subject;
      TextView itemSubject = rootView.findViewById(id);
      if (itemSubject == null) {
        break missingId;
      }

      // The root is taken as-is and cast, so this step never breaks the block, but a root of
      // another type throws ClassCastException.
      ConstraintLayout mainStudyBanner = (ConstraintLayout) rootView;

      id = R.id.plan_title;
      TextView planTitle = rootView.findViewById(id);
      if (planTitle == null) {
        break missingId;
      }

      return new MainStudyItemPlanItemSingleBinding((ConstraintLayout) rootView, finishText,
          itemContainer, itemGrade, itemSemester, itemSubject, mainStudyBanner, planTitle);
    }
    // getResourceName yields the package:type/entry form, ending in id/plan_title if only that
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
