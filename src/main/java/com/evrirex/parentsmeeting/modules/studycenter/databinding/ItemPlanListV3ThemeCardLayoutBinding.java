/*
 * Holds typed references to the five views of the item_plan_list_v3_theme_card_layout, among them
 * a DataLoadView and a RecyclerView list. Static inflate overloads create the layout, and bind
 * overloads wrap an existing tree. All of them reach ViewDataBinding's inflateInternal or bind
 * with the same layout id and cast the result. Overloads without a component hand on
 * DataBindingUtil's default component.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.widget.WeightTextView;

public abstract class ItemPlanListV3ThemeCardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clThemeParent;

  @NonNull
  public final DataLoadView dlvView;

  @NonNull
  public final ImageView ivThemeClose;

  @NonNull
  public final RecyclerView rvThemeList;

  @NonNull
  public final WeightTextView tvTitle;

  /**
   * Each view is assigned once to a final field. Subclasses pass them positionally, so the
   * argument order must match this list.
   */
  protected ItemPlanListV3ThemeCardLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clThemeParent, DataLoadView dlvView,
      ImageView ivThemeClose, RecyclerView rvThemeList, WeightTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clThemeParent = clThemeParent;
    this.dlvView = dlvView;
    this.ivThemeClose = ivThemeClose;
    this.rvThemeList = rvThemeList;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot true the card joins root; with false, root only supplies layout parameters,
   * and a null root supplies none.
   */
  @NonNull
  public static ItemPlanListV3ThemeCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlanListV3ThemeCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPlanListV3ThemeCardLayoutBinding>inflateInternal(inflater, R.layout.item_plan_list_v3_theme_card_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlanListV3ThemeCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlanListV3ThemeCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, leaving the root without container layout
    // parameters.
    return ViewDataBinding.<ItemPlanListV3ThemeCardLayoutBinding>inflateInternal(inflater, R.layout.item_plan_list_v3_theme_card_layout, null, false, component);
  }

  public static ItemPlanListV3ThemeCardLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlanListV3ThemeCardLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base class match the view before the Object result is cast to this
    // type.
    return (ItemPlanListV3ThemeCardLayoutBinding)bind(component, view, R.layout.item_plan_list_v3_theme_card_layout);
  }
}
