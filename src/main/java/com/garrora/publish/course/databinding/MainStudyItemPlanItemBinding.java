/*
 * Binds the main_study_item_plan_item layout, giving typed access to five TextViews, the
 * LinearLayout item_container and the root ConstraintLayout. The inflate overloads create the view
 * tree and call bind. bind resolves each child by ID in a fixed order and throws a
 * NullPointerException naming the first one that is absent; it calls the private constructor only
 * when all are present. The field set matches MainStudyItemPlanItemSingleBinding, but each class
 * inflates its own layout resource.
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

public final class MainStudyItemPlanItemBinding implements ViewBinding {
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
   * Same object as rootView; bind assigns the root to it without an ID lookup.
   */
  @NonNull
  public final ConstraintLayout mainStudyBanner;

  @NonNull
  public final TextView planTitle;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private MainStudyItemPlanItemBinding(@NonNull ConstraintLayout rootView,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainStudyItemPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because true leads to parent.addView.
   * Inflating with attachToRoot false returns the layout root itself, which bind requires.
   */
  @NonNull
  public static MainStudyItemPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_study_item_plan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainStudyItemPlanItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view. For example, if
    // item_grade is absent while finishText and item_container are present, the block exits at the
    // third check and the message reports item_grade.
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

      // Casts the root without a lookup, so id keeps its previous value; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout mainStudyBanner = (ConstraintLayout) rootView;

      id = R.id.plan_title;
      TextView planTitle = rootView.findViewById(id);
      if (planTitle == null) {
        break missingId;
      }

      return new MainStudyItemPlanItemBinding((ConstraintLayout) rootView, finishText, itemContainer,
          itemGrade, itemSemester, itemSubject, mainStudyBanner, planTitle);
    }
    // Builds the message from the resource name of the id left by the failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
