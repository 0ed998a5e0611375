/*
 * Binds the main_new_guide_first layout, a ConstraintLayout root with two TypefaceTextView
 * children for tips and a title. Either inflate method builds the tree and calls bind, which
 * resolves both children and passes them to the private constructor.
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

public final class MainNewGuideFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both text fields use the project's TypefaceTextView class. A view with the matching id but a
   * different class throws ClassCastException in bind.
   */
  @NonNull
  public final TypefaceTextView newGuideFirstTips;

  @NonNull
  public final TypefaceTextView newGuideFirstTitle;

  private MainNewGuideFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypefaceTextView newGuideFirstTips, @NonNull TypefaceTextView newGuideFirstTitle) {
    this.rootView = rootView;
    this.newGuideFirstTips = newGuideFirstTips;
    this.newGuideFirstTitle = newGuideFirstTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNewGuideFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNewGuideFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view only if requested. Passing attachToParent true
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.main_new_guide_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNewGuideFirstBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Tips are checked before the title, so a missing tips view is reported even when the title is
    // also absent.
    missingId: {
      id = R.id.new_guide_first_tips;
      TypefaceTextView newGuideFirstTips = rootView.findViewById(id);
      if (newGuideFirstTips == null) {
        break missingId;
      }

      id = R.id.new_guide_first_title;
      TypefaceTextView newGuideFirstTitle = rootView.findViewById(id);
      if (newGuideFirstTitle == null) {
        break missingId;
      }

      // All lookups succeeded. The root cast is the last point at which this method can throw.
      return new MainNewGuideFirstBinding((ConstraintLayout) rootView, newGuideFirstTips,
          newGuideFirstTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
