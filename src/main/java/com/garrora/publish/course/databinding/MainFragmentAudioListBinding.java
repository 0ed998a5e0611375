/*
 * Gives typed access to the two title Views, the RecyclerView and the BookAuControlVerticalView of
 * the main_fragment_audio_list layout. Callers obtain it from either inflate overload or by
 * calling bind on an existing root. bind resolves the four ids in a fixed order and builds the
 * holder only when every one exists and the root is a ConstraintLayout. Otherwise it throws, so a
 * returned instance never holds a null field.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;
import com.garrora.publish.video.exo.control.BookAuControlVerticalView;

public final class MainFragmentAudioListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget class under this id binds. The same holds for
   * audioListTitleLeft.
   */
  @NonNull
  public final View audioListTitleBg;

  @NonNull
  public final View audioListTitleLeft;

  @NonNull
  public final RecyclerView audioListVerticalRecycler;

  @NonNull
  public final BookAuControlVerticalView audioListVerticalView;

  private MainFragmentAudioListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View audioListTitleBg, @NonNull View audioListTitleLeft,
      @NonNull RecyclerView audioListVerticalRecycler,
      @NonNull BookAuControlVerticalView audioListVerticalView) {
    this.rootView = rootView;
    this.audioListTitleBg = audioListTitleBg;
    this.audioListTitleLeft = audioListTitleLeft;
    this.audioListVerticalRecycler = audioListVerticalRecycler;
    this.audioListVerticalView = audioListVerticalView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentAudioListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params, and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the layout root rather than the parent. Attaching is done by
    // hand and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.main_fragment_audio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentAudioListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.audio_list_title_bg;
      View audioListTitleBg = rootView.findViewById(id);
      if (audioListTitleBg == null) {
        break missingId;
      }

      id = R.id.audio_list_title_left;
      View audioListTitleLeft = rootView.findViewById(id);
      if (audioListTitleLeft == null) {
        break missingId;
      }

      id = R.id.audio_list_vertical_recycler;
      // Assigning to RecyclerView or, below, to BookAuControlVerticalView throws
      // ClassCastException if the view found has another class.
      RecyclerView audioListVerticalRecycler = rootView.findViewById(id);
      if (audioListVerticalRecycler == null) {
        break missingId;
      }

      id = R.id.audio_list_vertical_view;
      BookAuControlVerticalView audioListVerticalView = rootView.findViewById(id);
      if (audioListVerticalView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when it is not a ConstraintLayout.
      return new MainFragmentAudioListBinding((ConstraintLayout) rootView, audioListTitleBg,
          audioListTitleLeft, audioListVerticalRecycler, audioListVerticalView);
    }
    // The kept id is the first one that failed. For example, if only audio_list_vertical_recycler
    // is absent, both title views passed and the message ends with
    // id/audio_list_vertical_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
