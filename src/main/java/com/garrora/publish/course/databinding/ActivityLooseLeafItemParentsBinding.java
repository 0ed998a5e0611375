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
 * A view binding class for the layout R.layout.activity_loose_leaf_item_parents.
 */
public final class ActivityLooseLeafItemParentsBinding implements ViewBinding {
  /**
   * The view this binding wraps.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageExp;

  @NonNull
  public final ConstraintLayout infoCL;

  @NonNull
  public final View parentFoot;

  @NonNull
  public final View parentHead;

  @NonNull
  public final View parentSpace;

  @NonNull
  public final View parentWaist;

  @NonNull
  public final TextView titleKey;

  /**
   * Only bind calls this constructor, so all seven views are non-null and fixed once built.
   */
  private ActivityLooseLeafItemParentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageExp, @NonNull ConstraintLayout infoCL, @NonNull View parentFoot,
      @NonNull View parentHead, @NonNull View parentSpace, @NonNull View parentWaist,
      @NonNull TextView titleKey) {
    this.rootView = rootView;
    this.imageExp = imageExp;
    this.infoCL = infoCL;
    this.parentFoot = parentFoot;
    this.parentHead = parentHead;
    this.parentSpace = parentSpace;
    this.parentWaist = parentWaist;
    this.titleKey = titleKey;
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
   * Inflate a new {@link ActivityLooseLeafItemParentsBinding} instance from the provided {@code
   * inflater}.
   *
   * @param inflater the layout inflater, commonly {@code LayoutInflater.from(context)}
   * @return a new {@link ActivityLooseLeafItemParentsBinding} instance for the inflated root view
   */
  @NonNull
  public static ActivityLooseLeafItemParentsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container LayoutParams. The caller
    // attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new {@link ActivityLooseLeafItemParentsBinding} instance from the provided {@code
   * inflater}.
   *
   * @param inflater the layout inflater, commonly {@code LayoutInflater.from(context)}
   * @param root optional view to be the parent of the generated hierarchy (if attachToRoot is
   *     true), or else simply an object that provides a set of LayoutParams values for root of the
   *     returned hierarchy
   * @param attachToRoot whether the inflated hierarchy should be attached to the {@code root}
   *     parameter
   * @return a new {@link ActivityLooseLeafItemParentsBinding} instance for the inflated root view
   */
  @NonNull
  public static ActivityLooseLeafItemParentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflater never attaches, so the returned view is the layout root that bind casts to
    // ConstraintLayout.
    View rootView = inflater.inflate(R.layout.activity_loose_leaf_item_parents, root, false);
    // A true attachToRoot requires a non-null root, or addView throws NullPointerException.
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds the provided {@code rootView} to a new instance of {@link
   * ActivityLooseLeafItemParentsBinding}.
   *
   * @throws NullPointerException if any required view is not found in the provided root
   * @return a new {@link ActivityLooseLeafItemParentsBinding} instance bound to the provided root
   *     view
   */
  @NonNull
  public static ActivityLooseLeafItemParentsBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup. A break therefore reports only the first missing view
    // in this order: image_exp, infoCL, parent_foot, parent_head, parent_space, parent_waist,
    // title_key.
    int id;
    missingId: {
      id = R.id.image_exp;
      ImageView imageExp = (ImageView) rootView.findViewById(id);
      if (imageExp == null) {
        break missingId;
      }

      id = R.id.infoCL;
      // infoCL must be a ConstraintLayout, or the cast throws ClassCastException instead of the
      // NullPointerException below.
      ConstraintLayout infoCL = (ConstraintLayout) rootView.findViewById(id);
      if (infoCL == null) {
        break missingId;
      }

      id = R.id.parent_foot;
      View parentFoot = rootView.findViewById(id);
      if (parentFoot == null) {
        break missingId;
      }

      id = R.id.parent_head;
      View parentHead = rootView.findViewById(id);
      if (parentHead == null) {
        break missingId;
      }

      id = R.id.parent_space;
      View parentSpace = rootView.findViewById(id);
      if (parentSpace == null) {
        break missingId;
      }

      id = R.id.parent_waist;
      View parentWaist = rootView.findViewById(id);
      if (parentWaist == null) {
        break missingId;
      }

      id = R.id.title_key;
      TextView titleKey = (TextView) rootView.findViewById(id);
      if (titleKey == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ActivityLooseLeafItemParentsBinding((ConstraintLayout) rootView, imageExp, infoCL,
          parentFoot, parentHead, parentSpace, parentWaist, titleKey);
    }
    // Appends a name such as "<package>:id/parent_head" to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
