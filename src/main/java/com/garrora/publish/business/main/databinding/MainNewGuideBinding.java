/*
 * Binds the main_new_guide layout, a ConstraintLayout root with a skip TextView and a ViewPager,
 * to typed fields. Either inflate method builds the tree and calls bind, or bind is used directly
 * on an existing tree. bind checks the skip view first and the pager second, and throws naming
 * whichever is missing first.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.garrora.publish.business.main.R;

public final class MainNewGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView newGuideSkip;

  /**
   * This field is the androidx.viewpager ViewPager, not ViewPager2. Code that sets its adapter
   * must use that class's API.
   */
  @NonNull
  public final ViewPager newGuideViewPager;

  private MainNewGuideBinding(@NonNull ConstraintLayout rootView, @NonNull TextView newGuideSkip,
      @NonNull ViewPager newGuideViewPager) {
    this.rootView = rootView;
    this.newGuideSkip = newGuideSkip;
    this.newGuideViewPager = newGuideViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNewGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNewGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToParent is false in this call, the parent only supplies layout params.
    // Attaching is a separate addView below.
    View root = inflater.inflate(R.layout.main_new_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNewGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If both views are missing, only new_guide_skip is reported, since its check runs first.
    missingId: {
      id = R.id.new_guide_skip;
      TextView newGuideSkip = rootView.findViewById(id);
      if (newGuideSkip == null) {
        break missingId;
      }

      id = R.id.new_guide_view_pager;
      ViewPager newGuideViewPager = rootView.findViewById(id);
      if (newGuideViewPager == null) {
        break missingId;
      }

      // Reached only with both views found. The root must be a ConstraintLayout or the cast
      // throws.
      return new MainNewGuideBinding((ConstraintLayout) rootView, newGuideSkip, newGuideViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
