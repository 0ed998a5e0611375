/*
 * Gives typed, non-null access to the views of the select-message fragment layout: a title bar
 * with message text and a count, a write-comment ImageView, the comment RecyclerView and an
 * all-comments TextView, under a root RelativeLayout. The static inflate methods build the view
 * tree and its binding from the fragment_select_message layout id, while bind wraps a tree that
 * already exists. Each overload without a component delegates with DataBindingUtil's default
 * component to a deprecated overload that accepts one.
 */
package com.evrirex.contentcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSelectMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgWriteComment;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final TextView tvAllComment;

  @NonNull
  public final TextView tvCourseMessage;

  @NonNull
  public final TextView tvMessageCount;

  /**
   * The subclass passes the seven views in this parameter order after mapping them from the view
   * tree. The fields are final and assigned only here.
   */
  protected FragmentSelectMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgWriteComment, RelativeLayout rlLoading, RelativeLayout rlTitle,
      RecyclerView rvComment, TextView tvAllComment, TextView tvCourseMessage,
      TextView tvMessageCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgWriteComment = imgWriteComment;
    this.rlLoading = rlLoading;
    this.rlTitle = rlTitle;
    this.rvComment = rvComment;
    this.tvAllComment = tvAllComment;
    this.tvCourseMessage = tvCourseMessage;
    this.tvMessageCount = tvMessageCount;
  }

  /**
   * Forwards the parent and attach flag and supplies the default component.
   */
  @NonNull
  public static FragmentSelectMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding are done in one call keyed by the layout id. Whether the result is
    // attached depends on root and attachToRoot.
    return ViewDataBinding.<FragmentSelectMessageBinding>inflateInternal(inflater, com.evrirex.contentcommon.R.layout.fragment_select_message, root, attachToRoot, component);
  }

  /**
   * Convenience form for detached inflation with the default component.
   */
  @NonNull
  public static FragmentSelectMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot set to false leave the new root unattached. Its layout_
    // parameters therefore are not resolved against a parent.
    return ViewDataBinding.<FragmentSelectMessageBinding>inflateInternal(inflater, com.evrirex.contentcommon.R.layout.fragment_select_message, null, false, component);
  }

  /**
   * The view passed in must be the root of fragment_select_message, because the lookup uses that
   * layout id.
   */
  public static FragmentSelectMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding with this layout's id and casts the returned binding to this
    // type.
    return (FragmentSelectMessageBinding)bind(component, view, com.evrirex.contentcommon.R.layout.fragment_select_message);
  }
}
