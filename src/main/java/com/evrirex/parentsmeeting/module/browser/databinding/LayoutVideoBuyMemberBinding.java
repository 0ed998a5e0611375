/*
 * Wraps the layout_video_buy_member layout as a data-binding object that holds one close image and
 * five text views. A caller gets an instance in one of two ways: by inflating the layout through
 * an inflate overload, or by attaching to a view that was already inflated from it through bind.
 * Every overload without a component argument passes DataBindingUtil's default component to the
 * deprecated overload that takes one. Only the deprecated overloads reach ViewDataBinding. The
 * view fields are final, so each one keeps the view it was handed when the instance was built.
 */
package com.evrirex.parentsmeeting.module.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.module.browser.R;

public abstract class LayoutVideoBuyMemberBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBuyMemberClose;

  @NonNull
  public final TextView tvAloneBuy;

  @NonNull
  public final TextView tvBuyEveryday;

  @NonNull
  public final TextView tvBuyMemberEnd;

  @NonNull
  public final TextView tvBuyMemberOpenVip;

  @NonNull
  public final TextView tvBuyMemberTop;

  /**
   * Passes the binding component, the root view and the count of observed fields to
   * ViewDataBinding, then stores each child view once. A subclass supplies the view instances.
   */
  protected LayoutVideoBuyMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBuyMemberClose, TextView tvAloneBuy, TextView tvBuyEveryday,
      TextView tvBuyMemberEnd, TextView tvBuyMemberOpenVip, TextView tvBuyMemberTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBuyMemberClose = ivBuyMemberClose;
    this.tvAloneBuy = tvAloneBuy;
    this.tvBuyEveryday = tvBuyEveryday;
    this.tvBuyMemberEnd = tvBuyMemberEnd;
    this.tvBuyMemberOpenVip = tvBuyMemberOpenVip;
    this.tvBuyMemberTop = tvBuyMemberTop;
  }

  /**
   * The root serves as the parent for layout parameters. attachToRoot decides whether the inflated
   * view is also added to that root.
   */
  @NonNull
  public static LayoutVideoBuyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutVideoBuyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation goes through inflateInternal with this layout's resource id, so the returned
    // binding always matches layout_video_buy_member.
    return ViewDataBinding.<LayoutVideoBuyMemberBinding>inflateInternal(inflater, R.layout.layout_video_buy_member, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVideoBuyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutVideoBuyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false. The caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<LayoutVideoBuyMemberBinding>inflateInternal(inflater, R.layout.layout_video_buy_member, null, false, component);
  }

  /**
   * Use this for a view already inflated from this layout instead of inflating a new one.
   */
  public static LayoutVideoBuyMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVideoBuyMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this type. The view must come from layout_video_buy_member
    // for the cast to match.
    return (LayoutVideoBuyMemberBinding)bind(component, view, R.layout.layout_video_buy_member);
  }
}
