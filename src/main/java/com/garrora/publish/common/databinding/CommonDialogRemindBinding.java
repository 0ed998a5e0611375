/*
 * Turns the reminder dialog layout into typed references to its ConstraintLayout root, a confirm
 * text view and a reminder text view. Both inflate overloads end in bind, which throws if either
 * ID is missing.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

/**
 * 提醒弹窗
 */
public final class CommonDialogRemindBinding implements ViewBinding {
  /**
   * Exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView remindConfirm;

  @NonNull
  public final TextView remindText;

  private CommonDialogRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView remindConfirm, @NonNull TextView remindText) {
    this.rootView = rootView;
    this.remindConfirm = remindConfirm;
    this.remindText = remindText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call, so bind receives the layout root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.common_dialog_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogRemindBinding bind(@NonNull View rootView) {
    int id;
    // remind_confirm is checked before remind_text, so if both are missing only remind_confirm is
    // reported.
    missingId: {
      id = R.id.remind_confirm;
      TextView remindConfirm = rootView.findViewById(id);
      if (remindConfirm == null) {
        break missingId;
      }

      id = R.id.remind_text;
      TextView remindText = rootView.findViewById(id);
      if (remindText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new CommonDialogRemindBinding((ConstraintLayout) rootView, remindConfirm, remindText);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
