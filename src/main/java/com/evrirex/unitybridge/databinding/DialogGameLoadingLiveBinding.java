/*
 * Gives the abstract binding for the dialog_game_loading_live layout, holding a FrameLayout and a
 * LottieAnimationView as final fields that the protected constructor sets once. Its static inflate
 * and bind overloads route to ViewDataBinding with R.layout.dialog_game_loading_live, using
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package com.evrirex.unitybridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.unitybridge.R;

public abstract class DialogGameLoadingLiveBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flGameLoadingProgress;

  /**
   * This field shares its name with the one in DialogGameLoadingBinding, but here it is a
   * LottieAnimationView rather than an XesPAGView. Code handling both loading dialogs cannot treat
   * the two fields as one type.
   */
  @NonNull
  public final LottieAnimationView pagGameLoadingView;

  /**
   * The subclass passes the two views in declaration order: the FrameLayout first, then the
   * animation view.
   */
  protected DialogGameLoadingLiveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flGameLoadingProgress, LottieAnimationView pagGameLoadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flGameLoadingProgress = flGameLoadingProgress;
    this.pagGameLoadingView = pagGameLoadingView;
  }

  @NonNull
  public static DialogGameLoadingLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGameLoadingLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogGameLoadingLiveBinding>inflateInternal(inflater, R.layout.dialog_game_loading_live, null, false, component);
  }

  @NonNull
  public static DialogGameLoadingLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGameLoadingLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a root and attachToRoot true, the view is added to root during inflation; with false,
    // root only supplies layout parameters.
    return ViewDataBinding.<DialogGameLoadingLiveBinding>inflateInternal(inflater, R.layout.dialog_game_loading_live, root, attachToRoot, component);
  }

  public static DialogGameLoadingLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGameLoadingLiveBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogGameLoadingLiveBinding)bind(component, view, R.layout.dialog_game_loading_live);
  }
}
