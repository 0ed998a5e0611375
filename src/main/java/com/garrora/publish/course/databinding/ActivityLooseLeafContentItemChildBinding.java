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
 * A view binding class for the layout R.layout.activity_loose_leaf_content_item_child.
 */
public final class ActivityLooseLeafContentItemChildBinding implements ViewBinding {
  /**
   * The view this binding wraps.
   */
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

  /**
   * Only bind calls this constructor, so all seven views are non-null and fixed for the life of
   * the binding.
   */
  private ActivityLooseLeafContentItemChildBinding(@NonNull ConstraintLayout rootView,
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
   * Inflate a new {@link ActivityLooseLeafContentItemChildBinding} instance from the provided
   * {@code inflater}.
   *
   * @param inflater the layout inflater, commonly {@code LayoutInflater.from(context)}
   * @return a new {@link ActivityLooseLeafContentItemChildBinding} instance for the inflated root
   * view
   */
  @NonNull
  public static ActivityLooseLeafContentItemChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container LayoutParams and is not attached. The caller must
    // add getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new {@link ActivityLooseLeafContentItemChildBinding} instance from the provided
   * {@code inflater}.
   *
   * @param inflater the layout inflater, commonly {@code LayoutInflater.from(context)}
   * @param root optional view to be the parent of the generated hierarchy (if attachToRoot is
   *     true), or else simply an object that provides a set of LayoutParams values for root of the
   *     returned hierarchy
   * @param attachToRoot whether the inflated hierarchy should be attached to the {@code root}
   *     parameter
   * @return a new {@link ActivityLooseLeafContentItemChildBinding} instance for the inflated root
   * view
   */
  @NonNull
  public static ActivityLooseLeafContentItemChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is never passed to the inflater, so the result is always the layout root rather
    // than the parent. That keeps the ConstraintLayout cast in bind valid.
    View rootView = inflater.inflate(R.layout.activity_loose_leaf_content_item_child, root, false);
    // A true attachToRoot with a null root throws NullPointerException from addView.
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds the provided {@code rootView} to a new instance of {@link
   * ActivityLooseLeafContentItemChildBinding}.
   *
   * @throws NullPointerException if any required view is not found in the provided root
   * @return a new {@link ActivityLooseLeafContentItemChildBinding} instance bound to the provided
   *     root view
   */
  @NonNull
  public static ActivityLooseLeafContentItemChildBinding bind(@NonNull View rootView) {
    // Views are checked one by one, and id is overwritten each time. When several views are
    // missing, only the first one in this order is reported.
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

      // image_exp, title_key and title_value also appear in other layouts. The search is limited
      // to this root, so only this layout's views are found.
      id = R.id.image_exp;
      // A view with this ID of another type fails the cast with ClassCastException.
      ImageView imageExp = (ImageView) rootView.findViewById(id);
      if (imageExp == null) {
        break missingId;
      }

      id = R.id.space_child;
      View spaceChild = rootView.findViewById(id);
      if (spaceChild == null) {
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityLooseLeafContentItemChildBinding((ConstraintLayout) rootView,
          childBottomSpace, childFoot, childWaist, imageExp, spaceChild, titleKey, titleValue);
    }
    // Produces a name such as "<package>:id/space_child" for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
