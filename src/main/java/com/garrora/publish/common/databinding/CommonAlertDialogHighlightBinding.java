/*
 * Binds the common_alert_dialog_highlight layout: two button texts, a guideline, and the root
 * itself, which is also exposed as commonLoadingView. inflate creates the tree and passes it to
 * bind. bind looks up the three children by ID, reuses the root view for commonLoadingView and
 * builds the object. Only those three IDs can ever appear in the missing-view error.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

public final class CommonAlertDialogHighlightBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout twice, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commonAlertDialogButtonOneText;

  @NonNull
  public final TextView commonAlertDialogButtonTwoText;

  /**
   * A Guideline draws nothing, yet bind requires it.
   */
  @NonNull
  public final Guideline commonAlertDialogGuideline;

  /**
   * The same object as the root, so commonLoadingView == getRoot() always holds, and changes made
   * through either reach the same view.
   */
  @NonNull
  public final ConstraintLayout commonLoadingView;

  /**
   * Private; instances come only from bind after the three lookups succeed.
   */
  private CommonAlertDialogHighlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commonAlertDialogButtonOneText,
      @NonNull TextView commonAlertDialogButtonTwoText,
      @NonNull Guideline commonAlertDialogGuideline, @NonNull ConstraintLayout commonLoadingView) {
    this.rootView = rootView;
    this.commonAlertDialogButtonOneText = commonAlertDialogButtonOneText;
    this.commonAlertDialogButtonTwoText = commonAlertDialogButtonTwoText;
    this.commonAlertDialogGuideline = commonAlertDialogGuideline;
    this.commonLoadingView = commonLoadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAlertDialogHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left unattached, with no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAlertDialogHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.common_alert_dialog_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAlertDialogHighlightBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is set before each lookup so the exception below can name the view that was not found; a
    // break skips construction.
    missingId: {
      id = R.id.common_alert_dialog_button_one_text;
      TextView commonAlertDialogButtonOneText = rootView.findViewById(id);
      if (commonAlertDialogButtonOneText == null) {
        break missingId;
      }

      id = R.id.common_alert_dialog_button_two_text;
      TextView commonAlertDialogButtonTwoText = rootView.findViewById(id);
      if (commonAlertDialogButtonTwoText == null) {
        break missingId;
      }

      id = R.id.common_alert_dialog_guideline;
      Guideline commonAlertDialogGuideline = rootView.findViewById(id);
      if (commonAlertDialogGuideline == null) {
        break missingId;
      }

      // No lookup is needed, because the field refers to the root view itself.
      ConstraintLayout commonLoadingView = (ConstraintLayout) rootView;

      // Reached only after all three lookups succeed.
      return new CommonAlertDialogHighlightBinding((ConstraintLayout) rootView,
          commonAlertDialogButtonOneText, commonAlertDialogButtonTwoText,
          commonAlertDialogGuideline, commonLoadingView);
    }
    // Produces a name such as package:id/common_alert_dialog_guideline for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
