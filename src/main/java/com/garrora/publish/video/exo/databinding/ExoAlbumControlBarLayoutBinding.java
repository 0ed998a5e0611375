/*
 * Wraps one inflated album control bar layout and exposes its six child views as final fields, so
 * callers reach them without repeating lookups. A binding comes either from inflate, which
 * inflates the layout resource and passes the root to bind, or from bind called directly on a view
 * tree that already exists. bind looks each child up by id in a fixed order and throws at the
 * first one it cannot find. The root must be a FrameLayout, because bind casts it to one.
 */
package com.garrora.publish.video.exo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.exo.R;
import com.garrora.publish.video.exo.player.view.MiniListView;
import com.garrora.publish.video.exo.player.view.MiniPlayView;

public final class ExoAlbumControlBarLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivControlLeft;

  @NonNull
  public final ImageView ivControlLeftCenter;

  @NonNull
  public final MiniListView ivControlList;

  @NonNull
  public final MiniPlayView ivControlPlay;

  @NonNull
  public final ConstraintLayout ivLayout;

  @NonNull
  public final TextView tvControlText;

  /**
   * Private, so every instance comes from bind, which has already checked that each view is
   * non-null before calling this.
   */
  private ExoAlbumControlBarLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivControlLeft, @NonNull ImageView ivControlLeftCenter,
      @NonNull MiniListView ivControlList, @NonNull MiniPlayView ivControlPlay,
      @NonNull ConstraintLayout ivLayout, @NonNull TextView tvControlText) {
    this.rootView = rootView;
    this.ivControlLeft = ivControlLeft;
    this.ivControlLeftCenter = ivControlLeftCenter;
    this.ivControlList = ivControlList;
    this.ivControlPlay = ivControlPlay;
    this.ivLayout = ivLayout;
    this.tvControlText = tvControlText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoAlbumControlBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not resolved against any container
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoAlbumControlBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater so the parent only supplies layout params; the add
    // happens below. When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.exo_album_control_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoAlbumControlBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the id that failed.
    // For example, if iv_control_list is absent, id equals R.id.iv_control_list on exit and the
    // thrown message names that resource.
    missingId: {
      id = R.id.iv_control_left;
      ImageView ivControlLeft = (ImageView) rootView.findViewById(id);
      if (ivControlLeft == null) {
        break missingId;
      }

      id = R.id.iv_control_left_center;
      ImageView ivControlLeftCenter = (ImageView) rootView.findViewById(id);
      if (ivControlLeftCenter == null) {
        break missingId;
      }

      id = R.id.iv_control_list;
      MiniListView ivControlList = (MiniListView) rootView.findViewById(id);
      if (ivControlList == null) {
        break missingId;
      }

      id = R.id.iv_control_play;
      MiniPlayView ivControlPlay = (MiniPlayView) rootView.findViewById(id);
      if (ivControlPlay == null) {
        break missingId;
      }

      id = R.id.iv_layout;
      ConstraintLayout ivLayout = (ConstraintLayout) rootView.findViewById(id);
      if (ivLayout == null) {
        break missingId;
      }

      id = R.id.tv_control_text;
      TextView tvControlText = (TextView) rootView.findViewById(id);
      if (tvControlText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a FrameLayout, even when all six
      // children were found.
      return new ExoAlbumControlBarLayoutBinding((FrameLayout) rootView, ivControlLeft,
          ivControlLeftCenter, ivControlList, ivControlPlay, ivLayout, tvControlText);
    }
    // getResourceName turns the integer id into its package:type/name form, so the message names
    // the id from the XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
