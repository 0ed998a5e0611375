/*
 * Holds typed references to six views of the activity_study_room_list layout: a back area, a
 * refresh container, a list, two text views and a general page view. The static inflate and bind
 * overloads all funnel into ViewDataBinding, either inflating that layout or wrapping a view
 * already inflated from it. Overloads without a component use DataBindingUtil's default one.
 * Fields are final and set once by the protected constructor, which concrete subclasses call with
 * the found views.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.StudyCenterGeneralPageView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;

public abstract class ActivityStudyRoomListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlBack;

  /**
   * The SmartRefreshLayout wrapping this screen's list, named roomRefreshLayout here rather than
   * pullRefresh.
   */
  @NonNull
  public final SmartRefreshLayout roomRefreshLayout;

  @NonNull
  public final RecyclerView rvPlan;

  @NonNull
  public final TextView tvServiceInfo;

  @NonNull
  public final TextView tvTask;

  @NonNull
  public final StudyCenterGeneralPageView viewRoomGeneral;

  /**
   * Arguments follow field declaration order, and the three views typed RelativeLayout or TextView
   * must not be swapped, since such a swap would still compile.
   */
  protected ActivityStudyRoomListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlBack, SmartRefreshLayout roomRefreshLayout, RecyclerView rvPlan,
      TextView tvServiceInfo, TextView tvTask, StudyCenterGeneralPageView viewRoomGeneral) {
    // The local field count is how many observables the base class reserves slots for.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlBack = rlBack;
    this.roomRefreshLayout = roomRefreshLayout;
    this.rvPlan = rvPlan;
    this.tvServiceInfo = tvServiceInfo;
    this.tvTask = tvTask;
    this.viewRoomGeneral = viewRoomGeneral;
  }

  @NonNull
  public static ActivityStudyRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudyRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_study_room_list through the base class, which builds and returns
    // the binding for that layout.
    return ViewDataBinding.<ActivityStudyRoomListBinding>inflateInternal(inflater, R.layout.activity_study_room_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudyRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudyRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, leaving the caller to add the root view.
    return ViewDataBinding.<ActivityStudyRoomListBinding>inflateInternal(inflater, R.layout.activity_study_room_list, null, false, component);
  }

  public static ActivityStudyRoomListBinding bind(@NonNull View view) {
    // Wraps an existing view from this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudyRoomListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding from the layout id, and the cast holds only if the view
    // came from activity_study_room_list.
    return (ActivityStudyRoomListBinding)bind(component, view, R.layout.activity_study_room_list);
  }
}
