/*
 * Binds the main_new_guide_second layout's root and its two TypefaceTextView children to final
 * fields. inflate builds the tree and passes the root to bind, which finds both children by ID and
 * builds the binding only when both are found, so neither field is ever null.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;
import com.garrora.publish.common.views.TypefaceTextView;

public final class MainNewGuideSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypefaceTextView newGuideSecondTips;

  @NonNull
  public final TypefaceTextView newGuideSecondTitle;

  private MainNewGuideSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypefaceTextView newGuideSecondTips, @NonNull TypefaceTextView newGuideSecondTitle) {
    this.rootView = rootView;
    this.newGuideSecondTips = newGuideSecondTips;
    this.newGuideSecondTitle = newGuideSecondTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNewGuideSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNewGuideSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below rather than in the inflater, so parent only lends layout params
    // here; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.main_new_guide_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNewGuideSecondBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Tips is looked up before title, and a null result breaks out with id still set to that
    // lookup, so the message names the first absent ID. The cast at the return needs a
    // ConstraintLayout root, or it throws ClassCastException.
    missingId: {
      id = R.id.new_guide_second_tips;
      TypefaceTextView newGuideSecondTips = rootView.findViewById(id);
      if (newGuideSecondTips == null) {
        break missingId;
      }

      id = R.id.new_guide_second_title;
      TypefaceTextView newGuideSecondTitle = rootView.findViewById(id);
      if (newGuideSecondTitle == null) {
        break missingId;
      }

      return new MainNewGuideSecondBinding((ConstraintLayout) rootView, newGuideSecondTips,
          newGuideSecondTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
