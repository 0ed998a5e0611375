/*
 * Gives typed access to the seven child views of the leap_item_detail_lecture layout, whose root
 * is a ConstraintLayout. inflate builds the view tree and passes its root to bind. bind checks
 * each required ID in turn and either constructs the holder or throws a NullPointerException
 * naming the missing resource. Callers then reach the children through the public final fields and
 * the root through getRoot.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.leap.widget.FZYYZCTextView;

public final class LeapItemDetailLectureBinding implements ViewBinding {
  /**
   * Holds the same object that bind received, cast to ConstraintLayout. It is distinct from
   * clMainLecture, which is found by its own ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMainLecture;

  @NonNull
  public final ImageView ivLectureType;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvLectureAttr;

  @NonNull
  public final FZYYZCTextView tvLectureName;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vTop;

  private LeapItemDetailLectureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMainLecture, @NonNull ImageView ivLectureType,
      @NonNull ImageView ivStatus, @NonNull TextView tvLectureAttr,
      @NonNull FZYYZCTextView tvLectureName, @NonNull View vBottom, @NonNull View vTop) {
    this.rootView = rootView;
    this.clMainLecture = clMainLecture;
    this.ivLectureType = ivLectureType;
    this.ivStatus = ivStatus;
    this.tvLectureAttr = tvLectureAttr;
    this.tvLectureName = tvLectureName;
    this.vBottom = vBottom;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeapItemDetailLectureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeapItemDetailLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false at this call, even when the caller asks to attach. The view is
    // added by addView instead, and bind runs on the same root view in both cases.
    View root = inflater.inflate(R.layout.leap_item_detail_lecture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeapItemDetailLectureBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // Example: if v_bottom is absent, id was last set to R.id.v_bottom. The break skips the
    // return, and the message ends with that resource's name from getResourceName.
    missingId: {
      id = R.id.cl_main_lecture;
      ConstraintLayout clMainLecture = rootView.findViewById(id);
      if (clMainLecture == null) {
        break missingId;
      }

      id = R.id.iv_lecture_type;
      ImageView ivLectureType = rootView.findViewById(id);
      if (ivLectureType == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_lecture_attr;
      TextView tvLectureAttr = rootView.findViewById(id);
      if (tvLectureAttr == null) {
        break missingId;
      }

      id = R.id.tv_lecture_name;
      // findViewById is generic, so the result is cast to FZYYZCTextView on assignment. A view
      // with this ID but another class throws ClassCastException instead of breaking out.
      FZYYZCTextView tvLectureName = rootView.findViewById(id);
      if (tvLectureName == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = rootView.findViewById(id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      // The root is never looked up by ID. It is cast here, after all seven children are found, so
      // a root that is not a ConstraintLayout fails only at this step.
      return new LeapItemDetailLectureBinding((ConstraintLayout) rootView, clMainLecture,
          ivLectureType, ivStatus, tvLectureAttr, tvLectureName, vBottom, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
