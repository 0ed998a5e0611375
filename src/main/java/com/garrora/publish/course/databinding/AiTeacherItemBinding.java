/*
 * Binds the ai_teacher_item layout, whose single required child is the AppCompatTextView btn0.
 * inflate delegates to bind, which returns a binding only when btn0 is found under the root;
 * otherwise it throws with the id's resource name.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class AiTeacherItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btn0;

  /**
   * Private, so a binding exists only after bind has found btn0.
   */
  private AiTeacherItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btn0) {
    this.rootView = rootView;
    this.btn0 = btn0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiTeacherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiTeacherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done separately and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.ai_teacher_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiTeacherItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // R.id.btn0 is the same id constant that AiTeacherBtnItemBinding looks up; each lookup is
      // scoped only by the root it searches, so the two bindings do not interfere.
      id = R.id.btn0;
      AppCompatTextView btn0 = rootView.findViewById(id);
      if (btn0 == null) {
        break missingId;
      }

      return new AiTeacherItemBinding((ConstraintLayout) rootView, btn0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
