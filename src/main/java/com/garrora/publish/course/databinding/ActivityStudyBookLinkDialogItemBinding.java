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
 * A view binding class for the layout R.layout.activity_study_book_link_dialog_item.
 */
public final class ActivityStudyBookLinkDialogItemBinding implements ViewBinding {
  /**
   * The view this binding wraps.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this constructor, so title is never null once an instance exists.
   */
  private ActivityStudyBookLinkDialogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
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
   * Inflate a new {@link ActivityStudyBookLinkDialogItemBinding} instance from the provided {@code
   * inflater}.
   *
   * @param inflater the layout inflater, commonly {@code LayoutInflater.from(context)}
   * @return a new {@link ActivityStudyBookLinkDialogItemBinding} instance for the inflated root
   * view
   */
  @NonNull
  public static ActivityStudyBookLinkDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new {@link ActivityStudyBookLinkDialogItemBinding} instance from the provided {@code
   * inflater}.
   *
   * @param inflater the layout inflater, commonly {@code LayoutInflater.from(context)}
   * @param root optional view to be the parent of the generated hierarchy (if attachToRoot is
   *     true), or else simply an object that provides a set of LayoutParams values for root of the
   *     returned hierarchy
   * @param attachToRoot whether the inflated hierarchy should be attached to the {@code root}
   *     parameter
   * @return a new {@link ActivityStudyBookLinkDialogItemBinding} instance for the inflated root
   * view
   */
  @NonNull
  public static ActivityStudyBookLinkDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflater never attaches, so the returned view is the layout root that bind casts to
    // ConstraintLayout.
    View rootView = inflater.inflate(R.layout.activity_study_book_link_dialog_item, root, false);
    // A true attachToRoot with a null root makes addView throw NullPointerException.
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds the provided {@code rootView} to a new instance of {@link
   * ActivityStudyBookLinkDialogItemBinding}.
   *
   * @throws NullPointerException if any required view is not found in the provided root
   * @return a new {@link ActivityStudyBookLinkDialogItemBinding} instance bound to the provided
   *     root view
   */
  @NonNull
  public static ActivityStudyBookLinkDialogItemBinding bind(@NonNull View rootView) {
    // Only one view is looked up, so id is always R.id.title when the error is raised.
    int id;
    missingId: {
      id = R.id.title;
      // A view with this ID that is not a TextView throws ClassCastException rather than reaching
      // the null check.
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ActivityStudyBookLinkDialogItemBinding((ConstraintLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
