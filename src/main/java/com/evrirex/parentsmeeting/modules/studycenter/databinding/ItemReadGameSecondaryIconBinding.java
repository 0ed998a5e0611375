/*
 * Exposes the secondary icon item layout as three typed views: a ConstraintLayout and two
 * ImageViews. It supplies inflate and bind factories for R.layout.item_read_game_secondary_icon.
 * Overloads without a component use DataBindingUtil's default component and forward to the
 * deprecated variants, which delegate to ViewDataBinding. The fields are set once in the
 * constructor and are never reassigned.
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

import com.evrirex.parentsmeeting.modules.studycenter.R;

public abstract class ItemReadGameSecondaryIconBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clReadGameMainSecondaryIcon;

  @NonNull
  public final ImageView ivReadGameMainSecondaryIcon;

  @NonNull
  public final ImageView ivReadGameMainSecondaryIconNew;

  /**
   * Takes the views in the same order as the fields are declared and stores each one after the
   * superclass constructor runs.
   */
  protected ItemReadGameSecondaryIconBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clReadGameMainSecondaryIcon,
      ImageView ivReadGameMainSecondaryIcon, ImageView ivReadGameMainSecondaryIconNew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clReadGameMainSecondaryIcon = clReadGameMainSecondaryIcon;
    this.ivReadGameMainSecondaryIcon = ivReadGameMainSecondaryIcon;
    this.ivReadGameMainSecondaryIconNew = ivReadGameMainSecondaryIconNew;
  }

  /**
   * When attachToRoot is true the new tree joins root; otherwise root only lends its layout
   * parameters.
   */
  @NonNull
  public static ItemReadGameSecondaryIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReadGameSecondaryIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReadGameSecondaryIconBinding>inflateInternal(inflater, R.layout.item_read_game_secondary_icon, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root's XML layout attributes take no effect until it is
   * added to one.
   */
  @NonNull
  public static ItemReadGameSecondaryIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReadGameSecondaryIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReadGameSecondaryIconBinding>inflateInternal(inflater, R.layout.item_read_game_secondary_icon, null, false, component);
  }

  /**
   * For a view that is already inflated from this layout, so it is not inflated again.
   */
  @NonNull
  public static ItemReadGameSecondaryIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReadGameSecondaryIconBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The superclass bind works with the base type for the given layout id, so the result is cast
    // here.
    return (ItemReadGameSecondaryIconBinding)bind(component, view, R.layout.item_read_game_secondary_icon);
  }
}
