/*
 * Binds ilr_view_episode_bar, whose RelativeLayout root holds a play icon ImageView, a title
 * TextView and a FrameLayout named vExpand. inflate produces the view tree, then bind resolves the
 * three children by id in order and wraps them with the root. The first child not found aborts
 * with a NullPointerException naming it.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;

public final class IlrViewEpisodeBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout vExpand;

  private IlrViewEpisodeBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPlayIcon,
      @NonNull TextView tvTitle, @NonNull FrameLayout vExpand) {
    this.rootView = rootView;
    this.ivPlayIcon = ivPlayIcon;
    this.tvTitle = tvTitle;
    this.vExpand = vExpand;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IlrViewEpisodeBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the view is inflated detached and
   * then added with addView.
   */
  @NonNull
  public static IlrViewEpisodeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ilr_view_episode_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IlrViewEpisodeBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run icon, title, then expand. Each one assigns id before searching, so on leaving
      // the block id names the lookup that failed.
      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = rootView.findViewById(id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_expand;
      FrameLayout vExpand = rootView.findViewById(id);
      if (vExpand == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout, unlike the
      // FrameLayout roots cast by the other list and fragment bindings here.
      return new IlrViewEpisodeBarBinding((RelativeLayout) rootView, ivPlayIcon, tvTitle, vExpand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
