/*
 * Exposes typed views of the activity_unfinished_task_layout layout: an empty-state view, a filter
 * container, a refresh container around the task list, and header controls. As in the other
 * bindings, each inflate and bind overload without a component fills in DataBindingUtil's default
 * component and hands R.layout.activity_unfinished_task_layout to ViewDataBinding. The base class
 * returns the concrete binding, whose views reach the protected constructor here to set the final
 * fields once.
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
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;

public abstract class ActivityUnfinishedTaskLayoutBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers can use View members such as visibility without a cast.
   */
  @NonNull
  public final View llEmpty;

  @NonNull
  public final View llFilterContainer;

  @NonNull
  public final SmartRefreshLayout pullRefresh;

  @NonNull
  public final RelativeLayout rlBack;

  /**
   * Typed as a TextView, unlike the RelativeLayout fields rlBack and rlLoading.
   */
  @NonNull
  public final TextView rlGroup;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RecyclerView rvTaskList;

  @NonNull
  public final TextView tvTaskTitle;

  /**
   * Parameter order matches field declaration order. llEmpty and llFilterContainer share the type
   * View, and a swap between them would not be caught at compile time.
   */
  protected ActivityUnfinishedTaskLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View llEmpty, View llFilterContainer, SmartRefreshLayout pullRefresh,
      RelativeLayout rlBack, TextView rlGroup, RelativeLayout rlLoading, RecyclerView rvTaskList,
      TextView tvTaskTitle) {
    // The base class must be set up before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.llFilterContainer = llFilterContainer;
    this.pullRefresh = pullRefresh;
    this.rlBack = rlBack;
    this.rlGroup = rlGroup;
    this.rlLoading = rlLoading;
    this.rvTaskList = rvTaskList;
    this.tvTaskTitle = tvTaskTitle;
  }

  @NonNull
  public static ActivityUnfinishedTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUnfinishedTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the unfinished-task layout via inflateInternal and returns its binding.
    return ViewDataBinding.<ActivityUnfinishedTaskLayoutBinding>inflateInternal(inflater, R.layout.activity_unfinished_task_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUnfinishedTaskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUnfinishedTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller adds the returned root itself.
    return ViewDataBinding.<ActivityUnfinishedTaskLayoutBinding>inflateInternal(inflater, R.layout.activity_unfinished_task_layout, null, false, component);
  }

  public static ActivityUnfinishedTaskLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUnfinishedTaskLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind builds the binding by layout id, and the cast is valid only for views inflated
    // from activity_unfinished_task_layout.
    return (ActivityUnfinishedTaskLayoutBinding)bind(component, view, R.layout.activity_unfinished_task_layout);
  }
}
