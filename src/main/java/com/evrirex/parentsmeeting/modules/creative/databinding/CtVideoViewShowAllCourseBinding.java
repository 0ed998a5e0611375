/*
 * Declares the binding for the ct_video_view_show_all_course layout, holding each of its nine id'd
 * views as a final, non-null field. The static inflate overloads build that layout through
 * ViewDataBinding.inflateInternal. The bind overloads attach to a view that was already inflated
 * from it. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * CtVideoViewShowAllCourseBindingImpl finds the views and hands them to the protected constructor,
 * so this class only holds references and has no binding logic of its own.
 */
package com.evrirex.parentsmeeting.modules.creative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.creative.R;

public abstract class CtVideoViewShowAllCourseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView allCourseClose;

  @NonNull
  public final TextView allCoursePoint;

  @NonNull
  public final RelativeLayout allCourseRl;

  @NonNull
  public final RecyclerView allCourseRv;

  @NonNull
  public final TextView allCourseTip;

  @NonNull
  public final TextView allCourseTipNum;

  @NonNull
  public final View creativeVVideoExerBlack;

  @NonNull
  public final LinearLayout llCourseRl;

  @NonNull
  public final RecyclerView rvAlbumPage;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the Impl subclass passes 0 because this
   * layout observes no fields. The view arguments arrive already looked up from the inflated tree,
   * in this parameter order.
   */
  protected CtVideoViewShowAllCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView allCourseClose, TextView allCoursePoint, RelativeLayout allCourseRl,
      RecyclerView allCourseRv, TextView allCourseTip, TextView allCourseTipNum,
      View creativeVVideoExerBlack, LinearLayout llCourseRl, RecyclerView rvAlbumPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allCourseClose = allCourseClose;
    this.allCoursePoint = allCoursePoint;
    this.allCourseRl = allCourseRl;
    this.allCourseRv = allCourseRv;
    this.allCourseTip = allCourseTip;
    this.allCourseTipNum = allCourseTipNum;
    this.creativeVVideoExerBlack = creativeVVideoExerBlack;
    this.llCourseRl = llCourseRl;
    this.rvAlbumPage = rvAlbumPage;
  }

  @NonNull
  public static CtVideoViewShowAllCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component. If attachToRoot is true, the
    // inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CtVideoViewShowAllCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CtVideoViewShowAllCourseBinding>inflateInternal(inflater, R.layout.ct_video_view_show_all_course, root, attachToRoot, component);
  }

  @NonNull
  public static CtVideoViewShowAllCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CtVideoViewShowAllCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root view is detached and the
    // caller must add it to a container.
    return ViewDataBinding.<CtVideoViewShowAllCourseBinding>inflateInternal(inflater, R.layout.ct_video_view_show_all_course, null, false, component);
  }

  public static CtVideoViewShowAllCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CtVideoViewShowAllCourseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of a ct_video_view_show_all_course layout, because
    // the layout id picks the binding class.
    return (CtVideoViewShowAllCourseBinding)bind(component, view, R.layout.ct_video_view_show_all_course);
  }
}
