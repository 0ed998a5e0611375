/*
 * Holds typed references to the list, the load-state view and the title view of the
 * activity_course_study_v3 layout, and offers factories that inflate that layout or bind an
 * existing view to it. Factories without a component fetch DataBindingUtil's default component and
 * forward to the deprecated overload. That overload passes the layout id to ViewDataBinding, which
 * builds the concrete subclass whose constructor assigns the three final fields.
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

public abstract class ActivityCourseStudyV3Binding extends ViewDataBinding {
  @NonNull
  public final DataLoadView dlvList;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Typed only as View, so a caller that needs a specific widget type has to cast it.
   */
  @NonNull
  public final View tvTitle;

  /**
   * Stores the views exactly as the subclass passes them; the base class keeps the component, the
   * root and the observable-field count.
   */
  protected ActivityCourseStudyV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      DataLoadView dlvList, RecyclerView rvList, View tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dlvList = dlvList;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityCourseStudyV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseStudyV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root; if it is not added, root
    // only provides layout parameters for the top element.
    return ViewDataBinding.<ActivityCourseStudyV3Binding>inflateInternal(inflater, R.layout.activity_course_study_v3, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCourseStudyV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseStudyV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attach returns a detached view, and its top-level layout_ attributes
    // are not applied against any container.
    return ViewDataBinding.<ActivityCourseStudyV3Binding>inflateInternal(inflater, R.layout.activity_course_study_v3, null, false, component);
  }

  public static ActivityCourseStudyV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCourseStudyV3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is resolved by this layout's id, so the argument should be the root view of an
    // activity_course_study_v3 hierarchy.
    return (ActivityCourseStudyV3Binding)bind(component, view, R.layout.activity_course_study_v3);
  }
}
