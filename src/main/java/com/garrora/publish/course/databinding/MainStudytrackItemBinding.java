/*
 * Holds typed references to the nine required children of the main_studytrack_item layout under a
 * ConstraintLayout root. inflate produces the view tree and passes its root to bind. bind looks up
 * each child by id, in field order. It returns a binding only when all nine resolve, and otherwise
 * throws naming the first missing id.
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
import com.garrora.publish.widget.DividerView;

public final class MainStudytrackItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypefaceTextView count;

  @NonNull
  public final TypefaceTextView date;

  @NonNull
  public final ImageView ivPoint;

  /**
   * lineDown and lineUp are both DividerView, so a view of another class under either id would
   * fail with a ClassCastException rather than the null check.
   */
  @NonNull
  public final DividerView lineDown;

  @NonNull
  public final DividerView lineUp;

  @NonNull
  public final TypefaceTextView textCount;

  @NonNull
  public final TypefaceTextView textTime;

  @NonNull
  public final TypefaceTextView time;

  /**
   * Typed only as View; no widget-specific API is exposed for it.
   */
  @NonNull
  public final View vline;

  private MainStudytrackItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypefaceTextView count, @NonNull TypefaceTextView date,
      @NonNull ImageView ivPoint, @NonNull DividerView lineDown,
      @NonNull DividerView lineUp, @NonNull TypefaceTextView textCount,
      @NonNull TypefaceTextView textTime, @NonNull TypefaceTextView time, @NonNull View vline) {
    this.rootView = rootView;
    this.count = count;
    this.date = date;
    this.ivPoint = ivPoint;
    this.lineDown = lineDown;
    this.lineUp = lineUp;
    this.textCount = textCount;
    this.textTime = textTime;
    this.time = time;
    this.vline = vline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainStudytrackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainStudytrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself; attachToParent controls only the explicit addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_studytrack_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainStudytrackItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the failed lookup. For example, if line_up and time are both
    // absent, the first four checks pass, the block exits at line_up, and the message names
    // line_up.
    missingId: {
      id = R.id.count;
      TypefaceTextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.date;
      TypefaceTextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView ivPoint = rootView.findViewById(id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.line_down;
      DividerView lineDown = rootView.findViewById(id);
      if (lineDown == null) {
        break missingId;
      }

      id = R.id.line_up;
      DividerView lineUp = rootView.findViewById(id);
      if (lineUp == null) {
        break missingId;
      }

      id = R.id.text_count;
      TypefaceTextView textCount = rootView.findViewById(id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.text_time;
      TypefaceTextView textTime = rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.time;
      TypefaceTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // This is the last check, so it is reported only when all eight earlier ids resolved.
      id = R.id.vline;
      View vline = rootView.findViewById(id);
      if (vline == null) {
        break missingId;
      }

      // The unchecked root cast is the only step left that can fail once every child is found.
      return new MainStudytrackItemBinding((ConstraintLayout) rootView, count, date, ivPoint,
          lineDown, lineUp, textCount, textTime, time, vline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
