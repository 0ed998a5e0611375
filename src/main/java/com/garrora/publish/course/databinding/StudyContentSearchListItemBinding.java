/*
 * Wraps a single list row whose ConstraintLayout root contains one required TextView,
 * type_item_text. inflate builds the row and passes it to bind, which throws a
 * NullPointerException naming that ID if the text view is absent.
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

public final class StudyContentSearchListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView typeItemText;

  private StudyContentSearchListItemBinding(@NonNull ConstraintLayout rootView,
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
  public static StudyContentSearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyContentSearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching gives the row layout parameters for that container
    // without adding it. Setting attachToParent adds it at once, which requires a non-null parent.
    View root = inflater.inflate(R.layout.study_content_search_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyContentSearchListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so it is the only ID the error message can name.
      id = R.id.type_item_text;
      TextView typeItemText = rootView.findViewById(id);
      if (typeItemText == null) {
        break missingId;
      }

      // A row whose root is not a ConstraintLayout throws ClassCastException here.
      return new StudyContentSearchListItemBinding((ConstraintLayout) rootView, typeItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
