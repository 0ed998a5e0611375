/*
 * Binds the common_view_feedback_drawer_multi layout. Alongside five directly found views, it
 * holds a nested CommonViewFeedbackDrawerDownBinding built by running that class's bind on the
 * subtree at drawer_down. inflate builds the tree and calls bind, which checks ids in field order.
 * A missing outer id throws with this class's message, while a missing view inside the drawer_down
 * subtree throws from the nested bind before any later outer id is checked.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

public final class CommonViewFeedbackDrawerMultiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The nested binding, not a raw view; its getRoot is the view found at drawer_down.
   */
  @NonNull
  public final CommonViewFeedbackDrawerDownBinding drawerDown;

  /**
   * Plain View, so any class at drawer_top is accepted.
   */
  @NonNull
  public final View drawerTop;

  @NonNull
  public final ImageView questionMark;

  @NonNull
  public final ImageView slideDown;

  @NonNull
  public final ImageView slideUp;

  @NonNull
  public final TextView yourAnswerResult;

  private CommonViewFeedbackDrawerMultiBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonViewFeedbackDrawerDownBinding drawerDown, @NonNull View drawerTop,
      @NonNull ImageView questionMark, @NonNull ImageView slideDown, @NonNull ImageView slideUp,
      @NonNull TextView yourAnswerResult) {
    this.rootView = rootView;
    this.drawerDown = drawerDown;
    this.drawerTop = drawerTop;
    this.questionMark = questionMark;
    this.slideDown = slideDown;
    this.slideUp = slideUp;
    this.yourAnswerResult = yourAnswerResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewFeedbackDrawerMultiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container LayoutParams until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonViewFeedbackDrawerMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the inflated root is returned; attaching with a true flag requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.common_view_feedback_drawer_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonViewFeedbackDrawerMultiBinding bind(@NonNull View rootView) {
    // Holds the last id looked up for the message below.
    int id;
    missingId: {
      id = R.id.drawer_down;
      // Fetched as a plain View; the nested bind casts it to ConstraintLayout and throws
      // ClassCastException when it is not one.
      View drawerDown = rootView.findViewById(id);
      if (drawerDown == null) {
        break missingId;
      }
      // Runs before the remaining outer lookups, so a nested failure hides any later outer id that
      // is also missing; the nested bind searches only the drawer_down subtree.
      CommonViewFeedbackDrawerDownBinding binding_drawerDown = CommonViewFeedbackDrawerDownBinding.bind(drawerDown);

      id = R.id.drawer_top;
      // Outer lookups search the whole tree from rootView, including the drawer_down subtree.
      View drawerTop = rootView.findViewById(id);
      if (drawerTop == null) {
        break missingId;
      }

      id = R.id.question_mark;
      ImageView questionMark = (ImageView) rootView.findViewById(id);
      if (questionMark == null) {
        break missingId;
      }

      id = R.id.slide_down;
      ImageView slideDown = (ImageView) rootView.findViewById(id);
      if (slideDown == null) {
        break missingId;
      }

      id = R.id.slide_up;
      ImageView slideUp = (ImageView) rootView.findViewById(id);
      if (slideUp == null) {
        break missingId;
      }

      id = R.id.your_answer_result;
      TextView yourAnswerResult = (TextView) rootView.findViewById(id);
      if (yourAnswerResult == null) {
        break missingId;
      }

      // Root cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new CommonViewFeedbackDrawerMultiBinding((ConstraintLayout) rootView,
          binding_drawerDown, drawerTop, questionMark, slideDown, slideUp, yourAnswerResult);
    }
    // Reached only by a break; for example, a missing slide_up leaves id at R.id.slide_up, and its
    // package:id/slide_up name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
