/*
 * Binds item_read_game_assess, exposing an ImageView and a LinearLayout as final fields. Instances
 * come only from the static factories, which inflate the layout or attach to an existing view,
 * each keyed by R.layout.item_read_game_assess. The short overloads add
 * DataBindingUtil.getDefaultComponent() and forward to the longer ones.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public abstract class ItemReadGameAssessBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivReadGameAssessTitle;

  /**
   * The LinearLayout is handed out as-is; any child rows are added by the calling code, not here.
   */
  @NonNull
  public final LinearLayout llReadGameAssess;

  /**
   * Stores the two views found in the layout and forwards the component, root and observable-field
   * count to the base class.
   */
  protected ItemReadGameAssessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivReadGameAssessTitle, LinearLayout llReadGameAssess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivReadGameAssessTitle = ivReadGameAssessTitle;
    this.llReadGameAssess = llReadGameAssess;
  }

  /**
   * With attachToRoot true the inflated view joins root at once; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemReadGameAssessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReadGameAssessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReadGameAssessBinding>inflateInternal(inflater, R.layout.item_read_game_assess, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReadGameAssessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ItemReadGameAssessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReadGameAssessBinding>inflateInternal(inflater, R.layout.item_read_game_assess, null, false, component);
  }

  public static ItemReadGameAssessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the looked-up binding to this type, keyed by this layout's id.
   */
  @Deprecated
  public static ItemReadGameAssessBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemReadGameAssessBinding)bind(component, view, R.layout.item_read_game_assess);
  }
}
