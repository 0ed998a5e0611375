/*
 * Binds study_dialog_layout, a dialog with a title, content text, left and right button texts, a
 * LottieStatusView, and two spacing views. Its root is also dialogBackground, so bind takes it by
 * cast before looking up the remaining children in order. bind either returns a holder whose
 * fields are all non-null or throws a NullPointerException naming the first absent ID.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.LottieStatusView;
import com.garrora.publish.course.R;

public final class StudyDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout dialogBackground;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogLeftBtn;

  @NonNull
  public final TextView dialogRightBtn;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LottieStatusView lottieView;

  /**
   * Space is a layout-only widget that draws nothing. spaceView is a separate plain View under its
   * own ID, so both must exist.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final View spaceView;

  private StudyDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogBackground, @NonNull TextView dialogContent,
      @NonNull TextView dialogLeftBtn, @NonNull TextView dialogRightBtn,
      @NonNull TextView dialogTitle, @NonNull LottieStatusView lottieView, @NonNull Space space,
      @NonNull View spaceView) {
    this.rootView = rootView;
    this.dialogBackground = dialogBackground;
    this.dialogContent = dialogContent;
    this.dialogLeftBtn = dialogLeftBtn;
    this.dialogRightBtn = dialogRightBtn;
    this.dialogTitle = dialogTitle;
    this.lottieView = lottieView;
    this.space = space;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters are not built for any container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done explicitly only when requested; a null parent with attachToParent true
    // makes addView throw.
    View root = inflater.inflate(R.layout.study_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first, so a root that is not a ConstraintLayout throws
      // ClassCastException before any ID is tried.
      ConstraintLayout dialogBackground = (ConstraintLayout) rootView;

      id = R.id.dialog_content;
      TextView dialogContent = rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_left_btn;
      TextView dialogLeftBtn = rootView.findViewById(id);
      if (dialogLeftBtn == null) {
        break missingId;
      }

      id = R.id.dialog_right_btn;
      TextView dialogRightBtn = rootView.findViewById(id);
      if (dialogRightBtn == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      // LottieStatusView is resolved like any other child; if it is missing while the buttons are
      // present, the error names lottieView.
      id = R.id.lottieView;
      LottieStatusView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.spaceView;
      View spaceView = rootView.findViewById(id);
      if (spaceView == null) {
        break missingId;
      }

      // rootView and dialogBackground are passed as the same instance.
      return new StudyDialogLayoutBinding((ConstraintLayout) rootView, dialogBackground,
          dialogContent, dialogLeftBtn, dialogRightBtn, dialogTitle, lottieView, space, spaceView);
    }
    // Every break follows an assignment to id, so id is always set here and names the view that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
