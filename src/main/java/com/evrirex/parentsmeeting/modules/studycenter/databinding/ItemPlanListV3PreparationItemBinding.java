/*
 * Holds typed references to the seven views of the item_plan_list_v3_preparation_item layout and
 * offers static ways to obtain them. The inflate overloads create a new tree from that layout
 * resource, while the bind overloads wrap a view that was inflated elsewhere. All of them reach
 * ViewDataBinding's inflateInternal or bind with the same layout id and cast the result to this
 * type. Overloads without a component pass on DataBindingUtil's default component.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.ui.widget.WeightTextView;

public abstract class ItemPlanListV3PreparationItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCourseStudyV3Preparation;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Despite its prefix, this field is a TextView, as is ivCourseStudyV3PreparationStatus, and the
   * title field is a WeightTextView. Only ivCourseStudyV3PreparationIcon is an ImageView.
   */
  @NonNull
  public final TextView ivCourseStudyV3PreparationContent;

  @NonNull
  public final ImageView ivCourseStudyV3PreparationIcon;

  @NonNull
  public final TextView ivCourseStudyV3PreparationStatus;

  @NonNull
  public final WeightTextView ivCourseStudyV3PreparationTitle;

  @NonNull
  public final View viewDivider;

  /**
   * Each view is assigned once to a final field. Subclasses pass the views positionally, so their
   * argument order must follow this parameter list exactly.
   */
  protected ItemPlanListV3PreparationItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clCourseStudyV3Preparation, ConstraintLayout clRoot,
      TextView ivCourseStudyV3PreparationContent, ImageView ivCourseStudyV3PreparationIcon,
      TextView ivCourseStudyV3PreparationStatus, WeightTextView ivCourseStudyV3PreparationTitle,
      View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCourseStudyV3Preparation = clCourseStudyV3Preparation;
    this.clRoot = clRoot;
    this.ivCourseStudyV3PreparationContent = ivCourseStudyV3PreparationContent;
    this.ivCourseStudyV3PreparationIcon = ivCourseStudyV3PreparationIcon;
    this.ivCourseStudyV3PreparationStatus = ivCourseStudyV3PreparationStatus;
    this.ivCourseStudyV3PreparationTitle = ivCourseStudyV3PreparationTitle;
    this.viewDivider = viewDivider;
  }

  /**
   * With attachToRoot true the new item is added to root; with false, root only lends layout
   * parameters, and a null root lends none.
   */
  @NonNull
  public static ItemPlanListV3PreparationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlanListV3PreparationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the resource to inflate, and inflateInternal's result is returned as
    // this type without further checks.
    return ViewDataBinding.<ItemPlanListV3PreparationItemBinding>inflateInternal(inflater, R.layout.item_plan_list_v3_preparation_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlanListV3PreparationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlanListV3PreparationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root carries no container layout
    // parameters until it is added to one.
    return ViewDataBinding.<ItemPlanListV3PreparationItemBinding>inflateInternal(inflater, R.layout.item_plan_list_v3_preparation_item, null, false, component);
  }

  public static ItemPlanListV3PreparationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlanListV3PreparationItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base class match the view to this layout, and the Object it returns
    // is cast to this binding type.
    return (ItemPlanListV3PreparationItemBinding)bind(component, view, R.layout.item_plan_list_v3_preparation_item);
  }
}
