/*
 * Holds typed references to the six views that have ids in the activity_a_qiu_home_layout layout,
 * and offers static factories that either inflate that layout or bind a view that is already
 * inflated. Each factory without a component argument fetches DataBindingUtil's default component
 * and forwards to its deprecated overload. That overload passes the layout id to ViewDataBinding,
 * which creates the concrete subclass; the subclass constructor fills every final field. Callers
 * read the fields directly once inflate or bind returns, since nothing here reassigns them.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public abstract class ActivityAQiuHomeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnAqiuHomeBack;

  @NonNull
  public final LinearLayout llGoldCoinArea;

  @NonNull
  public final RelativeLayout llRootLayout;

  @NonNull
  public final RecyclerView rvAqiuHomeList;

  @NonNull
  public final TextView tvAqiuHomeGoldCoin;

  @NonNull
  public final TextView tvAqiuHomeTitle;

  /**
   * Receives views the subclass has already found in the inflated tree and stores them unchanged;
   * the base constructor keeps the component, the root and the number of observable fields the
   * subclass tracks.
   */
  protected ActivityAQiuHomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnAqiuHomeBack, LinearLayout llGoldCoinArea, RelativeLayout llRootLayout,
      RecyclerView rvAqiuHomeList, TextView tvAqiuHomeGoldCoin, TextView tvAqiuHomeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAqiuHomeBack = btnAqiuHomeBack;
    this.llGoldCoinArea = llGoldCoinArea;
    this.llRootLayout = llRootLayout;
    this.rvAqiuHomeList = rvAqiuHomeList;
    this.tvAqiuHomeGoldCoin = tvAqiuHomeGoldCoin;
    this.tvAqiuHomeTitle = tvAqiuHomeTitle;
  }

  @NonNull
  public static ActivityAQiuHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAQiuHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when false it is returned
    // detached, and root only supplies layout parameters for the top element.
    return ViewDataBinding.<ActivityAQiuHomeLayoutBinding>inflateInternal(inflater, R.layout.activity_a_qiu_home_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAQiuHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAQiuHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so the top element's layout_ attributes are not
    // resolved against any container until the caller adds the view somewhere.
    return ViewDataBinding.<ActivityAQiuHomeLayoutBinding>inflateInternal(inflater, R.layout.activity_a_qiu_home_layout, null, false, component);
  }

  public static ActivityAQiuHomeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAQiuHomeLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up by this layout's id, so the view passed should be the root of an
    // activity_a_qiu_home_layout hierarchy for the cast to match.
    return (ActivityAQiuHomeLayoutBinding)bind(component, view, R.layout.activity_a_qiu_home_layout);
  }
}
