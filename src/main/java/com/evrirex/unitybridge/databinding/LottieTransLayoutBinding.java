/*
 * Gives typed access to the lottie_trans_layout layout, whose ConstraintLayout is exposed as
 * flParent. Each inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.lottie_trans_layout. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to their deprecated counterparts, so the
 * component overloads do the actual work.
 */
package com.evrirex.unitybridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.unitybridge.R;

public abstract class LottieTransLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout flParent;

  /**
   * Subclasses find flParent in the inflated hierarchy and pass it in, and it stays fixed for the
   * life of the binding.
   */
  protected LottieTransLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout flParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flParent = flParent;
  }

  @NonNull
  public static LottieTransLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LottieTransLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LottieTransLayoutBinding>inflateInternal(inflater, R.layout.lottie_trans_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LottieTransLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LottieTransLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root to a
    // view hierarchy itself.
    return ViewDataBinding.<LottieTransLayoutBinding>inflateInternal(inflater, R.layout.lottie_trans_layout, null, false, component);
  }

  public static LottieTransLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LottieTransLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a lottie_trans_layout inflation, because the layout id
    // decides which binding ViewDataBinding builds.
    return (LottieTransLayoutBinding)bind(component, view, R.layout.lottie_trans_layout);
  }
}
