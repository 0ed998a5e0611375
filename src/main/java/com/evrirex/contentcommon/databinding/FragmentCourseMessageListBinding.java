/*
 * Gives typed access to the course message list fragment's views: a SmartRefreshLayout for
 * pull-to-refresh, a RelativeLayout named rlLoading and a RecyclerView for comments. The inflate
 * overloads create the layout from its resource id, either attached to a parent or detached. The
 * bind overloads wrap a view tree that already exists. Overloads without a component argument use
 * DataBindingUtil's default component and forward to the deprecated overloads that accept one.
 */
package com.evrirex.contentcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.ui.smartrefresh.SmartRefreshLayout;

public abstract class FragmentCourseMessageListBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout pullRefresh;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RecyclerView rvComment;

  /**
   * Receives the three views from the subclass constructor, which finds them in the mapped binding
   * array, and passes the local field count to ViewDataBinding.
   */
  protected FragmentCourseMessageListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout pullRefresh, RelativeLayout rlLoading,
      RecyclerView rvComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pullRefresh = pullRefresh;
    this.rlLoading = rlLoading;
    this.rvComment = rvComment;
  }

  /**
   * The parent and attachToRoot flag are forwarded unchanged. Only the default component is added.
   */
  @NonNull
  public static FragmentCourseMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding construction happen together, keyed by the
    // fragment_course_message_list layout id.
    return ViewDataBinding.<FragmentCourseMessageListBinding>inflateInternal(inflater, com.evrirex.contentcommon.R.layout.fragment_course_message_list, root, attachToRoot, component);
  }

  /**
   * Detached inflation for callers that attach the view themselves, for example as a fragment's
   * returned view.
   */
  @NonNull
  public static FragmentCourseMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot set to false, the returned root is not added to any
    // ViewGroup.
    return ViewDataBinding.<FragmentCourseMessageListBinding>inflateInternal(inflater, com.evrirex.contentcommon.R.layout.fragment_course_message_list, null, false, component);
  }

  /**
   * The view given must be the root of fragment_course_message_list, because the lookup below is
   * keyed by that layout id.
   */
  public static FragmentCourseMessageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCourseMessageListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the ViewDataBinding result to this type, so a mismatched binding would fail at this
    // cast.
    return (FragmentCourseMessageListBinding)bind(component, view, com.evrirex.contentcommon.R.layout.fragment_course_message_list);
  }
}
