/*
 * Binds one item of the activity_study_content_choose_ct_dialog_item layout, exposing its icon,
 * two text views, animation view and rounded avatar as final fields. Callers inflate the item with
 * inflate, or pass an item view they already hold to bind; either way bind looks up each id and
 * throws naming the first one it cannot find.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.roundedImageView.RoundedImageView;
import com.garrora.publish.course.R;

import org.libpag.PAGView;

public final class ActivityStudyContentChooseCtDialogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView detailIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final PAGView pagPlayingView;

  @NonNull
  public final TextView sign;

  @NonNull
  public final RoundedImageView teacherAvatar;

  /**
   * Private, so the only way to get an instance is bind, which passes only views it has found.
   */
  private ActivityStudyContentChooseCtDialogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView detailIcon, @NonNull TextView name, @NonNull PAGView pagPlayingView,
      @NonNull TextView sign, @NonNull RoundedImageView teacherAvatar) {
    this.rootView = rootView;
    this.detailIcon = detailIcon;
    this.name = name;
    this.pagPlayingView = pagPlayingView;
    this.sign = sign;
    this.teacherAvatar = teacherAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyContentChooseCtDialogItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The item is inflated against parent for its layout parameters, but attached only when
   * attachToParent is true, and then parent must not be null.
   */
  @NonNull
  public static ActivityStudyContentChooseCtDialogItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_study_content_choose_ct_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The top view must be a ConstraintLayout and must contain all five ids; a view of the wrong
   * class fails its cast with ClassCastException.
   */
  @NonNull
  public static ActivityStudyContentChooseCtDialogItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on a break, it holds the id that was missing.
    int id;
    missingId: {
      id = R.id.detail_icon;
      ImageView detailIcon = (ImageView) rootView.findViewById(id);
      if (detailIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pag_playing_view;
      PAGView pagPlayingView = (PAGView) rootView.findViewById(id);
      if (pagPlayingView == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = (TextView) rootView.findViewById(id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.teacher_avatar;
      RoundedImageView teacherAvatar = (RoundedImageView) rootView.findViewById(id);
      if (teacherAvatar == null) {
        break missingId;
      }

      return new ActivityStudyContentChooseCtDialogItemBinding((ConstraintLayout) rootView,
          detailIcon, name, pagPlayingView, sign, teacherAvatar);
    }
    // Turns the missing id into its resource name, for example ending in id/sign, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
