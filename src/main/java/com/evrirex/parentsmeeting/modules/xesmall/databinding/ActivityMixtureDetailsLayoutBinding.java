/*
 * Declares typed handles to the nineteen views of the activity_mixture_details_layout layout, plus
 * static entry points that inflate it or bind an existing view. The overloads without a component
 * fetch DataBindingUtil's default component and forward to deprecated overloads. Those overloads
 * call inflateInternal or bind with R.layout.activity_mixture_details_layout. The protected
 * constructor only stores the views a subclass supplies, each in a final field set once. The title
 * row holds three parallel sets of views for course, outline and summary, each made of a
 * RelativeLayout, a TextView and a plain View.
 */
package com.evrirex.parentsmeeting.modules.xesmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.xesmall.R;

/**
 * Abstract; inflate and bind return the concrete subclass the library matches to this layout id,
 * for example ActivityMixtureDetailsLayoutBindingImpl.
 */
public abstract class ActivityMixtureDetailsLayoutBinding extends ViewDataBinding {
  /**
   * Each field is final and set only by the constructor, so the handle cannot be swapped after
   * binding.
   */
  @NonNull
  public final ImageView detailToolbarBg;

  @NonNull
  public final FrameLayout flDetailMallContent;

  /**
   * llTitleCourse, llTitleOutline and llTitleSummary are the RelativeLayout members of the three
   * parallel sets. Their TextView and View partners are the tvTitle* and tab* fields.
   */
  @NonNull
  public final RelativeLayout llTitleCourse;

  @NonNull
  public final RelativeLayout llTitleOutline;

  @NonNull
  public final RelativeLayout llTitleSummary;

  @NonNull
  public final RelativeLayout rlDetailMallContent;

  /**
   * The tab* handles are typed as plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View tabCourse;

  @NonNull
  public final View tabOutline;

  @NonNull
  public final View tabSummary;

  @NonNull
  public final ImageButton titleBackImageButton;

  /**
   * Typed AppCompatTextView, unlike titleDefaultText and the tvTitle* fields, which are plain
   * TextView.
   */
  @NonNull
  public final AppCompatTextView titleCourse;

  @NonNull
  public final TextView titleDefaultText;

  @NonNull
  public final LinearLayout titleLineMain;

  @NonNull
  public final RelativeLayout titleMainLayout;

  /**
   * The share and back buttons are both ImageButton; the type alone does not tell them apart, so
   * the field names must be used.
   */
  @NonNull
  public final ImageButton titleShareImageButton;

  /**
   * A ConstraintLayout Guideline draws nothing. It is kept here only as a handle, for example to
   * read or change its position.
   */
  @NonNull
  public final Guideline toolbarGuideLine;

  @NonNull
  public final TextView tvTitleCourse;

  @NonNull
  public final TextView tvTitleOutline;

  @NonNull
  public final TextView tvTitleSummary;

  /**
   * Nineteen views arrive by position, and many share a type: five RelativeLayouts, three Views
   * and four TextViews. A swap between two of the same type would compile but mislabel the fields.
   */
  protected ActivityMixtureDetailsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView detailToolbarBg, FrameLayout flDetailMallContent,
      RelativeLayout llTitleCourse, RelativeLayout llTitleOutline, RelativeLayout llTitleSummary,
      RelativeLayout rlDetailMallContent, View tabCourse, View tabOutline, View tabSummary,
      ImageButton titleBackImageButton, AppCompatTextView titleCourse, TextView titleDefaultText,
      LinearLayout titleLineMain, RelativeLayout titleMainLayout, ImageButton titleShareImageButton,
      Guideline toolbarGuideLine, TextView tvTitleCourse, TextView tvTitleOutline,
      TextView tvTitleSummary) {
    // _localFieldCount is passed through unchanged for the base class's observable-field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.detailToolbarBg = detailToolbarBg;
    this.flDetailMallContent = flDetailMallContent;
    this.llTitleCourse = llTitleCourse;
    this.llTitleOutline = llTitleOutline;
    this.llTitleSummary = llTitleSummary;
    this.rlDetailMallContent = rlDetailMallContent;
    this.tabCourse = tabCourse;
    this.tabOutline = tabOutline;
    this.tabSummary = tabSummary;
    this.titleBackImageButton = titleBackImageButton;
    this.titleCourse = titleCourse;
    this.titleDefaultText = titleDefaultText;
    this.titleLineMain = titleLineMain;
    this.titleMainLayout = titleMainLayout;
    this.titleShareImageButton = titleShareImageButton;
    this.toolbarGuideLine = toolbarGuideLine;
    this.tvTitleCourse = tvTitleCourse;
    this.tvTitleOutline = tvTitleOutline;
    this.tvTitleSummary = tvTitleSummary;
  }

  /**
   * Supplies the default component, null unless one was set, and forwards to the four-argument
   * overload.
   */
  @NonNull
  public static ActivityMixtureDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_mixture_details_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMixtureDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters for the inflated root view.
    return ViewDataBinding.<ActivityMixtureDetailsLayoutBinding>inflateInternal(inflater, R.layout.activity_mixture_details_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMixtureDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_mixture_details_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMixtureDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same result as the three-argument overload called with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityMixtureDetailsLayoutBinding>inflateInternal(inflater, R.layout.activity_mixture_details_layout, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_mixture_details_layout for the result to be this
   * type.
   */
  public static ActivityMixtureDetailsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityMixtureDetailsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is looked up by layout id and narrowed from ViewDataBinding by the cast.
    return (ActivityMixtureDetailsLayoutBinding)bind(component, view, R.layout.activity_mixture_details_layout);
  }
}
