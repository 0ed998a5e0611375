/*
 * Holds typed references to the views of the exo_activity_lock layout, whose root is a
 * SlidingFinishLayout. inflate creates the tree and hands its root to bind. bind looks up one
 * image view and four text views by id, reuses the root itself as lockRoot, and stops at the first
 * id it cannot find. Callers reach the root through getRoot and the children through the public
 * final fields.
 */
package com.garrora.publish.video.exo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.exo.R;
import com.garrora.publish.video.exo.player.view.SlidingFinishLayout;

public final class ExoActivityLockBinding implements ViewBinding {
  @NonNull
  private final SlidingFinishLayout rootView;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final TextView lockDate;

  /**
   * Same object as rootView, because bind assigns the root itself here instead of searching for a
   * child.
   */
  @NonNull
  public final SlidingFinishLayout lockRoot;

  @NonNull
  public final TextView lockTime;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvAudioName;

  private ExoActivityLockBinding(@NonNull SlidingFinishLayout rootView,
      @NonNull ImageView ivAudio, @NonNull TextView lockDate, @NonNull SlidingFinishLayout lockRoot,
      @NonNull TextView lockTime, @NonNull TextView tvAudio, @NonNull TextView tvAudioName) {
    this.rootView = rootView;
    this.ivAudio = ivAudio;
    this.lockDate = lockDate;
    this.lockRoot = lockRoot;
    this.lockTime = lockTime;
    this.tvAudio = tvAudio;
    this.tvAudioName = tvAudioName;
  }

  @Override
  @NonNull
  public SlidingFinishLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoActivityLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoActivityLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the layout root rather than parent, while parent, if given,
    // still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.exo_activity_lock, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoActivityLockBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    // Lookups run in field order and the first null ends the block with id still holding that
    // view's id. For example, if lock_date and lock_time are both absent, only lock_date is named.
    missingId: {
      id = R.id.iv_audio;
      ImageView ivAudio = rootView.findViewById(id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.lock_date;
      TextView lockDate = rootView.findViewById(id);
      if (lockDate == null) {
        break missingId;
      }

      // No lookup here, so this step cannot report a missing id. It fails only with
      // ClassCastException if the root is not a SlidingFinishLayout.
      SlidingFinishLayout lockRoot = (SlidingFinishLayout) rootView;

      id = R.id.lock_time;
      TextView lockTime = rootView.findViewById(id);
      if (lockTime == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = rootView.findViewById(id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_audio_name;
      TextView tvAudioName = rootView.findViewById(id);
      if (tvAudioName == null) {
        break missingId;
      }

      return new ExoActivityLockBinding((SlidingFinishLayout) rootView, ivAudio, lockDate, lockRoot,
          lockTime, tvAudio, tvAudioName);
    }
    // getResourceName turns the int id into its package:type/entry name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
