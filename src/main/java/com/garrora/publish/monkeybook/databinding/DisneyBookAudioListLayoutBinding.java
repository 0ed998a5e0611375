/*
 * Wraps the inflated audio list layout and holds typed references to its seven named views besides
 * the root. inflate builds the view tree and hands it to bind. bind looks up each child by id in a
 * fixed order, casts the root, and only then calls the private constructor. A missing child stops
 * the lookup and becomes a NullPointerException naming that id. All fields are final, so a binding
 * stays tied to the one tree it was made from.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class DisneyBookAudioListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout audioView;

  @NonNull
  public final ConstraintLayout floatAudioList;

  @NonNull
  public final Space guideline;

  @NonNull
  public final RecyclerView playingListRcy;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView weekListRcy;

  @NonNull
  public final ConstraintLayout weekView;

  /**
   * The constructor is private, so instances come only through bind, which has checked each
   * argument for null before calling it.
   */
  private DisneyBookAudioListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout audioView, @NonNull ConstraintLayout floatAudioList,
      @NonNull Space guideline, @NonNull RecyclerView playingListRcy, @NonNull TextView title,
      @NonNull RecyclerView weekListRcy, @NonNull ConstraintLayout weekView) {
    this.rootView = rootView;
    this.audioView = audioView;
    this.floatAudioList = floatAudioList;
    this.guideline = guideline;
    this.playingListRcy = playingListRcy;
    this.title = title;
    this.weekListRcy = weekListRcy;
    this.weekView = weekView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisneyBookAudioListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent with attachToRoot false, so the root takes its layout parameters
   * from parent without being added to it. addView adds the root only when attachToParent is true,
   * and that case needs a non-null parent.
   */
  @NonNull
  public static DisneyBookAudioListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.disney_book_audio_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisneyBookAudioListLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.audio_view;
      ConstraintLayout audioView = rootView.findViewById(id);
      if (audioView == null) {
        break missingId;
      }

      // The root is cast here, after audio_view has been found, so a root of another type throws
      // ClassCastException instead of the missing-id error.
      ConstraintLayout floatAudioList = (ConstraintLayout) rootView;

      id = R.id.guideline;
      Space guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.playing_list_rcy;
      RecyclerView playingListRcy = rootView.findViewById(id);
      if (playingListRcy == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.week_list_rcy;
      RecyclerView weekListRcy = rootView.findViewById(id);
      if (weekListRcy == null) {
        break missingId;
      }

      id = R.id.week_view;
      ConstraintLayout weekView = rootView.findViewById(id);
      if (weekView == null) {
        break missingId;
      }

      return new DisneyBookAudioListLayoutBinding((ConstraintLayout) rootView, audioView,
          floatAudioList, guideline, playingListRcy, title, weekListRcy, weekView);
    }
    // If guideline and title are both missing, the message names guideline, because the lookups
    // stop at the first null in their fixed order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
