package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

/**
 * Binding for item_text_content, the text row of the plan list that tells the course was removed.
 */
public abstract class ItemTextContentBinding extends ViewDataBinding {
  public final TextView tvCourseHasDel;

  protected ItemTextContentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCourseHasDel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCourseHasDel = tvCourseHasDel;
  }

  public static ItemTextContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTextContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemTextContentBinding>inflateInternal(inflater, R.layout.item_text_content, root, attachToRoot, component);
  }

  public static ItemTextContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTextContentBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemTextContentBinding>inflateInternal(inflater, R.layout.item_text_content, null, false, component);
  }

  public static ItemTextContentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTextContentBinding bind(View view, Object component) {
    return (ItemTextContentBinding)bind(component, view, R.layout.item_text_content);
  }
}
