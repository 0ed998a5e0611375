/*
 * Exposes the nine views of the detail mall screen as final fields: the list, the back-to-top
 * button, the bottom bar with its service entry and buy button, and the help popup text. It also
 * creates instances from R.layout.fragment_mixture_details_mall_layout. Fields are set once in the
 * constructor and never reassigned. The short inflate and bind overloads fill in
 * DataBindingUtil.getDefaultComponent() and forward to the component-taking versions, which reach
 * inflateInternal or bind with the fixed layout id.
 */
package com.evrirex.parentsmeeting.modules.xesmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.xesmall.R;

public abstract class FragmentMixtureDetailsMallLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backToTopButton;

  @NonNull
  public final TextView buyItNowBut;

  @NonNull
  public final RelativeLayout rlDetailBottomControlMain;

  @NonNull
  public final RelativeLayout rlService;

  @NonNull
  public final RecyclerView rvDetailMallMain;

  @NonNull
  public final TextView tvSelectHelpPop;

  @NonNull
  public final AppCompatTextView tvService;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vCourseDetailMallBottomLineEnglish;

  @NonNull
  public final View viewServiceDot;

  /**
   * Parameters are ordered alphabetically by field name, and callers must pass the views in
   * exactly this order. Swapping two arguments of the same type, such as the two RelativeLayouts,
   * would compile yet bind the wrong views.
   */
  protected FragmentMixtureDetailsMallLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backToTopButton, TextView buyItNowBut,
      RelativeLayout rlDetailBottomControlMain, RelativeLayout rlService,
      RecyclerView rvDetailMallMain, TextView tvSelectHelpPop, AppCompatTextView tvService,
      View vCourseDetailMallBottomLineEnglish, View viewServiceDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backToTopButton = backToTopButton;
    this.buyItNowBut = buyItNowBut;
    this.rlDetailBottomControlMain = rlDetailBottomControlMain;
    this.rlService = rlService;
    this.rvDetailMallMain = rvDetailMallMain;
    this.tvSelectHelpPop = tvSelectHelpPop;
    this.tvService = tvService;
    this.vCourseDetailMallBottomLineEnglish = vCourseDetailMallBottomLineEnglish;
    this.viewServiceDot = viewServiceDot;
  }

  @NonNull
  public static FragmentMixtureDetailsMallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root only contributes layout parameters unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMixtureDetailsMallLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMixtureDetailsMallLayoutBinding>inflateInternal(inflater, R.layout.fragment_mixture_details_mall_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMixtureDetailsMallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMixtureDetailsMallLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false produce a detached view that the caller adds itself.
    return ViewDataBinding.<FragmentMixtureDetailsMallLayoutBinding>inflateInternal(inflater, R.layout.fragment_mixture_details_mall_layout, null, false, component);
  }

  public static FragmentMixtureDetailsMallLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMixtureDetailsMallLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects view to be the root inflated from fragment_mixture_details_mall_layout.
    return (FragmentMixtureDetailsMallLayoutBinding)bind(component, view, R.layout.fragment_mixture_details_mall_layout);
  }
}
