/*
 * Gives the abstract binding for the dialog_read_game_furniture layout, exposing eight of its
 * views as final fields: three ImageViews, three XesPAGViews and two TextViews. The protected
 * constructor stores each view once, and DialogReadGameFurnitureBindingImpl supplies them from the
 * slots its id table assigns. Static inflate overloads go through ViewDataBinding.inflateInternal
 * and bind overloads through ViewDataBinding's bind. All of them use
 * R.layout.dialog_read_game_furniture, with the default component where none is given.
 */
package com.evrirex.unitybridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.unitybridge.R;

public abstract class DialogReadGameFurnitureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnFurnitureLook;

  @NonNull
  public final ImageView btnFurniturePlaceholder;

  @NonNull
  public final ImageView ivGameFurnitureClose;

  @NonNull
  public final XesPAGView pagFurnitureLookHand;

  @NonNull
  public final XesPAGView pagGameFurniture;

  @NonNull
  public final XesPAGView pagGameFurnitureBg;

  @NonNull
  public final TextView tvFurnitureLookChat;

  @NonNull
  public final TextView tvFurnitureRemindCountdown;

  /**
   * Parameters follow alphabetical field order, not slot order, so a subclass must match each view
   * to its parameter by name. For example, btnFurnitureLook receives the view in slot 5 and
   * pagGameFurnitureBg the one in slot 1. Adding a view means adding a field, a parameter here and
   * a matching cast in the subclass.
   */
  protected DialogReadGameFurnitureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnFurnitureLook, ImageView btnFurniturePlaceholder,
      ImageView ivGameFurnitureClose, XesPAGView pagFurnitureLookHand, XesPAGView pagGameFurniture,
      XesPAGView pagGameFurnitureBg, TextView tvFurnitureLookChat,
      TextView tvFurnitureRemindCountdown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFurnitureLook = btnFurnitureLook;
    this.btnFurniturePlaceholder = btnFurniturePlaceholder;
    this.ivGameFurnitureClose = ivGameFurnitureClose;
    this.pagFurnitureLookHand = pagFurnitureLookHand;
    this.pagGameFurniture = pagGameFurniture;
    this.pagGameFurnitureBg = pagGameFurnitureBg;
    this.tvFurnitureLookChat = tvFurnitureLookChat;
    this.tvFurnitureRemindCountdown = tvFurnitureRemindCountdown;
  }

  @NonNull
  public static DialogReadGameFurnitureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReadGameFurnitureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent returns a detached root that the caller must attach itself.
    return ViewDataBinding.<DialogReadGameFurnitureBinding>inflateInternal(inflater, R.layout.dialog_read_game_furniture, null, false, component);
  }

  @NonNull
  public static DialogReadGameFurnitureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReadGameFurnitureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogReadGameFurnitureBinding>inflateInternal(inflater, R.layout.dialog_read_game_furniture, root, attachToRoot, component);
  }

  public static DialogReadGameFurnitureBinding bind(@NonNull View view) {
    // Delegates with the default component so callers need not supply one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogReadGameFurnitureBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogReadGameFurnitureBinding)bind(component, view, R.layout.dialog_read_game_furniture);
  }
}
