/*
 * Holds typed references to the menu icon, its red-dot icon, the pull-to-refresh course list and
 * two RelativeLayouts of the activity_excellent_list layout. It also provides factories that
 * inflate the layout or bind a view that already exists. Calls without a component take
 * DataBindingUtil's default and forward to the deprecated overload, which hands the layout id to
 * ViewDataBinding. The concrete subclass built there assigns every final field through the
 * protected constructor. The fields are only read afterwards, and nothing here puts data on the
 * views.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;

public abstract class ActivityExcellentListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivActivityDetailMenu;

  @NonNull
  public final ImageView ivActivityDetailMenuRedpoint;

  @NonNull
  public final PullToRefreshListView ptrExcellentCourseList;

  @NonNull
  public final RelativeLayout rlActivityDetailMenuGroup;

  @NonNull
  public final RelativeLayout rlExcellentCourseListLoading;

  /**
   * Views arrive in parameter order and are stored unchanged; a subclass that swaps two arguments
   * of the same type would silently cross the fields, as both icons and both layouts share a type.
   */
  protected ActivityExcellentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivActivityDetailMenu, ImageView ivActivityDetailMenuRedpoint,
      PullToRefreshListView ptrExcellentCourseList, RelativeLayout rlActivityDetailMenuGroup,
      RelativeLayout rlExcellentCourseListLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActivityDetailMenu = ivActivityDetailMenu;
    this.ivActivityDetailMenuRedpoint = ivActivityDetailMenuRedpoint;
    this.ptrExcellentCourseList = ptrExcellentCourseList;
    this.rlActivityDetailMenuGroup = rlActivityDetailMenuGroup;
    this.rlExcellentCourseListLoading = rlExcellentCourseListLoading;
  }

  @NonNull
  public static ActivityExcellentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExcellentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false it stays detached, and root
    // only supplies layout parameters.
    return ViewDataBinding.<ActivityExcellentListBinding>inflateInternal(inflater, R.layout.activity_excellent_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExcellentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExcellentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the top element's layout_ attributes are not
    // resolved until the caller places the view in a container.
    return ViewDataBinding.<ActivityExcellentListBinding>inflateInternal(inflater, R.layout.activity_excellent_list, null, false, component);
  }

  public static ActivityExcellentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExcellentListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up by this layout's id, so the view passed should be the root of an
    // activity_excellent_list hierarchy.
    return (ActivityExcellentListBinding)bind(component, view, R.layout.activity_excellent_list);
  }
}
