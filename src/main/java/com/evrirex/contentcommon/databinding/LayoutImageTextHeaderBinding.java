/*
 * Gives typed access to the image-text header layout: a web view, a divider view, a vote view and
 * the binding of an included title layout. It also offers inflate and bind factories tied to
 * R.layout.layout_image_text_header. The non-deprecated overloads fill in the default component
 * and delegate to the deprecated ones, which call ViewDataBinding directly.
 * LayoutImageTextHeaderBindingImpl passes the found views and the child binding to the protected
 * constructor.
 */
package com.evrirex.contentcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.contentcommon.R;

public abstract class LayoutImageTextHeaderBinding extends ViewDataBinding {

  public final com.evrirex.contentcommon.comment.view.CtCommentVoteView browserCommentVoteView;
  /**
   * Unlike the other fields, this is the binding object of the included
   * ct_browser_video_comment_head_title layout rather than a view. Its own views are reached
   * through it.
   */
  public final com.evrirex.contentcommon.databinding.CtBrowserVideoCommentHeadTitleBinding browserVideoTitle;
  public final android.view.View viewCommentDivider;
  public final com.evrirex.lib.corebrowser.view.XesWebView wvCommentBrowser;

  /**
   * Stores references only. The subclass shown passes 1 as _localFieldCount because it observes
   * the included binding as field 0.
   */
  protected LayoutImageTextHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      com.evrirex.contentcommon.comment.view.CtCommentVoteView browserCommentVoteView,
      com.evrirex.contentcommon.databinding.CtBrowserVideoCommentHeadTitleBinding browserVideoTitle,
      android.view.View viewCommentDivider,
      com.evrirex.lib.corebrowser.view.XesWebView wvCommentBrowser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.browserCommentVoteView = browserCommentVoteView;
    this.browserVideoTitle = browserVideoTitle;
    this.viewCommentDivider = viewCommentDivider;
    this.wvCommentBrowser = wvCommentBrowser;
  }

  /**
   * The parent follows LayoutInflater's meaning: it supplies layout parameters and is attached to
   * only when attachToRoot is true.
   */
  @NonNull
  public static LayoutImageTextHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutImageTextHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutImageTextHeaderBinding>inflateInternal(inflater, R.layout.layout_image_text_header, root, attachToRoot, component);
  }

  /**
   * Inflates detached and without a parent, so the root gets no layout parameters from one.
   */
  @NonNull
  public static LayoutImageTextHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutImageTextHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutImageTextHeaderBinding>inflateInternal(inflater, R.layout.layout_image_text_header, null, false, component);
  }

  /**
   * The view must be the root inflated from layout_image_text_header, since the result is cast to
   * this type.
   */
  public static LayoutImageTextHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutImageTextHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutImageTextHeaderBinding)bind(component, view, R.layout.layout_image_text_header);
  }
}
