/*
 * Binds the video_vp_view_finger layout, whose root is a LinearLayout, to three typed fields: a
 * loading container and two text views. The inflate overloads inflate the layout and delegate to
 * bind. bind looks up each child by ID and constructs the binding only when all three exist;
 * otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;

public final class VideoVpViewFingerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView loadingTip;

  @NonNull
  public final TextView netSpeed;

  private VideoVpViewFingerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loadingLayout, @NonNull TextView loadingTip,
      @NonNull TextView netSpeed) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.loadingTip = loadingTip;
    this.netSpeed = netSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoVpViewFingerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoVpViewFingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and the root is added afterwards, so a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.video_vp_view_finger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoVpViewFingerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id at the ID that was just tried; only the return inside the block skips the
    // error path below.
    missingId: {
      id = R.id.loading_layout;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_tip;
      TextView loadingTip = rootView.findViewById(id);
      if (loadingTip == null) {
        break missingId;
      }

      id = R.id.net_speed;
      TextView netSpeed = rootView.findViewById(id);
      if (netSpeed == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new VideoVpViewFingerBinding((LinearLayout) rootView, loadingLayout, loadingTip,
          netSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
