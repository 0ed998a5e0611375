/*
 * Typed view holder for the activity_image_text layout, exposing fifteen final fields: a web view
 * container, title bar and icon, loading progress bar, a network-status panel with refresh button
 * and message, and the comment views (comment list, bubble, bottom toolbox and video comment
 * detail). browserSuspendVideoTitle holds a nested CtBrowserVideoCommentHeadTitleBinding for an
 * included layout rather than a view, and icdeAppTitleMain is typed only as View. The protected
 * constructor stores what a subclass passes in. The static inflate methods inflate the layout
 * through ViewDataBinding.inflateInternal, bind wraps an already inflated view, and overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.evrirex.contentcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.comment.CommentView;
import com.evrirex.contentcommon.comment.view.BrowserBottomToolboxView;
import com.evrirex.contentcommon.comment.view.CommentBubbleView;
import com.evrirex.contentcommon.comment.view.CtVideoCommentDetailView;

public abstract class ActivityImageTextBinding extends ViewDataBinding {

  /**
   * A nested binding object; its own views are reached through its fields rather than directly
   * from this class.
   */
  @NonNull
  public final CtBrowserVideoCommentHeadTitleBinding browserSuspendVideoTitle;

  @NonNull
  public final CommentView browserViewComment;

  @NonNull
  public final ImageView btnBrowerRightIcon;

  @NonNull
  public final Button btnBrowserErrorRefresh;

  @NonNull
  public final CommentBubbleView bubbleTextComment;

  @NonNull
  public final BrowserBottomToolboxView commentBottomView;

  @NonNull
  public final FrameLayout flWebviewContainer;

  /**
   * Declared as a plain View, so callers must cast it to reach anything type-specific.
   */
  @NonNull
  public final View icdeAppTitleMain;

  @NonNull
  public final ImageView ivBrowserNetStatus;

  @NonNull
  public final LinearLayout llBrowserNetStatus;

  @NonNull
  public final RelativeLayout llRootBrowser;

  @NonNull
  public final ProgressBar probarBrowserLoading;

  @NonNull
  public final RelativeLayout rlTitleBrowswer;

  @NonNull
  public final CtVideoCommentDetailView rlVideoCommentDetail;

  @NonNull
  public final TextView tvImageTextStatusContent;

  /**
   * The fifteen arguments are stored in the order given; _localFieldCount goes to ViewDataBinding
   * as the number of observed fields.
   */
  protected ActivityImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CtBrowserVideoCommentHeadTitleBinding browserSuspendVideoTitle, CommentView browserViewComment,
      ImageView btnBrowerRightIcon, Button btnBrowserErrorRefresh,
      CommentBubbleView bubbleTextComment, BrowserBottomToolboxView commentBottomView,
      FrameLayout flWebviewContainer, View icdeAppTitleMain, ImageView ivBrowserNetStatus,
      LinearLayout llBrowserNetStatus, RelativeLayout llRootBrowser, ProgressBar probarBrowserLoading,
      RelativeLayout rlTitleBrowswer, CtVideoCommentDetailView rlVideoCommentDetail,
      TextView tvImageTextStatusContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.browserSuspendVideoTitle = browserSuspendVideoTitle;
    this.browserViewComment = browserViewComment;
    this.btnBrowerRightIcon = btnBrowerRightIcon;
    this.btnBrowserErrorRefresh = btnBrowserErrorRefresh;
    this.bubbleTextComment = bubbleTextComment;
    this.commentBottomView = commentBottomView;
    this.flWebviewContainer = flWebviewContainer;
    this.icdeAppTitleMain = icdeAppTitleMain;
    this.ivBrowserNetStatus = ivBrowserNetStatus;
    this.llBrowserNetStatus = llBrowserNetStatus;
    this.llRootBrowser = llRootBrowser;
    this.probarBrowserLoading = probarBrowserLoading;
    this.rlTitleBrowswer = rlTitleBrowswer;
    this.rlVideoCommentDetail = rlVideoCommentDetail;
    this.tvImageTextStatusContent = tvImageTextStatusContent;
  }

  @NonNull
  public static ActivityImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot behave as in LayoutInflater: with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Always inflates activity_image_text; the component is passed through to inflateInternal
    // unchanged.
    return ViewDataBinding.<ActivityImageTextBinding>inflateInternal(inflater, R.layout.activity_image_text, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view's XML layout parameters are not resolved against
    // one.
    return ViewDataBinding.<ActivityImageTextBinding>inflateInternal(inflater, R.layout.activity_image_text, null, false, component);
  }

  public static ActivityImageTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_image_text.
    return (ActivityImageTextBinding)bind(component, view, R.layout.activity_image_text);
  }
}
