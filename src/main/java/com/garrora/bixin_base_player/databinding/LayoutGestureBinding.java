/*
 * Binds the layout_gesture layout to typed fields. inflate creates the view tree, and bind finds
 * the toast image, the top toast container and the progress bar by id, throwing if any is absent.
 * The root must be a ConstraintLayout, because bind casts it.
 */
package com.garrora.bixin_base_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.bixin_base_player.R;

public final class LayoutGestureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgToast;

  @NonNull
  public final LinearLayout llTopToast;

  @NonNull
  public final ProgressBar progressBarToast;

  private LayoutGestureBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgToast,
      @NonNull LinearLayout llTopToast, @NonNull ProgressBar progressBarToast) {
    this.rootView = rootView;
    this.imgToast = imgToast;
    this.llTopToast = llTopToast;
    this.progressBarToast = progressBarToast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGestureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root takes its layout params from parent, then adds it by
    // hand when asked; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_gesture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGestureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before the null check, so a break leaves id naming the first
    // missing view.
    missingId: {
      id = R.id.img_toast;
      ImageView imgToast = rootView.findViewById(id);
      if (imgToast == null) {
        break missingId;
      }

      id = R.id.ll_top_toast;
      LinearLayout llTopToast = rootView.findViewById(id);
      if (llTopToast == null) {
        break missingId;
      }

      id = R.id.progress_bar_toast;
      ProgressBar progressBarToast = rootView.findViewById(id);
      if (progressBarToast == null) {
        break missingId;
      }

      return new LayoutGestureBinding((ConstraintLayout) rootView, imgToast, llTopToast,
          progressBarToast);
    }
    // Example: with no view for ll_top_toast, the exception names that resource as resolved
    // through getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
