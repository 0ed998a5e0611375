/*
 * Gives typed access to the views of the common_dialog_activate_monthly_package layout: two
 * ImageViews and five TextViews under a ConstraintLayout root. The one-argument inflate delegates
 * to the three-argument one, which inflates the layout and passes the tree to bind. bind finds the
 * seven views in a fixed order. It builds the object only if all are present, and otherwise throws
 * a NullPointerException naming the first absent ID. Callers reach the views through the public
 * fields and the root through getRoot.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

public final class CommonDialogActivateMonthlyPackageBinding implements ViewBinding {
  /**
   * Root of the dialog tree; bind casts to ConstraintLayout, so another top element type makes
   * binding throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogImgActivateBg;

  @NonNull
  public final ImageView dialogImgBack;

  @NonNull
  public final TextView dialogTextActivate;

  @NonNull
  public final TextView dialogTextAgreement;

  @NonNull
  public final TextView dialogTitleActivateMonthlyPackage;

  @NonNull
  public final TextView dialogTitleActivateStepDifference;

  @NonNull
  public final TextView dialogTitleActivateStepDifferenceSigned;

  private CommonDialogActivateMonthlyPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogImgActivateBg, @NonNull ImageView dialogImgBack,
      @NonNull TextView dialogTextActivate, @NonNull TextView dialogTextAgreement,
      @NonNull TextView dialogTitleActivateMonthlyPackage,
      @NonNull TextView dialogTitleActivateStepDifference,
      @NonNull TextView dialogTitleActivateStepDifferenceSigned) {
    this.rootView = rootView;
    this.dialogImgActivateBg = dialogImgActivateBg;
    this.dialogImgBack = dialogImgBack;
    this.dialogTextActivate = dialogTextActivate;
    this.dialogTextAgreement = dialogTextAgreement;
    this.dialogTitleActivateMonthlyPackage = dialogTitleActivateMonthlyPackage;
    this.dialogTitleActivateStepDifference = dialogTitleActivateStepDifference;
    this.dialogTitleActivateStepDifferenceSigned = dialogTitleActivateStepDifferenceSigned;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogActivateMonthlyPackageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogActivateMonthlyPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given so the inflater can build layout params for root, but attaching is done
    // separately by addView; attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.common_dialog_activate_monthly_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogActivateMonthlyPackageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Image views are looked up first, then the text views; the id variable is overwritten before
    // each lookup so it always names the view just searched for.
    missingId: {
      id = R.id.dialog_img_activate_bg;
      ImageView dialogImgActivateBg = rootView.findViewById(id);
      if (dialogImgActivateBg == null) {
        break missingId;
      }

      id = R.id.dialog_img_back;
      ImageView dialogImgBack = rootView.findViewById(id);
      if (dialogImgBack == null) {
        break missingId;
      }

      id = R.id.dialog_text_activate;
      TextView dialogTextActivate = rootView.findViewById(id);
      if (dialogTextActivate == null) {
        break missingId;
      }

      id = R.id.dialog_text_agreement;
      TextView dialogTextAgreement = rootView.findViewById(id);
      if (dialogTextAgreement == null) {
        break missingId;
      }

      id = R.id.dialog_title_activate_monthly_package;
      TextView dialogTitleActivateMonthlyPackage = rootView.findViewById(id);
      if (dialogTitleActivateMonthlyPackage == null) {
        break missingId;
      }

      id = R.id.dialog_title_activate_step_difference;
      TextView dialogTitleActivateStepDifference = rootView.findViewById(id);
      if (dialogTitleActivateStepDifference == null) {
        break missingId;
      }

      // Last lookup; it is only reached when the six views before it were all found.
      id = R.id.dialog_title_activate_step_difference_signed;
      TextView dialogTitleActivateStepDifferenceSigned = rootView.findViewById(id);
      if (dialogTitleActivateStepDifferenceSigned == null) {
        break missingId;
      }

      // All seven references are non-null at this point, matching the NonNull fields the
      // constructor fills.
      return new CommonDialogActivateMonthlyPackageBinding((ConstraintLayout) rootView,
          dialogImgActivateBg, dialogImgBack, dialogTextActivate, dialogTextAgreement,
          dialogTitleActivateMonthlyPackage, dialogTitleActivateStepDifference,
          dialogTitleActivateStepDifferenceSigned);
    }
    // Reached only by a break, so id is the first ID whose view was not found; getResourceName
    // gives its package:id/name form for the message. If two views in the tree share an ID, the
    // first one the search meets was bound earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
