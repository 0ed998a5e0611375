/*
 * Gives typed, non-null access to the write-comment fragment's views: an EditText for input, a
 * ShadowLayout wrapping the send TextView, a plain View called viewEmpty, and a LinearLayout root
 * field named rlLoading. The static inflate overloads create this layout and its binding from
 * fragment_write_comment, and bind wraps an already inflated tree. The overloads without a
 * component fill in DataBindingUtil's default component and forward to the deprecated versions
 * that take one.
 */
package com.evrirex.contentcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.contentcommon.comment.dialog.view.ShadowLayout;

public abstract class FragmentWriteCommentBinding extends ViewDataBinding {
  @NonNull
  public final EditText etWriteComment;

  @NonNull
  public final LinearLayout rlLoading;

  @NonNull
  public final ShadowLayout sdlSendComment;

  @NonNull
  public final TextView tvSendComment;

  @NonNull
  public final View viewEmpty;

  /**
   * Stores the five views in parameter order as supplied by the subclass. Assignment happens once,
   * so the references cannot change later.
   */
  protected FragmentWriteCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etWriteComment, LinearLayout rlLoading, ShadowLayout sdlSendComment,
      TextView tvSendComment, View viewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etWriteComment = etWriteComment;
    this.rlLoading = rlLoading;
    this.sdlSendComment = sdlSendComment;
    this.tvSendComment = tvSendComment;
    this.viewEmpty = viewEmpty;
  }

  /**
   * Adds only the default component. The parent and attach decision stay with the caller.
   */
  @NonNull
  public static FragmentWriteCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWriteCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Keyed by the fragment_write_comment layout id, and returns the binding for the inflated
    // root.
    return ViewDataBinding.<FragmentWriteCommentBinding>inflateInternal(inflater, com.evrirex.contentcommon.R.layout.fragment_write_comment, root, attachToRoot, component);
  }

  /**
   * Convenience overload for inflating without a parent.
   */
  @NonNull
  public static FragmentWriteCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWriteCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot set to false return an unattached tree, which the caller must
    // add to the hierarchy.
    return ViewDataBinding.<FragmentWriteCommentBinding>inflateInternal(inflater, com.evrirex.contentcommon.R.layout.fragment_write_comment, null, false, component);
  }

  /**
   * The view must be the root of a fragment_write_comment tree for this lookup to match.
   */
  public static FragmentWriteCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWriteCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding with this layout's id, then casts to this type.
    return (FragmentWriteCommentBinding)bind(component, view, com.evrirex.contentcommon.R.layout.fragment_write_comment);
  }
}
