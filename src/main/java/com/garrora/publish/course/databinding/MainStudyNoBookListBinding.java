/*
 * Holds typed references to the views of the main_study_no_book_list layout. Both inflate methods
 * inflate that layout and pass its root to bind. bind looks up each required child by id and
 * builds the instance only when every lookup succeeds. If a lookup fails, it throws a
 * NullPointerException naming the first id it could not find.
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

import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.common.views.roundedImageView.RoundedImageView;
import com.garrora.publish.course.R;

public final class MainStudyNoBookListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activate;

  /**
   * This is the same object that getRoot returns, because bind assigns the cast root view here
   * instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout listEmptyCard;

  @NonNull
  public final TextView listEmptyDesc;

  @NonNull
  public final RoundedImageView listEmptyImage;

  @NonNull
  public final TypefaceTextView listEmptyTitle;

  private MainStudyNoBookListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activate, @NonNull ConstraintLayout listEmptyCard,
      @NonNull TextView listEmptyDesc, @NonNull RoundedImageView listEmptyImage,
      @NonNull TypefaceTextView listEmptyTitle) {
    this.rootView = rootView;
    this.activate = activate;
    this.listEmptyCard = listEmptyCard;
    this.listEmptyDesc = listEmptyDesc;
    this.listEmptyImage = listEmptyImage;
    this.listEmptyTitle = listEmptyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainStudyNoBookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so a given parent only supplies layout
   * params. The root is then added by hand when attachToParent is true, which needs a non-null
   * parent because addView is called on it directly.
   */
  @NonNull
  public static MainStudyNoBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_study_no_book_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainStudyNoBookListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that view's id, so
    // the message below names the first missing view in lookup order.
    missingId: {
      id = R.id.activate;
      TextView activate = rootView.findViewById(id);
      if (activate == null) {
        break missingId;
      }

      // No lookup happens here; the root itself is used, so a root that is not a ConstraintLayout
      // fails with a ClassCastException rather than the missing-id exception.
      ConstraintLayout listEmptyCard = (ConstraintLayout) rootView;

      id = R.id.list_empty_desc;
      TextView listEmptyDesc = rootView.findViewById(id);
      if (listEmptyDesc == null) {
        break missingId;
      }

      id = R.id.list_empty_image;
      RoundedImageView listEmptyImage = rootView.findViewById(id);
      if (listEmptyImage == null) {
        break missingId;
      }

      id = R.id.list_empty_title;
      TypefaceTextView listEmptyTitle = rootView.findViewById(id);
      if (listEmptyTitle == null) {
        break missingId;
      }

      return new MainStudyNoBookListBinding((ConstraintLayout) rootView, activate, listEmptyCard,
          listEmptyDesc, listEmptyImage, listEmptyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
