/*
 * Binds the user_grade_dialog layout: a ConstraintLayout root holding a close icon, a RecyclerView
 * and a title TextView. Callers either use one of the inflate overloads or pass an existing root
 * to bind; both routes end in bind. bind looks up the three views in a fixed order and builds the
 * instance only if all of them exist. It does nothing to the RecyclerView beyond finding it, so
 * adapter setup is left to the caller.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;

public final class UserGradeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rcy;

  @NonNull
  public final TextView title;

  private UserGradeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull RecyclerView rcy, @NonNull TextView title) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rcy = rcy;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserGradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and the root's layout_ attributes have no container
    // to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserGradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_grade_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserGradeDialogBinding bind(@NonNull View rootView) {
    int id;
    // If R.id.rcy is missing, id already equals R.id.rcy at the break. The message then reports
    // that name even though the close icon was found.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rcy;
      RecyclerView rcy = rootView.findViewById(id);
      if (rcy == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new UserGradeDialogBinding((ConstraintLayout) rootView, ivClose, rcy, title);
    }
    // Resolves the numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
