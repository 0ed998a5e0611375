/*
 * Holds typed references to the views of the common_act_test_video layout: a ConstraintLayout root
 * with an edit text, a frame layout, a radio group, four radio buttons and two text views. Both
 * inflate overloads end in bind, which looks up the nine children by id in a fixed order and
 * either builds the holder or throws, naming the first id it could not find. Callers read the
 * public final fields, and they must attach getRoot to a window or container themselves unless
 * they inflate with attachToParent true.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

public final class CommonActTestVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etUrl;

  @NonNull
  public final FrameLayout flPlayerLayout;

  @NonNull
  public final RadioButton rbAliAudioTrack;

  @NonNull
  public final RadioButton rbAliAuth;

  @NonNull
  public final RadioButton rbAliUrlIjk;

  @NonNull
  public final RadioButton rbIjk;

  @NonNull
  public final RadioGroup rgVideo;

  @NonNull
  public final TextView tvStartPlay;

  @NonNull
  public final AppCompatTextView tvUrl;

  /**
   * Private, so every instance comes from bind after all nine lookups have succeeded, which is
   * what keeps the NonNull fields non-null.
   */
  private CommonActTestVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etUrl, @NonNull FrameLayout flPlayerLayout,
      @NonNull RadioButton rbAliAudioTrack, @NonNull RadioButton rbAliAuth,
      @NonNull RadioButton rbAliUrlIjk, @NonNull RadioButton rbIjk, @NonNull RadioGroup rgVideo,
      @NonNull TextView tvStartPlay, @NonNull AppCompatTextView tvUrl) {
    this.rootView = rootView;
    this.etUrl = etUrl;
    this.flPlayerLayout = flPlayerLayout;
    this.rbAliAudioTrack = rbAliAudioTrack;
    this.rbAliAuth = rbAliAuth;
    this.rbAliUrlIjk = rbAliUrlIjk;
    this.rbIjk = rbIjk;
    this.rgVideo = rgVideo;
    this.tvStartPlay = tvStartPlay;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActTestVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActTestVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the inflated root itself, while
    // passing parent still lets the root's layout params be built for that container.
    View root = inflater.inflate(R.layout.common_act_test_video, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActTestVideoBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path below
    // with a single break.
    missingId: {
      id = R.id.et_url;
      AppCompatEditText etUrl = rootView.findViewById(id);
      if (etUrl == null) {
        break missingId;
      }

      id = R.id.fl_player_layout;
      FrameLayout flPlayerLayout = rootView.findViewById(id);
      if (flPlayerLayout == null) {
        break missingId;
      }

      id = R.id.rb_ali_audio_track;
      RadioButton rbAliAudioTrack = rootView.findViewById(id);
      if (rbAliAudioTrack == null) {
        break missingId;
      }

      id = R.id.rb_ali_auth;
      RadioButton rbAliAuth = rootView.findViewById(id);
      if (rbAliAuth == null) {
        break missingId;
      }

      id = R.id.rb_ali_url_ijk;
      RadioButton rbAliUrlIjk = rootView.findViewById(id);
      if (rbAliUrlIjk == null) {
        break missingId;
      }

      id = R.id.rb_ijk;
      RadioButton rbIjk = rootView.findViewById(id);
      if (rbIjk == null) {
        break missingId;
      }

      id = R.id.rg_video;
      RadioGroup rgVideo = rootView.findViewById(id);
      if (rgVideo == null) {
        break missingId;
      }

      id = R.id.tv_start_play;
      TextView tvStartPlay = rootView.findViewById(id);
      if (tvStartPlay == null) {
        break missingId;
      }

      id = R.id.tv_url;
      AppCompatTextView tvUrl = rootView.findViewById(id);
      if (tvUrl == null) {
        break missingId;
      }

      return new CommonActTestVideoBinding((ConstraintLayout) rootView, etUrl, flPlayerLayout,
          rbAliAudioTrack, rbAliAuth, rbAliUrlIjk, rbIjk, rgVideo, tvStartPlay, tvUrl);
    }
    // Example: if et_url is found but fl_player_layout is not, id still holds
    // R.id.fl_player_layout at the break. The message names that id even when later ids are
    // missing too, and getResourceName gives it in the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
