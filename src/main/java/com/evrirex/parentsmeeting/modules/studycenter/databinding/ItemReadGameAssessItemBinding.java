/*
 * Binds item_read_game_assess_item, exposing a ConstraintLayout, a LinearLayout and two TextViews
 * as final fields. Callers obtain it only through the static factories: inflate builds a new view
 * tree from the layout, while bind attaches to one already inflated. Each path ends in a
 * ViewDataBinding call keyed by R.layout.item_read_game_assess_item, and the overloads without a
 * component argument substitute DataBindingUtil.getDefaultComponent().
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
 * Has the same four field names and types as ItemReadGameAssessSingleItemBinding but is a separate
 * type tied to a different layout, so code handling both must treat them separately.
 */
public abstract class ItemReadGameAssessItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAssessEvaluation;

  @NonNull
  public final LinearLayout llStudyModelTypeRewards;

  @NonNull
  public final TextView tvAssessEvaluationTitle;

  @NonNull
  public final TextView tvAssessItemStatus;

  /**
   * Fields are assigned once from the views the base class located; _localFieldCount is the number
   * of observable fields the base class should track.
   */
  protected ItemReadGameAssessItemBinding(Object _bindingComponent, View _root,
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
   * With attachToRoot false the row stays detached and root, if non-null, only provides layout
   * parameters.
   */
  @NonNull
  public static ItemReadGameAssessItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReadGameAssessItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReadGameAssessItemBinding>inflateInternal(inflater, R.layout.item_read_game_assess_item, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static ItemReadGameAssessItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReadGameAssessItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReadGameAssessItemBinding>inflateInternal(inflater, R.layout.item_read_game_assess_item, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout, avoiding a second inflation.
   */
  public static ItemReadGameAssessItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReadGameAssessItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemReadGameAssessItemBinding)bind(component, view, R.layout.item_read_game_assess_item);
  }
}
