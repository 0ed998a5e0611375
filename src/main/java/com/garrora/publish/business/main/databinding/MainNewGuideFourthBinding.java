/*
 * Binds the main_new_guide_fourth layout's root and its four child views to typed final fields, so
 * callers can reach them without repeated lookups. Both inflate overloads build the view tree and
 * pass its root to bind. bind finds each child by ID and calls the private constructor only when
 * every one is found. A finished binding therefore never holds a null field, because an absent
 * view ends in an exception instead of a partial object.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;
import com.garrora.publish.common.views.TypefaceTextView;

public final class MainNewGuideFourthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView newGuideFourthExperienceNow;

  @NonNull
  public final ImageView newGuideFourthProgress;

  @NonNull
  public final TypefaceTextView newGuideFourthTips;

  @NonNull
  public final TypefaceTextView newGuideFourthTitle;

  private MainNewGuideFourthBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView newGuideFourthExperienceNow, @NonNull ImageView newGuideFourthProgress,
      @NonNull TypefaceTextView newGuideFourthTips, @NonNull TypefaceTextView newGuideFourthTitle) {
    this.rootView = rootView;
    this.newGuideFourthExperienceNow = newGuideFourthExperienceNow;
    this.newGuideFourthProgress = newGuideFourthProgress;
    this.newGuideFourthTips = newGuideFourthTips;
    this.newGuideFourthTitle = newGuideFourthTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNewGuideFourthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNewGuideFourthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent, when given, only supplies layout params. The
    // addView below does the attaching, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.main_new_guide_fourth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNewGuideFourthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID to id before the null check, so a break leaves id naming the first
    // absent view. For example, if new_guide_fourth_tips is absent, the two views already found
    // are dropped and the message names new_guide_fourth_tips.
    missingId: {
      id = R.id.new_guide_fourth_experience_now;
      TextView newGuideFourthExperienceNow = rootView.findViewById(id);
      if (newGuideFourthExperienceNow == null) {
        break missingId;
      }

      id = R.id.new_guide_fourth_progress;
      ImageView newGuideFourthProgress = rootView.findViewById(id);
      if (newGuideFourthProgress == null) {
        break missingId;
      }

      id = R.id.new_guide_fourth_tips;
      TypefaceTextView newGuideFourthTips = rootView.findViewById(id);
      if (newGuideFourthTips == null) {
        break missingId;
      }

      id = R.id.new_guide_fourth_title;
      TypefaceTextView newGuideFourthTitle = rootView.findViewById(id);
      if (newGuideFourthTitle == null) {
        break missingId;
      }

      return new MainNewGuideFourthBinding((ConstraintLayout) rootView,
          newGuideFourthExperienceNow, newGuideFourthProgress, newGuideFourthTips,
          newGuideFourthTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
