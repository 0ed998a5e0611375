/*
 * Gives typed access to the album player screen's views: a ConstraintLayout root with a
 * BookAlbumAuControlVerticalView, a back button, a FrameLayout title container and title text.
 * Both inflate methods end in bind, which looks up the four children by id and either returns a
 * fully populated instance or throws, naming the first id it could not find. getRoot returns the
 * root for display.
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
import com.garrora.publish.video.exo.control.BookAlbumAuControlVerticalView;

public final class ExoFragmentAlbumPlayerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BookAlbumAuControlVerticalView bookAuControlView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TextView tvTitle;

  private ExoFragmentAlbumPlayerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookAlbumAuControlVerticalView bookAuControlView, @NonNull ImageView ivBack,
      @NonNull FrameLayout titleLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bookAuControlView = bookAuControlView;
    this.ivBack = ivBack;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoFragmentAlbumPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoFragmentAlbumPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; the view is attached to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.exo_fragment_album_player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoFragmentAlbumPlayerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the four lookups, so a break leaves it on the missing one;
    // if title_layout is absent, tv_title is not searched and the message names title_layout.
    missingId: {
      id = R.id.bookAuControlView;
      BookAlbumAuControlVerticalView bookAuControlView = rootView.findViewById(id);
      if (bookAuControlView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.title_layout;
      FrameLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root other than a ConstraintLayout throws
      // ClassCastException.
      return new ExoFragmentAlbumPlayerLayoutBinding((ConstraintLayout) rootView, bookAuControlView,
          ivBack, titleLayout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
