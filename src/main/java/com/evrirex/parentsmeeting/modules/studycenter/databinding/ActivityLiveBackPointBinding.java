/*
 * Holds typed references to a load-state view, a RecyclerView and the SmartRefreshLayout around it
 * in the activity_live_back_point layout. It also offers factories to inflate that layout or bind
 * an existing view. Factories without a component use DataBindingUtil's default component and
 * forward to the deprecated overload. That overload gives the layout id to ViewDataBinding, whose
 * concrete subclass fills the three final fields in the protected constructor.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;

public abstract class ActivityLiveBackPointBinding extends ViewDataBinding {
  @NonNull
  public final DataLoadView dataloadview;

  @NonNull
  public final RecyclerView rvActivityLiveBackPoint;

  @NonNull
  public final SmartRefreshLayout srlActivityLiveBackPoint;

  /**
   * Stores the views exactly as the subclass passes them; the base class keeps the component, the
   * root and the count of observable fields.
   */
  protected ActivityLiveBackPointBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DataLoadView dataloadview, RecyclerView rvActivityLiveBackPoint,
      SmartRefreshLayout srlActivityLiveBackPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataloadview = dataloadview;
    this.rvActivityLiveBackPoint = rvActivityLiveBackPoint;
    this.srlActivityLiveBackPoint = srlActivityLiveBackPoint;
  }

  @NonNull
  public static ActivityLiveBackPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveBackPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; otherwise it is returned
    // detached, and root only provides layout parameters for the top element.
    return ViewDataBinding.<ActivityLiveBackPointBinding>inflateInternal(inflater, R.layout.activity_live_back_point, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveBackPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveBackPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attach yields a detached view, and its top-level layout_ attributes
    // are not applied against any container.
    return ViewDataBinding.<ActivityLiveBackPointBinding>inflateInternal(inflater, R.layout.activity_live_back_point, null, false, component);
  }

  public static ActivityLiveBackPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveBackPointBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is resolved from this layout's id, so the argument should be the root view of an
    // activity_live_back_point hierarchy.
    return (ActivityLiveBackPointBinding)bind(component, view, R.layout.activity_live_back_point);
  }
}
