/*
 * Holds typed references to the views of the activity_sc_my_class_schedule layout: a title bar,
 * schedule text labels, two calendar icons, a MonthPager, a NestedScrollView, a RecyclerView and
 * several containers. Callers get an instance from the static inflate methods, which inflate that
 * layout, or from bind, which wraps a view already inflated from it. Both paths go through
 * ViewDataBinding, which returns the concrete subclass for the layout id,
 * ActivityScMyClassScheduleBindingImpl. That subclass resolves the views and passes them to the
 * protected constructor, which stores each in a final field. The root view itself is not exposed
 * here.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.calendar.view.MonthPager;
import com.evrirex.parentsmeeting.modules.studycenter.R;

public abstract class ActivityScMyClassScheduleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flNoCourseTip;

  @NonNull
  public final RelativeLayout flScheduleRootLoadingMain;

  @NonNull
  public final ImageButton ibTitleBarBack;

  @NonNull
  public final ImageView ivScheduleCalendarLeft;

  @NonNull
  public final ImageView ivScheduleCalendarRight;

  @NonNull
  public final NestedScrollView nsvScheduleSv;

  @NonNull
  public final RecyclerView rcyCourseList;

  @NonNull
  public final RelativeLayout rlAppTitleMain;

  @NonNull
  public final RelativeLayout rlCourseContainer;

  @NonNull
  public final TextView tvScheduleDate;

  @NonNull
  public final TextView tvScheduleMonth;

  @NonNull
  public final TextView tvScheduleToday;

  @NonNull
  public final TextView tvTitleBarContent;

  @NonNull
  public final MonthPager vpMonthPager;

  /**
   * The implementation passes 0 for _localFieldCount and supplies the views by position in this
   * order. A swap among views of the same type, such as the four TextViews or the three
   * RelativeLayouts, would still compile but would misassign them.
   */
  protected ActivityScMyClassScheduleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flNoCourseTip, RelativeLayout flScheduleRootLoadingMain,
      ImageButton ibTitleBarBack, ImageView ivScheduleCalendarLeft,
      ImageView ivScheduleCalendarRight, NestedScrollView nsvScheduleSv,
      RecyclerView rcyCourseList, RelativeLayout rlAppTitleMain, RelativeLayout rlCourseContainer,
      TextView tvScheduleDate, TextView tvScheduleMonth, TextView tvScheduleToday,
      TextView tvTitleBarContent, MonthPager vpMonthPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flNoCourseTip = flNoCourseTip;
    this.flScheduleRootLoadingMain = flScheduleRootLoadingMain;
    this.ibTitleBarBack = ibTitleBarBack;
    this.ivScheduleCalendarLeft = ivScheduleCalendarLeft;
    this.ivScheduleCalendarRight = ivScheduleCalendarRight;
    this.nsvScheduleSv = nsvScheduleSv;
    this.rcyCourseList = rcyCourseList;
    this.rlAppTitleMain = rlAppTitleMain;
    this.rlCourseContainer = rlCourseContainer;
    this.tvScheduleDate = tvScheduleDate;
    this.tvScheduleMonth = tvScheduleMonth;
    this.tvScheduleToday = tvScheduleToday;
    this.tvTitleBarContent = tvTitleBarContent;
    this.vpMonthPager = vpMonthPager;
  }

  /**
   * Forwards using the default component from DataBindingUtil, which is null unless the app
   * registered one.
   */
  @NonNull
  public static ActivityScMyClassScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScMyClassScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. When it is false, root only
    // supplies layout parameters, and the caller still has to add the returned view.
    return ViewDataBinding.<ActivityScMyClassScheduleBinding>inflateInternal(inflater, R.layout.activity_sc_my_class_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScMyClassScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, then inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScMyClassScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching. The root gets no container layout parameters until
    // the caller adds it.
    return ViewDataBinding.<ActivityScMyClassScheduleBinding>inflateInternal(inflater, R.layout.activity_sc_my_class_schedule, null, false, component);
  }

  /**
   * The view is expected to be the root of an inflated activity_sc_my_class_schedule layout.
   */
  public static ActivityScMyClassScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScMyClassScheduleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects this layout's binding class, which is why the cast holds.
    return (ActivityScMyClassScheduleBinding)bind(component, view, R.layout.activity_sc_my_class_schedule);
  }
}
