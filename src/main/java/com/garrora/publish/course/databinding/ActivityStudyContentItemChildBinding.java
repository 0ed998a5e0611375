/*
 * Binds the root ConstraintLayout and seven named views of one layout, four of them typed only as
 * View, so callers can reach them directly after a single lookup pass. The two inflate methods
 * differ only in whether a parent is supplied, and both return through bind. bind checks every id
 * in order, breaks out of the labelled block on the first missing one, and converts that id to its
 * resource name for the thrown NullPointerException.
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

public final class ActivityStudyContentItemChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View childBottomSpace;

  @NonNull
  public final View childFoot;

  @NonNull
  public final View childWaist;

  @NonNull
  public final ImageView imageExp;

  @NonNull
  public final View spaceChild;

  @NonNull
  public final TextView titleKey;

  @NonNull
  public final TextView titleValue;

  private ActivityStudyContentItemChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull View childBottomSpace, @NonNull View childFoot, @NonNull View childWaist,
      @NonNull ImageView imageExp, @NonNull View spaceChild, @NonNull TextView titleKey,
      @NonNull TextView titleValue) {
    this.rootView = rootView;
    this.childBottomSpace = childBottomSpace;
    this.childFoot = childFoot;
    this.childWaist = childWaist;
    this.imageExp = imageExp;
    this.spaceChild = spaceChild;
    this.titleKey = titleKey;
    this.titleValue = titleValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyContentItemChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater generates no layout parameters for the root, so the caller must
    // supply them when adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyContentItemChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_study_content_item_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyContentItemChildBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.child_bottomSpace;
      View childBottomSpace = rootView.findViewById(id);
      if (childBottomSpace == null) {
        break missingId;
      }

      id = R.id.child_foot;
      View childFoot = rootView.findViewById(id);
      if (childFoot == null) {
        break missingId;
      }

      id = R.id.child_waist;
      View childWaist = rootView.findViewById(id);
      if (childWaist == null) {
        break missingId;
      }

      id = R.id.image_exp;
      ImageView imageExp = rootView.findViewById(id);
      if (imageExp == null) {
        break missingId;
      }

      // findViewById searches only rootView and its descendants, so the same id used in another
      // layout's binding does not affect this lookup. Within this tree, the first match found is
      // the one kept.
      id = R.id.space_child;
      View spaceChild = rootView.findViewById(id);
      if (spaceChild == null) {
        break missingId;
      }

      id = R.id.title_key;
      TextView titleKey = rootView.findViewById(id);
      if (titleKey == null) {
        break missingId;
      }

      id = R.id.title_value;
      TextView titleValue = rootView.findViewById(id);
      if (titleValue == null) {
        break missingId;
      }

      // Reaching this return means all seven lookups succeeded; the cast still requires the root
      // itself to be a ConstraintLayout.
      return new ActivityStudyContentItemChildBinding((ConstraintLayout) rootView, childBottomSpace,
          childFoot, childWaist, imageExp, spaceChild, titleKey, titleValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
