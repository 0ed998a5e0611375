/*
 * Binds the video_activity_video_test_shop layout, which places a BookVpShopVideoPlayer under the
 * ID test_video_player inside a ConstraintLayout root. The ID name matches the one in
 * video_activity_video_test, but the lookup covers only this root's subtree and the stored type
 * differs, so the two holders never reach each other's player.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;
import com.garrora.publish.video.player.shop.BookVpShopVideoPlayer;

public final class VideoActivityVideoTestShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BookVpShopVideoPlayer testVideoPlayer;

  private VideoActivityVideoTestShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookVpShopVideoPlayer testVideoPlayer) {
    this.rootView = rootView;
    this.testVideoPlayer = testVideoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoActivityVideoTestShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoActivityVideoTestShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand, so the holder's root is this layout's
    // root even when attached; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.video_activity_video_test_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoActivityVideoTestShopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.test_video_player;
      BookVpShopVideoPlayer testVideoPlayer = rootView.findViewById(id);
      if (testVideoPlayer == null) {
        break missingId;
      }

      return new VideoActivityVideoTestShopBinding((ConstraintLayout) rootView, testVideoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
