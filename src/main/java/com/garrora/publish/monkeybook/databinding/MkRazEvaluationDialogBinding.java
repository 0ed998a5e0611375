/*
 * Binds the mk_raz_evaluation_dialog layout. inflate builds the tree and passes its root to bind,
 * which resolves seven child views by id in a fixed order: two image views, a nested
 * ConstraintLayout and four text views. bind stops at the first view that is missing. The
 * resulting object keeps the root, returned by getRoot, and each resolved child in a final public
 * field, so callers set text and listeners through the fields instead of repeating lookups.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class MkRazEvaluationDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView continueAnswer;

  @NonNull
  public final AppCompatImageView quit;

  /**
   * A nested container found by id, unlike the root. findViewById searches the whole tree, so the
   * view only has to carry this id somewhere under rootView.
   */
  @NonNull
  public final ConstraintLayout timeCl;

  @NonNull
  public final AppCompatTextView timeTitleCn;

  @NonNull
  public final AppCompatTextView timeTitleEn;

  @NonNull
  public final AppCompatTextView titleCn;

  @NonNull
  public final AppCompatTextView titleEn;

  private MkRazEvaluationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView continueAnswer, @NonNull AppCompatImageView quit,
      @NonNull ConstraintLayout timeCl, @NonNull AppCompatTextView timeTitleCn,
      @NonNull AppCompatTextView timeTitleEn, @NonNull AppCompatTextView titleCn,
      @NonNull AppCompatTextView titleEn) {
    this.rootView = rootView;
    this.continueAnswer = continueAnswer;
    this.quit = quit;
    this.timeCl = timeCl;
    this.timeTitleCn = timeTitleCn;
    this.timeTitleEn = timeTitleEn;
    this.titleCn = titleCn;
    this.titleEn = titleEn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkRazEvaluationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers that will place the root themselves later; the root receives no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkRazEvaluationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute the root's layout params. Attaching is a separate addView
    // call, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.mk_raz_evaluation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkRazEvaluationDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the listed order. If both quit and timeCl are absent, the break at quit
    // leaves id equal to R.id.quit, so only quit is reported and timeCl is never searched.
    missingId: {
      id = R.id.continue_answer;
      AppCompatImageView continueAnswer = (AppCompatImageView) rootView.findViewById(id);
      if (continueAnswer == null) {
        break missingId;
      }

      id = R.id.quit;
      AppCompatImageView quit = (AppCompatImageView) rootView.findViewById(id);
      if (quit == null) {
        break missingId;
      }

      // This id is camelCase, unlike the snake_case ids around it; it must match the layout's
      // android:id exactly, or the lookup returns null and bind throws.
      id = R.id.timeCl;
      ConstraintLayout timeCl = (ConstraintLayout) rootView.findViewById(id);
      if (timeCl == null) {
        break missingId;
      }

      id = R.id.time_title_cn;
      AppCompatTextView timeTitleCn = (AppCompatTextView) rootView.findViewById(id);
      if (timeTitleCn == null) {
        break missingId;
      }

      id = R.id.time_title_en;
      AppCompatTextView timeTitleEn = (AppCompatTextView) rootView.findViewById(id);
      if (timeTitleEn == null) {
        break missingId;
      }

      id = R.id.title_cn;
      AppCompatTextView titleCn = (AppCompatTextView) rootView.findViewById(id);
      if (titleCn == null) {
        break missingId;
      }

      id = R.id.title_en;
      AppCompatTextView titleEn = (AppCompatTextView) rootView.findViewById(id);
      if (titleEn == null) {
        break missingId;
      }

      // Constructed only once every lookup has returned non-null, which is what keeps the @NonNull
      // annotations on the fields true.
      return new MkRazEvaluationDialogBinding((ConstraintLayout) rootView, continueAnswer, quit,
          timeCl, timeTitleCn, timeTitleEn, titleCn, titleEn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name, so a layout that lacks a view
    // fails here at bind time rather than later at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
