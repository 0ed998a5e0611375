/*
 * Gives typed access to R.layout.view_xxj_listplayer_more_bottom_item, a ConstraintLayout root
 * with one SeekBar and two TextViews. inflate builds the tree and hands it to bind. bind resolves
 * the three children by id in the order progress_bar, tv_des, tv_time, and either returns an
 * instance holding them or throws naming the first id it did not find.
 */
package com.garrora.bixin_base_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.bixin_base_player.R;

public final class ViewXxjListplayerMoreBottomItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as SeekBar despite the name, so it is a user-draggable ProgressBar subclass and
   * accepts seek listeners.
   */
  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTime;

  private ViewXxjListplayerMoreBottomItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar progressBar, @NonNull TextView tvDes, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvDes = tvDes;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXxjListplayerMoreBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXxjListplayerMoreBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned root is the item itself. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_xxj_listplayer_more_bottom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXxjListplayerMoreBottomItemBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so a break leaves it on the view that was missing.
    int id;
    missingId: {
      id = R.id.progress_bar;
      SeekBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // All three lookups succeeded. A root of another type fails this cast with
      // ClassCastException.
      return new ViewXxjListplayerMoreBottomItemBinding((ConstraintLayout) rootView, progressBar,
          tvDes, tvTime);
    }
    // With tv_time absent, the first two lookups pass and the message names tv_time's resource
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
