/*
 * Gives the abstract binding for the dialog_read_game_furniture_list layout, exposing an
 * ImageView, an XesPAGView and two LinearLayouts as final fields. The protected constructor stores
 * the views a subclass passes in, in alphabetical field order. Static inflate overloads reach
 * ViewDataBinding.inflateInternal and bind overloads reach ViewDataBinding's bind. Each uses
 * R.layout.dialog_read_game_furniture_list, with DataBindingUtil.getDefaultComponent() when no
 * component is given.
 */
package com.evrirex.unitybridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.unitybridge.R;

public abstract class DialogReadGameFurnitureListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGameFurnitureClose;

  @NonNull
  public final XesPAGView pagGameFurnitureBg;

  @NonNull
  public final LinearLayout readGameDisplayBottom;

  @NonNull
  public final LinearLayout readGameDisplayTop;

  /**
   * Two parameters share the LinearLayout type, so swapping readGameDisplayBottom and
   * readGameDisplayTop in a subclass call would still compile but put each reference on the wrong
   * view.
   */
  protected DialogReadGameFurnitureListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivGameFurnitureClose, XesPAGView pagGameFurnitureBg,
      LinearLayout readGameDisplayBottom, LinearLayout readGameDisplayTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGameFurnitureClose = ivGameFurnitureClose;
    this.pagGameFurnitureBg = pagGameFurnitureBg;
    this.readGameDisplayBottom = readGameDisplayBottom;
    this.readGameDisplayTop = readGameDisplayTop;
  }

  @NonNull
  public static DialogReadGameFurnitureListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReadGameFurnitureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: the returned root has no parent until the caller adds it.
    return ViewDataBinding.<DialogReadGameFurnitureListBinding>inflateInternal(inflater, R.layout.dialog_read_game_furniture_list, null, false, component);
  }

  @NonNull
  public static DialogReadGameFurnitureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot true adds the view to it; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReadGameFurnitureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogReadGameFurnitureListBinding>inflateInternal(inflater, R.layout.dialog_read_game_furniture_list, root, attachToRoot, component);
  }

  public static DialogReadGameFurnitureListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogReadGameFurnitureListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogReadGameFurnitureListBinding)bind(component, view, R.layout.dialog_read_game_furniture_list);
  }
}
