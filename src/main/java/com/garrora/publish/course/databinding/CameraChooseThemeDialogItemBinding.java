/*
 * Binds the camera_choose_theme_dialog_item layout, with two TextViews, a selection ImageView and
 * a plain View called spaceLine. Inflation runs through bind, which looks up the four ids in order
 * and throws on the first one missing, so a returned binding never holds a null field. Each
 * inflate call makes a fresh tree and a fresh binding.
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

import com.garrora.publish.course.R;

public final class CameraChooseThemeDialogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogEnd;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView selectIcon;

  /**
   * Declared as View, so any widget class placed under spaceLine satisfies bind.
   */
  @NonNull
  public final View spaceLine;

  private CameraChooseThemeDialogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogEnd, @NonNull TextView dialogTitle, @NonNull ImageView selectIcon,
      @NonNull View spaceLine) {
    this.rootView = rootView;
    this.dialogEnd = dialogEnd;
    this.dialogTitle = dialogTitle;
    this.selectIcon = selectIcon;
    this.spaceLine = spaceLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraChooseThemeDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraChooseThemeDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent while attach stays false; the addView below
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.camera_choose_theme_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraChooseThemeDialogItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so after a break it names the first missing view. For
    // example, if dialog_end is present but dialog_title is not, the message reports dialog_title,
    // and selectIcon and spaceLine are never searched.
    missingId: {
      id = R.id.dialog_end;
      TextView dialogEnd = rootView.findViewById(id);
      if (dialogEnd == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.selectIcon;
      ImageView selectIcon = rootView.findViewById(id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.spaceLine;
      View spaceLine = rootView.findViewById(id);
      if (spaceLine == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new CameraChooseThemeDialogItemBinding((ConstraintLayout) rootView, dialogEnd,
          dialogTitle, selectIcon, spaceLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
