/*
 * Binds the activity_xt_book_layout views: an AlbumControlBar from the video player package, a
 * FrameLayout container and a MultipleStatusView, all under a ConstraintLayout root. inflate
 * builds the tree and calls bind. bind resolves the three views by id in that order and throws
 * NullPointerException with the resource name of the first one missing.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.monkeybook.R;
import com.garrora.publish.video.exo.player.view.AlbumControlBar;

public final class ActivityXtBookLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlbumControlBar albumControlBar;

  /**
   * The binding only exposes this container and adds nothing to it.
   */
  @NonNull
  public final FrameLayout fragContainer;

  @NonNull
  public final MultipleStatusView viewStatus;

  private ActivityXtBookLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlbumControlBar albumControlBar, @NonNull FrameLayout fragContainer,
      @NonNull MultipleStatusView viewStatus) {
    this.rootView = rootView;
    this.albumControlBar = albumControlBar;
    this.fragContainer = fragContainer;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXtBookLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXtBookLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and attaches explicitly, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_xt_book_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXtBookLayoutBinding bind(@NonNull View rootView) {
    // Rewritten before each of the three lookups, so the message after the block names the failing
    // id.
    int id;
    missingId: {
      id = R.id.album_control_bar;
      AlbumControlBar albumControlBar = rootView.findViewById(id);
      if (albumControlBar == null) {
        break missingId;
      }

      id = R.id.frag_container;
      FrameLayout fragContainer = rootView.findViewById(id);
      if (fragContainer == null) {
        break missingId;
      }

      id = R.id.view_status;
      MultipleStatusView viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout top element; any other type throws
      // ClassCastException rather than the missing-id error.
      return new ActivityXtBookLayoutBinding((ConstraintLayout) rootView, albumControlBar,
          fragContainer, viewStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
