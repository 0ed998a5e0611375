/*
 * Declares the typed view fields for the activity_study_room_list2 layout, plus static entry
 * points that either inflate that layout or attach to a view already inflated from it. Each
 * inflate or bind overload without a component argument fills in DataBindingUtil's default
 * component and forwards to the deprecated overload that takes one. That overload hands the layout
 * id to the ViewDataBinding base class, which builds the concrete binding. The concrete subclass
 * passes the found views into the protected constructor here, which sets each final field once.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.StudyCenterGeneralPageView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;

public abstract class ActivityStudyRoomList2Binding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollView hsvLlParent;

  @NonNull
  public final HorizontalScrollView hsvPlanCourseTeacherinfo;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llPlanCourseTeacherinfo;

  @NonNull
  public final LinearLayout llPlanCourseinfo;

  @NonNull
  public final LinearLayout llTaskParent;

  @NonNull
  public final SmartRefreshLayout pullRefresh;

  @NonNull
  public final AppBarLayout rbl;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlGroup;

  @NonNull
  public final RelativeLayout rlLoading;

  /**
   * Typed as a CoordinatorLayout, and the AppBarLayout in rbl is a separate field.
   */
  @NonNull
  public final CoordinatorLayout rlParent;

  @NonNull
  public final RecyclerView rvPlan;

  @NonNull
  public final TextView tvPlanCourseTime;

  @NonNull
  public final TextView tvPlanCourseTitle;

  @NonNull
  public final TextView tvTask;

  @NonNull
  public final View viewDividerPlanList;

  @NonNull
  public final StudyCenterGeneralPageView viewStudyCenterGeneral;

  /**
   * Views arrive in the same order as the fields are declared. A subclass must keep that order
   * exactly: several neighbours share a type, so swapping the two HorizontalScrollView arguments
   * would still compile but bind each field to the other view.
   */
  protected ActivityStudyRoomList2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalScrollView hsvLlParent, HorizontalScrollView hsvPlanCourseTeacherinfo,
      LinearLayout llParent, LinearLayout llPlanCourseTeacherinfo, LinearLayout llPlanCourseinfo,
      LinearLayout llTaskParent, SmartRefreshLayout pullRefresh, AppBarLayout rbl,
      RelativeLayout rlBack, RelativeLayout rlGroup, RelativeLayout rlLoading,
      CoordinatorLayout rlParent, RecyclerView rvPlan, TextView tvPlanCourseTime,
      TextView tvPlanCourseTitle, TextView tvTask, View viewDividerPlanList,
      StudyCenterGeneralPageView viewStudyCenterGeneral) {
    // _localFieldCount sets how many observable slots the base class tracks;
    // ActivityStudyRoomList2BindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.hsvLlParent = hsvLlParent;
    this.hsvPlanCourseTeacherinfo = hsvPlanCourseTeacherinfo;
    this.llParent = llParent;
    this.llPlanCourseTeacherinfo = llPlanCourseTeacherinfo;
    this.llPlanCourseinfo = llPlanCourseinfo;
    this.llTaskParent = llTaskParent;
    this.pullRefresh = pullRefresh;
    this.rbl = rbl;
    this.rlBack = rlBack;
    this.rlGroup = rlGroup;
    this.rlLoading = rlLoading;
    this.rlParent = rlParent;
    this.rvPlan = rvPlan;
    this.tvPlanCourseTime = tvPlanCourseTime;
    this.tvPlanCourseTitle = tvPlanCourseTitle;
    this.tvTask = tvTask;
    this.viewDividerPlanList = viewDividerPlanList;
    this.viewStudyCenterGeneral = viewStudyCenterGeneral;
  }

  @NonNull
  public static ActivityStudyRoomList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudyRoomList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_study_room_list2 and returns the binding made for
    // it, typed by the explicit type argument.
    return ViewDataBinding.<ActivityStudyRoomList2Binding>inflateInternal(inflater, R.layout.activity_study_room_list2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudyRoomList2Binding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudyRoomList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller must place the returned root view into a hierarchy
    // itself.
    return ViewDataBinding.<ActivityStudyRoomList2Binding>inflateInternal(inflater, R.layout.activity_study_room_list2, null, false, component);
  }

  public static ActivityStudyRoomList2Binding bind(@NonNull View view) {
    // Used on a view that already came from this layout, for example one set as an activity's
    // content.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudyRoomList2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_study_room_list2, because the base bind
    // builds the binding for that layout id.
    return (ActivityStudyRoomList2Binding)bind(component, view, R.layout.activity_study_room_list2);
  }
}
