/*
 * Binds the browse item layout, a ConstraintLayout root holding a selection ImageView and a name
 * TextView. inflate delegates to bind, which finds both children by id and throws naming the first
 * missing one, so a returned binding has both views set.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;

public final class TvItemBrowseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemSelected;

  @NonNull
  public final TextView tvItemName;

  private TvItemBrowseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemSelected,
      @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.itemSelected = itemSelected;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvItemBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvItemBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tv_item_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvItemBrowseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // item_selected is checked before tv_item_name; if both are absent, only item_selected appears
    // in the message.
    missingId: {
      id = R.id.item_selected;
      ImageView itemSelected = rootView.findViewById(id);
      if (itemSelected == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }

      return new TvItemBrowseBinding((ConstraintLayout) rootView, itemSelected, tvItemName);
    }
    // getResourceName converts the recorded numeric id into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
