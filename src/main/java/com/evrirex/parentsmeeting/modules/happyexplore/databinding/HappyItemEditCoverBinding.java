/*
 * Exposes the single ImageView of the happy_item_edit_cover layout and creates the binding either
 * by inflating that layout or by wrapping an existing root view. It has the same overloads and
 * default-component rules as the other bindings of this module.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.happyexplore.R;

public abstract class HappyItemEditCoverBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  /**
   * img is the only view kept; _localFieldCount counts observable fields, and this class declares
   * none.
   */
  protected HappyItemEditCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
  }

  @NonNull
  public static HappyItemEditCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HappyItemEditCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the inflated layout to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<HappyItemEditCoverBinding>inflateInternal(inflater, R.layout.happy_item_edit_cover, root, attachToRoot, component);
  }

  @NonNull
  public static HappyItemEditCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HappyItemEditCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HappyItemEditCoverBinding>inflateInternal(inflater, R.layout.happy_item_edit_cover, null, false, component);
  }

  public static HappyItemEditCoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HappyItemEditCoverBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of happy_item_edit_cover, since that layout id selects which binding
    // is created.
    return (HappyItemEditCoverBinding)bind(component, view, R.layout.happy_item_edit_cover);
  }
}
