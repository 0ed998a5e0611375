/*
 * Gives typed access to R.layout.view_xxj_listplayer_single_bottom, a ConstraintLayout root with a
 * plain View, an ImageView, a LinearLayout, a SeekBar and two TextViews. inflate builds the tree
 * and bind resolves six children by id, returning an instance only if all are present and
 * otherwise throwing a NullPointerException naming the first missing id. It shares the ids holder,
 * iv_player_button and menu_container with the more-bottom binding, and progress_bar with the
 * more-bottom item binding, each with the same view type.
 */
package com.garrora.bixin_base_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.bixin_base_player.R;

public final class ViewXxjListplayerSingleBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View holder;

  @NonNull
  public final ImageView ivPlayerButton;

  @NonNull
  public final LinearLayout menuContainer;

  /**
   * A SeekBar, so it can be dragged and report seek changes as well as show progress.
   */
  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvDurationTime;

  private ViewXxjListplayerSingleBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull View holder, @NonNull ImageView ivPlayerButton,
      @NonNull LinearLayout menuContainer, @NonNull SeekBar progressBar,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvDurationTime) {
    this.rootView = rootView;
    this.holder = holder;
    this.ivPlayerButton = ivPlayerButton;
    this.menuContainer = menuContainer;
    this.progressBar = progressBar;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDurationTime = tvDurationTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXxjListplayerSingleBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXxjListplayerSingleBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the layout root itself. A true attachToParent needs
    // a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.view_xxj_listplayer_single_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXxjListplayerSingleBottomBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that was not found.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. For example, with tv_current_time
      // absent, the first four succeed, the break leaves id equal to R.id.tv_current_time, and
      // tv_duration_time is never searched.
      id = R.id.holder;
      View holder = rootView.findViewById(id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.iv_player_button;
      ImageView ivPlayerButton = rootView.findViewById(id);
      if (ivPlayerButton == null) {
        break missingId;
      }

      id = R.id.menu_container;
      LinearLayout menuContainer = rootView.findViewById(id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      SeekBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = rootView.findViewById(id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_duration_time;
      TextView tvDurationTime = rootView.findViewById(id);
      if (tvDurationTime == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root is cast here, so a wrong root type
      // surfaces as ClassCastException only after the children are found.
      return new ViewXxjListplayerSingleBottomBinding((ConstraintLayout) rootView, holder,
          ivPlayerButton, menuContainer, progressBar, tvCurrentTime, tvDurationTime);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
