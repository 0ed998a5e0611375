/*
 * Binds the common_feedback_dialog layout, exposing the ConstraintLayout root again as cl. By id
 * it finds an EditText, a RecyclerView, a LottieStatusView, an ImageView and four TextViews. The
 * inflate overloads create the tree and pass it to bind. bind either fills every field or throws a
 * NullPointerException naming the first absent id.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;
import com.garrora.publish.common.views.LottieStatusView;

public final class CommonFeedbackDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not a separate child: bind sets it to the root, so cl and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final TextView editTextCount;

  @NonNull
  public final LottieStatusView evaluationResultLottieView;

  @NonNull
  public final EditText feedbackEditText;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final RecyclerView rcy;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  private CommonFeedbackDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull TextView editTextCount,
      @NonNull LottieStatusView evaluationResultLottieView, @NonNull EditText feedbackEditText,
      @NonNull ImageView iconClose, @NonNull RecyclerView rcy, @NonNull TextView submit,
      @NonNull TextView tips, @NonNull TextView title) {
    this.rootView = rootView;
    this.cl = cl;
    this.editTextCount = editTextCount;
    this.evaluationResultLottieView = evaluationResultLottieView;
    this.feedbackEditText = feedbackEditText;
    this.iconClose = iconClose;
    this.rcy = rcy;
    this.submit = submit;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and it stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.common_feedback_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFeedbackDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // This is taken before any id is set and has no null check, because the root cannot be
      // absent. A root of another type throws ClassCastException here.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.editTextCount;
      TextView editTextCount = rootView.findViewById(id);
      if (editTextCount == null) {
        break missingId;
      }

      id = R.id.evaluation_result_lottie_view;
      // A view with this id that is not the imported LottieStatusView fails at this assignment
      // with ClassCastException.
      LottieStatusView evaluationResultLottieView = rootView.findViewById(id);
      if (evaluationResultLottieView == null) {
        break missingId;
      }

      id = R.id.feedbackEditText;
      EditText feedbackEditText = rootView.findViewById(id);
      if (feedbackEditText == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = rootView.findViewById(id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.rcy;
      RecyclerView rcy = rootView.findViewById(id);
      if (rcy == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      // findViewById returns the first match in the tree, so if several views share the title id,
      // the earliest one is bound.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new CommonFeedbackDialogBinding((ConstraintLayout) rootView, cl, editTextCount,
          evaluationResultLottieView, feedbackEditText, iconClose, rcy, submit, tips, title);
    }
    // If, say, submit is absent, id holds R.id.submit here and the message ends with a name like
    // package:id/submit. The views found before it are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
