/*
 * Holds typed references to the nineteen public child views of the main_study_item_features_sdk
 * layout and to its root ConstraintLayout, so callers can reach them without repeated lookups. The
 * inflate overloads build the view tree from that layout resource and pass its root to bind. bind
 * resolves each child by ID, checks that it is present, and only then calls the private
 * constructor, so every field of a built instance is non-null. getRoot exposes the root to
 * whatever container shows it. An instance keeps no state beyond these references and stays tied
 * to the one view tree given to bind.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class MainStudyItemFeaturesSdkBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; mainStudyFeatures refers to the same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The cl_, iv_ and tv_ fields form six groups that share the suffixes active, anytime, correct,
   * exercise, scan and wrong; bind resolves each field by the matching ID.
   */
  @NonNull
  public final ConstraintLayout clActive;

  @NonNull
  public final ConstraintLayout clAnytime;

  @NonNull
  public final ConstraintLayout clCorrect;

  @NonNull
  public final ConstraintLayout clExercise;

  @NonNull
  public final ConstraintLayout clScan;

  @NonNull
  public final ConstraintLayout clWrong;

  @NonNull
  public final ImageView ivActiveIcon;

  @NonNull
  public final ImageView ivAnytimeIcon;

  @NonNull
  public final ImageView ivCorrectIcon;

  @NonNull
  public final ImageView ivExerciseIcon;

  @NonNull
  public final ImageView ivScanIcon;

  @NonNull
  public final ImageView ivWrongIcon;

  /**
   * Not found by ID: bind assigns the root view itself here, so this is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainStudyFeatures;

  @NonNull
  public final TextView tvActiveTitle;

  @NonNull
  public final TextView tvAnytimeTitle;

  @NonNull
  public final TextView tvCorrectTitle;

  @NonNull
  public final TextView tvExerciseTitle;

  @NonNull
  public final TextView tvScanTitle;

  @NonNull
  public final TextView tvWrongTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores them.
   */
  private MainStudyItemFeaturesSdkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clActive, @NonNull ConstraintLayout clAnytime,
      @NonNull ConstraintLayout clCorrect, @NonNull ConstraintLayout clExercise,
      @NonNull ConstraintLayout clScan, @NonNull ConstraintLayout clWrong,
      @NonNull ImageView ivActiveIcon, @NonNull ImageView ivAnytimeIcon,
      @NonNull ImageView ivCorrectIcon, @NonNull ImageView ivExerciseIcon,
      @NonNull ImageView ivScanIcon, @NonNull ImageView ivWrongIcon,
      @NonNull ConstraintLayout mainStudyFeatures, @NonNull TextView tvActiveTitle,
      @NonNull TextView tvAnytimeTitle, @NonNull TextView tvCorrectTitle,
      @NonNull TextView tvExerciseTitle, @NonNull TextView tvScanTitle,
      @NonNull TextView tvWrongTitle) {
    this.rootView = rootView;
    this.clActive = clActive;
    this.clAnytime = clAnytime;
    this.clCorrect = clCorrect;
    this.clExercise = clExercise;
    this.clScan = clScan;
    this.clWrong = clWrong;
    this.ivActiveIcon = ivActiveIcon;
    this.ivAnytimeIcon = ivAnytimeIcon;
    this.ivCorrectIcon = ivCorrectIcon;
    this.ivExerciseIcon = ivExerciseIcon;
    this.ivScanIcon = ivScanIcon;
    this.ivWrongIcon = ivWrongIcon;
    this.mainStudyFeatures = mainStudyFeatures;
    this.tvActiveTitle = tvActiveTitle;
    this.tvAnytimeTitle = tvAnytimeTitle;
    this.tvCorrectTitle = tvCorrectTitle;
    this.tvExerciseTitle = tvExerciseTitle;
    this.tvScanTitle = tvScanTitle;
    this.tvWrongTitle = tvWrongTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no parent-generated LayoutParams
   * until the caller adds it somewhere.
   */
  @NonNull
  public static MainStudyItemFeaturesSdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is then added with
   * parent.addView.
   */
  @NonNull
  public static MainStudyItemFeaturesSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: with true, LayoutInflater would return the parent instead of
    // the inflated view, and bind needs the layout's own root. Passing parent still lets the
    // inflater build matching LayoutParams.
    View root = inflater.inflate(R.layout.main_study_item_features_sdk, parent, false);
    // Attaching in a separate step keeps the return value the layout root while still honouring
    // attachToParent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the casts below fail with ClassCastException.
   */
  @NonNull
  public static MainStudyItemFeaturesSdkBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the ID of the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path after it; reaching the
    // return means every view was found. Lookups run in a fixed order, so if several views are
    // missing, only the first one in that order is reported. For example, with cl_active present
    // but cl_anytime absent, the block exits at the second check with id equal to R.id.cl_anytime.
    missingId: {
      id = R.id.cl_active;
      ConstraintLayout clActive = rootView.findViewById(id);
      if (clActive == null) {
        break missingId;
      }

      id = R.id.cl_anytime;
      ConstraintLayout clAnytime = rootView.findViewById(id);
      if (clAnytime == null) {
        break missingId;
      }

      id = R.id.cl_correct;
      ConstraintLayout clCorrect = rootView.findViewById(id);
      if (clCorrect == null) {
        break missingId;
      }

      id = R.id.cl_exercise;
      ConstraintLayout clExercise = rootView.findViewById(id);
      if (clExercise == null) {
        break missingId;
      }

      id = R.id.cl_scan;
      ConstraintLayout clScan = rootView.findViewById(id);
      if (clScan == null) {
        break missingId;
      }

      id = R.id.cl_wrong;
      ConstraintLayout clWrong = rootView.findViewById(id);
      if (clWrong == null) {
        break missingId;
      }

      id = R.id.iv_active_icon;
      ImageView ivActiveIcon = rootView.findViewById(id);
      if (ivActiveIcon == null) {
        break missingId;
      }

      id = R.id.iv_anytime_icon;
      ImageView ivAnytimeIcon = rootView.findViewById(id);
      if (ivAnytimeIcon == null) {
        break missingId;
      }

      id = R.id.iv_correct_icon;
      ImageView ivCorrectIcon = rootView.findViewById(id);
      if (ivCorrectIcon == null) {
        break missingId;
      }

      id = R.id.iv_exercise_icon;
      ImageView ivExerciseIcon = rootView.findViewById(id);
      if (ivExerciseIcon == null) {
        break missingId;
      }

      id = R.id.iv_scan_icon;
      ImageView ivScanIcon = rootView.findViewById(id);
      if (ivScanIcon == null) {
        break missingId;
      }

      id = R.id.iv_wrong_icon;
      ImageView ivWrongIcon = rootView.findViewById(id);
      if (ivWrongIcon == null) {
        break missingId;
      }

      // The root is used directly, with no lookup, so id is left unchanged and no null check is
      // needed.
      ConstraintLayout mainStudyFeatures = (ConstraintLayout) rootView;

      id = R.id.tv_active_title;
      TextView tvActiveTitle = rootView.findViewById(id);
      if (tvActiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_anytime_title;
      TextView tvAnytimeTitle = rootView.findViewById(id);
      if (tvAnytimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_correct_title;
      TextView tvCorrectTitle = rootView.findViewById(id);
      if (tvCorrectTitle == null) {
        break missingId;
      }

      id = R.id.tv_exercise_title;
      TextView tvExerciseTitle = rootView.findViewById(id);
      if (tvExerciseTitle == null) {
        break missingId;
      }

      id = R.id.tv_scan_title;
      TextView tvScanTitle = rootView.findViewById(id);
      if (tvScanTitle == null) {
        break missingId;
      }

      id = R.id.tv_wrong_title;
      TextView tvWrongTitle = rootView.findViewById(id);
      if (tvWrongTitle == null) {
        break missingId;
      }

      // Every local is non-null at this point, which meets the constructor's @NonNull contract.
      return new MainStudyItemFeaturesSdkBinding((ConstraintLayout) rootView, clActive, clAnytime,
          clCorrect, clExercise, clScan, clWrong, ivActiveIcon, ivAnytimeIcon, ivCorrectIcon,
          ivExerciseIcon, ivScanIcon, ivWrongIcon, mainStudyFeatures, tvActiveTitle, tvAnytimeTitle,
          tvCorrectTitle, tvExerciseTitle, tvScanTitle, tvWrongTitle);
    }
    // Turns the numeric id into its resource name, in package:type/entry form (ending in
    // id/cl_anytime in the example above), so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view ends here, and no binding with a null field is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
