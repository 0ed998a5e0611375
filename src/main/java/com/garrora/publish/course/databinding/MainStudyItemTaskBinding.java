/*
 * Binds the main_study_item_task layout: two TextViews, a Banner from the com.youth.banner
 * library, and the root ConstraintLayout, which is exposed both by getRoot and as
 * mainStudyTaskBanner. inflate builds the tree and hands the root to bind. bind resolves allTask,
 * main_shelf_my_task_title and task_banner in that order and throws an exception naming the first
 * one missing.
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
import com.youth.banner.Banner;

public final class MainStudyItemTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allTask;

  @NonNull
  public final TextView mainShelfMyTaskTitle;

  /**
   * The root view itself, assigned in bind without a lookup.
   */
  @NonNull
  public final ConstraintLayout mainStudyTaskBanner;

  /**
   * Resolved by R.id.task_banner; that view must be a Banner, or the assignment from findViewById
   * fails with ClassCastException.
   */
  @NonNull
  public final Banner taskBanner;

  private MainStudyItemTaskBinding(@NonNull ConstraintLayout rootView, @NonNull TextView allTask,
      @NonNull TextView mainShelfMyTaskTitle, @NonNull ConstraintLayout mainStudyTaskBanner,
      @NonNull Banner taskBanner) {
    this.rootView = rootView;
    this.allTask = allTask;
    this.mainShelfMyTaskTitle = mainShelfMyTaskTitle;
    this.mainStudyTaskBanner = mainStudyTaskBanner;
    this.taskBanner = taskBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainStudyItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true requires a non-null parent. Inflation itself never attaches, so
   * the return value is the layout root.
   */
  @NonNull
  public static MainStudyItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_study_item_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainStudyItemTaskBinding bind(@NonNull View rootView) {
    int id;
    // Break target for any missing view; id is set before each lookup so the error path knows
    // which view failed.
    missingId: {
      id = R.id.allTask;
      TextView allTask = rootView.findViewById(id);
      if (allTask == null) {
        break missingId;
      }

      id = R.id.main_shelf_my_task_title;
      TextView mainShelfMyTaskTitle = rootView.findViewById(id);
      if (mainShelfMyTaskTitle == null) {
        break missingId;
      }

      // Casts the root with no id change and no null check, since the root is the view that was
      // passed in.
      ConstraintLayout mainStudyTaskBanner = (ConstraintLayout) rootView;

      id = R.id.task_banner;
      Banner taskBanner = rootView.findViewById(id);
      if (taskBanner == null) {
        break missingId;
      }

      return new MainStudyItemTaskBinding((ConstraintLayout) rootView, allTask, mainShelfMyTaskTitle,
          mainStudyTaskBanner, taskBanner);
    }
    // Resource name of the failing id, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
