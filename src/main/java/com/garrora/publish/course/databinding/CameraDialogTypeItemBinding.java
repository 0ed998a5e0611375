/*
 * Inflates the camera_dialog_type_item resource and wraps its ConstraintLayout root together with
 * the single TextView it contains. With only one child, bind checks it directly instead of using a
 * labeled block, and throws a NullPointerException with the resource name if the view is missing.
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

import com.garrora.publish.course.R;

public final class CameraDialogTypeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView typeItemText;

  private CameraDialogTypeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView typeItemText) {
    this.rootView = rootView;
    this.typeItemText = typeItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraDialogTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraDialogTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only for LayoutParams and adding the view afterwards keeps the returned view
    // as the item root that bind expects.
    View root = inflater.inflate(R.layout.camera_dialog_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraDialogTypeItemBinding bind(@NonNull View rootView) {
    int id = R.id.type_item_text;
    TextView typeItemText = rootView.findViewById(id);
    if (typeItemText == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }

    // Fails with ClassCastException when rootView is not a ConstraintLayout.
    return new CameraDialogTypeItemBinding((ConstraintLayout) rootView, typeItemText);
  }
}
