/*
 * Exposes the five views of the item_read_game_study_model_type layout as final, non-null fields,
 * so callers reach them without looking them up. An instance comes from one of two paths. The
 * inflate overloads build the layout through ViewDataBinding.inflateInternal. The bind overloads
 * wrap a view that was already inflated from that layout. The shorter overloads only fill in
 * DataBindingUtil's default component. The protected constructor fills each field once, and a
 * final field cannot change after that.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public abstract class ItemReadGameStudyModelTypeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clStudyModelType;

  @NonNull
  public final CardView cvStudyModelType;

  @NonNull
  public final LinearLayout llStudyModelTypeRewards;

  @NonNull
  public final TextView tvStudyModelTypeStatus;

  @NonNull
  public final TextView tvStudyModelTypeTitle;

  /**
   * Callers pass in views they have already found, in this exact parameter order. The local field
   * count goes to ViewDataBinding, and each view is stored as given.
   */
  protected ItemReadGameStudyModelTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clStudyModelType, CardView cvStudyModelType,
      LinearLayout llStudyModelTypeRewards, TextView tvStudyModelTypeStatus,
      TextView tvStudyModelTypeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clStudyModelType = clStudyModelType;
    this.cvStudyModelType = cvStudyModelType;
    this.llStudyModelTypeRewards = llStudyModelTypeRewards;
    this.tvStudyModelTypeStatus = tvStudyModelTypeStatus;
    this.tvStudyModelTypeTitle = tvStudyModelTypeTitle;
  }

  @NonNull
  public static ItemReadGameStudyModelTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Behaves the same as the four-argument overload, with the default binding component supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReadGameStudyModelTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id chooses the layout to inflate. When attachToRoot is true, the new view is also
    // added to root. When root is null, no parent layout params are applied.
    return ViewDataBinding.<ItemReadGameStudyModelTypeBinding>inflateInternal(inflater, R.layout.item_read_game_study_model_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReadGameStudyModelTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the detached overload below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReadGameStudyModelTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view comes back detached and with no layout params
    // from a parent. The caller must add it to a hierarchy.
    return ViewDataBinding.<ItemReadGameStudyModelTypeBinding>inflateInternal(inflater, R.layout.item_read_game_study_model_type, null, false, component);
  }

  public static ItemReadGameStudyModelTypeBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component instead of inflating anything.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReadGameStudyModelTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed on this layout id, so the view must come from
    // item_read_game_study_model_type. The result is cast to this abstract type.
    return (ItemReadGameStudyModelTypeBinding)bind(component, view, R.layout.item_read_game_study_model_type);
  }
}
