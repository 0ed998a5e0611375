/*
 * Wraps the exo_activity_test_audio2 layout, whose ConstraintLayout root holds a
 * BookAuControlVerticalView, three plain views and a RecyclerView. inflate builds the tree from
 * the layout and always ends in bind. bind fetches each child by id, stops at the first missing
 * one and throws with its resource name. The private constructor is reached only from bind, so a
 * returned instance has all five children set.
 */
package com.garrora.publish.video.exo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.exo.R;
import com.garrora.publish.video.exo.control.BookAuControlVerticalView;

public final class ExoActivityTestAudio2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BookAuControlVerticalView exiTestVerticalView;

  /**
   * This field and the next two are typed as plain View, so bind accepts any view class with their
   * ids, and callers get only View methods unless they cast.
   */
  @NonNull
  public final View exoTestVerticalLine1;

  @NonNull
  public final View exoTestVerticalListTitleBg;

  @NonNull
  public final View exoTestVerticalListTitleLeft;

  @NonNull
  public final RecyclerView exoTestVerticalRecycler;

  /**
   * Argument order must match the call in bind. The three View parameters share a type, so
   * swapping them would still compile but bind the wrong views.
   */
  private ExoActivityTestAudio2Binding(@NonNull ConstraintLayout rootView,
      @NonNull BookAuControlVerticalView exiTestVerticalView, @NonNull View exoTestVerticalLine1,
      @NonNull View exoTestVerticalListTitleBg, @NonNull View exoTestVerticalListTitleLeft,
      @NonNull RecyclerView exoTestVerticalRecycler) {
    this.rootView = rootView;
    this.exiTestVerticalView = exiTestVerticalView;
    this.exoTestVerticalLine1 = exoTestVerticalLine1;
    this.exoTestVerticalListTitleBg = exoTestVerticalListTitleBg;
    this.exoTestVerticalListTitleLeft = exoTestVerticalListTitleLeft;
    this.exoTestVerticalRecycler = exoTestVerticalRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoActivityTestAudio2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoActivityTestAudio2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result as the layout root rather than parent, while parent still
    // shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.exo_activity_test_audio2, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoActivityTestAudio2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    // Checks follow field order. If both exo_test_vertical_line_1 and exo_test_vertical_recycler
    // are absent, only exo_test_vertical_line_1 is reported, because the block exits at the first
    // null.
    missingId: {
      id = R.id.exi_test_vertical_view;
      BookAuControlVerticalView exiTestVerticalView = rootView.findViewById(id);
      if (exiTestVerticalView == null) {
        break missingId;
      }

      id = R.id.exo_test_vertical_line_1;
      View exoTestVerticalLine1 = rootView.findViewById(id);
      if (exoTestVerticalLine1 == null) {
        break missingId;
      }

      id = R.id.exo_test_vertical_list_title_bg;
      View exoTestVerticalListTitleBg = rootView.findViewById(id);
      if (exoTestVerticalListTitleBg == null) {
        break missingId;
      }

      id = R.id.exo_test_vertical_list_title_left;
      View exoTestVerticalListTitleLeft = rootView.findViewById(id);
      if (exoTestVerticalListTitleLeft == null) {
        break missingId;
      }

      id = R.id.exo_test_vertical_recycler;
      RecyclerView exoTestVerticalRecycler = rootView.findViewById(id);
      if (exoTestVerticalRecycler == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind receives a view that is not a
      // ConstraintLayout.
      return new ExoActivityTestAudio2Binding((ConstraintLayout) rootView, exiTestVerticalView,
          exoTestVerticalLine1, exoTestVerticalListTitleBg, exoTestVerticalListTitleLeft,
          exoTestVerticalRecycler);
    }
    // id still holds the last id tried, which is the missing one, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
