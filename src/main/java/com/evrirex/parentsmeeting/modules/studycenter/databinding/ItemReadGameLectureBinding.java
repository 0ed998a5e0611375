/*
 * Gives typed, final access to the thirty-two views of the item_read_game_lecture layout,
 * including a RecyclerView, a ProgressBar, a Space and two XesPAGView instances. The static
 * inflate overloads build a new tree from the layout resource, and the bind overloads wrap one
 * that already exists. Each overload without a component argument fetches DataBindingUtil's
 * default component and forwards to its @Deprecated twin. Because every field is final and set in
 * one constructor, code using a row reads the views directly without searching the tree by id.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public abstract class ItemReadGameLectureBinding extends ViewDataBinding {
  /**
   * Three ConstraintLayout containers; like every view field here, each is final and set once by
   * the constructor.
   */
  @NonNull
  public final ConstraintLayout clLectureCourseLearning;

  @NonNull
  public final ConstraintLayout clPreClassGameIconRoot;

  @NonNull
  public final ConstraintLayout clPreClassGames;

  @NonNull
  public final CardView cvLectureCourseLearning;

  /**
   * Seven ImageView references. The binding only holds them and sets no images, since nothing in
   * this class touches their content.
   */
  @NonNull
  public final ImageView ivLectureCourseLearningStatus;

  @NonNull
  public final ImageView ivPreClassGameBg;

  @NonNull
  public final ImageView ivPreClassGameStatus;

  @NonNull
  public final ImageView ivPreGameIcon;

  @NonNull
  public final ImageView ivPreGameIconStatus;

  @NonNull
  public final ImageView ivReadGameLectureAllBg;

  @NonNull
  public final ImageView ivReadGameLectureLearningPreviewDottedLine;

  @NonNull
  public final LinearLayout llLectureCourseLearningGoClass;

  @NonNull
  public final LinearLayout llLectureLearningRewards;

  @NonNull
  public final LinearLayout llLectureReadingPartner;

  @NonNull
  public final LinearLayout llLectureStudyModelType;

  @NonNull
  public final LinearLayout llReadGameLectureLearningTasksReportProfile;

  /**
   * Two fields typed as XesPAGView and declared by fully qualified name, so callers can call that
   * class's methods without casting.
   */
  @NonNull
  public final com.evrirex.parentsmeeting.libpag.XesPAGView pagLectureCourseLearningGoClass;

  @NonNull
  public final com.evrirex.parentsmeeting.libpag.XesPAGView pagPreClassGameStatus;

  /**
   * Typed as ProgressBar so its progress can be set directly, with no cast.
   */
  @NonNull
  public final ProgressBar pbReadGameLectureLearningPreviewProgress;

  @NonNull
  public final RelativeLayout rlLectureReadingPartner;

  /**
   * This binding gives the RecyclerView no adapter or layout manager; whoever uses the row must
   * supply both before any items appear.
   */
  @NonNull
  public final RecyclerView rvLectureReadingPartner;

  /**
   * A Space draws nothing, yet it is held as a field, so code can still change its visibility or
   * size.
   */
  @NonNull
  public final Space spaceLectureView;

  /**
   * Ten text views. None is given text here, so every string comes from the code that owns the
   * binding.
   */
  @NonNull
  public final TextView tvLectureCourseLearningStatus;

  @NonNull
  public final TextView tvLectureCourseLearningTime;

  @NonNull
  public final TextView tvLectureCourseLearningTitle;

  @NonNull
  public final TextView tvPreClassGameTime;

  @NonNull
  public final TextView tvReadGameLastLectureTime;

  @NonNull
  public final TextView tvReadGameLastLectureTitle;

  @NonNull
  public final TextView tvReadGameLastLectureTitleName;

  @NonNull
  public final TextView tvReadGameLectureLearningPreview;

  @NonNull
  public final TextView tvReadGameLectureLearningPreviewProgress;

  @NonNull
  public final TextView tvReadGameLectureLearningTasksTitle;

  /**
   * Parameters arrive in the same order the fields are declared, and each is copied into the field
   * of the same name. A subclass must pass them in exactly this order, because many share a type:
   * a swap would still compile but wire the wrong view.
   */
  protected ItemReadGameLectureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clLectureCourseLearning,
      ConstraintLayout clPreClassGameIconRoot, ConstraintLayout clPreClassGames,
      CardView cvLectureCourseLearning, ImageView ivLectureCourseLearningStatus,
      ImageView ivPreClassGameBg, ImageView ivPreClassGameStatus, ImageView ivPreGameIcon,
      ImageView ivPreGameIconStatus, ImageView ivReadGameLectureAllBg,
      ImageView ivReadGameLectureLearningPreviewDottedLine,
      LinearLayout llLectureCourseLearningGoClass, LinearLayout llLectureLearningRewards,
      LinearLayout llLectureReadingPartner, LinearLayout llLectureStudyModelType,
      LinearLayout llReadGameLectureLearningTasksReportProfile,
      com.evrirex.parentsmeeting.libpag.XesPAGView pagLectureCourseLearningGoClass,
      com.evrirex.parentsmeeting.libpag.XesPAGView pagPreClassGameStatus,
      ProgressBar pbReadGameLectureLearningPreviewProgress,
      RelativeLayout rlLectureReadingPartner, RecyclerView rvLectureReadingPartner,
      Space spaceLectureView, TextView tvLectureCourseLearningStatus,
      TextView tvLectureCourseLearningTime, TextView tvLectureCourseLearningTitle,
      TextView tvPreClassGameTime, TextView tvReadGameLastLectureTime,
      TextView tvReadGameLastLectureTitle, TextView tvReadGameLastLectureTitleName,
      TextView tvReadGameLectureLearningPreview, TextView tvReadGameLectureLearningPreviewProgress,
      TextView tvReadGameLectureLearningTasksTitle) {
    // _localFieldCount is how many observable fields ViewDataBinding should track for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.clLectureCourseLearning = clLectureCourseLearning;
    this.clPreClassGameIconRoot = clPreClassGameIconRoot;
    this.clPreClassGames = clPreClassGames;
    this.cvLectureCourseLearning = cvLectureCourseLearning;
    this.ivLectureCourseLearningStatus = ivLectureCourseLearningStatus;
    this.ivPreClassGameBg = ivPreClassGameBg;
    this.ivPreClassGameStatus = ivPreClassGameStatus;
    this.ivPreGameIcon = ivPreGameIcon;
    this.ivPreGameIconStatus = ivPreGameIconStatus;
    this.ivReadGameLectureAllBg = ivReadGameLectureAllBg;
    this.ivReadGameLectureLearningPreviewDottedLine = ivReadGameLectureLearningPreviewDottedLine;
    this.llLectureCourseLearningGoClass = llLectureCourseLearningGoClass;
    this.llLectureLearningRewards = llLectureLearningRewards;
    this.llLectureReadingPartner = llLectureReadingPartner;
    this.llLectureStudyModelType = llLectureStudyModelType;
    this.llReadGameLectureLearningTasksReportProfile = llReadGameLectureLearningTasksReportProfile;
    this.pagLectureCourseLearningGoClass = pagLectureCourseLearningGoClass;
    this.pagPreClassGameStatus = pagPreClassGameStatus;
    this.pbReadGameLectureLearningPreviewProgress = pbReadGameLectureLearningPreviewProgress;
    this.rlLectureReadingPartner = rlLectureReadingPartner;
    this.rvLectureReadingPartner = rvLectureReadingPartner;
    this.spaceLectureView = spaceLectureView;
    this.tvLectureCourseLearningStatus = tvLectureCourseLearningStatus;
    this.tvLectureCourseLearningTime = tvLectureCourseLearningTime;
    this.tvLectureCourseLearningTitle = tvLectureCourseLearningTitle;
    this.tvPreClassGameTime = tvPreClassGameTime;
    this.tvReadGameLastLectureTime = tvReadGameLastLectureTime;
    this.tvReadGameLastLectureTitle = tvReadGameLastLectureTitle;
    this.tvReadGameLastLectureTitleName = tvReadGameLastLectureTitleName;
    this.tvReadGameLectureLearningPreview = tvReadGameLectureLearningPreview;
    this.tvReadGameLectureLearningPreviewProgress = tvReadGameLectureLearningPreviewProgress;
    this.tvReadGameLectureLearningTasksTitle = tvReadGameLectureLearningTasksTitle;
  }

  /**
   * attachToRoot true adds the new tree to root at once. False only uses root for layout params,
   * leaving the caller to attach the view.
   */
  @NonNull
  public static ItemReadGameLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReadGameLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_read_game_lecture via inflateInternal; the explicit type argument
    // fixes the return type.
    return ViewDataBinding.<ItemReadGameLectureBinding>inflateInternal(inflater, R.layout.item_read_game_lecture, root, attachToRoot, component);
  }

  /**
   * Without a parent the root view gets no layout params from a container until it is added to
   * one.
   */
  @NonNull
  public static ItemReadGameLectureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReadGameLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and attachToRoot false.
    return ViewDataBinding.<ItemReadGameLectureBinding>inflateInternal(inflater, R.layout.item_read_game_lecture, null, false, component);
  }

  /**
   * Wraps an already inflated tree; view should be the root of a tree built from this layout.
   */
  public static ItemReadGameLectureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReadGameLectureBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind is keyed to R.layout.item_read_game_lecture and returns ViewDataBinding,
    // so the result is cast.
    return (ItemReadGameLectureBinding)bind(component, view, R.layout.item_read_game_lecture);
  }
}
