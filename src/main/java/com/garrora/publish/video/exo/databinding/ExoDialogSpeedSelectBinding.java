/*
 * Gives typed references to the views of the exo_dialog_speed_select layout. inflate inflates the
 * layout and passes the root to bind. bind requires a TextView, a plain View and a RecyclerView
 * under fixed ids, and throws a NullPointerException naming the first one it cannot find.
 */
package com.garrora.publish.video.exo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.exo.R;

public final class ExoDialogSpeedSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogSpeedItemBottomTv;

  /**
   * Typed as plain View, so a view of any class under dialog_speed_line_6_view satisfies bind.
   */
  @NonNull
  public final View dialogSpeedLine6View;

  @NonNull
  public final RecyclerView voiceSpeedList;

  private ExoDialogSpeedSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogSpeedItemBottomTv, @NonNull View dialogSpeedLine6View,
      @NonNull RecyclerView voiceSpeedList) {
    this.rootView = rootView;
    this.dialogSpeedItemBottomTv = dialogSpeedItemBottomTv;
    this.dialogSpeedLine6View = dialogSpeedLine6View;
    this.voiceSpeedList = voiceSpeedList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoDialogSpeedSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoDialogSpeedSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.exo_dialog_speed_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoDialogSpeedSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in the order shown and each sets id before searching, so the exception names the
    // first missing view; unlike the larger bindings, no field here is filled from the root
    // itself.
    missingId: {
      id = R.id.dialog_speed_item_bottom_tv;
      TextView dialogSpeedItemBottomTv = rootView.findViewById(id);
      if (dialogSpeedItemBottomTv == null) {
        break missingId;
      }

      id = R.id.dialog_speed_line_6_view;
      View dialogSpeedLine6View = rootView.findViewById(id);
      if (dialogSpeedLine6View == null) {
        break missingId;
      }

      id = R.id.voice_speed_list;
      RecyclerView voiceSpeedList = rootView.findViewById(id);
      if (voiceSpeedList == null) {
        break missingId;
      }

      return new ExoDialogSpeedSelectBinding((ConstraintLayout) rootView, dialogSpeedItemBottomTv,
          dialogSpeedLine6View, voiceSpeedList);
    }
    // id is the failing lookup's id, resolved to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
