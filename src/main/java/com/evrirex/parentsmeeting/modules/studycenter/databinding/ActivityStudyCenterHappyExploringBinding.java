/*
 * Gives typed, non-null handles on the views of the activity_study_center_happy_exploring layout:
 * a status bar image and view, a back button, title and tip texts, an extra-gold row, an image
 * list, an agreement checkbox with its text and a submit text. The static inflate overloads build
 * a new view tree from that layout. The bind overloads wrap a tree that already exists. Both paths
 * end in ViewDataBinding with this layout id, which creates the concrete binding whose constructor
 * fills the final fields. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.studycenter.R;

/**
 * Kept abstract so that ViewDataBinding can return the concrete subclass matched to this layout,
 * while callers work with this type and its fields.
 */
public abstract class ActivityStudyCenterHappyExploringBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgStatusBar;

  @NonNull
  public final CheckBox checkboxAgreement;

  @NonNull
  public final ImageView ivMonkey;

  @NonNull
  public final LinearLayout llExtraGoldNum;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvExtraGoldNum;

  @NonNull
  public final TextView tvExtraGoldTip;

  @NonNull
  public final TextView tvImageLimit;

  @NonNull
  public final TextView tvSubmitAnswer;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives views the subclass has already found in the tree and stores each argument as is. The
   * subclass must pass them in exactly this parameter order, or same-typed views such as the many
   * TextViews would land in the wrong fields.
   */
  protected ActivityStudyCenterHappyExploringBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bgStatusBar, CheckBox checkboxAgreement, ImageView ivMonkey,
      LinearLayout llExtraGoldNum, RelativeLayout rlBack, RecyclerView rvImages, View statusBar,
      TextView tvAgreement, TextView tvExtraGoldNum, TextView tvExtraGoldTip, TextView tvImageLimit,
      TextView tvSubmitAnswer, TextView tvTip, TextView tvTitle) {
    // _localFieldCount is the number of observable fields the base class tracks for change
    // listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgStatusBar = bgStatusBar;
    this.checkboxAgreement = checkboxAgreement;
    this.ivMonkey = ivMonkey;
    this.llExtraGoldNum = llExtraGoldNum;
    this.rlBack = rlBack;
    this.rvImages = rvImages;
    this.statusBar = statusBar;
    this.tvAgreement = tvAgreement;
    this.tvExtraGoldNum = tvExtraGoldNum;
    this.tvExtraGoldTip = tvExtraGoldTip;
    this.tvImageLimit = tvImageLimit;
    this.tvSubmitAnswer = tvSubmitAnswer;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityStudyCenterHappyExploringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the new tree is added to root. With false, root
    // only supplies layout parameters, and the caller must add getRoot() itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_study_center_happy_exploring, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityStudyCenterHappyExploringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by its resource id and returns the binding created for it. The type
    // argument only fixes the static return type.
    return ViewDataBinding.<ActivityStudyCenterHappyExploringBinding>inflateInternal(inflater, R.layout.activity_study_center_happy_exploring, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudyCenterHappyExploringBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the tree gets no parent layout parameters and stays
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_study_center_happy_exploring, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityStudyCenterHappyExploringBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityStudyCenterHappyExploringBinding>inflateInternal(inflater, R.layout.activity_study_center_happy_exploring, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout instead of inflating a new one.
   */
  public static ActivityStudyCenterHappyExploringBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityStudyCenterHappyExploringBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call is keyed by this layout's id, and its result is cast to this type to
    // match that id.
    return (ActivityStudyCenterHappyExploringBinding)bind(component, view, R.layout.activity_study_center_happy_exploring);
  }
}
