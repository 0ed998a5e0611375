/*
 * Resolves the ten required views of the common_dialog_successful_activation layout and keeps
 * them, with the ConstraintLayout root, in public final fields. Instances come only from bind,
 * called either directly on an existing view or through inflate, so every field is non-null once
 * construction succeeds; a missing view ends in a NullPointerException instead of a partly filled
 * object.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;

public final class CommonDialogSuccessfulActivationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogCheckInterestSuccessfulActivation;

  @NonNull
  public final ConstraintLayout dialogCtlDaySuccessfulActivation;

  @NonNull
  public final TextView dialogGoExperienceSuccessfulActivation;

  @NonNull
  public final ImageView dialogImgSevenDayExperience;

  @NonNull
  public final TextView dialogTextDaySuccessfulActivation;

  @NonNull
  public final TextView dialogTextTitleSuccessfulActivation;

  /**
   * Typed as plain View, so a widget of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View dialogView;

  @NonNull
  public final LinearLayout testPaperInterestLin;

  @NonNull
  public final TextView testPaperInterestListTv;

  @NonNull
  public final ScrollView testPaperInterestSlv;

  /**
   * Private, so the only path to an instance runs through bind and its null checks; arguments are
   * stored as given.
   */
  private CommonDialogSuccessfulActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogCheckInterestSuccessfulActivation,
      @NonNull ConstraintLayout dialogCtlDaySuccessfulActivation,
      @NonNull TextView dialogGoExperienceSuccessfulActivation,
      @NonNull ImageView dialogImgSevenDayExperience,
      @NonNull TextView dialogTextDaySuccessfulActivation,
      @NonNull TextView dialogTextTitleSuccessfulActivation, @NonNull View dialogView,
      @NonNull LinearLayout testPaperInterestLin, @NonNull TextView testPaperInterestListTv,
      @NonNull ScrollView testPaperInterestSlv) {
    this.rootView = rootView;
    this.dialogCheckInterestSuccessfulActivation = dialogCheckInterestSuccessfulActivation;
    this.dialogCtlDaySuccessfulActivation = dialogCtlDaySuccessfulActivation;
    this.dialogGoExperienceSuccessfulActivation = dialogGoExperienceSuccessfulActivation;
    this.dialogImgSevenDayExperience = dialogImgSevenDayExperience;
    this.dialogTextDaySuccessfulActivation = dialogTextDaySuccessfulActivation;
    this.dialogTextTitleSuccessfulActivation = dialogTextTitleSuccessfulActivation;
    this.dialogView = dialogView;
    this.testPaperInterestLin = testPaperInterestLin;
    this.testPaperInterestListTv = testPaperInterestListTv;
    this.testPaperInterestSlv = testPaperInterestSlv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogSuccessfulActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build LayoutParams from the root's layout_ attributes, so
    // the returned root carries none until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogSuccessfulActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root; passing parent still lets it
    // build matching LayoutParams.
    View root = inflater.inflate(R.layout.common_dialog_successful_activation, parent, false);
    // attachToParent true with a null parent fails here with a NullPointerException, so a parent
    // is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogSuccessfulActivationBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its resource name.
    int id;
    // The lookups run in field order, so with both dialog_view and test_paper_interest_slv absent
    // only dialog_view is reported, because the break at dialog_view skips every later check and
    // leaves id at R.id.dialog_view.
    missingId: {
      id = R.id.dialog_check_interest_successful_activation;
      TextView dialogCheckInterestSuccessfulActivation = rootView.findViewById(id);
      if (dialogCheckInterestSuccessfulActivation == null) {
        break missingId;
      }

      id = R.id.dialog_ctl_day_successful_activation;
      // findViewById takes its type from the variable, so a view with this id that is not a
      // ConstraintLayout throws ClassCastException here rather than reaching the missing-view
      // error.
      ConstraintLayout dialogCtlDaySuccessfulActivation = rootView.findViewById(id);
      if (dialogCtlDaySuccessfulActivation == null) {
        break missingId;
      }

      id = R.id.dialog_go_experience_successful_activation;
      TextView dialogGoExperienceSuccessfulActivation = rootView.findViewById(id);
      if (dialogGoExperienceSuccessfulActivation == null) {
        break missingId;
      }

      id = R.id.dialog_img_seven_day_experience;
      ImageView dialogImgSevenDayExperience = rootView.findViewById(id);
      if (dialogImgSevenDayExperience == null) {
        break missingId;
      }

      id = R.id.dialog_text_day_successful_activation;
      TextView dialogTextDaySuccessfulActivation = rootView.findViewById(id);
      if (dialogTextDaySuccessfulActivation == null) {
        break missingId;
      }

      id = R.id.dialog_text_title_successful_activation;
      TextView dialogTextTitleSuccessfulActivation = rootView.findViewById(id);
      if (dialogTextTitleSuccessfulActivation == null) {
        break missingId;
      }

      id = R.id.dialog_view;
      View dialogView = rootView.findViewById(id);
      if (dialogView == null) {
        break missingId;
      }

      id = R.id.test_paper_interest_lin;
      LinearLayout testPaperInterestLin = rootView.findViewById(id);
      if (testPaperInterestLin == null) {
        break missingId;
      }

      id = R.id.test_paper_interest_list_tv;
      TextView testPaperInterestListTv = rootView.findViewById(id);
      if (testPaperInterestListTv == null) {
        break missingId;
      }

      id = R.id.test_paper_interest_slv;
      ScrollView testPaperInterestSlv = rootView.findViewById(id);
      if (testPaperInterestSlv == null) {
        break missingId;
      }

      // The root itself is cast, so bind on a view whose top element is not a ConstraintLayout
      // throws ClassCastException after all lookups succeed.
      return new CommonDialogSuccessfulActivationBinding((ConstraintLayout) rootView,
          dialogCheckInterestSuccessfulActivation, dialogCtlDaySuccessfulActivation,
          dialogGoExperienceSuccessfulActivation, dialogImgSevenDayExperience,
          dialogTextDaySuccessfulActivation, dialogTextTitleSuccessfulActivation, dialogView,
          testPaperInterestLin, testPaperInterestListTv, testPaperInterestSlv);
    }
    // Reached only through a break; id then holds the view that was null, and getResourceName
    // turns it into a readable name such as package:id/dialog_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
