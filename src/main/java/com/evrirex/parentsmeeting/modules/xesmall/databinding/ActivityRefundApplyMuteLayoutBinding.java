/*
 * Declares typed handles to the fourteen views of activity_refund_apply_mute_layout, plus static
 * entry points that inflate it or bind an existing view. The overloads without a component fetch
 * DataBindingUtil's default component and forward to deprecated overloads. Those overloads call
 * inflateInternal or bind with R.layout.activity_refund_apply_mute_layout. The protected
 * constructor only stores the views a subclass finds and passes in, each in a final field assigned
 * once.
 */
package com.evrirex.parentsmeeting.modules.xesmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.widget.LinearLayoutForListView;

/**
 * Abstract; inflate and bind return the concrete subclass the library matches to this layout id,
 * which is what fills every field.
 */
public abstract class ActivityRefundApplyMuteLayoutBinding extends ViewDataBinding {
  /**
   * A CheckedTextView keeps its own checked state, read with isChecked and set with setChecked.
   */
  @NonNull
  public final CheckedTextView agreementCheckBox;

  @NonNull
  public final LinearLayout chooseServiceLayout;

  @NonNull
  public final TextView courseCommitText;

  @NonNull
  public final RelativeLayout courseContentLayout;

  /**
   * A LinearLayoutForListView from this module's widget package; the binding only stores the
   * reference.
   */
  @NonNull
  public final LinearLayoutForListView courseContentList;

  @NonNull
  public final ImageButton courseServiceButton;

  @NonNull
  public final LinearLayout llRefundedReasonChoose;

  /**
   * The NestedScrollView handle allows scrolling the content from code, for example with
   * smoothScrollTo.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final LinearLayout submitLayout;

  /**
   * The current input is read through getText, which returns an Editable.
   */
  @NonNull
  public final EditText suggestionEditText;

  @NonNull
  public final TextView tvRefundNotice;

  @NonNull
  public final TextView tvRefundedReasonChoose;

  @NonNull
  public final TextView tvReturnAgreement;

  /**
   * Fourteen views arrive by position. Four TextViews and three LinearLayouts share types, so
   * swapping two of them would compile but bind the wrong views.
   */
  protected ActivityRefundApplyMuteLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckedTextView agreementCheckBox, LinearLayout chooseServiceLayout,
      TextView courseCommitText, RelativeLayout courseContentLayout,
      LinearLayoutForListView courseContentList, ImageButton courseServiceButton,
      LinearLayout llRefundedReasonChoose, NestedScrollView scrollView, View statusBarView,
      LinearLayout submitLayout, EditText suggestionEditText, TextView tvRefundNotice,
      TextView tvRefundedReasonChoose, TextView tvReturnAgreement) {
    // _localFieldCount is passed unchanged to the base class, which tracks that many observable
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementCheckBox = agreementCheckBox;
    this.chooseServiceLayout = chooseServiceLayout;
    this.courseCommitText = courseCommitText;
    this.courseContentLayout = courseContentLayout;
    this.courseContentList = courseContentList;
    this.courseServiceButton = courseServiceButton;
    this.llRefundedReasonChoose = llRefundedReasonChoose;
    this.scrollView = scrollView;
    this.statusBarView = statusBarView;
    this.submitLayout = submitLayout;
    this.suggestionEditText = suggestionEditText;
    this.tvRefundNotice = tvRefundNotice;
    this.tvRefundedReasonChoose = tvRefundedReasonChoose;
    this.tvReturnAgreement = tvReturnAgreement;
  }

  /**
   * Supplies the default component, null unless one was set, and forwards.
   */
  @NonNull
  public static ActivityRefundApplyMuteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_refund_apply_mute_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityRefundApplyMuteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters; with true, the inflated views
    // are added to it.
    return ViewDataBinding.<ActivityRefundApplyMuteLayoutBinding>inflateInternal(inflater, R.layout.activity_refund_apply_mute_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRefundApplyMuteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_refund_apply_mute_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityRefundApplyMuteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to calling the three-argument overload with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityRefundApplyMuteLayoutBinding>inflateInternal(inflater, R.layout.activity_refund_apply_mute_layout, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_refund_apply_mute_layout for the result to be
   * this type.
   */
  public static ActivityRefundApplyMuteLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityRefundApplyMuteLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library finds the binding by layout id, and the cast narrows it from ViewDataBinding.
    return (ActivityRefundApplyMuteLayoutBinding)bind(component, view, R.layout.activity_refund_apply_mute_layout);
  }
}
