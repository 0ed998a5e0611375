/*
 * Binds the main_fragment_audio_horizontal layout: a ConstraintLayout root holding a
 * BookAuControlHorizontalView and a back ImageView. Both inflate overloads funnel into bind. bind
 * resolves the two children by ID and either returns the holder or throws a NullPointerException
 * naming the missing resource.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;
import com.garrora.publish.video.exo.control.BookAuControlHorizontalView;

public final class MainFragmentAudioHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as BookAuControlHorizontalView and found by the audio_list_vertical_view ID. A view
   * under that ID of another class throws ClassCastException in bind.
   */
  @NonNull
  public final BookAuControlHorizontalView audioListVerticalView;

  @NonNull
  public final ImageView ivGoback;

  private MainFragmentAudioHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookAuControlHorizontalView audioListVerticalView, @NonNull ImageView ivGoback) {
    this.rootView = rootView;
    this.audioListVerticalView = audioListVerticalView;
    this.ivGoback = ivGoback;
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
    // Inflated without attaching so the parent only provides layout parameters. addView below
    // attaches when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_fragment_audio_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentAudioHorizontalBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // audio_list_vertical_view is checked before iv_goback, so when both are absent the error
    // names audio_list_vertical_view.
    missingId: {
      id = R.id.audio_list_vertical_view;
      BookAuControlHorizontalView audioListVerticalView = rootView.findViewById(id);
      if (audioListVerticalView == null) {
        break missingId;
      }

      id = R.id.iv_goback;
      ImageView ivGoback = rootView.findViewById(id);
      if (ivGoback == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new MainFragmentAudioHorizontalBinding((ConstraintLayout) rootView,
          audioListVerticalView, ivGoback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
