/*
 * Provides checked, typed references into the main_icon_tj_minute layout: one TypefaceTextView,
 * two TextViews and a LinearLayout under a ConstraintLayout root. Callers get an instance only
 * through inflate or bind. bind checks each id in declaration order and throws
 * NullPointerException with the first missing id's resource name, so each public field of a
 * returned object is non-null.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.course.R;

public final class MainIconTjMinuteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared with the project's TypefaceTextView type rather than TextView, so callers can use
   * that class's own methods without a cast.
   */
  @NonNull
  public final TypefaceTextView minuteNumber;

  @NonNull
  public final TextView minuteText;

  @NonNull
  public final TextView minuteTitle;

  @NonNull
  public final LinearLayout valueLl;

  private MainIconTjMinuteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypefaceTextView minuteNumber, @NonNull TextView minuteText,
      @NonNull TextView minuteTitle, @NonNull LinearLayout valueLl) {
    this.rootView = rootView;
    this.minuteNumber = minuteNumber;
    this.minuteText = minuteText;
    this.minuteTitle = minuteTitle;
    this.valueLl = valueLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainIconTjMinuteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the caller must supply parent, because addView is called on it
   * without a null check.
   */
  @NonNull
  public static MainIconTjMinuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root for bind. Attaching,
    // when requested, happens on the next line.
    View root = inflater.inflate(R.layout.main_icon_tj_minute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainIconTjMinuteBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing ends the block.
    int id;
    // Breaking out lands on the error path with id set to the lookup that returned null. For
    // example, a missing value_ll is reported only after the three text views were all found.
    missingId: {
      id = R.id.minute_number;
      TypefaceTextView minuteNumber = rootView.findViewById(id);
      if (minuteNumber == null) {
        break missingId;
      }

      id = R.id.minute_text;
      TextView minuteText = rootView.findViewById(id);
      if (minuteText == null) {
        break missingId;
      }

      id = R.id.minute_title;
      TextView minuteTitle = rootView.findViewById(id);
      if (minuteTitle == null) {
        break missingId;
      }

      id = R.id.value_ll;
      LinearLayout valueLl = rootView.findViewById(id);
      if (valueLl == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. Any other type throws ClassCastException here.
      return new MainIconTjMinuteBinding((ConstraintLayout) rootView, minuteNumber, minuteText,
          minuteTitle, valueLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
