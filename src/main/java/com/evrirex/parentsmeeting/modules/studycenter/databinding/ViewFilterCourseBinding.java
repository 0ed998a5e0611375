/*
 * Data-binding class for the view_filter_course layout, holding the layout's one
 * MaxHeightRecyclerView as rvContainer. The inflate overloads without a component argument fill in
 * DataBindingUtil's default component and pass it to the deprecated overloads. Those hand
 * R.layout.view_filter_course to ViewDataBinding.inflateInternal. The bind pair does the same for
 * a view that is already inflated. The view reference is set once in the constructor and is final
 * afterwards.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.widget.MaxHeightRecyclerView;

public abstract class ViewFilterCourseBinding extends ViewDataBinding {
  @NonNull
  public final MaxHeightRecyclerView rvContainer;

  /**
   * The concrete binding passes in the recycler view found in the inflated layout; it is stored in
   * a final non-null field, so it must come from that same layout.
   */
  protected ViewFilterCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaxHeightRecyclerView rvContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvContainer = rvContainer;
  }

  @NonNull
  public static ViewFilterCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFilterCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot keeps LayoutInflater's meaning: true adds the new views to root, false uses
    // root only for layout parameters.
    return ViewDataBinding.<ViewFilterCourseBinding>inflateInternal(inflater, R.layout.view_filter_course, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFilterCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFilterCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<ViewFilterCourseBinding>inflateInternal(inflater, R.layout.view_filter_course, null, false, component);
  }

  public static ViewFilterCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFilterCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for this layout id over an existing view, and the
    // cast narrows its general return type to this class.
    return (ViewFilterCourseBinding)bind(component, view, R.layout.view_filter_course);
  }
}
