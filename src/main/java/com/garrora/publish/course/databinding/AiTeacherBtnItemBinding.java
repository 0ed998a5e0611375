/*
 * Binds the ai_teacher_btn_item layout and exposes its two AppCompatTextView children, btn0 and
 * btn1. The inflate overloads funnel into bind, which finds btn0 and then btn1 by id. It throws
 * naming whichever is missing first, so a returned binding always holds both.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class AiTeacherBtnItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btn0;

  @NonNull
  public final AppCompatTextView btn1;

  private AiTeacherBtnItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btn0, @NonNull AppCompatTextView btn1) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiTeacherBtnItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); with no parent, the root gets no layout params from
    // its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiTeacherBtnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the manual addView below needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ai_teacher_btn_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiTeacherBtnItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If both buttons are missing, only btn0 is reported, because the block exits at the first
      // null lookup.
      id = R.id.btn0;
      AppCompatTextView btn0 = rootView.findViewById(id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn1;
      AppCompatTextView btn1 = rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      return new AiTeacherBtnItemBinding((ConstraintLayout) rootView, btn0, btn1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
