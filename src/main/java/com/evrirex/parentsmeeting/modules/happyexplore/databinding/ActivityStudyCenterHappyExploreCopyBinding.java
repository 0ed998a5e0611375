/*
 * Holds typed references to the views of the activity_study_center_happy_explore_copy layout and
 * creates them from that layout resource. Callers get an instance by inflating the layout through
 * one of the inflate overloads, or by wrapping an already inflated root with bind. Both paths end
 * in the ViewDataBinding helpers, which build the concrete subclass that fills every field. The
 * fields are final and set once in the constructor, so a view later removed from the hierarchy
 * stays referenced here until the binding itself is dropped.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.modules.happyexplore.R;
import com.evrirex.ui.dataload.DataLoadView;

/**
 * Abstract so that the set of fields is fixed here while the subclass chooses which inflated view
 * goes into each field; callers should rely only on this type.
 */
public abstract class ActivityStudyCenterHappyExploreCopyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgStatusBar;

  @NonNull
  public final CheckBox checkboxAgreement;

  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final DataLoadView dataLoadView;

  @NonNull
  public final EditText etDes;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final FrameLayout flHappyexploreSuggest;

  @NonNull
  public final RelativeLayout groupRoot;

  @NonNull
  public final TextView iconTips;

  @NonNull
  public final ImageView ivMedia;

  @NonNull
  public final TextView ivTipOne;

  @NonNull
  public final ShapeableImageView ivTipOneCover;

  @NonNull
  public final TextView ivTipTwo;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llMedia;

  @NonNull
  public final LinearLayout llPag;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final XesPAGView pagColliedView;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvDesCount;

  @NonNull
  public final TextView tvImageLimit;

  @NonNull
  public final TextView tvMedia;

  @NonNull
  public final TextView tvSubmitAnswer;

  @NonNull
  public final TextView tvSuggTipIn;

  @NonNull
  public final TextView tvSuggest;

  @NonNull
  public final TextView tvSuggestRightText;

  @NonNull
  public final TextView tvTipOneDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleCount;

  @NonNull
  public final View viewBlank;

  @NonNull
  public final View viewLine;

  /**
   * Every view argument is stored as is, in the same order as the fields above. A subclass must
   * pass them in exactly this parameter order, because two views of the same type, such as etDes
   * and etTitle, would otherwise be swapped without any error.
   */
  protected ActivityStudyCenterHappyExploreCopyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bgStatusBar, CheckBox checkboxAgreement,
      ConstraintLayout clInput, DataLoadView dataLoadView, EditText etDes, EditText etTitle,
      FrameLayout flHappyexploreSuggest, RelativeLayout groupRoot, TextView iconTips,
      ImageView ivMedia, TextView ivTipOne, ShapeableImageView ivTipOneCover, TextView ivTipTwo,
      LinearLayout llAgreement, LinearLayout llMedia, LinearLayout llPag, LinearLayout llTips,
      XesPAGView pagColliedView, RelativeLayout rlBack, RelativeLayout rlTop, RecyclerView rvImages,
      NestedScrollView scrollView, View statusBar, TextView tvAgreement, TextView tvDesCount,
      TextView tvImageLimit, TextView tvMedia, TextView tvSubmitAnswer, TextView tvSuggTipIn,
      TextView tvSuggest, TextView tvSuggestRightText, TextView tvTipOneDesc, TextView tvTitle,
      TextView tvTitleCount, View viewBlank, View viewLine) {
    // _localFieldCount is the number of observable fields the binding tracks; the root view and
    // the component are kept by ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgStatusBar = bgStatusBar;
    this.checkboxAgreement = checkboxAgreement;
    this.clInput = clInput;
    this.dataLoadView = dataLoadView;
    this.etDes = etDes;
    this.etTitle = etTitle;
    this.flHappyexploreSuggest = flHappyexploreSuggest;
    this.groupRoot = groupRoot;
    this.iconTips = iconTips;
    this.ivMedia = ivMedia;
    this.ivTipOne = ivTipOne;
    this.ivTipOneCover = ivTipOneCover;
    this.ivTipTwo = ivTipTwo;
    this.llAgreement = llAgreement;
    this.llMedia = llMedia;
    this.llPag = llPag;
    this.llTips = llTips;
    this.pagColliedView = pagColliedView;
    this.rlBack = rlBack;
    this.rlTop = rlTop;
    this.rvImages = rvImages;
    this.scrollView = scrollView;
    this.statusBar = statusBar;
    this.tvAgreement = tvAgreement;
    this.tvDesCount = tvDesCount;
    this.tvImageLimit = tvImageLimit;
    this.tvMedia = tvMedia;
    this.tvSubmitAnswer = tvSubmitAnswer;
    this.tvSuggTipIn = tvSuggTipIn;
    this.tvSuggest = tvSuggest;
    this.tvSuggestRightText = tvSuggestRightText;
    this.tvTipOneDesc = tvTipOneDesc;
    this.tvTitle = tvTitle;
    this.tvTitleCount = tvTitleCount;
    this.viewBlank = viewBlank;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ActivityStudyCenterHappyExploreCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStudyCenterHappyExploreCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters and the
    // inflated layout is not added to it; with attachToRoot true it is added.
    return ViewDataBinding.<ActivityStudyCenterHappyExploreCopyBinding>inflateInternal(inflater, R.layout.activity_study_center_happy_explore_copy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudyCenterHappyExploreCopyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStudyCenterHappyExploreCopyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the root view's layout width and height attributes are
    // not resolved against any parent.
    return ViewDataBinding.<ActivityStudyCenterHappyExploreCopyBinding>inflateInternal(inflater, R.layout.activity_study_center_happy_explore_copy, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, for example one set with
   * setContentView, instead of inflating a new one.
   */
  public static ActivityStudyCenterHappyExploreCopyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudyCenterHappyExploreCopyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells DataBindingUtil which binding to create, so view must be the root of
    // this same layout for the casts in the subclass to hold.
    return (ActivityStudyCenterHappyExploreCopyBinding)bind(component, view, R.layout.activity_study_center_happy_explore_copy);
  }
}
