/*
 * Holds typed references to the views of the audio track selection dialog layout, so callers do
 * not repeat id lookups. Either inflate overload creates the view tree and passes its root to
 * bind. bind looks up the close icon, the recycler view and the title, in that order, then builds
 * the holder through the private constructor. A root that lacks any of them makes bind throw
 * rather than return a partly filled holder, so every public field is non-null once an instance
 * exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;

public final class VideoVpCommonSelectAudioTrackDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView dialogRcy;

  @NonNull
  public final TextView title;

  private VideoVpCommonSelectAudioTrackDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull RecyclerView dialogRcy, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.dialogRcy = dialogRcy;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoVpCommonSelectAudioTrackDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoVpCommonSelectAudioTrackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand below lets the parent supply layout params
    // while the returned root is still the layout's own root; when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.video_vp_common_select_audio_track_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoVpCommonSelectAudioTrackDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id in id first, so a break leaves id holding the view that was not
    // found.
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.dialog_rcy;
      RecyclerView dialogRcy = rootView.findViewById(id);
      if (dialogRcy == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The layout's root must itself be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new VideoVpCommonSelectAudioTrackDialogBinding((ConstraintLayout) rootView, closeIcon,
          dialogRcy, title);
    }
    // getResourceName gives a name of the form package:id/entry, for example ending in id/title
    // when only the title lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
