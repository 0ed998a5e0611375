/*
 * Holds the root and three child views of the common_dialog_whether_complete_signed layout, so
 * callers can reach them without repeated lookups. Both inflate overloads create the view tree and
 * pass it to bind, which finds each child by id and builds the object. bind also works on a tree
 * that was inflated elsewhere.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

public final class CommonDialogWhetherCompleteSignedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogImgSignedBack;

  @NonNull
  public final TextView dialogTextCompletePay;

  @NonNull
  public final TextView dialogTextUnfinishedPay;

  private CommonDialogWhetherCompleteSignedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogImgSignedBack, @NonNull TextView dialogTextCompletePay,
      @NonNull TextView dialogTextUnfinishedPay) {
    this.rootView = rootView;
    this.dialogImgSignedBack = dialogImgSignedBack;
    this.dialogTextCompletePay = dialogTextCompletePay;
    this.dialogTextUnfinishedPay = dialogTextUnfinishedPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogWhetherCompleteSignedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the view stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogWhetherCompleteSignedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply the root's layout params, while attaching is
    // left to the addView below. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.common_dialog_whether_complete_signed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogWhetherCompleteSignedBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.dialog_img_signed_back;
      ImageView dialogImgSignedBack = rootView.findViewById(id);
      if (dialogImgSignedBack == null) {
        break missingId;
      }

      id = R.id.dialog_text_complete_pay;
      TextView dialogTextCompletePay = rootView.findViewById(id);
      if (dialogTextCompletePay == null) {
        break missingId;
      }

      id = R.id.dialog_text_unfinished_pay;
      TextView dialogTextUnfinishedPay = rootView.findViewById(id);
      if (dialogTextUnfinishedPay == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException instead of the missing-view error.
      return new CommonDialogWhetherCompleteSignedBinding((LinearLayout) rootView,
          dialogImgSignedBack, dialogTextCompletePay, dialogTextUnfinishedPay);
    }
    // If, say, dialog_text_complete_pay is absent, id still holds that value here, so the message
    // ends with a name like package:id/dialog_text_complete_pay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
