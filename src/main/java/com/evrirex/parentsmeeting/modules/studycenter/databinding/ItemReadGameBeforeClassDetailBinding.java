/*
 * Gives typed, final access to the thirteen views of the item_read_game_before_class_detail
 * layout, so callers reach them as fields instead of looking each one up by id. Objects come only
 * from the static factories. The inflate overloads build a fresh view tree from the layout
 * resource, and the bind overloads wrap a tree that already exists. Each overload without a
 * component argument fetches DataBindingUtil's default component and forwards to its @Deprecated
 * twin, which hands the work to ViewDataBinding.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.ui.dataload.DataLoadView;

public abstract class ItemReadGameBeforeClassDetailBinding extends ViewDataBinding {
  @NonNull
  public final DataLoadView dlvLoadingView;

  @NonNull
  public final ImageView ivBeforeClassDetailBg;

  @NonNull
  public final ImageView ivBeforeClassDetailClose;

  @NonNull
  public final ImageView ivBeforeClassDetailTitle;

  @NonNull
  public final ConstraintLayout llBeforeClassDetailContent;

  @NonNull
  public final LinearLayout llBeforeClassDetailPublicAccount;

  @NonNull
  public final LinearLayout llBeforeClassDetailTeacherClass;

  @NonNull
  public final TextView tvBeforeClassDetailAdd;

  @NonNull
  public final TextView tvBeforeClassDetailFollow;

  @NonNull
  public final TextView tvBeforeClassDetailPublicAccountContent;

  @NonNull
  public final TextView tvBeforeClassDetailPublicAccountTitle;

  @NonNull
  public final TextView tvBeforeClassDetailTeacherClassContent;

  @NonNull
  public final TextView tvBeforeClassDetailTeacherClassTitle;

  /**
   * Only subclasses can call this: the concrete subclass finds each view by id and passes it here.
   * _localFieldCount tells ViewDataBinding how many observable fields to track, and the Impl in
   * this package passes 0.
   */
  protected ItemReadGameBeforeClassDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DataLoadView dlvLoadingView, ImageView ivBeforeClassDetailBg,
      ImageView ivBeforeClassDetailClose, ImageView ivBeforeClassDetailTitle,
      ConstraintLayout llBeforeClassDetailContent, LinearLayout llBeforeClassDetailPublicAccount,
      LinearLayout llBeforeClassDetailTeacherClass, TextView tvBeforeClassDetailAdd,
      TextView tvBeforeClassDetailFollow, TextView tvBeforeClassDetailPublicAccountContent,
      TextView tvBeforeClassDetailPublicAccountTitle,
      TextView tvBeforeClassDetailTeacherClassContent,
      TextView tvBeforeClassDetailTeacherClassTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dlvLoadingView = dlvLoadingView;
    this.ivBeforeClassDetailBg = ivBeforeClassDetailBg;
    this.ivBeforeClassDetailClose = ivBeforeClassDetailClose;
    this.ivBeforeClassDetailTitle = ivBeforeClassDetailTitle;
    this.llBeforeClassDetailContent = llBeforeClassDetailContent;
    this.llBeforeClassDetailPublicAccount = llBeforeClassDetailPublicAccount;
    this.llBeforeClassDetailTeacherClass = llBeforeClassDetailTeacherClass;
    this.tvBeforeClassDetailAdd = tvBeforeClassDetailAdd;
    this.tvBeforeClassDetailFollow = tvBeforeClassDetailFollow;
    this.tvBeforeClassDetailPublicAccountContent = tvBeforeClassDetailPublicAccountContent;
    this.tvBeforeClassDetailPublicAccountTitle = tvBeforeClassDetailPublicAccountTitle;
    this.tvBeforeClassDetailTeacherClassContent = tvBeforeClassDetailTeacherClassContent;
    this.tvBeforeClassDetailTeacherClassTitle = tvBeforeClassDetailTeacherClassTitle;
  }

  /**
   * When attachToRoot is true the new tree is added to root. When it is false, root only supplies
   * matching layout params and the tree stays detached.
   */
  @NonNull
  public static ItemReadGameBeforeClassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReadGameBeforeClassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_read_game_before_class_detail and returns the binding
    // typed by the explicit type argument.
    return ViewDataBinding.<ItemReadGameBeforeClassDetailBinding>inflateInternal(inflater, R.layout.item_read_game_before_class_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout params from a container until it is
   * added to one.
   */
  @NonNull
  public static ItemReadGameBeforeClassDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReadGameBeforeClassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReadGameBeforeClassDetailBinding>inflateInternal(inflater, R.layout.item_read_game_before_class_detail, null, false, component);
  }

  /**
   * Wraps a tree that was already inflated from this layout; view should be that tree's root,
   * because the lookup is keyed to the layout id.
   */
  public static ItemReadGameBeforeClassDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReadGameBeforeClassDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The superclass bind returns a plain ViewDataBinding, hence the cast.
    return (ItemReadGameBeforeClassDetailBinding)bind(component, view, R.layout.item_read_game_before_class_detail);
  }
}
