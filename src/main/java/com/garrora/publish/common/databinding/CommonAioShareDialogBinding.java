/*
 * Holds typed references to the views of the common_aio_share_dialog layout. The inflate methods
 * create the tree and pass it to bind, which resolves seven children by ID. The private
 * constructor stores them with the root, and getRoot returns that root for display. After bind
 * nothing is looked up again, so each instance stays tied to the one tree it was built from.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

public final class CommonAioShareDialogBinding implements ViewBinding {
  /**
   * bind casts the passed view to this type, so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView shareImg;

  /**
   * Typed as plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View spaceView;

  /**
   * A ConstraintLayout nested under the root, found by ID like the other children; it is not the
   * root.
   */
  @NonNull
  public final ConstraintLayout textCl;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView wxShare;

  @NonNull
  public final TextView wxShareGroup;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private CommonAioShareDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull ImageView shareImg, @NonNull View spaceView, @NonNull ConstraintLayout textCl,
      @NonNull TextView title, @NonNull TextView wxShare, @NonNull TextView wxShareGroup) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.shareImg = shareImg;
    this.spaceView = spaceView;
    this.textCl = textCl;
    this.title = title;
    this.wxShare = wxShare;
    this.wxShareGroup = wxShareGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAioShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller must add getRoot to a container or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAioShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent applies its LayoutParams even when not attaching;
    // attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.common_aio_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAioShareDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is updated before each lookup, so a break leaves it holding the first ID in this order
    // that was not found.
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.shareImg;
      ImageView shareImg = rootView.findViewById(id);
      if (shareImg == null) {
        break missingId;
      }

      // findViewById searches all descendants, not just direct children, so a view moved deeper in
      // the tree is still found.
      id = R.id.spaceView;
      View spaceView = rootView.findViewById(id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.textCl;
      ConstraintLayout textCl = rootView.findViewById(id);
      if (textCl == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Snake case layout IDs map to camel case fields, so wx_share becomes wxShare.
      id = R.id.wx_share;
      TextView wxShare = rootView.findViewById(id);
      if (wxShare == null) {
        break missingId;
      }

      id = R.id.wx_share_group;
      TextView wxShareGroup = rootView.findViewById(id);
      if (wxShareGroup == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed.
      return new CommonAioShareDialogBinding((ConstraintLayout) rootView, cancel, shareImg,
          spaceView, textCl, title, wxShare, wxShareGroup);
    }
    // The message names the missing view, for example package:id/wx_share_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
