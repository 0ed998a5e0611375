/*
 * Binds the views of the raz_weekly_plan_dialog layout to typed final fields so callers can reach
 * them without their own lookups. A caller gets an instance from inflate, which builds the layout
 * and hands its root to bind, or calls bind directly on a root it already has. bind looks up
 * twelve views by id in a fixed order and throws on the first one it cannot find, so a returned
 * binding holds a non-null reference in every field. The instance keeps only these references and
 * no other state.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class RazWeeklyPlanDialogBinding implements ViewBinding {
  /**
   * The layout's root is private and reached through getRoot; bind fills it by casting the given
   * view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group helper: visibility or elevation set on it is applied to each view it
   * references in the layout XML.
   */
  @NonNull
  public final Group groupTips;

  @NonNull
  public final RecyclerView rvPlans;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvTip1;

  @NonNull
  public final AppCompatTextView tvTip2;

  @NonNull
  public final AppCompatTextView tvTip3;

  @NonNull
  public final AppCompatTextView tvTip4;

  @NonNull
  public final AppCompatTextView tvTip5;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vLabel;

  @NonNull
  public final View vLine;

  /**
   * Private, so instances are made only by bind, after every lookup has returned a non-null view.
   */
  private RazWeeklyPlanDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupTips,
      @NonNull RecyclerView rvPlans, @NonNull TextView tvConfirm,
      @NonNull AppCompatTextView tvLabel, @NonNull AppCompatTextView tvTip1,
      @NonNull AppCompatTextView tvTip2, @NonNull AppCompatTextView tvTip3,
      @NonNull AppCompatTextView tvTip4, @NonNull AppCompatTextView tvTip5,
      @NonNull AppCompatTextView tvTitle, @NonNull View vLabel, @NonNull View vLine) {
    this.rootView = rootView;
    this.groupTips = groupTips;
    this.rvPlans = rvPlans;
    this.tvConfirm = tvConfirm;
    this.tvLabel = tvLabel;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTip4 = tvTip4;
    this.tvTip5 = tvTip5;
    this.tvTitle = tvTitle;
    this.vLabel = vLabel;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RazWeeklyPlanDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RazWeeklyPlanDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without adding the view. The add happens on the next step only when asked, and a true
    // attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.raz_weekly_plan_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RazWeeklyPlanDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it; only a
    // full pass through every check reaches the return.
    missingId: {
      id = R.id.group_tips;
      Group groupTips = rootView.findViewById(id);
      if (groupTips == null) {
        break missingId;
      }

      id = R.id.rv_plans;
      RecyclerView rvPlans = rootView.findViewById(id);
      if (rvPlans == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppCompatTextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      AppCompatTextView tvTip1 = rootView.findViewById(id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      AppCompatTextView tvTip2 = rootView.findViewById(id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_tip3;
      AppCompatTextView tvTip3 = rootView.findViewById(id);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.tv_tip4;
      AppCompatTextView tvTip4 = rootView.findViewById(id);
      if (tvTip4 == null) {
        break missingId;
      }

      id = R.id.tv_tip5;
      AppCompatTextView tvTip5 = rootView.findViewById(id);
      if (tvTip5 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_label;
      View vLabel = rootView.findViewById(id);
      if (vLabel == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException only once every id has been found.
      return new RazWeeklyPlanDialogBinding((ConstraintLayout) rootView, groupTips, rvPlans,
          tvConfirm, tvLabel, tvTip1, tvTip2, tvTip3, tvTip4, tvTip5, tvTitle, vLabel, vLine);
    }
    // id still holds the first lookup that failed. If tv_tip3 is missing, the message ends with a
    // resource name of the form package:id/tv_tip3, and tv_tip4 and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
