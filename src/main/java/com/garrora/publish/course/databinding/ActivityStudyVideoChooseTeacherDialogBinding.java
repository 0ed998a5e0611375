/*
 * Binds the activity_study_video_choose_teacher_dialog layout: a ConstraintLayout root with a
 * close ImageView, a RecyclerView and a title TextView. inflate builds the views and hands the
 * root to bind. bind checks the three ids in the order closeIcon, dialog_rcy, title, and returns a
 * binding only if all are present. Otherwise it throws a NullPointerException naming the first
 * missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class ActivityStudyVideoChooseTeacherDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView dialogRcy;

  /**
   * Found by R.id.title, the same id name that the content layout binding uses; findViewById
   * searches only this root's tree, so the two lookups do not clash.
   */
  @NonNull
  public final TextView title;

  private ActivityStudyVideoChooseTeacherDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull RecyclerView dialogRcy, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.dialogRcy = dialogRcy;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyVideoChooseTeacherDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyVideoChooseTeacherDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; if attachToParent is true the view is added to parent below, which must
    // then be non-null.
    View root = inflater.inflate(R.layout.activity_study_video_choose_teacher_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyVideoChooseTeacherDialogBinding bind(@NonNull View rootView) {
    int id;
    // Example: with closeIcon and dialog_rcy present but no title, the block breaks with id set to
    // R.id.title, and the thrown message gives that id's resource name.
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.dialog_rcy;
      RecyclerView dialogRcy = rootView.findViewById(id);
      if (dialogRcy == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it runs only
      // after all three lookups pass.
      return new ActivityStudyVideoChooseTeacherDialogBinding((ConstraintLayout) rootView,
          closeIcon, dialogRcy, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
