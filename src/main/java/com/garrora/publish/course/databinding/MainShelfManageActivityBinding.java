/*
 * Gives typed access to the views of main_shelf_manage_activity. inflate builds the layout and
 * passes its root to bind. bind finds each child by ID in a fixed order, from allreadyChoose to
 * title, and throws a NullPointerException naming the first ID it cannot find. parentView is the
 * root itself and is never looked up, so it is the same object getRoot returns. Each cast,
 * including the root cast, throws a ClassCastException if the view has a different type.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.course.R;

/**
 * A view binding for the resource main_shelf_manage_activity.xml.
 *
 */
public final class MainShelfManageActivityBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot as a ConstraintLayout, matching the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allreadyChoose;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout dealCL;

  @NonNull
  public final TextView exit;

  @NonNull
  public final TextView move;

  @NonNull
  public final MultipleStatusView msv;

  /**
   * The same instance as rootView.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final RecyclerView rcy;

  @NonNull
  public final TextView title;

  private MainShelfManageActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allreadyChoose, @NonNull CheckBox checkBox,
      @NonNull ConstraintLayout dealCL, @NonNull TextView exit, @NonNull TextView move,
      @NonNull MultipleStatusView msv, @NonNull ConstraintLayout parentView,
      @NonNull RecyclerView rcy, @NonNull TextView title) {
    this.rootView = rootView;
    this.allreadyChoose = allreadyChoose;
    this.checkBox = checkBox;
    this.dealCL = dealCL;
    this.exit = exit;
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
  public static MainShelfManageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached and gets no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainShelfManageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout parameters while returning
    // the new root. addView then attaches the root when asked, which fails with a
    // NullPointerException if the parent is null.
    View root = inflater.inflate(R.layout.main_shelf_manage_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainShelfManageActivityBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the constructor; id then holds the ID whose lookup
    // returned null.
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

      id = R.id.dealCL;
      ConstraintLayout dealCL = (ConstraintLayout) rootView.findViewById(id);
      if (dealCL == null) {
        break missingId;
      }

      id = R.id.exit;
      TextView exit = (TextView) rootView.findViewById(id);
      if (exit == null) {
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

      // Reuses the root instead of looking it up, so id keeps the value R.id.msv until rcy is
      // looked up next.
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

      // The root goes in twice, as rootView and as parentView.
      return new MainShelfManageActivityBinding((ConstraintLayout) rootView, allreadyChoose,
          checkBox, dealCL, exit, move, msv, parentView, rcy, title);
    }
    // getResourceName gives a readable "package:type/entry" name for the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
