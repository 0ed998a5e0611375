/*
 * Holds typed references to the views of one custom_theme_audio_helper_item_content item: a
 * RelativeLayout root with a PAGView and two TextViews. Either inflate overload inflates the
 * layout and passes it to bind. bind checks pag_playing_view, tv_item_name and tv_left in that
 * order and throws for the first one absent, so the constructor only ever sees non-null views.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

import org.libpag.PAGView;

public final class CustomThemeAudioHelperItemContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PAGView pagPlayingView;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvLeft;

  private CustomThemeAudioHelperItemContentBinding(@NonNull RelativeLayout rootView,
      @NonNull PAGView pagPlayingView, @NonNull TextView tvItemName, @NonNull TextView tvLeft) {
    this.rootView = rootView;
    this.pagPlayingView = pagPlayingView;
    this.tvItemName = tvItemName;
    this.tvLeft = tvLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomThemeAudioHelperItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomThemeAudioHelperItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and the view is attached by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_theme_audio_helper_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomThemeAudioHelperItemContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.pag_playing_view;
      // findViewById searches the whole subtree under rootView, including the root itself, so
      // these views may be nested at any depth.
      PAGView pagPlayingView = rootView.findViewById(id);
      if (pagPlayingView == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last; a root of another type throws ClassCastException only
      // after all three views were found.
      return new CustomThemeAudioHelperItemContentBinding((RelativeLayout) rootView, pagPlayingView,
          tvItemName, tvLeft);
    }
    // If only tv_left is missing, id holds R.id.tv_left, and the message names that id as
    // "package:id/tv_left".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
