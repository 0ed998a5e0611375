/*
 * Binds main_study_item_banner, whose root view is itself the Banner, so bind does no child
 * lookups. bind rejects a null view, casts the root to Banner and stores that one object in both
 * rootView and mainStudyBanner. inflate follows the same parent and attach rules as the other
 * bindings.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;
import com.youth.banner.Banner;

/**
 * A view binding for the resource main_study_item_banner.xml.
 *
 */
public final class MainStudyItemBannerBinding implements ViewBinding {
  @NonNull
  private final Banner rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final Banner mainStudyBanner;

  private MainStudyItemBannerBinding(@NonNull Banner rootView, @NonNull Banner mainStudyBanner) {
    this.rootView = rootView;
    this.mainStudyBanner = mainStudyBanner;
  }

  @Override
  @NonNull
  public Banner getRoot() {
    return rootView;
  }

  @NonNull
  public static MainStudyItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainStudyItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and addView attaches the root when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.main_study_item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainStudyItemBannerBinding bind(@NonNull View rootView) {
    // Checked explicitly because no findViewById call would fail first. Casting null succeeds in
    // Java, so without this check the binding would hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the root is not a Banner.
    Banner mainStudyBanner = (Banner) rootView;

    return new MainStudyItemBannerBinding((Banner) rootView, mainStudyBanner);
  }
}
