/*
 * Exposes the views of the course comment list item layout as public final fields and provides
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Every factory ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.item_course_comment_list, and the non-deprecated overloads only fill in
 * DataBindingUtil.getDefaultComponent() before delegating. The subclass
 * ItemCourseCommentListBindingImpl passes the located view references to the protected
 * constructor, so each field is set once and never reassigned.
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

public abstract class ItemCourseCommentListBinding extends ViewDataBinding {

  public final com.evrirex.ui.widget.CircleImageView civPortrait;
  public final android.widget.ImageView imgLike;
  public final android.widget.LinearLayout llLike;
  public final android.widget.LinearLayout llReplay;
  public final android.widget.LinearLayout llTeacherInfo;
  /**
   * rlLoading receives the layout root (slot 0 in the subclass), not a child view, so it is the
   * item's top-level container.
   */
  public final android.widget.RelativeLayout rlLoading;
  public final android.widget.RelativeLayout rlUserInfo;
  public final android.widget.TextView tvComment;
  public final android.widget.TextView tvContent;
  public final android.widget.TextView tvLikeCount;
  public final android.widget.TextView tvReplyContent;
  public final android.widget.TextView tvTeacherReply;
  public final android.widget.TextView tvTitle;

  /**
   * Only stores references to views the caller has already found; _localFieldCount is passed
   * through to ViewDataBinding, and the subclass shown passes 0 because it observes nothing.
   */
  protected ItemCourseCommentListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.evrirex.ui.widget.CircleImageView civPortrait,
      android.widget.ImageView imgLike, android.widget.LinearLayout llLike,
      android.widget.LinearLayout llReplay, android.widget.LinearLayout llTeacherInfo,
      android.widget.RelativeLayout rlLoading, android.widget.RelativeLayout rlUserInfo,
      android.widget.TextView tvComment, android.widget.TextView tvContent,
      android.widget.TextView tvLikeCount, android.widget.TextView tvReplyContent,
      android.widget.TextView tvTeacherReply, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civPortrait = civPortrait;
    this.imgLike = imgLike;
    this.llLike = llLike;
    this.llReplay = llReplay;
    this.llTeacherInfo = llTeacherInfo;
    this.rlLoading = rlLoading;
    this.rlUserInfo = rlUserInfo;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvLikeCount = tvLikeCount;
    this.tvReplyContent = tvReplyContent;
    this.tvTeacherReply = tvTeacherReply;
    this.tvTitle = tvTitle;
  }

  /**
   * The parent is used as LayoutInflater uses it, for the root's layout parameters and as the
   * attach target only when attachToRoot is true.
   */
  @NonNull
  public static ItemCourseCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCourseCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCourseCommentListBinding>inflateInternal(inflater, R.layout.item_course_comment_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static ItemCourseCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCourseCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCourseCommentListBinding>inflateInternal(inflater, R.layout.item_course_comment_list, null, false, component);
  }

  /**
   * The view must be the root inflated from item_course_comment_list, because the generic result
   * is cast to this type.
   */
  public static ItemCourseCommentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCourseCommentListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemCourseCommentListBinding)bind(component, view, R.layout.item_course_comment_list);
  }
}
