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

/**
 * A view binding class for the layout R.layout.activity_loose_leaf_content_item_baby.
 */
public final class ActivityLooseLeafContentItemBabyBinding implements ViewBinding {
  /**
   * The view this binding wraps.
   */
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

  /**
   * Only bind calls this constructor, so every field is non-null once an instance exists. Callers
   * get instances through inflate or bind.
   */
  private ActivityLooseLeafContentItemBabyBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Returns the root view of this binding.
   *
   * @return the root view
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new {@link ActivityLooseLeafContentItemBabyBinding} instance from the provided {@code
   * inflater}.
   *
   * @param inflater the layout inflater, commonly {@code LayoutInflater.from(context)}
   * @return a new {@link ActivityLooseLeafContentItemBabyBinding} instance for the inflated root
   * view
   */
  @NonNull
  public static ActivityLooseLeafContentItemBabyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no LayoutParams from a container and stays
    // detached. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new {@link ActivityLooseLeafContentItemBabyBinding} instance from the provided {@code
   * inflater}.
   *
   * @param inflater the layout inflater, commonly {@code LayoutInflater.from(context)}
   * @param root optional view to be the parent of the generated hierarchy (if attachToRoot is
   *     true), or else simply an object that provides a set of LayoutParams values for root of the
   *     returned hierarchy
   * @param attachToRoot whether the inflated hierarchy should be attached to the {@code root}
   *     parameter
   * @return a new {@link ActivityLooseLeafContentItemBabyBinding} instance for the inflated root
   * view
   */
  @NonNull
  public static ActivityLooseLeafContentItemBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflater is always told not to attach. Any parent's LayoutParams still apply, and the
    // returned view stays the layout's own root, which bind casts to ConstraintLayout.
    View rootView = inflater.inflate(R.layout.activity_loose_leaf_content_item_baby, root, false);
    // When attachToRoot is true, root must be non-null, or addView throws NullPointerException.
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds the provided {@code rootView} to a new instance of {@link
   * ActivityLooseLeafContentItemBabyBinding}.
   *
   * @throws NullPointerException if any required view is not found in the provided root
   * @return a new {@link ActivityLooseLeafContentItemBabyBinding} instance bound to the provided
   *     root view
   */
  @NonNull
  public static ActivityLooseLeafContentItemBabyBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up. After a break it therefore names the first missing
    // view, in the order checked below.
    int id;
    missingId: {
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
      // A view with this ID that is not an ImageView throws ClassCastException here, not the
      // NullPointerException below.
      ImageView imageExp = (ImageView) rootView.findViewById(id);
      if (imageExp == null) {
        break missingId;
      }

      id = R.id.title_key;
      TextView titleKey = (TextView) rootView.findViewById(id);
      if (titleKey == null) {
        break missingId;
      }

      id = R.id.title_value;
      TextView titleValue = (TextView) rootView.findViewById(id);
      if (titleValue == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityLooseLeafContentItemBabyBinding((ConstraintLayout) rootView, babyBottomSpace,
          babyFoot, babyWaist, imageExp, titleKey, titleValue);
    }
    // The message ends with the full resource name, e.g. "Missing required view with ID:
    // <package>:id/baby_foot".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
