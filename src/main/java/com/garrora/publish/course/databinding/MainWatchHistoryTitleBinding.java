/*
 * Gives typed access to the tips image and the two TypefaceTextViews of the
 * main_watch_history_title layout, plus its ConstraintLayout root. inflate creates the tree, and
 * bind looks up i_tips_iv, watch_history_title_date and watch_history_title_question_number in
 * that order. If any is absent, it throws a NullPointerException naming the first absent id
 * instead of returning a partly filled binding.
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

/**
 * MainWatchHistoryBinding keeps its watch_history_title view as a plain View and does not pass it
 * through this class.
 */
public final class MainWatchHistoryTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iTipsIv;

  @NonNull
  public final TypefaceTextView watchHistoryTitleDate;

  @NonNull
  public final TypefaceTextView watchHistoryTitleQuestionNumber;

  private MainWatchHistoryTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iTipsIv, @NonNull TypefaceTextView watchHistoryTitleDate,
      @NonNull TypefaceTextView watchHistoryTitleQuestionNumber) {
    this.rootView = rootView;
    this.iTipsIv = iTipsIv;
    this.watchHistoryTitleDate = watchHistoryTitleDate;
    this.watchHistoryTitleQuestionNumber = watchHistoryTitleQuestionNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainWatchHistoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainWatchHistoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so bind gets the layout root; addView then
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_watch_history_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainWatchHistoryTitleBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view in id.
    int id;
    // Example: if i_tips_iv exists but watch_history_title_date does not, id ends at
    // R.id.watch_history_title_date and the question-number view is never searched for.
    missingId: {
      id = R.id.i_tips_iv;
      ImageView iTipsIv = rootView.findViewById(id);
      if (iTipsIv == null) {
        break missingId;
      }

      id = R.id.watch_history_title_date;
      TypefaceTextView watchHistoryTitleDate = rootView.findViewById(id);
      if (watchHistoryTitleDate == null) {
        break missingId;
      }

      id = R.id.watch_history_title_question_number;
      TypefaceTextView watchHistoryTitleQuestionNumber = rootView.findViewById(id);
      if (watchHistoryTitleQuestionNumber == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not a ConstraintLayout.
      return new MainWatchHistoryTitleBinding((ConstraintLayout) rootView, iTipsIv,
          watchHistoryTitleDate, watchHistoryTitleQuestionNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
