/*
 * Holds typed references to the main_study_pdf_first_item layout: an image, a title text view and
 * a plain View under a ConstraintLayout root. inflate creates the view tree and passes its root to
 * bind. bind resolves the three children by id in a fixed order and throws naming the first one
 * that is absent.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.course.R;

public final class MainStudyPdfFirstItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageFirstNext;

  @NonNull
  public final TypefaceTextView pdfFirstLevelTitle;

  /**
   * Typed only as View, so code that needs a more specific widget API must cast it.
   */
  @NonNull
  public final View pdfViewLine;

  private MainStudyPdfFirstItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageFirstNext, @NonNull TypefaceTextView pdfFirstLevelTitle,
      @NonNull View pdfViewLine) {
    this.rootView = rootView;
    this.imageFirstNext = imageFirstNext;
    this.pdfFirstLevelTitle = pdfFirstLevelTitle;
    this.pdfViewLine = pdfViewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainStudyPdfFirstItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainStudyPdfFirstItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root receives layout params from it; attaching happens below,
    // and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.main_study_pdf_first_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainStudyPdfFirstItemBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, and after the block the error path turns it into a resource
    // name. For example, if only pdf_view_line is absent, the first two checks pass and the
    // message names pdf_view_line.
    missingId: {
      id = R.id.image_first_next;
      ImageView imageFirstNext = rootView.findViewById(id);
      if (imageFirstNext == null) {
        break missingId;
      }

      id = R.id.pdf_first_level_title;
      TypefaceTextView pdfFirstLevelTitle = rootView.findViewById(id);
      if (pdfFirstLevelTitle == null) {
        break missingId;
      }

      id = R.id.pdf_view_line;
      View pdfViewLine = rootView.findViewById(id);
      if (pdfViewLine == null) {
        break missingId;
      }

      return new MainStudyPdfFirstItemBinding((ConstraintLayout) rootView, imageFirstNext,
          pdfFirstLevelTitle, pdfViewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
