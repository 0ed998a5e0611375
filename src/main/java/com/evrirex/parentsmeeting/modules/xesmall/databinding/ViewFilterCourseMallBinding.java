/*
 * Wraps the filter panel layout R.layout.view_filter_course_mall, whose only bound view is a
 * MaxHeightRecyclerView exposed as rvContainer. Callers get instances through the inflate and bind
 * factories. The short forms add DataBindingUtil.getDefaultComponent() and forward to the
 * component-taking forms, which pass the fixed layout id to inflateInternal or bind.
 */
package com.evrirex.parentsmeeting.modules.xesmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.widget.MaxHeightRecyclerView;

public abstract class ViewFilterCourseMallBinding extends ViewDataBinding {
  @NonNull
  public final MaxHeightRecyclerView rvContainer;

  protected ViewFilterCourseMallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaxHeightRecyclerView rvContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once here and final, so the reference stays the same view for the binding's life.
    this.rvContainer = rvContainer;
  }

  @NonNull
  public static ViewFilterCourseMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root gives layout parameters; attachToRoot decides whether the view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFilterCourseMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFilterCourseMallBinding>inflateInternal(inflater, R.layout.view_filter_course_mall, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFilterCourseMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFilterCourseMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller adds the view itself.
    return ViewDataBinding.<ViewFilterCourseMallBinding>inflateInternal(inflater, R.layout.view_filter_course_mall, null, false, component);
  }

  public static ViewFilterCourseMallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFilterCourseMallBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of view_filter_course_mall.
    return (ViewFilterCourseMallBinding)bind(component, view, R.layout.view_filter_course_mall);
  }
}
