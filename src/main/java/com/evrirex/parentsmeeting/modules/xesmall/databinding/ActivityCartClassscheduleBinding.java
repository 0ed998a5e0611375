/*
 * Declares typed handles to the twelve views of the activity_cart_classschedule layout, plus
 * static entry points that inflate that layout or bind an existing view to it. Each overload
 * without a component fetches DataBindingUtil.getDefaultComponent() and delegates to a deprecated
 * overload. Those overloads call ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_cart_classschedule. The protected constructor only stores the views a subclass
 * hands it, so the subclass must locate them first.
 */
package com.evrirex.parentsmeeting.modules.xesmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.ui.dataload.DataLoadView;

/**
 * Abstract, so inflate and bind return a concrete subclass that fills the fields, such as
 * ActivityCartClassscheduleBindingImpl, which the data binding library selects for this layout id.
 */
public abstract class ActivityCartClassscheduleBinding extends ViewDataBinding {
  /**
   * Every handle is final and assigned once in the constructor, so it keeps pointing at the same
   * view for the life of the binding.
   */
  @NonNull
  public final FrameLayout flNoCourseTip;

  @NonNull
  public final RelativeLayout flScheduleRootLoadingMain;

  /**
   * Typed as a plain View, so only View methods are reachable through this handle without a cast.
   */
  @NonNull
  public final View icdeAppTitleMain;

  @NonNull
  public final ImageView ivScheduleCalendarLeft;

  @NonNull
  public final ImageView ivScheduleCalendarRight;

  /**
   * A DataLoadView from the shared UI package; the binding only stores it and calls nothing on it.
   */
  @NonNull
  public final DataLoadView mDataLoadView;

  @NonNull
  public final NestedScrollView nsvScheduleSv;

  @NonNull
  public final RecyclerView rcyCourseList;

  @NonNull
  public final LinearLayout rlMonthParent;

  @NonNull
  public final TextView tvConflictNotice;

  @NonNull
  public final TextView tvCourseNotice;

  @NonNull
  public final TextView tvScheduleMonth;

  /**
   * Subclasses pass views by position, so three TextViews and two ImageViews sit side by side
   * here. Swapping two arguments of the same type would still compile but would point the fields
   * at the wrong views.
   */
  protected ActivityCartClassscheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flNoCourseTip, RelativeLayout flScheduleRootLoadingMain, View icdeAppTitleMain,
      ImageView ivScheduleCalendarLeft, ImageView ivScheduleCalendarRight, DataLoadView mDataLoadView,
      NestedScrollView nsvScheduleSv, RecyclerView rcyCourseList, LinearLayout rlMonthParent,
      TextView tvConflictNotice, TextView tvCourseNotice, TextView tvScheduleMonth) {
    // _localFieldCount tells the base class how many observable fields to track; it is passed
    // through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.flNoCourseTip = flNoCourseTip;
    this.flScheduleRootLoadingMain = flScheduleRootLoadingMain;
    this.icdeAppTitleMain = icdeAppTitleMain;
    this.ivScheduleCalendarLeft = ivScheduleCalendarLeft;
    this.ivScheduleCalendarRight = ivScheduleCalendarRight;
    this.mDataLoadView = mDataLoadView;
    this.nsvScheduleSv = nsvScheduleSv;
    this.rcyCourseList = rcyCourseList;
    this.rlMonthParent = rlMonthParent;
    this.tvConflictNotice = tvConflictNotice;
    this.tvCourseNotice = tvCourseNotice;
    this.tvScheduleMonth = tvScheduleMonth;
  }

  /**
   * Uses the default component, which stays null until one is set through
   * DataBindingUtil.setDefaultComponent, and then forwards to the four-argument overload.
   */
  @NonNull
  public static ActivityCartClassscheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_cart_classschedule, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCartClassscheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated hierarchy is added to root. Otherwise root, which may
    // be null, only supplies layout parameters.
    return ViewDataBinding.<ActivityCartClassscheduleBinding>inflateInternal(inflater, R.layout.activity_cart_classschedule, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCartClassscheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view has no layout parameters from a container
    // until it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_cart_classschedule, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCartClassscheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false for attachToRoot, which gives the same result as the
    // three-argument overload called with no parent.
    return ViewDataBinding.<ActivityCartClassscheduleBinding>inflateInternal(inflater, R.layout.activity_cart_classschedule, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_cart_classschedule layout for the cast below to
   * yield this type.
   */
  public static ActivityCartClassscheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityCartClassscheduleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library resolves the binding from the given layout id, and the cast narrows its
    // ViewDataBinding result to this class.
    return (ActivityCartClassscheduleBinding)bind(component, view, R.layout.activity_cart_classschedule);
  }
}
