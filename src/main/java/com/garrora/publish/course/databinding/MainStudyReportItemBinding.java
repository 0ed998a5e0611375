/*
 * Holds typed references to the six required children of the main_study_report_item layout under a
 * ConstraintLayout root. inflate hands the inflated root to bind. bind looks each child up by id,
 * in field order, and either returns a complete binding or throws a NullPointerException whose
 * message carries the resource name of the first id not found.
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

public final class MainStudyReportItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any text or image methods need a cast by the caller.
   */
  @NonNull
  public final View redText;

  @NonNull
  public final TypefaceTextView studyReportAlready;

  @NonNull
  public final TypefaceTextView studyReportDate;

  @NonNull
  public final TypefaceTextView studyReportDetail;

  @NonNull
  public final TypefaceTextView studyReportProductDate;

  @NonNull
  public final ImageView studyReportRedDot;

  private MainStudyReportItemBinding(@NonNull ConstraintLayout rootView, @NonNull View redText,
      @NonNull TypefaceTextView studyReportAlready, @NonNull TypefaceTextView studyReportDate,
      @NonNull TypefaceTextView studyReportDetail, @NonNull TypefaceTextView studyReportProductDate,
      @NonNull ImageView studyReportRedDot) {
    this.rootView = rootView;
    this.redText = redText;
    this.studyReportAlready = studyReportAlready;
    this.studyReportDate = studyReportDate;
    this.studyReportDetail = studyReportDetail;
    this.studyReportProductDate = studyReportProductDate;
    this.studyReportRedDot = studyReportRedDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainStudyReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainStudyReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand only when attachToParent is true, and that path needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.main_study_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainStudyReportItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that failed. If
    // study_report_detail were the only one missing, red_text, study_report_already and
    // study_report_date would resolve first, and the message would name study_report_detail.
    missingId: {
      id = R.id.red_text;
      View redText = rootView.findViewById(id);
      if (redText == null) {
        break missingId;
      }

      id = R.id.study_report_already;
      TypefaceTextView studyReportAlready = rootView.findViewById(id);
      if (studyReportAlready == null) {
        break missingId;
      }

      id = R.id.study_report_date;
      TypefaceTextView studyReportDate = rootView.findViewById(id);
      if (studyReportDate == null) {
        break missingId;
      }

      id = R.id.study_report_detail;
      TypefaceTextView studyReportDetail = rootView.findViewById(id);
      if (studyReportDetail == null) {
        break missingId;
      }

      id = R.id.study_report_product_date;
      TypefaceTextView studyReportProductDate = rootView.findViewById(id);
      if (studyReportProductDate == null) {
        break missingId;
      }

      id = R.id.study_report_red_dot;
      ImageView studyReportRedDot = rootView.findViewById(id);
      if (studyReportRedDot == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException after all six children were found.
      return new MainStudyReportItemBinding((ConstraintLayout) rootView, redText,
          studyReportAlready, studyReportDate, studyReportDetail, studyReportProductDate,
          studyReportRedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
