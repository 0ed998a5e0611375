/*
 * Binds a small layout whose ConstraintLayout root holds two text views and a RoundedImageView,
 * using the same three ids that the choose-dialog item binding also resolves. inflate creates the
 * tree, and bind resolves the three ids in order. It returns a complete binding or throws a
 * NullPointerException that names the first id not found.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.roundedImageView.RoundedImageView;
import com.garrora.publish.course.R;

public final class ActivityStudyContentItemInfoItemTeacherItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView sign;

  @NonNull
  public final RoundedImageView teacherAvatar;

  private ActivityStudyContentItemInfoItemTeacherItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView name, @NonNull TextView sign,
      @NonNull RoundedImageView teacherAvatar) {
    this.rootView = rootView;
    this.name = name;
    this.sign = sign;
    this.teacherAvatar = teacherAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyContentItemInfoItemTeacherItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyContentItemInfoItemTeacherItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false yields layout parameters suited to the
    // parent while still returning this layout's root, which bind then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_study_content_item_info_item_teacher_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyContentItemInfoItemTeacherItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // findViewById also matches rootView itself, so a root carrying one of these ids would be
      // returned for that lookup and then fail the TextView or RoundedImageView assignment.
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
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

      return new ActivityStudyContentItemInfoItemTeacherItemBinding((ConstraintLayout) rootView,
          name, sign, teacherAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
