/*
 * Binds item_read_game_assess_single_item, exposing a ConstraintLayout, a LinearLayout and two
 * TextViews as final fields. A binding is made only through the static factories: inflate creates
 * a view tree from the layout, and bind wraps an existing one. Every path ends in ViewDataBinding
 * keyed by R.layout.item_read_game_assess_single_item, and the overloads without a component
 * argument forward DataBindingUtil.getDefaultComponent().
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

/**
 * Shares its field names and types with ItemReadGameAssessItemBinding, yet neither type can stand
 * in for the other because each is keyed to its own layout.
 */
public abstract class ItemReadGameAssessSingleItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAssessEvaluation;

  @NonNull
  public final LinearLayout llStudyModelTypeRewards;

  @NonNull
  public final TextView tvAssessEvaluationTitle;

  @NonNull
  public final TextView tvAssessItemStatus;

  /**
   * The arguments must arrive in field order; the two TextViews share a type, so a swap would
   * still compile but bind the wrong views.
   */
  protected ItemReadGameAssessSingleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clAssessEvaluation,
      LinearLayout llStudyModelTypeRewards, TextView tvAssessEvaluationTitle,
      TextView tvAssessItemStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAssessEvaluation = clAssessEvaluation;
    this.llStudyModelTypeRewards = llStudyModelTypeRewards;
    this.tvAssessEvaluationTitle = tvAssessEvaluationTitle;
    this.tvAssessItemStatus = tvAssessItemStatus;
  }

  /**
   * attachToRoot decides whether the new view is added to root or root only supplies its layout
   * parameters.
   */
  @NonNull
  public static ItemReadGameAssessSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReadGameAssessSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReadGameAssessSingleItemBinding>inflateInternal(inflater, R.layout.item_read_game_assess_single_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReadGameAssessSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to passing a null root and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ItemReadGameAssessSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReadGameAssessSingleItemBinding>inflateInternal(inflater, R.layout.item_read_game_assess_single_item, null, false, component);
  }

  public static ItemReadGameAssessSingleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for this layout id on the view and casts it to this type.
   */
  @Deprecated
  public static ItemReadGameAssessSingleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemReadGameAssessSingleItemBinding)bind(component, view, R.layout.item_read_game_assess_single_item);
  }
}
