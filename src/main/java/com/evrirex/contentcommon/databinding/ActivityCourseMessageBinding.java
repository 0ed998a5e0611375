/*
 * Typed view holder for the activity_course_message layout, exposing ten final view fields: a back
 * button and title bar, a loading overlay, a tab row with a count, a pager and a comment input.
 * Subclasses look the views up and pass them through the protected constructor, which stores them
 * unchanged. The static inflate methods inflate that layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. Each overload
 * without a component argument passes DataBindingUtil.getDefaultComponent().
 */
package com.evrirex.contentcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evrirex.contentcommon.R;

public abstract class ActivityCourseMessageBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlWriteComment;

  @NonNull
  public final RelativeLayout rvTitle;

  @NonNull
  public final TabLayout tblTitle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitleContent;

  @NonNull
  public final EditText tvWriteComment;

  @NonNull
  public final ViewPager vpContainer;

  /**
   * Arguments arrive in the parameter order shown; _localFieldCount is the number of observable
   * fields the subclass tracks.
   */
  protected ActivityCourseMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTab, RelativeLayout rlBack, RelativeLayout rlLoading,
      RelativeLayout rlWriteComment, RelativeLayout rvTitle, TabLayout tblTitle, TextView tvCount,
      TextView tvTitleContent, EditText tvWriteComment, ViewPager vpContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTab = llTab;
    this.rlBack = rlBack;
    this.rlLoading = rlLoading;
    this.rlWriteComment = rlWriteComment;
    this.rvTitle = rvTitle;
    this.tblTitle = tblTitle;
    this.tvCount = tvCount;
    this.tvTitleContent = tvTitleContent;
    this.tvWriteComment = tvWriteComment;
    this.vpContainer = vpContainer;
  }

  @NonNull
  public static ActivityCourseMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed straight to inflateInternal together with the fixed layout
    // id.
    return ViewDataBinding.<ActivityCourseMessageBinding>inflateInternal(inflater, R.layout.activity_course_message, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCourseMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root's XML layout parameters are not
    // resolved against any parent.
    return ViewDataBinding.<ActivityCourseMessageBinding>inflateInternal(inflater, R.layout.activity_course_message, null, false, component);
  }

  public static ActivityCourseMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCourseMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_course_message.
    return (ActivityCourseMessageBinding)bind(component, view, R.layout.activity_course_message);
  }
}
