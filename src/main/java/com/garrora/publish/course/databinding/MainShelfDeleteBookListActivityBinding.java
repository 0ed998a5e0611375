/*
 * Gives typed access to the views of main_shelf_delete_book_list_activity. The inflate overloads
 * build the layout and pass its root to bind. bind looks up the children by ID one after another
 * and stops at the first it cannot find, throwing a NullPointerException with that ID's resource
 * name. parentView is not looked up, because it is the root itself, so parentView and getRoot
 * return the same object. The constructor only stores references, so a binding exists only when
 * every looked-up view was found.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.course.R;

/**
 * A view binding for the resource main_shelf_delete_book_list_activity.xml.
 *
 */
public final class MainShelfDeleteBookListActivityBinding implements ViewBinding {
  /**
   * Private; getRoot hands it out typed as ConstraintLayout, which matches the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allreadyChoose;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ConstraintLayout dealCL;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final TextView move;

  @NonNull
  public final MultipleStatusView msv;

  /**
   * The same instance as rootView, exposed as a public field.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final RecyclerView rcy;

  @NonNull
  public final TextView title;

  private MainShelfDeleteBookListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allreadyChoose, @NonNull CheckBox checkBox, @NonNull ImageView closeIcon,
      @NonNull ConstraintLayout dealCL, @NonNull TextView edit, @NonNull TextView emptyTv,
      @NonNull TextView move, @NonNull MultipleStatusView msv, @NonNull ConstraintLayout parentView,
      @NonNull RecyclerView rcy, @NonNull TextView title) {
    this.rootView = rootView;
    this.allreadyChoose = allreadyChoose;
    this.checkBox = checkBox;
    this.closeIcon = closeIcon;
    this.dealCL = dealCL;
    this.edit = edit;
    this.emptyTv = emptyTv;
    this.move = move;
    this.msv = msv;
    this.parentView = parentView;
    this.rcy = rcy;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainShelfDeleteBookListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor sized from a parent's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainShelfDeleteBookListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and addView attaches the root afterwards so the
    // binding wraps the root rather than the parent. This needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.main_shelf_delete_book_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainShelfDeleteBookListActivityBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first sets id, so a break out of this labeled block leaves id holding the ID
    // that failed. Each cast throws a ClassCastException if the view found under that ID has
    // another type.
    missingId: {
      id = R.id.allreadyChoose;
      TextView allreadyChoose = (TextView) rootView.findViewById(id);
      if (allreadyChoose == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = (CheckBox) rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = (ImageView) rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.dealCL;
      ConstraintLayout dealCL = (ConstraintLayout) rootView.findViewById(id);
      if (dealCL == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = (TextView) rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.emptyTv;
      TextView emptyTv = (TextView) rootView.findViewById(id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.move;
      TextView move = (TextView) rootView.findViewById(id);
      if (move == null) {
        break missingId;
      }

      id = R.id.msv;
      MultipleStatusView msv = (MultipleStatusView) rootView.findViewById(id);
      if (msv == null) {
        break missingId;
      }

      // No lookup is done here and id is left unchanged, because the root is reused as parentView.
      // The cast throws a ClassCastException before any later lookup if the root is not a
      // ConstraintLayout.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.rcy;
      RecyclerView rcy = (RecyclerView) rootView.findViewById(id);
      if (rcy == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as parentView.
      return new MainShelfDeleteBookListActivityBinding((ConstraintLayout) rootView, allreadyChoose,
          checkBox, closeIcon, dealCL, edit, emptyTv, move, msv, parentView, rcy, title);
    }
    // Builds the message from the resource name of the last ID that was set, which is the first
    // one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
