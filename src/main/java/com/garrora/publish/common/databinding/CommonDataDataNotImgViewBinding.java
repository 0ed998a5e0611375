/*
 * Binds the common_data_data_not_img_view layout to typed fields. Its ConstraintLayout root
 * doubles as the content container, and it holds one text view. Both inflate methods end in bind,
 * which throws when the text view is absent.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

public final class CommonDataDataNotImgViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout commDataContent;

  @NonNull
  public final TextView commDataNotImgTv;

  /**
   * The same root object arrives as both rootView and commDataContent, because bind passes the
   * root for each.
   */
  private CommonDataDataNotImgViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commDataContent, @NonNull TextView commDataNotImgTv) {
    this.rootView = rootView;
    this.commDataContent = commDataContent;
    this.commDataNotImgTv = commDataNotImgTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDataDataNotImgViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDataDataNotImgViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens next and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.common_data_data_not_img_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDataDataNotImgViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The content container needs no lookup because it is the root; a root that is not a
      // ConstraintLayout fails here with ClassCastException before any id is checked.
      ConstraintLayout commDataContent = (ConstraintLayout) rootView;

      id = R.id.comm_data_not_img_tv;
      TextView commDataNotImgTv = rootView.findViewById(id);
      if (commDataNotImgTv == null) {
        break missingId;
      }

      return new CommonDataDataNotImgViewBinding((ConstraintLayout) rootView, commDataContent,
          commDataNotImgTv);
    }
    // With a single lookup, id here is always R.id.comm_data_not_img_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
