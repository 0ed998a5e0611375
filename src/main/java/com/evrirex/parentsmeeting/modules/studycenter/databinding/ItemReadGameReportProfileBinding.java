/*
 * Gives typed access to the single title TextView of the report profile item layout. Its inflate
 * methods create the tree from R.layout.item_read_game_report_profile, and its bind methods wrap a
 * view that is already inflated. Overloads without a component forward DataBindingUtil's default
 * one to the deprecated variants, which call ViewDataBinding.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public abstract class ItemReadGameReportProfileBinding extends ViewDataBinding {
  /**
   * The only view reference; the layout's root has no field here and is reached through getRoot.
   */
  @NonNull
  public final TextView tvReadGameReportProfileTitle;

  /**
   * Stores the title view supplied by the subclass once the superclass holds the component, root
   * and observed-field count.
   */
  protected ItemReadGameReportProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvReadGameReportProfileTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvReadGameReportProfileTitle = tvReadGameReportProfileTitle;
  }

  /**
   * attachToRoot decides whether the new tree is added to root or only takes its layout parameters
   * from it.
   */
  @NonNull
  public static ItemReadGameReportProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReadGameReportProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReadGameReportProfileBinding>inflateInternal(inflater, R.layout.item_read_game_report_profile, root, attachToRoot, component);
  }

  /**
   * No parent, so the root's XML layout attributes are ignored until it is attached.
   */
  @NonNull
  public static ItemReadGameReportProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReadGameReportProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReadGameReportProfileBinding>inflateInternal(inflater, R.layout.item_read_game_report_profile, null, false, component);
  }

  @NonNull
  public static ItemReadGameReportProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReadGameReportProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the superclass bind returns the base binding type.
    return (ItemReadGameReportProfileBinding)bind(component, view, R.layout.item_read_game_report_profile);
  }
}
