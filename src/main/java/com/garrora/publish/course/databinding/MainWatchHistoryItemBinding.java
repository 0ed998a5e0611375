/*
 * Gives typed access to the three TypefaceTextViews of the main_watch_history_item layout and to
 * its ConstraintLayout root, either through inflate or through bind on an existing view. bind
 * resolves learn_subject, watching_during_time and watching_time in that order and throws a
 * NullPointerException naming the first absent one.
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
 * Has the same ids and field types as MainWatchHistoryHeadItemBinding but is tied to
 * main_watch_history_item, so the two do not inflate the same layout.
 */
public final class MainWatchHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypefaceTextView learnSubject;

  @NonNull
  public final TypefaceTextView watchingDuringTime;

  @NonNull
  public final TypefaceTextView watchingTime;

  private MainWatchHistoryItemBinding(@NonNull ConstraintLayout rootView,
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
  public static MainWatchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainWatchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root; a true
    // attachToParent then adds it through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_watch_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainWatchHistoryItemBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view in id.
    int id;
    // Example: if learn_subject is absent, the block is left at once with id equal to
    // R.id.learn_subject and neither later lookup runs.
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

      // The cast needs the bound root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new MainWatchHistoryItemBinding((ConstraintLayout) rootView, learnSubject,
          watchingDuringTime, watchingTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
