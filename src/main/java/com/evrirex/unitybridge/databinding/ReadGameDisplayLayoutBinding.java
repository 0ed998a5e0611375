/*
 * Gives typed access to the read_game_display_layout layout, which exposes no named views. The
 * inflate and bind overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated component overloads. Those overloads
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.read_game_display_layout and cast the result to this type.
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

public abstract class ReadGameDisplayLayoutBinding extends ViewDataBinding {
  /**
   * No view fields are stored here, so subclasses pass only the component, the root and the local
   * field count.
   */
  protected ReadGameDisplayLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ReadGameDisplayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReadGameDisplayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReadGameDisplayLayoutBinding>inflateInternal(inflater, R.layout.read_game_display_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ReadGameDisplayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReadGameDisplayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and the caller must
    // place it.
    return ViewDataBinding.<ReadGameDisplayLayoutBinding>inflateInternal(inflater, R.layout.read_game_display_layout, null, false, component);
  }

  public static ReadGameDisplayLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReadGameDisplayLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a read_game_display_layout inflation, or the cast to this type
    // can fail.
    return (ReadGameDisplayLayoutBinding)bind(component, view, R.layout.read_game_display_layout);
  }
}
