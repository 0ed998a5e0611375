/*
 * Binds the common_view_feedback_drawer_easy layout, which needs only two TextViews,
 * photo_another_page and watch_answer. inflate builds the tree and passes its root to bind, which
 * checks both ids in that order and throws a NullPointerException naming the first absent one, so
 * both fields are non-null in every instance.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

/**
 * Constructed only by bind; its three references are final.
 */
public final class CommonViewFeedbackDrawerEasyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView photoAnotherPage;

  @NonNull
  public final TextView watchAnswer;

  private CommonViewFeedbackDrawerEasyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView photoAnotherPage, @NonNull TextView watchAnswer) {
    this.rootView = rootView;
    this.photoAnotherPage = photoAnotherPage;
    this.watchAnswer = watchAnswer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewFeedbackDrawerEasyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonViewFeedbackDrawerEasyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than parent because attach is false; a true flag below then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.common_view_feedback_drawer_easy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonViewFeedbackDrawerEasyBinding bind(@NonNull View rootView) {
    // Tracks the id in progress so that the throw reports the missing view.
    int id;
    missingId: {
      // findViewById searches the whole subtree; a view of another class here throws
      // ClassCastException.
      id = R.id.photo_another_page;
      TextView photoAnotherPage = (TextView) rootView.findViewById(id);
      if (photoAnotherPage == null) {
        break missingId;
      }

      id = R.id.watch_answer;
      TextView watchAnswer = (TextView) rootView.findViewById(id);
      if (watchAnswer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new CommonViewFeedbackDrawerEasyBinding((ConstraintLayout) rootView, photoAnotherPage,
          watchAnswer);
    }
    // If watch_answer is absent, id was last set to R.id.watch_answer, so its name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
