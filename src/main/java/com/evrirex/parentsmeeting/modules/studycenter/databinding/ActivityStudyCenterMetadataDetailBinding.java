/*
 * Exposes typed, non-null handles on the views of the activity_study_center_metadata_detail
 * layout: a back button, a task text, a loading layout, a SmartRefreshLayout container and a
 * RecyclerView for the content. The inflate overloads create the tree from that layout id, and the
 * bind overloads wrap one that already exists. Both go through ViewDataBinding, which creates the
 * concrete subclass and passes the looked-up views to the constructor.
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

/**
 * Callers hold this abstract type. The concrete subclass supplies the view lookup.
 */
public abstract class ActivityStudyCenterMetadataDetailBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout pullRefresh;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RecyclerView rvMetadataDetailContent;

  @NonNull
  public final TextView tvTask;

  /**
   * Fields are assigned from arguments in declaration order. The subclass decides which looked-up
   * view becomes which argument, so the order here and in its call must agree.
   */
  protected ActivityStudyCenterMetadataDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout pullRefresh, RelativeLayout rlBack,
      RelativeLayout rlLoading, RecyclerView rvMetadataDetailContent, TextView tvTask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pullRefresh = pullRefresh;
    this.rlBack = rlBack;
    this.rlLoading = rlLoading;
    this.rvMetadataDetailContent = rvMetadataDetailContent;
    this.tvTask = tvTask;
  }

  @NonNull
  public static ActivityStudyCenterMetadataDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_study_center_metadata_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityStudyCenterMetadataDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root at once. False uses root only for layout
    // parameters.
    return ViewDataBinding.<ActivityStudyCenterMetadataDetailBinding>inflateInternal(inflater, R.layout.activity_study_center_metadata_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudyCenterMetadataDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_study_center_metadata_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityStudyCenterMetadataDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the root element's layout_ attributes are not turned into layout
    // parameters.
    return ViewDataBinding.<ActivityStudyCenterMetadataDetailBinding>inflateInternal(inflater, R.layout.activity_study_center_metadata_detail, null, false, component);
  }

  public static ActivityStudyCenterMetadataDetailBinding bind(@NonNull View view) {
    // Wraps a view tree already built from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityStudyCenterMetadataDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed by this layout's id, so the cast matches what comes back.
    return (ActivityStudyCenterMetadataDetailBinding)bind(component, view, R.layout.activity_study_center_metadata_detail);
  }
}
