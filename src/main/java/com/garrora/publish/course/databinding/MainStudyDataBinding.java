/*
 * Binds main_study_data. Three of its children, get_cards_number, study_days and
 * watch_vedio_minute, are each wrapped in their own MainIconTjMinuteBinding, while three_tj and
 * tips are kept as plain views. bind looks each child up by ID in order. For the three wrapped
 * children it passes the found view to MainIconTjMinuteBinding.bind at once, so each wrapper is
 * built before the next lookup. The first ID that cannot be found ends the search with a
 * NullPointerException naming it.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

/**
 * A view binding for the resource main_study_data.xml.
 *
 */
public final class MainStudyDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding for the get_cards_number child rather than the child view itself;
   * studyDays and watchVedioMinute work the same way.
   */
  @NonNull
  public final MainIconTjMinuteBinding getCardsNumber;

  @NonNull
  public final MainIconTjMinuteBinding studyDays;

  /**
   * Kept as a plain View with no cast, so three_tj can be any view type in the layout.
   */
  @NonNull
  public final View threeTj;

  @NonNull
  public final TextView tips;

  @NonNull
  public final MainIconTjMinuteBinding watchVedioMinute;

  private MainStudyDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainIconTjMinuteBinding getCardsNumber,
      @NonNull MainIconTjMinuteBinding studyDays, @NonNull View threeTj, @NonNull TextView tips,
      @NonNull MainIconTjMinuteBinding watchVedioMinute) {
    this.rootView = rootView;
    this.getCardsNumber = getCardsNumber;
    this.studyDays = studyDays;
    this.threeTj = threeTj;
    this.tips = tips;
    this.watchVedioMinute = watchVedioMinute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainStudyDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainStudyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while the new root is returned. It is attached only
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_study_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainStudyDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.get_cards_number;
      // Looked up as a plain View because it is only handed to MainIconTjMinuteBinding.bind as the
      // root of that nested binding.
      View getCardsNumber = rootView.findViewById(id);
      if (getCardsNumber == null) {
        break missingId;
      }
      // Built before study_days is looked up, so if get_cards_number's own children fail in that
      // call, the later lookups here never run.
      MainIconTjMinuteBinding binding_getCardsNumber = MainIconTjMinuteBinding.bind(getCardsNumber);

      id = R.id.study_days;
      View studyDays = rootView.findViewById(id);
      if (studyDays == null) {
        break missingId;
      }
      MainIconTjMinuteBinding binding_studyDays = MainIconTjMinuteBinding.bind(studyDays);

      id = R.id.three_tj;
      View threeTj = rootView.findViewById(id);
      if (threeTj == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = (TextView) rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.watch_vedio_minute;
      View watchVedioMinute = rootView.findViewById(id);
      if (watchVedioMinute == null) {
        break missingId;
      }
      MainIconTjMinuteBinding binding_watchVedioMinute = MainIconTjMinuteBinding.bind(watchVedioMinute);

      // The constructor receives the wrappers, not the raw views, for the three nested children.
      return new MainStudyDataBinding((ConstraintLayout) rootView, binding_getCardsNumber,
          binding_studyDays, threeTj, tips, binding_watchVedioMinute);
    }
    // Reports the last ID assigned before the break, which is the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
