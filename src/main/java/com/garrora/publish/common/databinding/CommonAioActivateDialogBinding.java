/*
 * Binds the common_aio_activate_dialog layout to typed fields: four text views, an image view and
 * a RoundRect view under a ConstraintLayout root. inflate turns the layout into a detached tree,
 * adds it to the parent only on request, and passes it to bind. bind finds each child by id in a
 * fixed order and either builds the holder or throws for the first missing id.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;
import com.garrora.publish.common.views.RoundRect;

public final class CommonAioActivateDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activate;

  @NonNull
  public final TextView backToVideo;

  @NonNull
  public final ImageView iconCloseDialog;

  /**
   * Typed as the app's RoundRect class, so the view with this id in the layout must be a RoundRect
   * or a subclass of it.
   */
  @NonNull
  public final RoundRect rewakeCoursePhoto;

  @NonNull
  public final TextView rewakeCourseTitle;

  @NonNull
  public final TextView successTv;

  private CommonAioActivateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activate, @NonNull TextView backToVideo,
      @NonNull ImageView iconCloseDialog, @NonNull RoundRect rewakeCoursePhoto,
      @NonNull TextView rewakeCourseTitle, @NonNull TextView successTv) {
    this.rootView = rootView;
    this.activate = activate;
    this.backToVideo = backToVideo;
    this.iconCloseDialog = iconCloseDialog;
    this.rewakeCoursePhoto = rewakeCoursePhoto;
    this.rewakeCourseTitle = rewakeCourseTitle;
    this.successTv = successTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAioActivateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAioActivateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_aio_activate_dialog, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAioActivateDialogBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Lookups run in the order the constructor takes its arguments, and the first null breaks out,
    // skipping the rest.
    missingId: {
      id = R.id.activate;
      TextView activate = rootView.findViewById(id);
      if (activate == null) {
        break missingId;
      }

      id = R.id.back_to_video;
      TextView backToVideo = rootView.findViewById(id);
      if (backToVideo == null) {
        break missingId;
      }

      id = R.id.icon_close_dialog;
      ImageView iconCloseDialog = rootView.findViewById(id);
      if (iconCloseDialog == null) {
        break missingId;
      }

      id = R.id.rewake_course_photo;
      RoundRect rewakeCoursePhoto = rootView.findViewById(id);
      if (rewakeCoursePhoto == null) {
        break missingId;
      }

      id = R.id.rewake_course_title;
      TextView rewakeCourseTitle = rootView.findViewById(id);
      if (rewakeCourseTitle == null) {
        break missingId;
      }

      id = R.id.success_tv;
      TextView successTv = rootView.findViewById(id);
      if (successTv == null) {
        break missingId;
      }

      // Reached only when all six lookups have returned views.
      return new CommonAioActivateDialogBinding((ConstraintLayout) rootView, activate, backToVideo,
          iconCloseDialog, rewakeCoursePhoto, rewakeCourseTitle, successTv);
    }
    // The thrown NullPointerException carries the full resource name, for example the name of
    // rewake_course_photo if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
