/*
 * Binds the video_playing_list_item_child layout: a ConstraintLayout row with an ImageView under
 * image_exp, a divider View and a title TextView. The spaceLine and title_key IDs are the same
 * ones used by the baby and parents row layouts, but each holder searches only inside its own
 * root, so the same names resolve to separate views in each inflated row.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class VideoPlayingListItemChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageExp;

  @NonNull
  public final View spaceLine;

  @NonNull
  public final TextView titleKey;

  private VideoPlayingListItemChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageExp, @NonNull View spaceLine, @NonNull TextView titleKey) {
    this.rootView = rootView;
    this.imageExp = imageExp;
    this.spaceLine = spaceLine;
    this.titleKey = titleKey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayingListItemChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayingListItemChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false applies the parent's layout params to the row's
    // root without attaching it; addView below attaches it only on request.
    View root = inflater.inflate(R.layout.video_playing_list_item_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayingListItemChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_exp;
      ImageView imageExp = rootView.findViewById(id);
      // A null result means the tree lacks image_exp; the break skips the remaining lookups and
      // reports that ID.
      if (imageExp == null) {
        break missingId;
      }

      id = R.id.spaceLine;
      View spaceLine = rootView.findViewById(id);
      if (spaceLine == null) {
        break missingId;
      }

      id = R.id.title_key;
      TextView titleKey = rootView.findViewById(id);
      if (titleKey == null) {
        break missingId;
      }

      return new VideoPlayingListItemChildBinding((ConstraintLayout) rootView, imageExp, spaceLine,
          titleKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
