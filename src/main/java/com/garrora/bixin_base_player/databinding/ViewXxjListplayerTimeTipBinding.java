/*
 * Inflates or binds the view_xxj_listplayer_time_tip layout and exposes its root ConstraintLayout,
 * a ProgressBar and a TextView as typed fields. Both inflate overloads delegate to bind. bind
 * finds the two children by id in order and throws a NullPointerException with the resource name
 * of the first one absent.
 */
package com.garrora.bixin_base_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.bixin_base_player.R;

public final class ViewXxjListplayerTimeTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csCenterTip;

  @NonNull
  public final ProgressBar pbTipTime;

  @NonNull
  public final TextView tvProgressTime;

  private ViewXxjListplayerTimeTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csCenterTip, @NonNull ProgressBar pbTipTime,
      @NonNull TextView tvProgressTime) {
    this.rootView = rootView;
    this.csCenterTip = csCenterTip;
    this.pbTipTime = pbTipTime;
    this.tvProgressTime = tvProgressTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXxjListplayerTimeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXxjListplayerTimeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below. This keeps root as the
    // inflated layout itself, so the root cast in bind holds.
    View root = inflater.inflate(R.layout.view_xxj_listplayer_time_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXxjListplayerTimeTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // csCenterTip is the root cast directly, so no lookup can fail for it.
      ConstraintLayout csCenterTip = (ConstraintLayout) rootView;

      // Lookups run progress bar first, then text. If both are absent, the progress bar's id is
      // the one reported.
      id = R.id.pb_tip_time;
      ProgressBar pbTipTime = rootView.findViewById(id);
      if (pbTipTime == null) {
        break missingId;
      }

      id = R.id.tv_progress_time;
      TextView tvProgressTime = rootView.findViewById(id);
      if (tvProgressTime == null) {
        break missingId;
      }

      return new ViewXxjListplayerTimeTipBinding((ConstraintLayout) rootView, csCenterTip,
          pbTipTime, tvProgressTime);
    }
    // id still holds the value set just before the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
