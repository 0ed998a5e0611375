/*
 * Holds the single text view of the monkey dot bubble layout together with its ConstraintLayout
 * root. inflate builds the layout and passes the root to bind, which finds the text view by id or
 * throws with that id's resource name.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;

public final class VideoVpMonkeyDotBubbleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDotMonkeyBubbleContent;

  private VideoVpMonkeyDotBubbleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDotMonkeyBubbleContent) {
    this.rootView = rootView;
    this.tvDotMonkeyBubbleContent = tvDotMonkeyBubbleContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoVpMonkeyDotBubbleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the three-argument overload with no parent, so the root stays detached and carries no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoVpMonkeyDotBubbleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView separately still returns the layout root;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.video_vp_monkey_dot_bubble_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoVpMonkeyDotBubbleViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // With only one lookup, a failed break always reports tv_dot_monkey_bubble_content.
      id = R.id.tv_dot_monkey_bubble_content;
      TextView tvDotMonkeyBubbleContent = rootView.findViewById(id);
      if (tvDotMonkeyBubbleContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise it throws
      // ClassCastException after the text lookup succeeds.
      return new VideoVpMonkeyDotBubbleViewBinding((ConstraintLayout) rootView,
          tvDotMonkeyBubbleContent);
    }
    // Reached only after the lookup above returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
