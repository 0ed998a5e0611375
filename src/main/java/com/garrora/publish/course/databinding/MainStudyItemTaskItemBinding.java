/*
 * Binds the main_study_item_task_item layout, exposing ten child views found by ID (text, icon,
 * progress and container views) plus the root ConstraintLayout through getRoot. inflate creates
 * the view tree and passes its root to bind. bind looks up each of the ten IDs in order and either
 * throws a NullPointerException naming the first missing one or calls the private constructor with
 * all of them. Unlike the other bindings here, no public field refers to the root; it is reachable
 * only through getRoot.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.roundedImageView.RoundedImageView;
import com.garrora.publish.course.R;

public final class MainStudyItemTaskItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout rewardContainer;

  @NonNull
  public final TextView taskButton;

  @NonNull
  public final ImageView taskExpIcon;

  @NonNull
  public final TextView taskExpText;

  @NonNull
  public final ImageView taskGoldIcon;

  @NonNull
  public final TextView taskGoldText;

  /**
   * Typed as RoundedImageView, so the view at R.id.task_icon must be of that class; the generic
   * findViewById result is cast on assignment and fails with ClassCastException otherwise.
   */
  @NonNull
  public final RoundedImageView taskIcon;

  /**
   * Found by R.id.task_progress_bar; bind only checks that it exists, not its range or state.
   */
  @NonNull
  public final ProgressBar taskProgressBar;

  @NonNull
  public final TextView taskTitle;

  @NonNull
  public final TextView taskVipText;

  /**
   * Private: bind is the only caller, and it has null-checked all eleven arguments.
   */
  private MainStudyItemTaskItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout rewardContainer, @NonNull TextView taskButton,
      @NonNull ImageView taskExpIcon, @NonNull TextView taskExpText,
      @NonNull ImageView taskGoldIcon, @NonNull TextView taskGoldText,
      @NonNull RoundedImageView taskIcon, @NonNull ProgressBar taskProgressBar,
      @NonNull TextView taskTitle, @NonNull TextView taskVipText) {
    this.rootView = rootView;
    this.rewardContainer = rewardContainer;
    this.taskButton = taskButton;
    this.taskExpIcon = taskExpIcon;
    this.taskExpText = taskExpText;
    this.taskGoldIcon = taskGoldIcon;
    this.taskGoldText = taskGoldText;
    this.taskIcon = taskIcon;
    this.taskProgressBar = taskProgressBar;
    this.taskTitle = taskTitle;
    this.taskVipText = taskVipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainStudyItemTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true, since the root is then added with
   * parent.addView.
   */
  @NonNull
  public static MainStudyItemTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated layout root as the return value, which bind needs;
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.main_study_item_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainStudyItemTaskItemBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run from reward_container to task_vip_text, and any null breaks out with id
    // holding that view's ID. For example, if task_gold_icon and task_title are both missing, the
    // block exits at task_gold_icon, the fifth check, and only that view is reported.
    missingId: {
      id = R.id.reward_container;
      LinearLayout rewardContainer = rootView.findViewById(id);
      if (rewardContainer == null) {
        break missingId;
      }

      id = R.id.task_button;
      TextView taskButton = rootView.findViewById(id);
      if (taskButton == null) {
        break missingId;
      }

      id = R.id.task_exp_icon;
      ImageView taskExpIcon = rootView.findViewById(id);
      if (taskExpIcon == null) {
        break missingId;
      }

      id = R.id.task_exp_text;
      TextView taskExpText = rootView.findViewById(id);
      if (taskExpText == null) {
        break missingId;
      }

      id = R.id.task_gold_icon;
      ImageView taskGoldIcon = rootView.findViewById(id);
      if (taskGoldIcon == null) {
        break missingId;
      }

      id = R.id.task_gold_text;
      TextView taskGoldText = rootView.findViewById(id);
      if (taskGoldText == null) {
        break missingId;
      }

      id = R.id.task_icon;
      RoundedImageView taskIcon = rootView.findViewById(id);
      if (taskIcon == null) {
        break missingId;
      }

      id = R.id.task_progress_bar;
      ProgressBar taskProgressBar = rootView.findViewById(id);
      if (taskProgressBar == null) {
        break missingId;
      }

      id = R.id.task_title;
      TextView taskTitle = rootView.findViewById(id);
      if (taskTitle == null) {
        break missingId;
      }

      id = R.id.task_vip_text;
      TextView taskVipText = rootView.findViewById(id);
      if (taskVipText == null) {
        break missingId;
      }

      // The root is cast here rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException only after all lookups have succeeded.
      return new MainStudyItemTaskItemBinding((ConstraintLayout) rootView, rewardContainer,
          taskButton, taskExpIcon, taskExpText, taskGoldIcon, taskGoldText, taskIcon,
          taskProgressBar, taskTitle, taskVipText);
    }
    // Maps the failing id to its resource name so the message identifies the view rather than
    // giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
