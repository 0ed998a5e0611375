/*
 * Declares the typed view fields and static factories for the item_live_back_point layout, plus
 * one bindable variable holding a LiveBackPointEntity.NoteDetailBean. Callers get an instance
 * through inflate or bind and then hand it a bean through setData. The concrete subclass stores
 * the bean and refreshes the rating bar and text views from it on the next binding pass. Overloads
 * without a component argument resolve DataBindingUtil's default component and forward to the
 * deprecated ones, which pass the layout id to ViewDataBinding.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvvm.livebackpoint.LiveBackPointEntity;
import com.evrirex.ui.widget.RatingBar;

public abstract class ItemLiveBackPointBinding extends ViewDataBinding {
  @NonNull
  public final RatingBar llLiveBackPointScore;

  @NonNull
  public final TextView tvLiveBackPointName;

  @NonNull
  public final TextView tvLiveBackPointRecommend;

  @NonNull
  public final TextView tvLiveBackPointStatus;

  @NonNull
  public final TextView tvLiveBackPointTime;

  /**
   * Holds the bean last passed to setData; it is null until then and is read both by getData and
   * by the subclass during a rebind.
   */
  @Bindable
  protected LiveBackPointEntity.NoteDetailBean mData;

  protected ItemLiveBackPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RatingBar llLiveBackPointScore, TextView tvLiveBackPointName,
      TextView tvLiveBackPointRecommend, TextView tvLiveBackPointStatus,
      TextView tvLiveBackPointTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLiveBackPointScore = llLiveBackPointScore;
    this.tvLiveBackPointName = tvLiveBackPointName;
    this.tvLiveBackPointRecommend = tvLiveBackPointRecommend;
    this.tvLiveBackPointStatus = tvLiveBackPointStatus;
    this.tvLiveBackPointTime = tvLiveBackPointTime;
  }

  /**
   * Abstract so the subclass can mark itself dirty and schedule a rebind after storing the value;
   * null is allowed and binds default values.
   */
  public abstract void setData(@Nullable LiveBackPointEntity.NoteDetailBean data);

  @Nullable
  public LiveBackPointEntity.NoteDetailBean getData() {
    // Returns the stored reference as set, or null before any setData call.
    return mData;
  }

  @NonNull
  public static ItemLiveBackPointBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; a parent is required here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemLiveBackPointBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemLiveBackPointBinding>inflateInternal(inflater, R.layout.item_live_back_point, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveBackPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ItemLiveBackPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root view without parent layout parameters.
    return ViewDataBinding.<ItemLiveBackPointBinding>inflateInternal(inflater, R.layout.item_live_back_point, null, false, component);
  }

  public static ItemLiveBackPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ItemLiveBackPointBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout id.
    return (ItemLiveBackPointBinding)bind(component, view, R.layout.item_live_back_point);
  }
}
