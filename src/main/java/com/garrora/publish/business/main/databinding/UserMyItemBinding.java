/*
 * Binds the user_my_item layout: an icon ImageView, a plain View named user_my_rcy_red_pot and a
 * TextView inside a ConstraintLayout root. bind resolves them in that order and builds the binding
 * only when all three are present. inflate only inflates the layout and delegates to bind.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;

public final class UserMyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView userMyRcyIcon;

  /**
   * Typed as plain View, so any widget with this ID satisfies the lookup, and only View methods
   * are available without a cast.
   */
  @NonNull
  public final View userMyRcyRedPot;

  @NonNull
  public final TextView userMyRcyText;

  private UserMyItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView userMyRcyIcon,
      @NonNull View userMyRcyRedPot, @NonNull TextView userMyRcyText) {
    this.rootView = rootView;
    this.userMyRcyIcon = userMyRcyIcon;
    this.userMyRcyRedPot = userMyRcyRedPot;
    this.userMyRcyText = userMyRcyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserMyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserMyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_my_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserMyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order sets which ID is reported: if the icon is missing, the error names it even when the
      // other two are also absent.
      id = R.id.user_my_rcy_icon;
      ImageView userMyRcyIcon = rootView.findViewById(id);
      if (userMyRcyIcon == null) {
        break missingId;
      }

      id = R.id.user_my_rcy_red_pot;
      // The other lookups throw ClassCastException if the found view has the wrong class. With
      // View as the target, this one can fail only because the ID is absent.
      View userMyRcyRedPot = rootView.findViewById(id);
      if (userMyRcyRedPot == null) {
        break missingId;
      }

      id = R.id.user_my_rcy_text;
      TextView userMyRcyText = rootView.findViewById(id);
      if (userMyRcyText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new UserMyItemBinding((ConstraintLayout) rootView, userMyRcyIcon, userMyRcyRedPot,
          userMyRcyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
