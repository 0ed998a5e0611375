/*
 * Wraps one inflated layout whose root is a ConstraintLayout holding a RecyclerView and four plain
 * View entries, exposing each as a final field. inflate builds the tree and hands it to bind, and
 * bind can also be called directly on an existing tree. Either way, the binding exists only if all
 * five ids resolve under the root.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class ActivityStudyContentItemInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View infoBottomSpace;

  @NonNull
  public final View infoFoot;

  @NonNull
  public final RecyclerView infoRcy;

  @NonNull
  public final View infoWaist;

  @NonNull
  public final View spaceChild;

  private ActivityStudyContentItemInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View infoBottomSpace, @NonNull View infoFoot, @NonNull RecyclerView infoRcy,
      @NonNull View infoWaist, @NonNull View spaceChild) {
    this.rootView = rootView;
    this.infoBottomSpace = infoBottomSpace;
    this.infoFoot = infoFoot;
    this.infoRcy = infoRcy;
    this.infoWaist = infoWaist;
    this.spaceChild = spaceChild;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyContentItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyContentItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but is never attached by the inflater itself, so the
    // view passed to bind is always the new root. With attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_study_content_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyContentItemInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.info_bottomSpace;
      View infoBottomSpace = rootView.findViewById(id);
      if (infoBottomSpace == null) {
        break missingId;
      }

      id = R.id.info_foot;
      View infoFoot = rootView.findViewById(id);
      if (infoFoot == null) {
        break missingId;
      }

      id = R.id.info_rcy;
      // The lookup is assigned straight to RecyclerView. If a view with this id exists but is
      // another type, the assignment fails with a ClassCastException instead of the named-id
      // exception.
      RecyclerView infoRcy = rootView.findViewById(id);
      if (infoRcy == null) {
        break missingId;
      }

      id = R.id.info_waist;
      View infoWaist = rootView.findViewById(id);
      if (infoWaist == null) {
        break missingId;
      }

      id = R.id.space_child;
      View spaceChild = rootView.findViewById(id);
      if (spaceChild == null) {
        break missingId;
      }

      return new ActivityStudyContentItemInfoBinding((ConstraintLayout) rootView, infoBottomSpace,
          infoFoot, infoRcy, infoWaist, spaceChild);
    }
    // Example: a root lacking info_waist passes the first three checks, sets id to info_waist,
    // breaks, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
