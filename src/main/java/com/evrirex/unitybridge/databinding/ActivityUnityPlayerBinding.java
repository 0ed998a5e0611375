/*
 * Gives the abstract binding type for the activity_unity_player layout, with static factories to
 * create it. Each inflate overload resolves to ViewDataBinding.inflateInternal with that layout
 * id, and each bind overload resolves to ViewDataBinding's bind. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). It declares no view fields, so callers
 * reach views only through the root.
 */
package com.evrirex.unitybridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.unitybridge.R;

public abstract class ActivityUnityPlayerBinding extends ViewDataBinding {
  @NonNull
  public static ActivityUnityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates a detached view, which the caller must add to
    // a container itself.
    return ViewDataBinding.<ActivityUnityPlayerBinding>inflateInternal(inflater, R.layout.activity_unity_player, null, false, component);
  }

  @NonNull
  public static ActivityUnityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUnityPlayerBinding>inflateInternal(inflater, R.layout.activity_unity_player, root, attachToRoot, component);
  }

  public static ActivityUnityPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUnityPlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityUnityPlayerBinding)bind(component, view, R.layout.activity_unity_player);
  }

  /**
   * The count sets how many observable fields the base class tracks; the subclass passes 0.
   */
  protected ActivityUnityPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
