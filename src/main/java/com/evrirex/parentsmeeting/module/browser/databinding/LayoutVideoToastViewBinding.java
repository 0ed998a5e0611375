/*
 * Binds the layout_video_toast_view layout, which exposes a close image, a container LinearLayout
 * and a text view. Instances come either from inflating the layout or from binding a view that was
 * already inflated from it. The overloads without a component argument forward DataBindingUtil's
 * default component to the deprecated overloads that accept one. Those deprecated overloads alone
 * call ViewDataBinding's inflateInternal or bind with this layout's id. The three view fields are
 * final and are set only in the protected constructor.
 */
package com.evrirex.parentsmeeting.module.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.module.browser.R;

public abstract class LayoutVideoToastViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMemberToastClose;

  @NonNull
  public final LinearLayout llVideoToastView;

  @NonNull
  public final TextView tvMemeberToastText;

  /**
   * Hands the component, root and observed-field count to ViewDataBinding before storing the three
   * child views. The field names are kept exactly as declared.
   */
  protected LayoutVideoToastViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMemberToastClose, LinearLayout llVideoToastView, TextView tvMemeberToastText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMemberToastClose = ivMemberToastClose;
    this.llVideoToastView = llVideoToastView;
    this.tvMemeberToastText = tvMemeberToastText;
  }

  /**
   * When attachToRoot is true, the inflated view is added to root. Otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static LayoutVideoToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutVideoToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Fixes the resource id to layout_video_toast_view, so every inflated binding has these three
    // views.
    return ViewDataBinding.<LayoutVideoToastViewBinding>inflateInternal(inflater, R.layout.layout_video_toast_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVideoToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutVideoToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used here, so the caller adds the root view to a container itself.
    return ViewDataBinding.<LayoutVideoToastViewBinding>inflateInternal(inflater, R.layout.layout_video_toast_view, null, false, component);
  }

  /**
   * Binds an existing view instead of inflating a new one, using the default component.
   */
  public static LayoutVideoToastViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVideoToastViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from layout_video_toast_view.
    return (LayoutVideoToastViewBinding)bind(component, view, R.layout.layout_video_toast_view);
  }
}
