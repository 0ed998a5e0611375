/*
 * Gives typed access to the single BookAuControlHorizontalView of the
 * main_fragment_audio_horizontal layout. Both inflate overloads create the layout and pass its
 * root to bind. bind returns a holder only when audio_list_vertical_view is found and the root is
 * a ConstraintLayout. MainFragmentAudioListBinding looks up the same id name as a
 * BookAuControlVerticalView, so each holder's field type follows its own layout.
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
import com.garrora.publish.video.exo.control.BookAuControlHorizontalView;

public final class MainFragmentAudioHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BookAuControlHorizontalView audioListVerticalView;

  private MainFragmentAudioHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookAuControlHorizontalView audioListVerticalView) {
    this.rootView = rootView;
    this.audioListVerticalView = audioListVerticalView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentAudioHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentAudioHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the layout root. Attaching happens only by hand, and a true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.main_fragment_audio_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentAudioHorizontalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.audio_list_vertical_view;
      // Assigning to BookAuControlHorizontalView throws ClassCastException if the view under this
      // id has another class.
      BookAuControlHorizontalView audioListVerticalView = rootView.findViewById(id);
      if (audioListVerticalView == null) {
        break missingId;
      }

      return new MainFragmentAudioHorizontalBinding((ConstraintLayout) rootView,
          audioListVerticalView);
    }
    // With one lookup, the message can only end with id/audio_list_vertical_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
