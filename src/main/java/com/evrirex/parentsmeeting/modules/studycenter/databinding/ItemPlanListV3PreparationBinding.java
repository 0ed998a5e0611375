/*
 * Holds typed references to the eleven views of the item_plan_list_v3_preparation layout and
 * offers static ways to obtain them. The inflate overloads build a new view tree from that layout
 * resource, and the bind overloads wrap a tree that is already inflated. Every path ends in
 * ViewDataBinding's inflateInternal or bind with the same layout id, and the result is cast to
 * this type. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads that take one.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.ui.widget.WeightTextView;

public abstract class ItemPlanListV3PreparationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPreparationContent;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final WeightTextView tvTitle;

  @NonNull
  public final WeightTextView tvTitleContent;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewLocation;

  @NonNull
  public final ImageView viewTimeFlag;

  @NonNull
  public final View viewTimeLine;

  /**
   * Stores each view exactly once, and the fields are final, so a binding never switches to a
   * different view after construction. Subclasses pass the views positionally, so their argument
   * order must match this parameter list or the casts land on the wrong fields.
   */
  protected ItemPlanListV3PreparationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPreparationContent, ConstraintLayout clRoot, ImageView ivArrow,
      RecyclerView rvList, TextView tvTip, WeightTextView tvTitle, WeightTextView tvTitleContent,
      View viewBottomLine, View viewLocation, ImageView viewTimeFlag, View viewTimeLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPreparationContent = clPreparationContent;
    this.clRoot = clRoot;
    this.ivArrow = ivArrow;
    this.rvList = rvList;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvTitleContent = tvTitleContent;
    this.viewBottomLine = viewBottomLine;
    this.viewLocation = viewLocation;
    this.viewTimeFlag = viewTimeFlag;
    this.viewTimeLine = viewTimeLine;
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root only supplies layout
   * parameters, and a null root gives none.
   */
  @NonNull
  public static ItemPlanListV3PreparationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlanListV3PreparationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties the inflated tree to this binding type, and inflateInternal's result is
    // returned with no further checks.
    return ViewDataBinding.<ItemPlanListV3PreparationBinding>inflateInternal(inflater, R.layout.item_plan_list_v3_preparation, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlanListV3PreparationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root has no container layout
   * parameters until the caller adds it somewhere.
   */
  @NonNull
  @Deprecated
  public static ItemPlanListV3PreparationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPlanListV3PreparationBinding>inflateInternal(inflater, R.layout.item_plan_list_v3_preparation, null, false, component);
  }

  public static ItemPlanListV3PreparationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id tells the base class which layout the view came from, and the Object result of
   * bind is cast to this type.
   */
  @Deprecated
  public static ItemPlanListV3PreparationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemPlanListV3PreparationBinding)bind(component, view, R.layout.item_plan_list_v3_preparation);
  }
}
