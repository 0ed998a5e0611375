/*
 * Exposes the comment header title layout as four typed, non-null view references: three TextViews
 * and the RelativeLayout that holds them. The static inflate methods create the layout by resource
 * id, and bind attaches a binding to a view that was already inflated. Each overload without a
 * component argument fills in DataBindingUtil's default component and delegates to the deprecated
 * overload that takes one. Subclasses supply the views through the protected constructor.
 */
package com.evrirex.contentcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CtBrowserVideoCommentHeadTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView centerVideoCommentTitle;

  @NonNull
  public final TextView centerVideoCommentTitleNum;

  @NonNull
  public final RelativeLayout rlCenterVideoCommentTitle;

  @NonNull
  public final TextView tvCommentSortTitle;

  /**
   * Stores the views handed over by the subclass, which has located them in the view tree. The
   * local field count is passed through to ViewDataBinding unchanged.
   */
  protected CtBrowserVideoCommentHeadTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView centerVideoCommentTitle, TextView centerVideoCommentTitleNum,
      RelativeLayout rlCenterVideoCommentTitle, TextView tvCommentSortTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerVideoCommentTitle = centerVideoCommentTitle;
    this.centerVideoCommentTitleNum = centerVideoCommentTitleNum;
    this.rlCenterVideoCommentTitle = rlCenterVideoCommentTitle;
    this.tvCommentSortTitle = tvCommentSortTitle;
  }

  /**
   * Inflates into root, attaching the result only when attachToRoot is true, and uses the default
   * binding component.
   */
  @NonNull
  public static CtBrowserVideoCommentHeadTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CtBrowserVideoCommentHeadTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the header title layout and builds its binding in one step. The component is passed
    // through as a plain Object.
    return ViewDataBinding.<CtBrowserVideoCommentHeadTitleBinding>inflateInternal(inflater, com.evrirex.contentcommon.R.layout.ct_browser_video_comment_head_title, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent. Without a root, the layout's own layout_ parameters on the top view
   * are not applied.
   */
  @NonNull
  public static CtBrowserVideoCommentHeadTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CtBrowserVideoCommentHeadTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, so the returned tree is detached until a
    // caller adds it to a parent.
    return ViewDataBinding.<CtBrowserVideoCommentHeadTitleBinding>inflateInternal(inflater, com.evrirex.contentcommon.R.layout.ct_browser_video_comment_head_title, null, false, component);
  }

  /**
   * Binds a view that already exists and must be the root of the header title layout, using the
   * default component.
   */
  public static CtBrowserVideoCommentHeadTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CtBrowserVideoCommentHeadTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding through ViewDataBinding with this layout's id and casts the result to
    // this type.
    return (CtBrowserVideoCommentHeadTitleBinding)bind(component, view, com.evrirex.contentcommon.R.layout.ct_browser_video_comment_head_title);
  }
}
