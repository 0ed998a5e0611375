/*
 * Binds the main_study_item_plan layout: its two TextViews, the RecyclerView planRcy and the root
 * ConstraintLayout. inflate creates the view tree and passes its root to bind. bind looks up each
 * child by ID and throws if one is missing, so a constructed binding never holds a null field.
 * mainStudyBanner and getRoot refer to the same root view.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class MainStudyItemPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allPlan;

  @NonNull
  public final TextView mainShelfMyPlanTitle;

  /**
   * Assigned the root itself in bind rather than found by ID.
   */
  @NonNull
  public final ConstraintLayout mainStudyBanner;

  @NonNull
  public final RecyclerView planRcy;

  private MainStudyItemPlanBinding(@NonNull ConstraintLayout rootView, @NonNull TextView allPlan,
      @NonNull TextView mainShelfMyPlanTitle, @NonNull ConstraintLayout mainStudyBanner,
      @NonNull RecyclerView planRcy) {
    this.rootView = rootView;
    this.allPlan = allPlan;
    this.mainShelfMyPlanTitle = mainShelfMyPlanTitle;
    this.mainStudyBanner = mainStudyBanner;
    this.planRcy = planRcy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainStudyItemPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since it receives addView. Inflation always
   * uses attachToRoot false, so the call returns the layout root that bind needs.
   */
  @NonNull
  public static MainStudyItemPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_study_item_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainStudyItemPlanBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks to the error path with id still holding that view's ID. Checks run
    // allPlan, then main_shelf_my_plan_title, then planRcy, so the first missing view in that
    // order is the one reported.
    missingId: {
      id = R.id.allPlan;
      TextView allPlan = rootView.findViewById(id);
      if (allPlan == null) {
        break missingId;
      }

      id = R.id.main_shelf_my_plan_title;
      TextView mainShelfMyPlanTitle = rootView.findViewById(id);
      if (mainShelfMyPlanTitle == null) {
        break missingId;
      }

      // Casts the root; a root that is not a ConstraintLayout fails here with ClassCastException
      // before planRcy is checked.
      ConstraintLayout mainStudyBanner = (ConstraintLayout) rootView;

      id = R.id.planRcy;
      RecyclerView planRcy = rootView.findViewById(id);
      if (planRcy == null) {
        break missingId;
      }

      return new MainStudyItemPlanBinding((ConstraintLayout) rootView, allPlan, mainShelfMyPlanTitle,
          mainStudyBanner, planRcy);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
