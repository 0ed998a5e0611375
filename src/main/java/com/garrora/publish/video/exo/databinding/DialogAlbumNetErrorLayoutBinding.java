/*
 * Binds the dialog_album_net_error_layout layout, whose ConstraintLayout root holds one TextView
 * with the id tv_bt. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds the text view and wraps it with the root, or throws if it is absent.
 */
package com.garrora.publish.video.exo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.exo.R;

public final class DialogAlbumNetErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBt;

  private DialogAlbumNetErrorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBt) {
    this.rootView = rootView;
    this.tvBt = tvBt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlbumNetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlbumNetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout's own root rather than parent, while parent
    // still supplies that root's layout parameters; any attaching is done in the next step.
    View root = inflater.inflate(R.layout.dialog_album_net_error_layout, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlbumNetErrorLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.tv_bt;
      TextView tvBt = rootView.findViewById(id);
      // Breaking here leaves id as R.id.tv_bt, so the thrown message names tv_bt.
      if (tvBt == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind gets a root that is not a ConstraintLayout.
      return new DialogAlbumNetErrorLayoutBinding((ConstraintLayout) rootView, tvBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
