/*
 * Gives typed access to the background view, image and text of the common_data_data_not_view
 * layout. The ConstraintLayout root is exposed twice, through getRoot and as commDataContent.
 * Inflating passes the root on to bind. Bind searches for the three children in a fixed order and
 * stops at the first one that is missing.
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

public final class CommonDataDataNotViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout commDataContent;

  @NonNull
  public final View commDataDataBgView;

  @NonNull
  public final ImageView commDataDataIv;

  @NonNull
  public final TextView commDataDataTv;

  /**
   * Only bind calls this, with rootView and commDataContent as the same object and every child
   * already confirmed non-null.
   */
  private CommonDataDataNotViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commDataContent, @NonNull View commDataDataBgView,
      @NonNull ImageView commDataDataIv, @NonNull TextView commDataDataTv) {
    this.rootView = rootView;
    this.commDataContent = commDataContent;
    this.commDataDataBgView = commDataDataBgView;
    this.commDataDataIv = commDataDataIv;
    this.commDataDataTv = commDataDataTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDataDataNotViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDataDataNotViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; a true attachToParent adds the root next and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.common_data_data_not_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDataDataNotViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Casting the root first means a root of the wrong type throws ClassCastException before any
      // child is searched.
      ConstraintLayout commDataContent = (ConstraintLayout) rootView;

      // Lookups run background, then image, then text; the first null leaves id on that view and
      // breaks out, so the views after it are not searched.
      id = R.id.comm_data_data_bg_view;
      View commDataDataBgView = rootView.findViewById(id);
      if (commDataDataBgView == null) {
        break missingId;
      }

      id = R.id.comm_data_data_iv;
      ImageView commDataDataIv = rootView.findViewById(id);
      if (commDataDataIv == null) {
        break missingId;
      }

      id = R.id.comm_data_data_tv;
      TextView commDataDataTv = rootView.findViewById(id);
      if (commDataDataTv == null) {
        break missingId;
      }

      return new CommonDataDataNotViewBinding((ConstraintLayout) rootView, commDataContent,
          commDataDataBgView, commDataDataIv, commDataDataTv);
    }
    // If both the image and the text are missing, id stops at R.id.comm_data_data_iv, so the
    // message names only the image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
