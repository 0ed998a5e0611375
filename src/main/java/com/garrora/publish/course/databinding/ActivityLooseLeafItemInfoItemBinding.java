package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

/**
 * A view binding class for the layout R.layout.activity_loose_leaf_item_info_item.
 */
public final class ActivityLooseLeafItemInfoItemBinding implements ViewBinding {
  /**
   * The view this binding wraps.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomArea;

  @NonNull
  public final ConstraintLayout commonCl;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView infoTime;

  @NonNull
  public final AppCompatImageView lastLearn;

  /**
   * parentCl is the same object as the root returned by getRoot(), not a separate child view.
   */
  @NonNull
  public final ConstraintLayout parentCl;

  @NonNull
  public final TextView tvTagTitle;

  /**
   * Only bind calls this constructor, so all fields are non-null after it returns.
   */
  private ActivityLooseLeafItemInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomArea, @NonNull ConstraintLayout commonCl,
      @NonNull TextView infoText, @NonNull TextView infoTime,
      @NonNull AppCompatImageView lastLearn, @NonNull ConstraintLayout parentCl,
      @NonNull TextView tvTagTitle) {
    this.rootView = rootView;
    this.bottomArea = bottomArea;
    this.commonCl = commonCl;
    this.infoText = infoText;
    this.infoTime = infoTime;
    this.lastLearn = lastLearn;
    this.parentCl = parentCl;
    this.tvTagTitle = tvTagTitle;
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
   * Inflate a new {@link ActivityLooseLeafItemInfoItemBinding} instance from the provided {@code
   * inflater}.
   *
   * @param inflater the layout inflater, commonly {@code LayoutInflater.from(context)}
   * @return a new {@link ActivityLooseLeafItemInfoItemBinding} instance for the inflated root view
   */
  @NonNull
  public static ActivityLooseLeafItemInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new {@link ActivityLooseLeafItemInfoItemBinding} instance from the provided {@code
   * inflater}.
   *
   * @param inflater the layout inflater, commonly {@code LayoutInflater.from(context)}
   * @param root optional view to be the parent of the generated hierarchy (if attachToRoot is
   *     true), or else simply an object that provides a set of LayoutParams values for root of the
   *     returned hierarchy
   * @param attachToRoot whether the inflated hierarchy should be attached to the {@code root}
   *     parameter
   * @return a new {@link ActivityLooseLeafItemInfoItemBinding} instance for the inflated root view
   */
  @NonNull
  public static ActivityLooseLeafItemInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attachment is handled below rather than by the inflater. The returned view is therefore the
    // layout root, which bind needs as a ConstraintLayout.
    View rootView = inflater.inflate(R.layout.activity_loose_leaf_item_info_item, root, false);
    // With attachToRoot true, a null root makes addView throw NullPointerException.
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds the provided {@code rootView} to a new instance of {@link
   * ActivityLooseLeafItemInfoItemBinding}.
   *
   * @throws NullPointerException if any required view is not found in the provided root
   * @return a new {@link ActivityLooseLeafItemInfoItemBinding} instance bound to the provided root
   *     view
   */
  @NonNull
  public static ActivityLooseLeafItemInfoItemBinding bind(@NonNull View rootView) {
    // id holds the last ID looked up. After a break it names the first missing view in the order
    // below.
    int id;
    missingId: {
      id = R.id.bottom_area;
      // bottom_area and common_cl must be ConstraintLayouts, or their casts throw
      // ClassCastException.
      ConstraintLayout bottomArea = (ConstraintLayout) rootView.findViewById(id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.common_cl;
      ConstraintLayout commonCl = (ConstraintLayout) rootView.findViewById(id);
      if (commonCl == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = (TextView) rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.info_time;
      TextView infoTime = (TextView) rootView.findViewById(id);
      if (infoTime == null) {
        break missingId;
      }

      id = R.id.lastLearn;
      // The view must be an AppCompatImageView (or subclass). A plain ImageView with this ID
      // throws ClassCastException.
      AppCompatImageView lastLearn = (AppCompatImageView) rootView.findViewById(id);
      if (lastLearn == null) {
        break missingId;
      }

      // The root layout itself is the parent_cl view.
      ConstraintLayout parentCl = (ConstraintLayout) rootView;

      // parentCl needs no lookup or null check, so it can never trigger the missing-view error. id
      // still holds R.id.lastLearn up to this point.
      id = R.id.tv_tag_title;
      TextView tvTagTitle = (TextView) rootView.findViewById(id);
      if (tvTagTitle == null) {
        break missingId;
      }

      // rootView fills both the root and the parentCl slots, so both fields refer to one
      // ConstraintLayout.
      return new ActivityLooseLeafItemInfoItemBinding((ConstraintLayout) rootView, bottomArea,
          commonCl, infoText, infoTime, lastLearn, parentCl, tvTagTitle);
    }
    // Yields a name such as "<package>:id/tv_tag_title" for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
