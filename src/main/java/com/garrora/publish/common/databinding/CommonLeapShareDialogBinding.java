/*
 * Wraps the common_leap_share_dialog layout: a ConstraintLayout root with TextViews cancel, title,
 * wxShare and wxShareGroup, an ImageView shareImg, a plain View spaceView and a nested
 * ConstraintLayout textCl. inflate builds the view tree and passes it to bind, which looks up all
 * seven ids in order and either returns an instance with every field set or throws an exception
 * naming the first absent id.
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

public final class CommonLeapShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final View spaceView;

  @NonNull
  public final ConstraintLayout textCl;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView wxShare;

  @NonNull
  public final TextView wxShareGroup;

  private CommonLeapShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull ImageView shareImg, @NonNull View spaceView,
      @NonNull ConstraintLayout textCl, @NonNull TextView title, @NonNull TextView wxShare,
      @NonNull TextView wxShareGroup) {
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
  public static CommonLeapShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so its layout params come only from what the layout
    // resource defines on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLeapShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the layout params; adding to it is done by the explicit addView,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.common_leap_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLeapShareDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so a short id like cancel binds to
      // whichever matching view the search reaches first.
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

      id = R.id.spaceView;
      View spaceView = rootView.findViewById(id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.textCl;
      // textCl is looked up by id rather than taken from the root, so it must be a
      // ConstraintLayout inside the tree; a view of another type with this id fails the assignment
      // with ClassCastException.
      ConstraintLayout textCl = rootView.findViewById(id);
      if (textCl == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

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

      // The root must itself be a ConstraintLayout for this cast to succeed.
      return new CommonLeapShareDialogBinding((ConstraintLayout) rootView, cancel, shareImg,
          spaceView, textCl, title, wxShare, wxShareGroup);
    }
    // id keeps the value of the failed lookup, for example R.id.spaceView when cancel and shareImg
    // were found, and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
