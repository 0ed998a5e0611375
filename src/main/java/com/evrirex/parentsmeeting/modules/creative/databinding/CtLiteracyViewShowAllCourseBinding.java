package com.evrirex.parentsmeeting.modules.creative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.creative.R;

/**
 * Base binding for ct_literacy_view_show_all_course: the close button, the course list and the
 * two title texts that CtLiteracyShowAllCourseView looks up.
 */
public abstract class CtLiteracyViewShowAllCourseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView allCourseClose;

  @NonNull
  public final RecyclerView allCourseRv;

  @NonNull
  public final TextView allCourseTip;

  @NonNull
  public final TextView allCourseTipNum;

  protected CtLiteracyViewShowAllCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView allCourseClose, RecyclerView allCourseRv,
      TextView allCourseTip, TextView allCourseTipNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allCourseClose = allCourseClose;
    this.allCourseRv = allCourseRv;
    this.allCourseTip = allCourseTip;
    this.allCourseTipNum = allCourseTipNum;
  }

  @NonNull
  public static CtLiteracyViewShowAllCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CtLiteracyViewShowAllCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CtLiteracyViewShowAllCourseBinding>inflateInternal(inflater, R.layout.ct_literacy_view_show_all_course, root, attachToRoot, component);
  }

  @NonNull
  public static CtLiteracyViewShowAllCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CtLiteracyViewShowAllCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CtLiteracyViewShowAllCourseBinding>inflateInternal(inflater, R.layout.ct_literacy_view_show_all_course, null, false, component);
  }

  public static CtLiteracyViewShowAllCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CtLiteracyViewShowAllCourseBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CtLiteracyViewShowAllCourseBinding)bind(component, view, R.layout.ct_literacy_view_show_all_course);
  }
}
