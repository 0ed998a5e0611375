/*
 * Holds a typed reference to the BookBannerView inside the main_study_sdk_banner_wrapper layout.
 * inflate passes the inflated root to bind. bind resolves that one child by id and throws a
 * NullPointerException naming book_sdk_banner_view when it is absent.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;
import com.garrora.publish.course.widget.BookBannerView;

public final class MainStudySdkBannerWrapperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BookBannerView bookSdkBannerView;

  private MainStudySdkBannerWrapperBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookBannerView bookSdkBannerView) {
    this.rootView = rootView;
    this.bookSdkBannerView = bookSdkBannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainStudySdkBannerWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainStudySdkBannerWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added explicitly only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.main_study_sdk_banner_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainStudySdkBannerWrapperBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup means the error path can only ever report book_sdk_banner_view.
    missingId: {
      id = R.id.book_sdk_banner_view;
      BookBannerView bookSdkBannerView = rootView.findViewById(id);
      if (bookSdkBannerView == null) {
        break missingId;
      }

      // Reached only with a non-null banner view; the unchecked cast of the root can still throw
      // ClassCastException.
      return new MainStudySdkBannerWrapperBinding((ConstraintLayout) rootView, bookSdkBannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
