/*
 * Holds direct references to the ConstraintLayout root of one inflated layout and five of its
 * child views, so callers reach them without repeated lookups. Callers either inflate the layout
 * through one of the two inflate methods, which both end in bind, or call bind on a view tree that
 * already exists. bind checks each required id in turn and stops at the first one it cannot find,
 * throwing with that id's resource name. Otherwise it builds the object once, and every field
 * stays fixed afterwards.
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

public final class ActivityStudyContentChooseDialogItemBinding implements ViewBinding {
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

  private ActivityStudyContentChooseDialogItemBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityStudyContentChooseDialogItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyContentChooseDialogItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets layout parameters suited to it.
    // attachToRoot stays false so the inflater returns this layout's root for bind. Attaching is
    // then done by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_study_content_choose_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyContentChooseDialogItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.detail_icon;
      ImageView detailIcon = rootView.findViewById(id);
      if (detailIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pag_playing_view;
      PAGView pagPlayingView = rootView.findViewById(id);
      if (pagPlayingView == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = rootView.findViewById(id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.teacher_avatar;
      RoundedImageView teacherAvatar = rootView.findViewById(id);
      if (teacherAvatar == null) {
        break missingId;
      }

      // This cast needs the root to be a ConstraintLayout; any other root type throws a
      // ClassCastException instead of the missing-view exception.
      return new ActivityStudyContentChooseDialogItemBinding((ConstraintLayout) rootView,
          detailIcon, name, pagPlayingView, sign, teacherAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
