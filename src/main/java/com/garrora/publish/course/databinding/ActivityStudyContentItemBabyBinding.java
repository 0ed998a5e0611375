/*
 * Collects the root ConstraintLayout and six views of one layout into final fields: three plain
 * View entries, an image and two text views. Both inflate paths funnel into bind. bind walks the
 * required ids in a fixed order and either returns a fully populated object or throws naming the
 * first id it could not find, so a caller never sees a partially filled binding.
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

public final class ActivityStudyContentItemBabyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View babyBottomSpace;

  @NonNull
  public final View babyFoot;

  @NonNull
  public final View babyWaist;

  @NonNull
  public final ImageView imageExp;

  @NonNull
  public final TextView titleKey;

  @NonNull
  public final TextView titleValue;

  private ActivityStudyContentItemBabyBinding(@NonNull ConstraintLayout rootView,
      @NonNull View babyBottomSpace, @NonNull View babyFoot, @NonNull View babyWaist,
      @NonNull ImageView imageExp, @NonNull TextView titleKey, @NonNull TextView titleValue) {
    this.rootView = rootView;
    this.babyBottomSpace = babyBottomSpace;
    this.babyFoot = babyFoot;
    this.babyWaist = babyWaist;
    this.imageExp = imageExp;
    this.titleKey = titleKey;
    this.titleValue = titleValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyContentItemBabyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyContentItemBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the returned view is this
    // layout's root rather than the parent. The manual addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_study_content_item_baby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyContentItemBabyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. If baby_foot and image_exp were
      // both absent, only baby_foot would be reported, because the block exits before image_exp is
      // tried.
      id = R.id.baby_bottomSpace;
      View babyBottomSpace = rootView.findViewById(id);
      if (babyBottomSpace == null) {
        break missingId;
      }

      id = R.id.baby_foot;
      View babyFoot = rootView.findViewById(id);
      if (babyFoot == null) {
        break missingId;
      }

      id = R.id.baby_waist;
      View babyWaist = rootView.findViewById(id);
      if (babyWaist == null) {
        break missingId;
      }

      id = R.id.image_exp;
      ImageView imageExp = rootView.findViewById(id);
      if (imageExp == null) {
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

      return new ActivityStudyContentItemBabyBinding((ConstraintLayout) rootView, babyBottomSpace,
          babyFoot, babyWaist, imageExp, titleKey, titleValue);
    }
    // id still holds the value that failed. getResourceName turns it into the package-qualified
    // resource name used in the message, so the text shows a named id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
