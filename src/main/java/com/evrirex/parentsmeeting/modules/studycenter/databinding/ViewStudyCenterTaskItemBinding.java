/*
 * Data-binding class for the view_study_center_task_item layout, exposing a RelativeLayout as
 * rlStandard and a RecyclerView as rvOther. Callers either inflate a fresh copy of the layout or
 * bind to one already inflated. Overloads without a component argument supply DataBindingUtil's
 * default component and delegate to the deprecated overloads, which carry the layout id into
 * ViewDataBinding. The two view fields are filled once by the constructor and are final.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public abstract class ViewStudyCenterTaskItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlStandard;

  @NonNull
  public final RecyclerView rvOther;

  /**
   * Both views are handed in by the concrete binding after inflation; neither may be null, as the
   * fields are declared non-null and cannot be reassigned.
   */
  protected ViewStudyCenterTaskItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlStandard, RecyclerView rvOther) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlStandard = rlStandard;
    this.rvOther = rvOther;
  }

  @NonNull
  public static ViewStudyCenterTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStudyCenterTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a non-null root with attachToRoot false still lets root supply layout parameters for
    // the new item, which matters when the item is placed in a list.
    return ViewDataBinding.<ViewStudyCenterTaskItemBinding>inflateInternal(inflater, R.layout.view_study_center_task_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewStudyCenterTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStudyCenterTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout, but with a null parent and no attaching, so the returned root has no parent
    // layout parameters until the caller adds it somewhere.
    return ViewDataBinding.<ViewStudyCenterTaskItemBinding>inflateInternal(inflater, R.layout.view_study_center_task_item, null, false, component);
  }

  public static ViewStudyCenterTaskItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewStudyCenterTaskItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view that was inflated from view_study_center_task_item; the cast turns
    // ViewDataBinding.bind's general result into this type.
    return (ViewStudyCenterTaskItemBinding)bind(component, view, R.layout.view_study_center_task_item);
  }
}
