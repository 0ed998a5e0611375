/*
 * Binds the activity_study_content_choose_dialog layout, giving direct access to its close icon,
 * list, divider view and title. The inflate methods create the tree and hand it to bind, which
 * finds each id in order and returns an instance only when all are present, otherwise throwing an
 * exception that names the first missing id.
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

public final class ActivityStudyContentChooseDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView dialogRcy;

  @NonNull
  public final View spaceLine;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after every lookup succeeded, so all fields are non-null.
   */
  private ActivityStudyContentChooseDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull RecyclerView dialogRcy, @NonNull View spaceLine,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.dialogRcy = dialogRcy;
    this.spaceLine = spaceLine;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyContentChooseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyContentChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout's own root that bind
    // expects; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_study_content_choose_dialog, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyContentChooseDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the error path can report which view was not found.
    int id;
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = (ImageView) rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.dialog_rcy;
      RecyclerView dialogRcy = (RecyclerView) rootView.findViewById(id);
      if (dialogRcy == null) {
        break missingId;
      }

      id = R.id.spaceLine;
      View spaceLine = rootView.findViewById(id);
      if (spaceLine == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ActivityStudyContentChooseDialogBinding((ConstraintLayout) rootView, closeIcon,
          dialogRcy, spaceLine, title);
    }
    // getResourceName converts the numeric id into a readable name, for example ending in
    // id/title, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
