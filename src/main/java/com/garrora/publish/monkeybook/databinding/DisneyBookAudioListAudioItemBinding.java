/*
 * Holds typed references for one disney_book_audio_list_audio_item: a ConstraintLayout root with a
 * PAGView and a title TextView. Either inflate overload inflates the layout and passes it to bind.
 * bind checks pag_playing_view before title_key and throws a NullPointerException naming the first
 * one not found. The constructor is private, so bind is the only way to create an instance.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

import org.libpag.PAGView;

public final class DisneyBookAudioListAudioItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PAGView pagPlayingView;

  @NonNull
  public final TextView titleKey;

  private DisneyBookAudioListAudioItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull PAGView pagPlayingView, @NonNull TextView titleKey) {
    this.rootView = rootView;
    this.pagPlayingView = pagPlayingView;
    this.titleKey = titleKey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisneyBookAudioListAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisneyBookAudioListAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.disney_book_audio_list_audio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisneyBookAudioListAudioItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.pag_playing_view;
      // findViewById searches rootView and all its descendants, so the PAGView may be nested
      // anywhere in the item.
      PAGView pagPlayingView = rootView.findViewById(id);
      if (pagPlayingView == null) {
        break missingId;
      }

      id = R.id.title_key;
      TextView titleKey = rootView.findViewById(id);
      if (titleKey == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, so a root of another type fails with
      // ClassCastException only after both children were found.
      return new DisneyBookAudioListAudioItemBinding((ConstraintLayout) rootView, pagPlayingView,
          titleKey);
    }
    // If both views are missing, only pag_playing_view is named, since the first failed lookup
    // leaves the block with id still set to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
