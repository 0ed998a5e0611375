/*
 * Holds typed references to the views of the common_share_dialog layout, five of them
 * TypefaceTextView instances and one a plain View. The inflate overloads create the view tree from
 * that layout and pass it to bind. bind finds six children by ID in a fixed order and builds the
 * holder only if every lookup succeeds; otherwise it throws a NullPointerException naming the
 * first ID that was not found.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;
import com.garrora.publish.common.views.TypefaceTextView;

public final class CommonShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypefaceTextView cancel;

  @NonNull
  public final TypefaceTextView copy;

  @NonNull
  public final View spaceView;

  @NonNull
  public final TypefaceTextView title;

  @NonNull
  public final TypefaceTextView wxShare;

  @NonNull
  public final TypefaceTextView wxShareGroup;

  private CommonShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypefaceTextView cancel, @NonNull TypefaceTextView copy, @NonNull View spaceView,
      @NonNull TypefaceTextView title, @NonNull TypefaceTextView wxShare,
      @NonNull TypefaceTextView wxShareGroup) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.copy = copy;
    this.spaceView = spaceView;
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
  public static CommonShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters for the root, while the attach is done
    // explicitly so that the inflater returns, and bind receives, the layout's own root.
    View root = inflater.inflate(R.layout.common_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonShareDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      // The cast assumes the view with this ID is a TypefaceTextView; a view of another class
      // fails with a ClassCastException rather than the missing-view error.
      TypefaceTextView cancel = (TypefaceTextView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.copy;
      TypefaceTextView copy = (TypefaceTextView) rootView.findViewById(id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.spaceView;
      // Kept as a plain View, so no cast is needed and a view of any class with this ID is
      // accepted.
      View spaceView = rootView.findViewById(id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.title;
      TypefaceTextView title = (TypefaceTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wx_share;
      TypefaceTextView wxShare = (TypefaceTextView) rootView.findViewById(id);
      if (wxShare == null) {
        break missingId;
      }

      id = R.id.wx_share_group;
      TypefaceTextView wxShareGroup = (TypefaceTextView) rootView.findViewById(id);
      if (wxShareGroup == null) {
        break missingId;
      }

      return new CommonShareDialogBinding((ConstraintLayout) rootView, cancel, copy, spaceView,
          title, wxShare, wxShareGroup);
    }
    // Example: if wx_share is absent, then cancel, copy, spaceView and title were found and id
    // still holds R.id.wx_share, so the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
