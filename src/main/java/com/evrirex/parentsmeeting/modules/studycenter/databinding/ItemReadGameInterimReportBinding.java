/*
 * Gives typed, final access to six views of the item_read_game_interim_report layout: a card, a
 * constraint container, a title image and three text views. The static inflate overloads build a
 * new tree from the layout, and bind wraps an existing one. Every overload that lacks a component
 * argument forwards with DataBindingUtil's default component.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public abstract class ItemReadGameInterimReportBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLectureReadingInterimReport;

  @NonNull
  public final CardView cvReadGameInterimReport;

  @NonNull
  public final ImageView ivReadGameInterimReportTitle;

  @NonNull
  public final TextView tvLectureReadingInterimReportContent;

  @NonNull
  public final TextView tvLectureReadingInterimReportName;

  @NonNull
  public final TextView tvLectureReadingInterimReportNewStatus;

  /**
   * Subclasses supply the views they have already found by id. _localFieldCount is the number of
   * observable fields ViewDataBinding should track.
   */
  protected ItemReadGameInterimReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clLectureReadingInterimReport,
      CardView cvReadGameInterimReport, ImageView ivReadGameInterimReportTitle,
      TextView tvLectureReadingInterimReportContent, TextView tvLectureReadingInterimReportName,
      TextView tvLectureReadingInterimReportNewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLectureReadingInterimReport = clLectureReadingInterimReport;
    this.cvReadGameInterimReport = cvReadGameInterimReport;
    this.ivReadGameInterimReportTitle = ivReadGameInterimReportTitle;
    this.tvLectureReadingInterimReportContent = tvLectureReadingInterimReportContent;
    this.tvLectureReadingInterimReportName = tvLectureReadingInterimReportName;
    this.tvLectureReadingInterimReportNewStatus = tvLectureReadingInterimReportNewStatus;
  }

  /**
   * With attachToRoot true the inflated tree is added to root. With false, root only supplies
   * layout params and the caller attaches the view itself.
   */
  @NonNull
  public static ItemReadGameInterimReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReadGameInterimReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_read_game_interim_report through ViewDataBinding and returns it typed
    // as this class.
    return ViewDataBinding.<ItemReadGameInterimReportBinding>inflateInternal(inflater, R.layout.item_read_game_interim_report, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, so the root view carries no parent layout params.
   */
  @NonNull
  public static ItemReadGameInterimReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReadGameInterimReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReadGameInterimReportBinding>inflateInternal(inflater, R.layout.item_read_game_interim_report, null, false, component);
  }

  /**
   * view should be the root of a tree inflated from this layout.
   */
  public static ItemReadGameInterimReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReadGameInterimReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The superclass result is a plain ViewDataBinding, so it is cast to this type.
    return (ItemReadGameInterimReportBinding)bind(component, view, R.layout.item_read_game_interim_report);
  }
}
