/*
 * Binds video_view_player_shop, a RelativeLayout whose shop control view, player, seek thumb,
 * plain View and tips view are found by id. Either inflate overload builds the tree and calls
 * bind. bind checks five child ids in a fixed order and either constructs the holder or throws
 * naming the first one that is absent. The root is stored twice, as rootView and as rlRoot.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.control.BookVpShopControlView;
import com.garrora.publish.video.player.ui.BookVpVideoPlayer;
import com.garrora.publish.video.player.views.BookVpSeekThumbView;
import com.garrora.publish.video.player.views.BookVpTipsView;

public final class VideoViewPlayerShopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BookVpShopControlView controlView;

  @NonNull
  public final BookVpVideoPlayer imonkeyPlayer;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final BookVpSeekThumbView seekThumbView;

  /**
   * This is a plain View field; the binding requires no subclass for it, so the layout may use any
   * View type under this id.
   */
  @NonNull
  public final View shopPlayerScreentClick;

  @NonNull
  public final BookVpTipsView tipsview;

  private VideoViewPlayerShopBinding(@NonNull RelativeLayout rootView,
      @NonNull BookVpShopControlView controlView, @NonNull BookVpVideoPlayer imonkeyPlayer,
      @NonNull RelativeLayout rlRoot, @NonNull BookVpSeekThumbView seekThumbView,
      @NonNull View shopPlayerScreentClick, @NonNull BookVpTipsView tipsview) {
    this.rootView = rootView;
    this.controlView = controlView;
    this.imonkeyPlayer = imonkeyPlayer;
    this.rlRoot = rlRoot;
    this.seekThumbView = seekThumbView;
    this.shopPlayerScreentClick = shopPlayerScreentClick;
    this.tipsview = tipsview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoViewPlayerShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated against the parent without attaching, then added by addView only when
   * attachToParent is true. A true flag needs a non-null parent.
   */
  @NonNull
  public static VideoViewPlayerShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_view_player_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoViewPlayerShopBinding bind(@NonNull View rootView) {
    int id;
    // id carries the current lookup out of this labeled block, so the throw after it can name
    // whichever view was missing. A layout with every view present returns from inside the block
    // and never reaches the throw.
    missingId: {
      id = R.id.controlView;
      BookVpShopControlView controlView = rootView.findViewById(id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.imonkeyPlayer;
      BookVpVideoPlayer imonkeyPlayer = rootView.findViewById(id);
      if (imonkeyPlayer == null) {
        break missingId;
      }

      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.seekThumbView;
      BookVpSeekThumbView seekThumbView = rootView.findViewById(id);
      if (seekThumbView == null) {
        break missingId;
      }

      id = R.id.shop_player_screent_click;
      View shopPlayerScreentClick = rootView.findViewById(id);
      if (shopPlayerScreentClick == null) {
        break missingId;
      }

      id = R.id.tipsview;
      BookVpTipsView tipsview = rootView.findViewById(id);
      if (tipsview == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object assigned to rlRoot above.
      return new VideoViewPlayerShopBinding((RelativeLayout) rootView, controlView, imonkeyPlayer,
          rlRoot, seekThumbView, shopPlayerScreentClick, tipsview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
