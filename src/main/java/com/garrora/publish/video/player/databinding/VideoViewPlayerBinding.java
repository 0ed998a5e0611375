/*
 * Holds typed references to the views of the video_view_player layout, including a nested overlay
 * that gets its own binding object. The inflate overloads build the tree and pass it to bind. bind
 * walks the required ids in a fixed order, stops at the first one that is absent and reports it by
 * name, and otherwise passes every result to the private constructor. The fields are final, so one
 * instance always points at the views of the single tree it was bound to.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.control.BookVpCommonControlView;
import com.garrora.publish.video.player.control.BookVpTvProjectionView;
import com.garrora.publish.video.player.ui.BookVpVideoPlayer;
import com.garrora.publish.video.player.views.BookVpSeekThumbView;
import com.garrora.publish.video.player.views.BookVpTipsView;
import com.garrora.publish.video.player.views.EyeProtectionView;
import com.garrora.publish.video.player.views.GestureView;

public final class VideoViewPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bookPlayAudioVisualNumberTv;

  @NonNull
  public final BookVpCommonControlView controlView;

  @NonNull
  public final BookVpVideoPlayer imonkeyPlayer;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final GestureView playerGestureview;

  /**
   * This is the same object as rootView, because bind takes it from the root rather than by id
   * lookup.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final BookVpSeekThumbView seekThumbView;

  @NonNull
  public final BookVpTipsView tipsview;

  @NonNull
  public final BookVpTvProjectionView tvProjectionView;

  @NonNull
  public final EyeProtectionView videoEyeProtectionView;

  /**
   * This is a binding for the included overlay, not a view; its views are reached through that
   * binding's own fields.
   */
  @NonNull
  public final VideoVpCommonControlGestureViewBinding videoGesture;

  @NonNull
  public final RelativeLayout videoGestureViewContainer;

  private VideoViewPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bookPlayAudioVisualNumberTv, @NonNull BookVpCommonControlView controlView,
      @NonNull BookVpVideoPlayer imonkeyPlayer, @NonNull ImageView ivCover,
      @NonNull GestureView playerGestureview, @NonNull RelativeLayout rlRoot,
      @NonNull BookVpSeekThumbView seekThumbView, @NonNull BookVpTipsView tipsview,
      @NonNull BookVpTvProjectionView tvProjectionView,
      @NonNull EyeProtectionView videoEyeProtectionView,
      @NonNull VideoVpCommonControlGestureViewBinding videoGesture,
      @NonNull RelativeLayout videoGestureViewContainer) {
    this.rootView = rootView;
    this.bookPlayAudioVisualNumberTv = bookPlayAudioVisualNumberTv;
    this.controlView = controlView;
    this.imonkeyPlayer = imonkeyPlayer;
    this.ivCover = ivCover;
    this.playerGestureview = playerGestureview;
    this.rlRoot = rlRoot;
    this.seekThumbView = seekThumbView;
    this.tipsview = tipsview;
    this.tvProjectionView = tvProjectionView;
    this.videoEyeProtectionView = videoEyeProtectionView;
    this.videoGesture = videoGesture;
    this.videoGestureViewContainer = videoGestureViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoViewPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent for layout params but attaches only when attachToParent is true,
   * then binds. A true flag therefore requires a non-null parent.
   */
  @NonNull
  public static VideoViewPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_view_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoViewPlayerBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the id whose
    // lookup returned null, and the throw below uses it for the error text. For example, if
    // tipsview is missing, every earlier lookup passes and the message ends with the tipsview
    // resource name.
    int id;
    missingId: {
      id = R.id.book_play_audio_visual_number_tv;
      TextView bookPlayAudioVisualNumberTv = rootView.findViewById(id);
      if (bookPlayAudioVisualNumberTv == null) {
        break missingId;
      }

      id = R.id.controlView;
      BookVpCommonControlView controlView = rootView.findViewById(id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.imonkeyPlayer;
      BookVpVideoPlayer imonkeyPlayer = rootView.findViewById(id);
      if (imonkeyPlayer == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.player_gestureview;
      GestureView playerGestureview = rootView.findViewById(id);
      if (playerGestureview == null) {
        break missingId;
      }

      // The root itself serves as rlRoot, so there is no lookup or null check. The cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.seekThumbView;
      BookVpSeekThumbView seekThumbView = rootView.findViewById(id);
      if (seekThumbView == null) {
        break missingId;
      }

      id = R.id.tipsview;
      BookVpTipsView tipsview = rootView.findViewById(id);
      if (tipsview == null) {
        break missingId;
      }

      id = R.id.tvProjectionView;
      BookVpTvProjectionView tvProjectionView = rootView.findViewById(id);
      if (tvProjectionView == null) {
        break missingId;
      }

      id = R.id.video_eye_protection_view;
      EyeProtectionView videoEyeProtectionView = rootView.findViewById(id);
      if (videoEyeProtectionView == null) {
        break missingId;
      }

      id = R.id.videoGesture;
      // This is looked up as a plain View because it is only the root of the included layout; the
      // nested bind below does the typed lookups inside it.
      View videoGesture = rootView.findViewById(id);
      if (videoGesture == null) {
        break missingId;
      }
      // If a view inside the overlay is missing, the nested bind throws its own
      // NullPointerException naming that view, and this method never reaches its own throw.
      VideoVpCommonControlGestureViewBinding binding_videoGesture = VideoVpCommonControlGestureViewBinding.bind(videoGesture);

      id = R.id.video_gesture_view_container;
      RelativeLayout videoGestureViewContainer = rootView.findViewById(id);
      if (videoGestureViewContainer == null) {
        break missingId;
      }

      return new VideoViewPlayerBinding((RelativeLayout) rootView, bookPlayAudioVisualNumberTv,
          controlView, imonkeyPlayer, ivCover, playerGestureview, rlRoot, seekThumbView, tipsview,
          tvProjectionView, videoEyeProtectionView, binding_videoGesture, videoGestureViewContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
