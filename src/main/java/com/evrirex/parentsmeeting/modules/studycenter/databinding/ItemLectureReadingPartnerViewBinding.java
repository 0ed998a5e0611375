/*
 * Gives typed access to four views of the item_lecture_reading_partner_view layout (a container, a
 * rewards row and two text views) and supplies static factories that create a binding or attach
 * one to an existing view. The inflate and bind overloads that take no component fetch
 * DataBindingUtil's default component and forward to the deprecated overloads that take one, which
 * pass this layout's id to ViewDataBinding. No bindable variable is declared, so callers fill the
 * views directly through the public fields.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public abstract class ItemLectureReadingPartnerViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLectureReadingPartner;

  @NonNull
  public final LinearLayout llLectureReadingPartnerRewards;

  @NonNull
  public final TextView tvLectureReadingPartnerNewStatus;

  @NonNull
  public final TextView tvLectureReadingPartnerTitle;

  /**
   * Protected so only a concrete subclass can build it; the views arrive already resolved and are
   * stored once in final fields.
   */
  protected ItemLectureReadingPartnerViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clLectureReadingPartner,
      LinearLayout llLectureReadingPartnerRewards, TextView tvLectureReadingPartnerNewStatus,
      TextView tvLectureReadingPartnerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLectureReadingPartner = clLectureReadingPartner;
    this.llLectureReadingPartnerRewards = llLectureReadingPartnerRewards;
    this.tvLectureReadingPartnerNewStatus = tvLectureReadingPartnerNewStatus;
    this.tvLectureReadingPartnerTitle = tvLectureReadingPartnerTitle;
  }

  @NonNull
  public static ItemLectureReadingPartnerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; root is required here, unlike the parentless overload
    // below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemLectureReadingPartnerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root is used only
    // for layout parameters.
    return ViewDataBinding.<ItemLectureReadingPartnerViewBinding>inflateInternal(inflater, R.layout.item_lecture_reading_partner_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLectureReadingPartnerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ItemLectureReadingPartnerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and gets no parent
    // layout parameters.
    return ViewDataBinding.<ItemLectureReadingPartnerViewBinding>inflateInternal(inflater, R.layout.item_lecture_reading_partner_view, null, false, component);
  }

  public static ItemLectureReadingPartnerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ItemLectureReadingPartnerViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout id, which the library uses to
    // choose the binding class.
    return (ItemLectureReadingPartnerViewBinding)bind(component, view, R.layout.item_lecture_reading_partner_view);
  }
}
