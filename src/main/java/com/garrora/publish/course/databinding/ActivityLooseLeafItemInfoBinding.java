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

/**
 * A view binding class for the layout R.layout.activity_loose_leaf_item_info.
 */
public final class ActivityLooseLeafItemInfoBinding implements ViewBinding {
  /**
   * The view this binding wraps.
   */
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

  /**
   * Only bind calls this constructor, so every view field is non-null after construction.
   */
  private ActivityLooseLeafItemInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View infoBottomSpace, @NonNull View infoFoot, @NonNull RecyclerView infoRcy,
      @NonNull View infoWaist) {
    this.rootView = rootView;
    this.infoBottomSpace = infoBottomSpace;
    this.infoFoot = infoFoot;
    this.infoRcy = infoRcy;
    this.infoWaist = infoWaist;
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
   * Inflate a new {@link ActivityLooseLeafItemInfoBinding} instance from the provided {@code
   * inflater}.
   *
   * @param inflater the layout inflater, commonly {@code LayoutInflater.from(context)}
   * @return a new {@link ActivityLooseLeafItemInfoBinding} instance for the inflated root view
   */
  @NonNull
  public static ActivityLooseLeafItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given container LayoutParams.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new {@link ActivityLooseLeafItemInfoBinding} instance from the provided {@code
   * inflater}.
   *
   * @param inflater the layout inflater, commonly {@code LayoutInflater.from(context)}
   * @param root optional view to be the parent of the generated hierarchy (if attachToRoot is
   *     true), or else simply an object that provides a set of LayoutParams values for root of the
   *     returned hierarchy
   * @param attachToRoot whether the inflated hierarchy should be attached to the {@code root}
   *     parameter
   * @return a new {@link ActivityLooseLeafItemInfoBinding} instance for the inflated root view
   */
  @NonNull
  public static ActivityLooseLeafItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflation never attaches, so the view returned is the layout root that bind expects as a
    // ConstraintLayout.
    View rootView = inflater.inflate(R.layout.activity_loose_leaf_item_info, root, false);
    // root must be non-null when attachToRoot is true, or addView throws NullPointerException.
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds the provided {@code rootView} to a new instance of {@link
   * ActivityLooseLeafItemInfoBinding}.
   *
   * @throws NullPointerException if any required view is not found in the provided root
   * @return a new {@link ActivityLooseLeafItemInfoBinding} instance bound to the provided root view
   */
  @NonNull
  public static ActivityLooseLeafItemInfoBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so a break reports the first missing view in the order below.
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
      // info_rcy must be a RecyclerView (or subclass), or the cast throws ClassCastException
      // before the null check.
      RecyclerView infoRcy = (RecyclerView) rootView.findViewById(id);
      if (infoRcy == null) {
        break missingId;
      }

      id = R.id.info_waist;
      View infoWaist = rootView.findViewById(id);
      if (infoWaist == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ActivityLooseLeafItemInfoBinding((ConstraintLayout) rootView, infoBottomSpace,
          infoFoot, infoRcy, infoWaist);
    }
    // The resource name, e.g. "<package>:id/info_waist", is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
