/*
 * Holds typed references to the views of the content_moments_detail layout: a title text, a reader
 * image and player, an image grid, several cards, a web view layout, a topic list, divider views,
 * a comment vote view and a barrier, plus a nested binding for an included title layout. A
 * concrete subclass fixes every field once through the protected constructor. The static inflate
 * and bind factories pass the layout id and a binding component to ViewDataBinding, which builds
 * the matching implementation.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.contentcommon.comment.view.CtCommentVoteView;
import com.evrirex.contentcommon.databinding.CtBrowserVideoCommentHeadTitleBinding;
import com.evrirex.contentcommon.view.exercise.MoreExerciseCardView;
import com.evrirex.contentcommon.view.knowledgenebula.MommentsDetailKnowledgeNebulaCard;
import com.evrirex.parentsmeeting.module.audio.reader.ReaderPlayerLayout;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.widget.MomentsExpandHeaderBar;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.widget.MommentsDetailMorningReadCard;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.pratice.MomentWebViewLayout;
import com.evrirex.ui.widget.NineGridView;
import com.evrirex.ui.widget.SelectableRoundedImageView;

public abstract class ContentMomentsDetailBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Barrier is a helper that positions other views against the outermost edge
   * of the views it references. It draws nothing itself.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CtCommentVoteView browserCommentVoteView;

  /**
   * This is a nested binding rather than a view, so the views of the included layout are reached
   * through its own fields.
   */
  @NonNull
  public final CtBrowserVideoCommentHeadTitleBinding browserVideoTitle;

  @NonNull
  public final LinearLayout ccLlTopicList;

  /**
   * The layout's root ConstraintLayout. The implementation fills it from slot 0 of the mapped
   * array rather than looking it up by id.
   */
  @NonNull
  public final ConstraintLayout clMomentsContent;

  @NonNull
  public final MoreExerciseCardView detailCommonMoreExersice;

  @NonNull
  public final NineGridView gridCommonMomentsImages;

  @NonNull
  public final SelectableRoundedImageView ivCommonMomentsReaderImage;

  @NonNull
  public final ReaderPlayerLayout layoutCommonMomentsReaderPlayer;

  @NonNull
  public final MommentsDetailMorningReadCard layoutCommonMommentsMorningRead;

  @NonNull
  public final MomentWebViewLayout momDetailExecView;

  @NonNull
  public final MommentsDetailKnowledgeNebulaCard momDetailKnowledgeNebulaView;

  @NonNull
  public final MomentsExpandHeaderBar momentsDetailsExpandTitlebar;

  @NonNull
  public final Space spaceDivider;

  @NonNull
  public final TextView tvCommonMomentsTitle;

  @NonNull
  public final View viewCommentDivider;

  /**
   * Each argument after _localFieldCount is copied into the same-named field. Parameter position,
   * not name, decides which view lands in which field, so a subclass must pass them in exactly
   * this order.
   */
  protected ContentMomentsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, CtCommentVoteView browserCommentVoteView,
      CtBrowserVideoCommentHeadTitleBinding browserVideoTitle, LinearLayout ccLlTopicList,
      ConstraintLayout clMomentsContent, MoreExerciseCardView detailCommonMoreExersice,
      NineGridView gridCommonMomentsImages, SelectableRoundedImageView ivCommonMomentsReaderImage,
      ReaderPlayerLayout layoutCommonMomentsReaderPlayer,
      MommentsDetailMorningReadCard layoutCommonMommentsMorningRead,
      MomentWebViewLayout momDetailExecView,
      MommentsDetailKnowledgeNebulaCard momDetailKnowledgeNebulaView,
      MomentsExpandHeaderBar momentsDetailsExpandTitlebar, Space spaceDivider,
      TextView tvCommonMomentsTitle, View viewCommentDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.browserCommentVoteView = browserCommentVoteView;
    this.browserVideoTitle = browserVideoTitle;
    this.ccLlTopicList = ccLlTopicList;
    this.clMomentsContent = clMomentsContent;
    this.detailCommonMoreExersice = detailCommonMoreExersice;
    this.gridCommonMomentsImages = gridCommonMomentsImages;
    this.ivCommonMomentsReaderImage = ivCommonMomentsReaderImage;
    this.layoutCommonMomentsReaderPlayer = layoutCommonMomentsReaderPlayer;
    this.layoutCommonMommentsMorningRead = layoutCommonMommentsMorningRead;
    this.momDetailExecView = momDetailExecView;
    this.momDetailKnowledgeNebulaView = momDetailKnowledgeNebulaView;
    this.momentsDetailsExpandTitlebar = momentsDetailsExpandTitlebar;
    this.spaceDivider = spaceDivider;
    this.tvCommonMomentsTitle = tvCommonMomentsTitle;
    this.viewCommentDivider = viewCommentDivider;
  }

  @NonNull
  public static ContentMomentsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, matching the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentMomentsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.content_moments_detail. When attachToRoot is false the result is not added
    // to root, and a non-null root only supplies layout parameters.
    return ViewDataBinding.<ContentMomentsDetailBinding>inflateInternal(inflater, R.layout.content_moments_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ContentMomentsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component-taking form with DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentMomentsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the XML root's layout_ attributes are not applied and the caller
    // must attach the returned root view itself.
    return ViewDataBinding.<ContentMomentsDetailBinding>inflateInternal(inflater, R.layout.content_moments_detail, null, false, component);
  }

  public static ContentMomentsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentMomentsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one. The cast
    // holds because ViewDataBinding chooses the binding class from the layout id.
    return (ContentMomentsDetailBinding)bind(component, view, R.layout.content_moments_detail);
  }
}
