/*
 * Gives the abstract binding for the dialog_game_loading layout, holding direct references to
 * three views: a FrameLayout, an ImageView and an XesPAGView. The fields are final and set once by
 * the protected constructor, which a concrete subclass calls with the views it found. The static
 * inflate and bind overloads all reach ViewDataBinding with R.layout.dialog_game_loading, filling
 * in DataBindingUtil.getDefaultComponent() where no component is given.
 */
package com.evrirex.unitybridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.unitybridge.R;

public abstract class DialogGameLoadingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flGameLoadingProgress;

  @NonNull
  public final ImageView ivGamePlaceholder;

  @NonNull
  public final XesPAGView pagGameLoadingView;

  protected DialogGameLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flGameLoadingProgress, ImageView ivGamePlaceholder, XesPAGView pagGameLoadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flGameLoadingProgress = flGameLoadingProgress;
    this.ivGamePlaceholder = ivGamePlaceholder;
    this.pagGameLoadingView = pagGameLoadingView;
  }

  @NonNull
  public static DialogGameLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which is null unless one has been set globally through
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGameLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attachToRoot leave the inflated view detached, so the caller
    // must place it.
    return ViewDataBinding.<DialogGameLoadingBinding>inflateInternal(inflater, R.layout.dialog_game_loading, null, false, component);
  }

  @NonNull
  public static DialogGameLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGameLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGameLoadingBinding>inflateInternal(inflater, R.layout.dialog_game_loading, root, attachToRoot, component);
  }

  public static DialogGameLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGameLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogGameLoadingBinding)bind(component, view, R.layout.dialog_game_loading);
  }
}
