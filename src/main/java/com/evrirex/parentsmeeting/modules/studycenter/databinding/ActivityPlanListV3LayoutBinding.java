/*
 * Holds typed references to seventeen views of the activity_plan_list_v3_layout layout: a toolbar
 * with its title, a coordinator and app bar holding header, task and theme-card views, and a
 * pull-to-refresh RecyclerView with its footer. It also holds a right-hand panel, a return text
 * view and a load-state view. Static factories inflate the layout or bind an existing view; those
 * without a component fetch DataBindingUtil's default and forward to the deprecated overload. That
 * overload passes the layout id to ViewDataBinding, whose concrete subclass assigns every final
 * field in the protected constructor. After that the fields are only read.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.view.PlanListV3HeaderView;
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.view.PlanListV3TaskView;
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.view.PlanListV3ThemeCardView;
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.view.PlanListV3Toolbar;
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.widget.ShadowLayout;
import com.evrirex.parentsmeeting.widget.YuanHeiTiTextView;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.footer.ClassicsFooter;
import com.evrirex.ui.widget.WeightTextView;

public abstract class ActivityPlanListV3LayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ClassicsFooter classFoot;

  /**
   * The concrete subclass fills this from the root slot of the inflated tree, so it is the
   * layout's top element rather than a nested child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Typed only as View, so a caller that needs a specific widget type has to cast it.
   */
  @NonNull
  public final View dividerPad;

  @NonNull
  public final DataLoadView dlvLoadingView;

  @NonNull
  public final PlanListV3HeaderView headerView;

  @NonNull
  public final LinearLayout llLeftAll;

  @NonNull
  public final ConstraintLayout llPadRightParent;

  @NonNull
  public final SmartRefreshLayout pullRefresh;

  @NonNull
  public final RecyclerView rvPlan;

  @NonNull
  public final ShadowLayout slThemeCard;

  @NonNull
  public final PlanListV3TaskView taskView;

  @NonNull
  public final PlanListV3ThemeCardView themeCard;

  @NonNull
  public final PlanListV3Toolbar toolbar;

  @NonNull
  public final WeightTextView tvPlanTitle;

  @NonNull
  public final YuanHeiTiTextView tvReturnCurrentReading;

  /**
   * All seventeen views are stored exactly in parameter order; several share a type, for example
   * container and llPadRightParent are both ConstraintLayout, so a subclass must pass them in this
   * order or the fields silently cross.
   */
  protected ActivityPlanListV3LayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbarLayout, ClassicsFooter classFoot,
      ConstraintLayout container, CoordinatorLayout coordinator, View dividerPad,
      DataLoadView dlvLoadingView, PlanListV3HeaderView headerView, LinearLayout llLeftAll,
      ConstraintLayout llPadRightParent, SmartRefreshLayout pullRefresh, RecyclerView rvPlan,
      ShadowLayout slThemeCard, PlanListV3TaskView taskView, PlanListV3ThemeCardView themeCard,
      PlanListV3Toolbar toolbar, WeightTextView tvPlanTitle,
      YuanHeiTiTextView tvReturnCurrentReading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.classFoot = classFoot;
    this.container = container;
    this.coordinator = coordinator;
    this.dividerPad = dividerPad;
    this.dlvLoadingView = dlvLoadingView;
    this.headerView = headerView;
    this.llLeftAll = llLeftAll;
    this.llPadRightParent = llPadRightParent;
    this.pullRefresh = pullRefresh;
    this.rvPlan = rvPlan;
    this.slThemeCard = slThemeCard;
    this.taskView = taskView;
    this.themeCard = themeCard;
    this.toolbar = toolbar;
    this.tvPlanTitle = tvPlanTitle;
    this.tvReturnCurrentReading = tvReturnCurrentReading;
  }

  @NonNull
  public static ActivityPlanListV3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanListV3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false it stays detached, and
    // root only supplies layout parameters for the top element.
    return ViewDataBinding.<ActivityPlanListV3LayoutBinding>inflateInternal(inflater, R.layout.activity_plan_list_v3_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlanListV3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanListV3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so the top element's layout_ attributes are not
    // resolved until the caller adds the view to a container.
    return ViewDataBinding.<ActivityPlanListV3LayoutBinding>inflateInternal(inflater, R.layout.activity_plan_list_v3_layout, null, false, component);
  }

  public static ActivityPlanListV3LayoutBinding bind(@NonNull View view) {
    // Delegates with the default component; use this rather than the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlanListV3LayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up by this layout's id, so the view passed should be the root of an
    // activity_plan_list_v3_layout hierarchy.
    return (ActivityPlanListV3LayoutBinding)bind(component, view, R.layout.activity_plan_list_v3_layout);
  }
}
