/*
 * Binds the common_info_view_activity layout, a ConstraintLayout root holding ten TextViews, to
 * one object whose public fields give direct access to each of them. inflate creates the hierarchy
 * from the layout resource and hands it to bind, and bind can also be called on a hierarchy that
 * was inflated elsewhere. The constructor is private, so every instance comes from bind and has
 * all ten views present.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

public final class CommonInfoViewActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGetVideo;

  @NonNull
  public final TextView tvIsWebProcess;

  @NonNull
  public final TextView tvOsMode;

  @NonNull
  public final TextView tvPlayer;

  @NonNull
  public final TextView tvSensorSwitch;

  @NonNull
  public final TextView tvSensorTitle;

  @NonNull
  public final TextView tvSensorValue;

  @NonNull
  public final TextView tvSourceTitle;

  @NonNull
  public final TextView tvSourceValue;

  @NonNull
  public final TextView tvUserIdName;

  private CommonInfoViewActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvGetVideo, @NonNull TextView tvIsWebProcess, @NonNull TextView tvOsMode,
      @NonNull TextView tvPlayer, @NonNull TextView tvSensorSwitch, @NonNull TextView tvSensorTitle,
      @NonNull TextView tvSensorValue, @NonNull TextView tvSourceTitle,
      @NonNull TextView tvSourceValue, @NonNull TextView tvUserIdName) {
    this.rootView = rootView;
    this.tvGetVideo = tvGetVideo;
    this.tvIsWebProcess = tvIsWebProcess;
    this.tvOsMode = tvOsMode;
    this.tvPlayer = tvPlayer;
    this.tvSensorSwitch = tvSensorSwitch;
    this.tvSensorTitle = tvSensorTitle;
    this.tvSensorValue = tvSensorValue;
    this.tvSourceTitle = tvSourceTitle;
    this.tvSourceValue = tvSourceValue;
    this.tvUserIdName = tvUserIdName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonInfoViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params until something adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonInfoViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens separately below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.common_info_view_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonInfoViewActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, while the
    // views already found stay as locals scoped to the block.
    missingId: {
      id = R.id.tv_get_video;
      TextView tvGetVideo = rootView.findViewById(id);
      if (tvGetVideo == null) {
        break missingId;
      }

      id = R.id.tv_is_web_process;
      TextView tvIsWebProcess = rootView.findViewById(id);
      if (tvIsWebProcess == null) {
        break missingId;
      }

      id = R.id.tv_os_mode;
      TextView tvOsMode = rootView.findViewById(id);
      if (tvOsMode == null) {
        break missingId;
      }

      id = R.id.tv_player;
      TextView tvPlayer = rootView.findViewById(id);
      if (tvPlayer == null) {
        break missingId;
      }

      id = R.id.tv_sensor_switch;
      TextView tvSensorSwitch = rootView.findViewById(id);
      if (tvSensorSwitch == null) {
        break missingId;
      }

      id = R.id.tv_sensor_title;
      TextView tvSensorTitle = rootView.findViewById(id);
      if (tvSensorTitle == null) {
        break missingId;
      }

      id = R.id.tv_sensor_value;
      TextView tvSensorValue = rootView.findViewById(id);
      if (tvSensorValue == null) {
        break missingId;
      }

      id = R.id.tv_source_title;
      TextView tvSourceTitle = rootView.findViewById(id);
      if (tvSourceTitle == null) {
        break missingId;
      }

      id = R.id.tv_source_value;
      TextView tvSourceValue = rootView.findViewById(id);
      if (tvSourceValue == null) {
        break missingId;
      }

      // Last of the ten lookups; only after it succeeds is the return below reachable, so a partly
      // bound instance cannot be created.
      id = R.id.tv_user_id_name;
      TextView tvUserIdName = rootView.findViewById(id);
      if (tvUserIdName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; otherwise ClassCastException is thrown
      // instead of the missing-view message.
      return new CommonInfoViewActivityBinding((ConstraintLayout) rootView, tvGetVideo,
          tvIsWebProcess, tvOsMode, tvPlayer, tvSensorSwitch, tvSensorTitle, tvSensorValue,
          tvSourceTitle, tvSourceValue, tvUserIdName);
    }
    // If, say, tv_os_mode is absent, id still equals R.id.tv_os_mode here and the message names
    // that resource, even when later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
