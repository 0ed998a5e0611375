/*
 * Holds typed references to the views of the activity_moments_detail layout, plus a nested binding
 * for an included title and a stub proxy for an error area, and a concrete subclass sets every
 * field once through the protected constructor. The static inflate and bind factories pick a
 * binding component, which is DataBindingUtil's default unless one is passed. They then give the
 * layout id to ViewDataBinding, which builds the matching instance.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.google.android.material.appbar.AppBarLayout;
import com.evrirex.contentcommon.comment.CommentView;
import com.evrirex.contentcommon.comment.view.BrowserBottomToolboxView;
import com.evrirex.contentcommon.comment.view.CommentBubbleView;
import com.evrirex.contentcommon.comment.view.CtVideoCommentDetailView;
import com.evrirex.contentcommon.databinding.CtBrowserVideoCommentHeadTitleBinding;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.title.NormalShareTitleBar;
import com.evrirex.ui.dataload.DataLoadView;

public abstract class ActivityMomentsDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout ablMoments;

  @NonNull
  public final CommentView centerViewComment;

  /**
   * This is a nested binding, not a view: the views inside the included layout are reached through
   * its own fields.
   */
  @NonNull
  public final CtBrowserVideoCommentHeadTitleBinding includeTopCommentTitle;

  @NonNull
  public final DataLoadView momentsDetailLoadView;

  @NonNull
  public final NormalShareTitleBar momentsDetailsCollTitlebar;

  @NonNull
  public final BrowserBottomToolboxView momentsToolbarBtv;

  @NonNull
  public final CtVideoCommentDetailView momentsVideoCommentDetail;

  @NonNull
  public final CommentBubbleView vsCommentBubble;

  /**
   * The error view behind this proxy exists only after its ViewStub inflates, and until then the
   * proxy's getBinding() returns null.
   */
  @NonNull
  public final ViewStubProxy vsErrorRoot;

  /**
   * _localFieldCount sizes the parent's table of observed local fields. Every other argument is
   * stored in the same-named field and never reassigned.
   */
  protected ActivityMomentsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout ablMoments, CommentView centerViewComment,
      CtBrowserVideoCommentHeadTitleBinding includeTopCommentTitle, DataLoadView momentsDetailLoadView,
      NormalShareTitleBar momentsDetailsCollTitlebar, BrowserBottomToolboxView momentsToolbarBtv,
      CtVideoCommentDetailView momentsVideoCommentDetail, CommentBubbleView vsCommentBubble,
      ViewStubProxy vsErrorRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ablMoments = ablMoments;
    this.centerViewComment = centerViewComment;
    this.includeTopCommentTitle = includeTopCommentTitle;
    this.momentsDetailLoadView = momentsDetailLoadView;
    this.momentsDetailsCollTitlebar = momentsDetailsCollTitlebar;
    this.momentsToolbarBtv = momentsToolbarBtv;
    this.momentsVideoCommentDetail = momentsVideoCommentDetail;
    this.vsCommentBubble = vsCommentBubble;
    this.vsErrorRoot = vsErrorRoot;
  }

  @NonNull
  public static ActivityMomentsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Behaves the same as the four-argument form called with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMomentsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_moments_detail. With attachToRoot true the view is added to root;
    // otherwise a non-null root only supplies layout parameters.
    return ViewDataBinding.<ActivityMomentsDetailBinding>inflateInternal(inflater, R.layout.activity_moments_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMomentsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMomentsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a detached view. The XML root's layout_
    // attributes are not applied, because no parent generates its layout parameters.
    return ViewDataBinding.<ActivityMomentsDetailBinding>inflateInternal(inflater, R.layout.activity_moments_detail, null, false, component);
  }

  public static ActivityMomentsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMomentsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout. The cast holds because ViewDataBinding picks
    // the binding class by the layout id.
    return (ActivityMomentsDetailBinding)bind(component, view, R.layout.activity_moments_detail);
  }
}
