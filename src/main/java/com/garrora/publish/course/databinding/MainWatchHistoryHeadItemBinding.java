/*
 * Gives typed access to the three TypefaceTextViews of the main_watch_history_head_item layout and
 * to its ConstraintLayout root. Besides inflate, MainWatchHistoryBinding calls bind on the view it
 * finds under watch_history_head, so an absent id here also aborts binding of that outer layout.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.course.R;

/**
 * The field set matches the ids of MainWatchHistoryItemBinding, but each class inflates its own
 * layout resource.
 */
public final class MainWatchHistoryHeadItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypefaceTextView learnSubject;

  @NonNull
  public final TypefaceTextView watchingDuringTime;

  @NonNull
  public final TypefaceTextView watchingTime;

  private MainWatchHistoryHeadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypefaceTextView learnSubject, @NonNull TypefaceTextView watchingDuringTime,
      @NonNull TypefaceTextView watchingTime) {
    this.rootView = rootView;
    this.learnSubject = learnSubject;
    this.watchingDuringTime = watchingDuringTime;
    this.watchingTime = watchingTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainWatchHistoryHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainWatchHistoryHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so bind receives the layout root; addView
    // attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_watch_history_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainWatchHistoryHeadItemBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view in id.
    int id;
    // Example: with learn_subject and watching_during_time present but watching_time absent, the
    // block is left with id equal to R.id.watching_time and the message names that id.
    missingId: {
      id = R.id.learn_subject;
      TypefaceTextView learnSubject = rootView.findViewById(id);
      if (learnSubject == null) {
        break missingId;
      }

      id = R.id.watching_during_time;
      TypefaceTextView watchingDuringTime = rootView.findViewById(id);
      if (watchingDuringTime == null) {
        break missingId;
      }

      id = R.id.watching_time;
      TypefaceTextView watchingTime = rootView.findViewById(id);
      if (watchingTime == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout, including a wrong view passed in from an outer
      // binding, fails this cast with ClassCastException.
      return new MainWatchHistoryHeadItemBinding((ConstraintLayout) rootView, learnSubject,
          watchingDuringTime, watchingTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
