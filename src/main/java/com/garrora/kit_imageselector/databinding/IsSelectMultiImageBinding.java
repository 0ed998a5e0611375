/*
 * Binds the multi-image selection screen, all under a ConstraintLayout root: a title bar with
 * cancel and confirm labels, a toggle area with text and an arrow, and the RecyclerView of images.
 * inflate builds the screen and hands it to bind. bind resolves the seven children by id in a
 * fixed order and either wraps them all or throws, naming the first absent one. Every field is
 * final and set once.
 */
package com.garrora.kit_imageselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.kit_imageselector.R;

public final class IsSelectMultiImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llToggleLayout;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvToggle;

  private IsSelectMultiImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView ivArrow,
      @NonNull LinearLayout llToggleLayout, @NonNull RecyclerView recycleView,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvToggle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivArrow = ivArrow;
    this.llToggleLayout = llToggleLayout;
    this.recycleView = recycleView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvToggle = tvToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IsSelectMultiImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IsSelectMultiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params of the inflated root; the view joins the parent
    // solely through the addView below.
    View root = inflater.inflate(R.layout.is_select_multi_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IsSelectMultiImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked in the order cl_title, iv_arrow, ll_toggle_layout, recycleView, tv_cancel,
      // tv_confirm, tv_toggle; when several children are missing, only the earliest in this order
      // is reported.
      id = R.id.cl_title;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_toggle_layout;
      LinearLayout llToggleLayout = rootView.findViewById(id);
      if (llToggleLayout == null) {
        break missingId;
      }

      // Unlike the snake_case ids around it, this id is recycleView as written, and the field
      // takes the same name.
      id = R.id.recycleView;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_toggle;
      TextView tvToggle = rootView.findViewById(id);
      if (tvToggle == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, so a missing child is reported before
      // a root of the wrong type.
      return new IsSelectMultiImageBinding((ConstraintLayout) rootView, clTitle, ivArrow,
          llToggleLayout, recycleView, tvCancel, tvConfirm, tvToggle);
    }
    // getResourceName turns the int id into its package:type/name form, so the message names the
    // id as declared rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
