/*
 * Binds a dialog layout so its close icon, image, order button and title are held as typed fields.
 * An inflate overload inflates the layout detached, optionally adds it to a parent, and then calls
 * bind. bind checks the four ids in the order closeIcon, img, order_button, title. It throws
 * naming the first absent one, so a binding exists only when all four were found.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class MkBookLinkDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView img;

  /**
   * Although declared as TextView, this field holds whatever view the layout gives the
   * order_button id, as long as it is a TextView or subclass.
   */
  @NonNull
  public final TextView orderButton;

  @NonNull
  public final TextView title;

  private MkBookLinkDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull ImageView img, @NonNull TextView orderButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.img = img;
    this.orderButton = orderButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkBookLinkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that set the root as a dialog's content themselves; no
    // container params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkBookLinkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value equal to the dialog's root, which bind
    // then casts.
    View root = inflater.inflate(R.layout.mk_book_link_dialog, parent, false);
    if (attachToParent) {
      // Only safe with a non-null parent; the nullable parameter is dereferenced on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkBookLinkDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.order_button;
      TextView orderButton = rootView.findViewById(id);
      if (orderButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root itself is not looked up by id; it must simply be a ConstraintLayout or this cast
      // throws.
      return new MkBookLinkDialogBinding((ConstraintLayout) rootView, closeIcon, img, orderButton,
          title);
    }
    // Only the first missing id is reported. For example, if both img and title are absent, the
    // message names img alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
