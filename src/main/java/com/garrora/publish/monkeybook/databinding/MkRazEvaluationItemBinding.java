/*
 * Binds the mk_raz_evaluation_item layout, whose ConstraintLayout root holds one required text
 * view, stage_name. inflate builds the tree and hands it to bind. bind resolves that single view
 * and either returns the binding or throws an exception naming the missing id.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class MkRazEvaluationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView stageName;

  private MkRazEvaluationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView stageName) {
    this.rootView = rootView;
    this.stageName = stageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkRazEvaluationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkRazEvaluationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.mk_raz_evaluation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkRazEvaluationItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With only one lookup, id can only be R.id.stage_name when the break is taken.
    missingId: {
      id = R.id.stage_name;
      AppCompatTextView stageName = (AppCompatTextView) rootView.findViewById(id);
      if (stageName == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a ConstraintLayout, otherwise
      // ClassCastException is thrown.
      return new MkRazEvaluationItemBinding((ConstraintLayout) rootView, stageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
