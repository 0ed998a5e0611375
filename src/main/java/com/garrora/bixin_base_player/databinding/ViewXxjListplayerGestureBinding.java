/*
 * Binds view_xxj_listplayer_gesture to its ConstraintLayout root and four required views: ges, a
 * toast image, a top toast container and a progress bar. inflate creates the tree and hands it to
 * bind, which checks every id before it builds the binding.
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

public final class ViewXxjListplayerGestureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View ges;

  @NonNull
  public final ImageView imgToast;

  @NonNull
  public final LinearLayout llTopToast;

  @NonNull
  public final ProgressBar progressBarToast;

  private ViewXxjListplayerGestureBinding(@NonNull ConstraintLayout rootView, @NonNull View ges,
      @NonNull ImageView imgToast, @NonNull LinearLayout llTopToast,
      @NonNull ProgressBar progressBarToast) {
    this.rootView = rootView;
    this.ges = ges;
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
  public static ViewXxjListplayerGestureBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXxjListplayerGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so layout params still come from parent; the manual addView that follows
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_xxj_listplayer_gesture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXxjListplayerGestureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets every failed lookup jump to one shared throw; id still holds the id
    // of the view that was not found.
    missingId: {
      id = R.id.ges;
      View ges = rootView.findViewById(id);
      if (ges == null) {
        break missingId;
      }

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

      // Reached only when all four lookups succeed; the root cast requires a ConstraintLayout.
      return new ViewXxjListplayerGestureBinding((ConstraintLayout) rootView, ges, imgToast,
          llTopToast, progressBarToast);
    }
    // Example: a layout lacking progress_bar_toast produces a message naming that resource in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
