/*
 * Binds ilr_view_episode_panel, whose LinearLayout root holds a retract ImageView, a RecyclerView
 * and a title TextView. inflate creates the tree from the layout and passes the root to bind. bind
 * resolves the three children by id and returns them in an immutable holder, or throws naming the
 * first one missing.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;

public final class IlrViewEpisodePanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRetract;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Resolved from tv_title, the same id name used in the bar layout. Lookups search only under
   * this root, so the two do not collide.
   */
  @NonNull
  public final TextView tvTitle;

  private IlrViewEpisodePanelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRetract,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivRetract = ivRetract;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IlrViewEpisodePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IlrViewEpisodePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. addView below does it when requested, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ilr_view_episode_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IlrViewEpisodePanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The order is retract icon, recycler view, then title. The first null ends the block with
      // id still set to that view's id.
      id = R.id.iv_retract;
      ImageView ivRetract = rootView.findViewById(id);
      if (ivRetract == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new IlrViewEpisodePanelBinding((LinearLayout) rootView, ivRetract, recyclerView,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
