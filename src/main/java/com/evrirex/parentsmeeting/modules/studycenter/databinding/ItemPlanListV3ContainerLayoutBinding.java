/*
 * Holds the two views of the container layout, a ConstraintLayout and a RecyclerView, as public
 * final fields set once through the protected constructor. Static factories inflate
 * R.layout.item_plan_list_v3_container_layout or bind an existing view of that layout. Overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public abstract class ItemPlanListV3ContainerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout llCourseStudyV3LiveTaskContainerLayout;

  @NonNull
  public final RecyclerView rvCourseStudyV3LiveTaskContainerList;

  /**
   * A subclass supplies both views after locating them in the inflated tree; _localFieldCount
   * sizes the library's table of observed fields.
   */
  protected ItemPlanListV3ContainerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout llCourseStudyV3LiveTaskContainerLayout,
      RecyclerView rvCourseStudyV3LiveTaskContainerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCourseStudyV3LiveTaskContainerLayout = llCourseStudyV3LiveTaskContainerLayout;
    this.rvCourseStudyV3LiveTaskContainerList = rvCourseStudyV3LiveTaskContainerList;
  }

  @NonNull
  public static ItemPlanListV3ContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot has LayoutInflater's meaning: true adds the view to root, false only uses root
    // for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPlanListV3ContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPlanListV3ContainerLayoutBinding>inflateInternal(inflater, R.layout.item_plan_list_v3_container_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlanListV3ContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPlanListV3ContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root carries no parent layout params until it is
    // added somewhere.
    return ViewDataBinding.<ItemPlanListV3ContainerLayoutBinding>inflateInternal(inflater, R.layout.item_plan_list_v3_container_layout, null, false, component);
  }

  public static ItemPlanListV3ContainerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlanListV3ContainerLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library picks the binding by layout id, so the view is expected to come from this
    // layout.
    return (ItemPlanListV3ContainerLayoutBinding)bind(component, view, R.layout.item_plan_list_v3_container_layout);
  }
}
