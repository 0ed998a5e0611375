package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

/**
 * A view binding class for the layout R.layout.activity_study_content_ad_item.
 */
public final class ActivityStudyContentAdItemBinding implements ViewBinding {
  /**
   * The view this binding wraps.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPic;

  /**
   * Only bind calls this constructor, so ivPic is never null once an instance exists.
   */
  private ActivityStudyContentAdItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPic) {
    this.rootView = rootView;
    this.ivPic = ivPic;
  }

  /**
   * Returns the root view of this binding.
   *
   * @return the root view
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new {@link ActivityStudyContentAdItemBinding} instance from the provided {@code
   * inflater}.
   *
   * @param inflater the layout inflater, commonly {@code LayoutInflater.from(context)}
   * @return a new {@link ActivityStudyContentAdItemBinding} instance for the inflated root view
   */
  @NonNull
  public static ActivityStudyContentAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new {@link ActivityStudyContentAdItemBinding} instance from the provided {@code
   * inflater}.
   *
   * @param inflater the layout inflater, commonly {@code LayoutInflater.from(context)}
   * @param root optional view to be the parent of the generated hierarchy (if attachToRoot is
   *     true), or else simply an object that provides a set of LayoutParams values for root of the
   *     returned hierarchy
   * @param attachToRoot whether the inflated hierarchy should be attached to the {@code root}
   *     parameter
   * @return a new {@link ActivityStudyContentAdItemBinding} instance for the inflated root view
   */
  @NonNull
  public static ActivityStudyContentAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflater never attaches, so the result is the layout root that bind needs as a
    // ConstraintLayout.
    View rootView = inflater.inflate(R.layout.activity_study_content_ad_item, root, false);
    // attachToRoot true with a null root throws NullPointerException from addView.
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds the provided {@code rootView} to a new instance of {@link
   * ActivityStudyContentAdItemBinding}.
   *
   * @throws NullPointerException if any required view is not found in the provided root
   * @return a new {@link ActivityStudyContentAdItemBinding} instance bound to the provided root
   *     view
   */
  @NonNull
  public static ActivityStudyContentAdItemBinding bind(@NonNull View rootView) {
    // With a single lookup, the only error this method can report names R.id.ivPic.
    int id;
    missingId: {
      id = R.id.ivPic;
      // ivPic must be an ImageView (or subclass), or the cast throws ClassCastException.
      ImageView ivPic = (ImageView) rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ActivityStudyContentAdItemBinding((ConstraintLayout) rootView, ivPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
