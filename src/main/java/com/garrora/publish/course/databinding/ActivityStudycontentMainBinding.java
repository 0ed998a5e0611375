/*
 * Wraps the activity_studycontent_main layout in a typed holder, so callers reach its 25 required
 * child views through fields instead of repeated id lookups. Both inflate overloads end in bind.
 * bind finds each view by id in a fixed order and hands them all to the private constructor, or
 * throws if any one is absent, so no partly filled binding is ever returned. The fields are final
 * and set once, which ties a binding to the one view tree it was built from; getRoot returns the
 * top of that tree.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.common.views.roundedImageView.RoundedImageView;
import com.garrora.publish.course.R;

/**
 * Instances exist only through bind, because the constructor is private; holding one therefore
 * proves that every listed view was found under the root.
 */
public final class ActivityStudycontentMainBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; it stays private and is reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and non-null by construction: bind calls the constructor only
   * after every lookup has returned a view, so callers need no null checks.
   */
  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Typed as plain View, so bind accepts any view class declared under this id; the same holds for
   * questionBlankArea and studyContentCardArea.
   */
  @NonNull
  public final View commDataLoadingBgView;

  @NonNull
  public final ImageView questionBankIcon;

  @NonNull
  public final View questionBlankArea;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final ImageView studyContentBack;

  @NonNull
  public final View studyContentCardArea;

  @NonNull
  public final ConstraintLayout studyContentCardLayout;

  /**
   * TypefaceTextView is a project class, and bind assigns findViewById's generic result to this
   * type. A layout that declares another class under this id therefore fails with
   * ClassCastException inside bind, not with the missing-view error.
   */
  @NonNull
  public final TypefaceTextView studyContentCardMaxValue;

  @NonNull
  public final TypefaceTextView studyContentCardValue;

  @NonNull
  public final CoordinatorLayout studyContentCoordinatorLayout;

  @NonNull
  public final ConstraintLayout studyContentFloatView;

  @NonNull
  public final TextView studyContentGrade;

  @NonNull
  public final ConstraintLayout studyContentInfoCl;

  @NonNull
  public final ImageView studyContentItemIcon;

  @NonNull
  public final TextView studyContentItemText;

  @NonNull
  public final LinearLayout studyContentLinearLayout;

  @NonNull
  public final ConstraintLayout studyContentLoadingLottie;

  /**
   * MultipleStatusView and RoundedImageView are also project classes; the same class-match rule
   * applies to them as to the TypefaceTextView fields.
   */
  @NonNull
  public final MultipleStatusView studyContentMultipleStatusView;

  @NonNull
  public final TextView studyContentName;

  @NonNull
  public final RecyclerView studyContentRecycleView;

  @NonNull
  public final TextView studyContentScan;

  @NonNull
  public final RoundedImageView studyContentSurface;

  @NonNull
  public final TextView studyContentTitle;

  @NonNull
  public final ImageView valueSpace;

  /**
   * Stores its arguments unchanged. The argument order in bind's final call must match this list
   * exactly, because many neighbouring parameters share a type (several TextView, ImageView and
   * ConstraintLayout), and a swap would still compile while binding the wrong views.
   */
  private ActivityStudycontentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull View commDataLoadingBgView,
      @NonNull ImageView questionBankIcon, @NonNull View questionBlankArea,
      @NonNull ImageView starIcon, @NonNull ImageView studyContentBack,
      @NonNull View studyContentCardArea, @NonNull ConstraintLayout studyContentCardLayout,
      @NonNull TypefaceTextView studyContentCardMaxValue,
      @NonNull TypefaceTextView studyContentCardValue,
      @NonNull CoordinatorLayout studyContentCoordinatorLayout,
      @NonNull ConstraintLayout studyContentFloatView, @NonNull TextView studyContentGrade,
      @NonNull ConstraintLayout studyContentInfoCl, @NonNull ImageView studyContentItemIcon,
      @NonNull TextView studyContentItemText, @NonNull LinearLayout studyContentLinearLayout,
      @NonNull ConstraintLayout studyContentLoadingLottie,
      @NonNull MultipleStatusView studyContentMultipleStatusView,
      @NonNull TextView studyContentName, @NonNull RecyclerView studyContentRecycleView,
      @NonNull TextView studyContentScan, @NonNull RoundedImageView studyContentSurface,
      @NonNull TextView studyContentTitle, @NonNull ImageView valueSpace) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.commDataLoadingBgView = commDataLoadingBgView;
    this.questionBankIcon = questionBankIcon;
    this.questionBlankArea = questionBlankArea;
    this.starIcon = starIcon;
    this.studyContentBack = studyContentBack;
    this.studyContentCardArea = studyContentCardArea;
    this.studyContentCardLayout = studyContentCardLayout;
    this.studyContentCardMaxValue = studyContentCardMaxValue;
    this.studyContentCardValue = studyContentCardValue;
    this.studyContentCoordinatorLayout = studyContentCoordinatorLayout;
    this.studyContentFloatView = studyContentFloatView;
    this.studyContentGrade = studyContentGrade;
    this.studyContentInfoCl = studyContentInfoCl;
    this.studyContentItemIcon = studyContentItemIcon;
    this.studyContentItemText = studyContentItemText;
    this.studyContentLinearLayout = studyContentLinearLayout;
    this.studyContentLoadingLottie = studyContentLoadingLottie;
    this.studyContentMultipleStatusView = studyContentMultipleStatusView;
    this.studyContentName = studyContentName;
    this.studyContentRecycleView = studyContentRecycleView;
    this.studyContentScan = studyContentScan;
    this.studyContentSurface = studyContentSurface;
    this.studyContentTitle = studyContentTitle;
    this.valueSpace = valueSpace;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes from the
   * XML are not turned into layout params, so whoever later adds the view must supply them.
   */
  @NonNull
  public static ActivityStudycontentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root's layout params are generated from it, and
   * always with attach false. It then adds the view by hand when attachToParent is true, which
   * requires parent to be non-null in that case. addView runs before bind, so a bind failure
   * leaves the root already attached.
   */
  @NonNull
  public static ActivityStudycontentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_studycontent_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id under rootView in the order listed, assigning id before every
   * lookup. When a lookup returns null, the break therefore leaves id holding exactly that view's
   * id. Example: if animation_view is found but comm_data_loading_bg_view is not, the block exits
   * with id = R.id.comm_data_loading_bg_view, only that name appears in the exception, and the
   * remaining 23 ids are never searched.
   */
  @NonNull
  public static ActivityStudycontentMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A labeled block instead of a loop: break jumps straight to the error path below, while a
    // successful pass returns from inside the block and never reaches it.
    missingId: {
      id = R.id.animation_view;
      // findViewById searches rootView and all its descendants, so each required view may sit at
      // any depth; only one view is returned per id.
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.comm_data_loading_bg_view;
      View commDataLoadingBgView = rootView.findViewById(id);
      if (commDataLoadingBgView == null) {
        break missingId;
      }

      id = R.id.questionBankIcon;
      ImageView questionBankIcon = rootView.findViewById(id);
      if (questionBankIcon == null) {
        break missingId;
      }

      id = R.id.question_blank_area;
      View questionBlankArea = rootView.findViewById(id);
      if (questionBlankArea == null) {
        break missingId;
      }

      id = R.id.starIcon;
      ImageView starIcon = rootView.findViewById(id);
      if (starIcon == null) {
        break missingId;
      }

      id = R.id.study_content_back;
      ImageView studyContentBack = rootView.findViewById(id);
      if (studyContentBack == null) {
        break missingId;
      }

      id = R.id.study_content_card_area;
      View studyContentCardArea = rootView.findViewById(id);
      if (studyContentCardArea == null) {
        break missingId;
      }

      id = R.id.study_content_card_layout;
      ConstraintLayout studyContentCardLayout = rootView.findViewById(id);
      if (studyContentCardLayout == null) {
        break missingId;
      }

      id = R.id.study_content_card_maxValue;
      TypefaceTextView studyContentCardMaxValue = rootView.findViewById(id);
      if (studyContentCardMaxValue == null) {
        break missingId;
      }

      id = R.id.study_content_card_value;
      TypefaceTextView studyContentCardValue = rootView.findViewById(id);
      if (studyContentCardValue == null) {
        break missingId;
      }

      id = R.id.study_content_coordinatorLayout;
      CoordinatorLayout studyContentCoordinatorLayout = rootView.findViewById(id);
      if (studyContentCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.study_content_float_view;
      ConstraintLayout studyContentFloatView = rootView.findViewById(id);
      if (studyContentFloatView == null) {
        break missingId;
      }

      id = R.id.study_content_grade;
      TextView studyContentGrade = rootView.findViewById(id);
      if (studyContentGrade == null) {
        break missingId;
      }

      id = R.id.study_content_info_cl;
      ConstraintLayout studyContentInfoCl = rootView.findViewById(id);
      if (studyContentInfoCl == null) {
        break missingId;
      }

      id = R.id.study_content_item_icon;
      ImageView studyContentItemIcon = rootView.findViewById(id);
      if (studyContentItemIcon == null) {
        break missingId;
      }

      id = R.id.study_content_item_text;
      TextView studyContentItemText = rootView.findViewById(id);
      if (studyContentItemText == null) {
        break missingId;
      }

      id = R.id.study_content_linearLayout;
      LinearLayout studyContentLinearLayout = rootView.findViewById(id);
      if (studyContentLinearLayout == null) {
        break missingId;
      }

      id = R.id.study_content_loading_lottie;
      ConstraintLayout studyContentLoadingLottie = rootView.findViewById(id);
      if (studyContentLoadingLottie == null) {
        break missingId;
      }

      id = R.id.study_content_multipleStatusView;
      MultipleStatusView studyContentMultipleStatusView = rootView.findViewById(id);
      if (studyContentMultipleStatusView == null) {
        break missingId;
      }

      id = R.id.study_content_name;
      TextView studyContentName = rootView.findViewById(id);
      if (studyContentName == null) {
        break missingId;
      }

      id = R.id.study_content_recycleView;
      RecyclerView studyContentRecycleView = rootView.findViewById(id);
      if (studyContentRecycleView == null) {
        break missingId;
      }

      id = R.id.study_content_scan;
      TextView studyContentScan = rootView.findViewById(id);
      if (studyContentScan == null) {
        break missingId;
      }

      id = R.id.study_content_surface;
      RoundedImageView studyContentSurface = rootView.findViewById(id);
      if (studyContentSurface == null) {
        break missingId;
      }

      id = R.id.study_content_title;
      TextView studyContentTitle = rootView.findViewById(id);
      if (studyContentTitle == null) {
        break missingId;
      }

      id = R.id.valueSpace;
      ImageView valueSpace = rootView.findViewById(id);
      if (valueSpace == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeed. rootView must itself be a ConstraintLayout, or
      // this cast throws ClassCastException at this point.
      return new ActivityStudycontentMainBinding((ConstraintLayout) rootView, animationView,
          commDataLoadingBgView, questionBankIcon, questionBlankArea, starIcon, studyContentBack,
          studyContentCardArea, studyContentCardLayout, studyContentCardMaxValue,
          studyContentCardValue, studyContentCoordinatorLayout, studyContentFloatView,
          studyContentGrade, studyContentInfoCl, studyContentItemIcon, studyContentItemText,
          studyContentLinearLayout, studyContentLoadingLottie, studyContentMultipleStatusView,
          studyContentName, studyContentRecycleView, studyContentScan, studyContentSurface,
          studyContentTitle, valueSpace);
    }
    // getResourceName turns the int id into a readable name of the form package:type/entry, so the
    // message shows the layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // bind has no null-returning path: it either returns a complete binding or throws here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
