/*
 * Gives typed access to the three image views of the watch-study-reporter dialog layout. inflate
 * creates the tree from the layout resource, attaches it to the parent on request and hands it to
 * bind. bind locates each image by id and builds the binding, or throws a NullPointerException
 * naming the first absent one. The root is typed as a ConstraintLayout.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

public final class CommonDialogWatchStudyReporterBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout, so getRoot returns that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView watchReportIv;

  @NonNull
  public final ImageView watchStudyReporterBackground;

  @NonNull
  public final ImageView watchStudyReporterClose;

  private CommonDialogWatchStudyReporterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView watchReportIv, @NonNull ImageView watchStudyReporterBackground,
      @NonNull ImageView watchStudyReporterClose) {
    this.rootView = rootView;
    this.watchReportIv = watchReportIv;
    this.watchStudyReporterBackground = watchStudyReporterBackground;
    this.watchStudyReporterClose = watchStudyReporterClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogWatchStudyReporterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogWatchStudyReporterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that attachment goes only through addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_dialog_watch_study_reporter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogWatchStudyReporterBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the image that was not found, and the code after the block reports it.
    missingId: {
      id = R.id.watch_report_iv;
      // A view with this id that is not an ImageView throws ClassCastException at this assignment.
      ImageView watchReportIv = rootView.findViewById(id);
      if (watchReportIv == null) {
        break missingId;
      }

      id = R.id.watch_study_reporter_background;
      ImageView watchStudyReporterBackground = rootView.findViewById(id);
      if (watchStudyReporterBackground == null) {
        break missingId;
      }

      id = R.id.watch_study_reporter_close;
      ImageView watchStudyReporterClose = rootView.findViewById(id);
      if (watchStudyReporterClose == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout or one of its subclasses.
      return new CommonDialogWatchStudyReporterBinding((ConstraintLayout) rootView, watchReportIv,
          watchStudyReporterBackground, watchStudyReporterClose);
    }
    // With both close and background absent, the message names watch_study_reporter_background,
    // the earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
