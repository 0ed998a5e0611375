package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

/**
 * A view binding class for the layout R.layout.activity_study_book_link_dialog.
 */
public final class ActivityStudyBookLinkDialogBinding implements ViewBinding {
  /**
   * The view this binding wraps.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView dialogRcy;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView orderButton;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this constructor, so every view field is non-null once built.
   */
  private ActivityStudyBookLinkDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull RecyclerView dialogRcy, @NonNull ImageView img,
      @NonNull TextView orderButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.dialogRcy = dialogRcy;
    this.img = img;
    this.orderButton = orderButton;
    this.title = title;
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
   * Inflate a new {@link ActivityStudyBookLinkDialogBinding} instance from the provided {@code
   * inflater}.
   *
   * @param inflater the layout inflater, commonly {@code LayoutInflater.from(context)}
   * @return a new {@link ActivityStudyBookLinkDialogBinding} instance for the inflated root view
   */
  @NonNull
  public static ActivityStudyBookLinkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container LayoutParams and no attachment. The caller must add
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new {@link ActivityStudyBookLinkDialogBinding} instance from the provided {@code
   * inflater}.
   *
   * @param inflater the layout inflater, commonly {@code LayoutInflater.from(context)}
   * @param root optional view to be the parent of the generated hierarchy (if attachToRoot is
   *     true), or else simply an object that provides a set of LayoutParams values for root of the
   *     returned hierarchy
   * @param attachToRoot whether the inflated hierarchy should be attached to the {@code root}
   *     parameter
   * @return a new {@link ActivityStudyBookLinkDialogBinding} instance for the inflated root view
   */
  @NonNull
  public static ActivityStudyBookLinkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attachment is never delegated to the inflater. The result is the layout root that bind casts
    // to ConstraintLayout.
    View rootView = inflater.inflate(R.layout.activity_study_book_link_dialog, root, false);
    // root must be non-null when attachToRoot is true, or addView throws NullPointerException.
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds the provided {@code rootView} to a new instance of {@link
   * ActivityStudyBookLinkDialogBinding}.
   *
   * @throws NullPointerException if any required view is not found in the provided root
   * @return a new {@link ActivityStudyBookLinkDialogBinding} instance bound to the provided root
   *     view
   */
  @NonNull
  public static ActivityStudyBookLinkDialogBinding bind(@NonNull View rootView) {
    // id always holds the ID just looked up, so the error names the first missing view in the
    // order below.
    int id;
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = (ImageView) rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.dialog_rcy;
      // dialog_rcy must be a RecyclerView (or subclass), or the cast throws ClassCastException.
      RecyclerView dialogRcy = (RecyclerView) rootView.findViewById(id);
      if (dialogRcy == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = (ImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.order_button;
      // order_button only needs to be a TextView or a subclass of it for this cast.
      TextView orderButton = (TextView) rootView.findViewById(id);
      if (orderButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityStudyBookLinkDialogBinding((ConstraintLayout) rootView, closeIcon,
          dialogRcy, img, orderButton, title);
    }
    // Produces a name such as "<package>:id/closeIcon" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
