/*
 * Gives typed, final references to the seven views of the item_plan_list_v3_evaluation_item
 * layout. These are the ConstraintLayout root, an ImageView inside a RelativeLayout, a second
 * ImageView ivRed, and three text fields. Bindings are created through the inflate overloads or by
 * bind on a view already inflated from that layout. Overloads without a component pass
 * DataBindingUtil's default. The fields ivCourseStudyV3EvaluationContent and
 * ivCourseStudyV3EvaluationStatus are TextViews and ivCourseStudyV3EvaluationTitle is a
 * WeightTextView, even though they share a prefix with the ImageView field.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.ui.widget.WeightTextView;

public abstract class ItemPlanListV3EvaluationItemBinding extends ViewDataBinding {
  public final ConstraintLayout clRoot;

  public final TextView ivCourseStudyV3EvaluationContent;

  public final ImageView ivCourseStudyV3EvaluationIcon;

  public final TextView ivCourseStudyV3EvaluationStatus;

  public final WeightTextView ivCourseStudyV3EvaluationTitle;

  public final ImageView ivRed;

  public final RelativeLayout rlEvaluationIcon;

  /**
   * Fields are filled in alphabetical parameter order. A subclass must pass the views in that
   * order, not in layout order.
   */
  protected ItemPlanListV3EvaluationItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot, TextView ivCourseStudyV3EvaluationContent,
      ImageView ivCourseStudyV3EvaluationIcon, TextView ivCourseStudyV3EvaluationStatus,
      WeightTextView ivCourseStudyV3EvaluationTitle, ImageView ivRed,
      RelativeLayout rlEvaluationIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivCourseStudyV3EvaluationContent = ivCourseStudyV3EvaluationContent;
    this.ivCourseStudyV3EvaluationIcon = ivCourseStudyV3EvaluationIcon;
    this.ivCourseStudyV3EvaluationStatus = ivCourseStudyV3EvaluationStatus;
    this.ivCourseStudyV3EvaluationTitle = ivCourseStudyV3EvaluationTitle;
    this.ivRed = ivRed;
    this.rlEvaluationIcon = rlEvaluationIcon;
  }

  public static ItemPlanListV3EvaluationItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Forwards using the default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlanListV3EvaluationItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates item_plan_list_v3_evaluation_item. If attachToRoot is false, root only provides
    // layout parameters.
    return ViewDataBinding.<ItemPlanListV3EvaluationItemBinding>inflateInternal(inflater, R.layout.item_plan_list_v3_evaluation_item, root, attachToRoot, component);
  }

  public static ItemPlanListV3EvaluationItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlanListV3EvaluationItemBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent and false leave the new root detached and without parent layout parameters.
    return ViewDataBinding.<ItemPlanListV3EvaluationItemBinding>inflateInternal(inflater, R.layout.item_plan_list_v3_evaluation_item, null, false, component);
  }

  public static ItemPlanListV3EvaluationItemBinding bind(View view) {
    // Wraps an existing view inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlanListV3EvaluationItemBinding bind(View view, Object component) {
    // The layout id picks the binding built for the view, and the result is cast to this type.
    return (ItemPlanListV3EvaluationItemBinding)bind(component, view, R.layout.item_plan_list_v3_evaluation_item);
  }
}
