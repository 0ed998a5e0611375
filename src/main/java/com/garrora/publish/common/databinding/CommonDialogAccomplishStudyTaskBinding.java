/*
 * Gives typed access to the views of the common_dialog_accomplish_study_task layout: a Button, a
 * TextView, a close ImageView, a Guideline and two TypefaceTextViews under a ConstraintLayout
 * root. Callers inflate through either inflate overload or bind an existing tree. bind resolves
 * all six views by ID before constructing, so a built object has no null fields. getRoot returns
 * the root for the caller to show.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;
import com.garrora.publish.common.views.TypefaceTextView;

public final class CommonDialogAccomplishStudyTaskBinding implements ViewBinding {
  /**
   * Root cast from the view passed to bind; the dialog layout must have a ConstraintLayout at its
   * top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinueStudy;

  @NonNull
  public final TextView btnUnderstandCardTask;

  @NonNull
  public final ImageView imageClose;

  /**
   * Even this Guideline, which only positions other views, must be present, since bind treats
   * every listed view as required.
   */
  @NonNull
  public final Guideline midLine;

  @NonNull
  public final TypefaceTextView studyHint;

  @NonNull
  public final TypefaceTextView studyTitle;

  private CommonDialogAccomplishStudyTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinueStudy, @NonNull TextView btnUnderstandCardTask,
      @NonNull ImageView imageClose, @NonNull Guideline midLine,
      @NonNull TypefaceTextView studyHint, @NonNull TypefaceTextView studyTitle) {
    this.rootView = rootView;
    this.btnContinueStudy = btnContinueStudy;
    this.btnUnderstandCardTask = btnUnderstandCardTask;
    this.imageClose = imageClose;
    this.midLine = midLine;
    this.studyHint = studyHint;
    this.studyTitle = studyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogAccomplishStudyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogAccomplishStudyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching keeps the parent's layout params on root;
    // attachToParent true then calls addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.common_dialog_accomplish_study_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogAccomplishStudyTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups in fixed order: btn_continue_study, btn_understand_card_task, image_close,
    // mid_line, study_hint, study_title. The first null ends the block, so later IDs are not
    // checked.
    missingId: {
      id = R.id.btn_continue_study;
      Button btnContinueStudy = rootView.findViewById(id);
      if (btnContinueStudy == null) {
        break missingId;
      }

      id = R.id.btn_understand_card_task;
      TextView btnUnderstandCardTask = rootView.findViewById(id);
      if (btnUnderstandCardTask == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = rootView.findViewById(id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.mid_line;
      Guideline midLine = rootView.findViewById(id);
      if (midLine == null) {
        break missingId;
      }

      id = R.id.study_hint;
      TypefaceTextView studyHint = rootView.findViewById(id);
      if (studyHint == null) {
        break missingId;
      }

      id = R.id.study_title;
      TypefaceTextView studyTitle = rootView.findViewById(id);
      if (studyTitle == null) {
        break missingId;
      }

      return new CommonDialogAccomplishStudyTaskBinding((ConstraintLayout) rootView,
          btnContinueStudy, btnUnderstandCardTask, imageClose, midLine, studyHint, studyTitle);
    }
    // Example: if image_close is absent, the first two lookups succeed, the third breaks out with
    // id set to image_close, and the message names that ID, not mid_line or the later views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
