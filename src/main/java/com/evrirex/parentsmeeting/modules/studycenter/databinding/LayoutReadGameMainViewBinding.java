/*
 * Holds typed, final references to the views of the read-game main screen layout,
 * R.layout.layout_read_game_main_view, and offers static ways to create them. The inflate methods
 * build the view tree from that layout, and the bind methods wrap a tree that already exists. Both
 * paths end in ViewDataBinding helpers, which construct the concrete subclass, and that subclass
 * fills every field through the protected constructor. Callers then reach each view directly
 * through the public fields instead of looking it up by id. Each overload without a component
 * argument forwards to its deprecated Object-typed twin, passing
 * DataBindingUtil.getDefaultComponent().
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.horizontalrefreshlayout.HorizontalRefreshLayout;
import com.evrirex.ui.dataload.DataLoadView;

public abstract class LayoutReadGameMainViewBinding extends ViewDataBinding {
  /**
   * Every view field is final and marked non-null, and the constructor assigns each exactly once,
   * so callers can use the references for the life of the binding without lookups or null checks.
   */
  @NonNull
  public final DataLoadView dlvReadGameView;

  @NonNull
  public final HorizontalRefreshLayout hrlReadGameMain;

  @NonNull
  public final HorizontalScrollView hsvRightTopIconsLayout;

  @NonNull
  public final ImageView ivReadGameMainBg;

  @NonNull
  public final ImageView ivReadGameMainBgOverlay;

  @NonNull
  public final ImageView ivReadGameMainClose;

  @NonNull
  public final ImageView ivReadGameMainGoClassRemind;

  @NonNull
  public final ImageView ivReadGameMainOpenBox;

  /**
   * The view behind this field must be a TextView, because the subclass casts its slot to this
   * type; any other widget class throws ClassCastException when the binding is built.
   */
  @NonNull
  public final TextView ivReadGameMainOpenBoxProgressTime;

  @NonNull
  public final LinearLayout llReadGameMainBooksCatalogue;

  @NonNull
  public final LinearLayout llReadGameMainOpenBox;

  @NonNull
  public final LinearLayout llReadGameMainSecondaryIcons;

  @NonNull
  public final LottieAnimationView lottieReadGameMainOpenBox;

  @NonNull
  public final XesPAGView pagReadGameMainClassClassroom;

  @NonNull
  public final ProgressBar pbReadGameMainOpenBoxProgress;

  @NonNull
  public final RelativeLayout rlReadGameMainGoClassRemind;

  @NonNull
  public final RelativeLayout rlReadGameMainOpenBox;

  @NonNull
  public final RelativeLayout rlReadGameMainOpenBoxProgress;

  @NonNull
  public final RecyclerView rvReadGameMain;

  @NonNull
  public final ImageView themeActivityEntry;

  @NonNull
  public final RelativeLayout themeActivityIcon;

  @NonNull
  public final XesPAGView themeActivityStart;

  @NonNull
  public final TextView tvReadGameMainGoClassRemind;

  @NonNull
  public final TextView tvReadGameMainOpenBoxProgress;

  /**
   * Only subclasses call this, passing views in the same order as the fields are declared.
   * Neighbouring parameters often share a type, such as five ImageViews in a row, so an argument
   * in the wrong position still compiles and silently binds the wrong view.
   */
  protected LayoutReadGameMainViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DataLoadView dlvReadGameView, HorizontalRefreshLayout hrlReadGameMain,
      HorizontalScrollView hsvRightTopIconsLayout, ImageView ivReadGameMainBg,
      ImageView ivReadGameMainBgOverlay, ImageView ivReadGameMainClose,
      ImageView ivReadGameMainGoClassRemind, ImageView ivReadGameMainOpenBox,
      TextView ivReadGameMainOpenBoxProgressTime, LinearLayout llReadGameMainBooksCatalogue,
      LinearLayout llReadGameMainOpenBox, LinearLayout llReadGameMainSecondaryIcons,
      LottieAnimationView lottieReadGameMainOpenBox, XesPAGView pagReadGameMainClassClassroom,
      ProgressBar pbReadGameMainOpenBoxProgress, RelativeLayout rlReadGameMainGoClassRemind,
      RelativeLayout rlReadGameMainOpenBox, RelativeLayout rlReadGameMainOpenBoxProgress,
      RecyclerView rvReadGameMain, ImageView themeActivityEntry, RelativeLayout themeActivityIcon,
      XesPAGView themeActivityStart, TextView tvReadGameMainGoClassRemind,
      TextView tvReadGameMainOpenBoxProgress) {
    // Java requires the base constructor first; it receives the binding component, the root view
    // and the count of observed fields, which the shown subclass passes as 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.dlvReadGameView = dlvReadGameView;
    this.hrlReadGameMain = hrlReadGameMain;
    this.hsvRightTopIconsLayout = hsvRightTopIconsLayout;
    this.ivReadGameMainBg = ivReadGameMainBg;
    this.ivReadGameMainBgOverlay = ivReadGameMainBgOverlay;
    this.ivReadGameMainClose = ivReadGameMainClose;
    this.ivReadGameMainGoClassRemind = ivReadGameMainGoClassRemind;
    this.ivReadGameMainOpenBox = ivReadGameMainOpenBox;
    this.ivReadGameMainOpenBoxProgressTime = ivReadGameMainOpenBoxProgressTime;
    this.llReadGameMainBooksCatalogue = llReadGameMainBooksCatalogue;
    this.llReadGameMainOpenBox = llReadGameMainOpenBox;
    this.llReadGameMainSecondaryIcons = llReadGameMainSecondaryIcons;
    this.lottieReadGameMainOpenBox = lottieReadGameMainOpenBox;
    this.pagReadGameMainClassClassroom = pagReadGameMainClassClassroom;
    this.pbReadGameMainOpenBoxProgress = pbReadGameMainOpenBoxProgress;
    this.rlReadGameMainGoClassRemind = rlReadGameMainGoClassRemind;
    this.rlReadGameMainOpenBox = rlReadGameMainOpenBox;
    this.rlReadGameMainOpenBoxProgress = rlReadGameMainOpenBoxProgress;
    this.rvReadGameMain = rvReadGameMain;
    this.themeActivityEntry = themeActivityEntry;
    this.themeActivityIcon = themeActivityIcon;
    this.themeActivityStart = themeActivityStart;
    this.tvReadGameMainGoClassRemind = tvReadGameMainGoClassRemind;
    this.tvReadGameMainOpenBoxProgress = tvReadGameMainOpenBoxProgress;
  }

  /**
   * Inflates under root with the default component; with attachToRoot true the new tree is added
   * to root, and with false root only supplies layout parameters.
   */
  @NonNull
  public static LayoutReadGameMainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutReadGameMainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and builds the binding for it; component may be null.
    return ViewDataBinding.<LayoutReadGameMainViewBinding>inflateInternal(inflater, R.layout.layout_read_game_main_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root carries no container layout parameters until it
   * is added somewhere.
   */
  @NonNull
  public static LayoutReadGameMainViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutReadGameMainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root together with false for attachToRoot yields a detached tree, which is what the
    // one-argument overload promises.
    return ViewDataBinding.<LayoutReadGameMainViewBinding>inflateInternal(inflater, R.layout.layout_read_game_main_view, null, false, component);
  }

  /**
   * Wraps views already inflated from this layout, using the default component.
   */
  public static LayoutReadGameMainViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutReadGameMainViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to build; the result is cast to this
    // type, so view should be the root of layout_read_game_main_view.
    return (LayoutReadGameMainViewBinding)bind(component, view, R.layout.layout_read_game_main_view);
  }
}
