/*
 * Bottom bar of the photo-taking screen. It inflates the shutter, album, complete, flash and
 * multi-image count views and routes their clicks through one debounced onClick to a shared
 * callback. The same callback is passed to the nested LampLightView in setCallBack, so flash
 * toggles reach it directly, bypassing onClick. The remaining methods switch which buttons are
 * visible or forward brightness and reset calls to the flash view.
 */
package com.garrora.ssw.lib.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.imageloader.ImageLoadUtil;
import com.garrora.ssw.lib.R;
import com.garrora.ssw.lib.search.take.listener.ITakeViewCallBack;
import com.garrora.tiku.utils.ClickHelper;

// 拍照页面底部View
public class TakeBottomView extends ConstraintLayout implements View.OnClickListener {
  ShutterView btnShutter;
  ImageView btnAlbum;
  private ITakeViewCallBack callBack;
  private LampLightView lampLightView;
  private TextView tvMultiCount;
  private ImageView ivMultiImg;
  private LottieAnimationView ivTakeGuide;
  private ViewGroup flCountParent;

  public TakeBottomView(@NonNull Context context) {
    this(context, null);
  }

  public TakeBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TakeBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    // Inflating with attach true puts the children inside this layout, so the lookups below search
    // this view.
    LayoutInflater.from(context).inflate(R.layout.ssw_photo_take_bottom, this, true);
    btnShutter = findViewById(R.id.btn_shutter);
    btnAlbum = findViewById(R.id.btn_album);
    lampLightView = findViewById(R.id.lamplightView);
    btnAlbum.setOnClickListener(this);
    // ShutterView keeps this listener itself and calls it only after its press animation settles.
    btnShutter.setOnClickListener(this);
    findViewById(R.id.tv_complete).setOnClickListener(this);
    tvMultiCount = findViewById(R.id.tv_multi_count);
    ivMultiImg = findViewById(R.id.iv_multi_img);
    flCountParent = findViewById(R.id.fl_count_parent);
    // Taps on the bar itself also reach onClick but trigger a callback only if this view's id
    // matches one of the branches.
    setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Rapid repeat taps reported by ClickHelper are dropped before the callback is consulted.
    if (ClickHelper.isQuickClick()) return;
    if (callBack == null) return;
    int id = v.getId();
    if (id == R.id.tv_complete) {
      callBack.clickComplete();

    } else if (id == R.id.btn_album) {
      callBack.clickAlbum();

    } else if (id == R.id.btn_shutter) {
      callBack.clickTakePhoto();

    }
  }

  public void setCallBack(ITakeViewCallBack callBack) {
    this.callBack = callBack;
    lampLightView.setCallBack(callBack);
  }

  public void resetLightStatus() {
    lampLightView.resetLightStatus();
  }

  public void onBrightnessCallback(boolean isDarkEnv) {
    lampLightView.onBrightnessCallback(isDarkEnv);
  }

  public View[] getRotateView() {
    // Returns the inner flash ImageView rather than its wrapper, together with the shutter, album
    // and count group.
    return new View[]{btnShutter, lampLightView.getLampLight(), btnAlbum, flCountParent};
  }


  // 切换拍照状态来展示btn
  public void showAlbum(boolean isShowAlbum) {
    if (isShowAlbum) {
      btnAlbum.setVisibility(VISIBLE);
      flCountParent.setVisibility(GONE);
    } else {
      // INVISIBLE keeps the album's slot in the layout while the count group is shown.
      btnAlbum.setVisibility(INVISIBLE);
      flCountParent.setVisibility(VISIBLE);
    }
  }

  /**
   * 显示多图图片
   *
   * @param url   多图图片url
   * @param count 数量
   */
  public void showMultiImageView(String url, int count) {
    ImageLoadUtil.loadRoundedImage(getContext(), ivMultiImg, url, 6);
    tvMultiCount.setText(String.valueOf(count));
  }

  /**
   * 是否展示相册和闪光灯 btn 为false 时将会隐藏
   */
  public void showLightAndAlbumBtn(boolean isShow) {
    if (lampLightView.getLampLight() != null && btnAlbum != null) {
      if (isShow) {
        btnAlbum.setVisibility(VISIBLE);
        lampLightView.getLampLight().setVisibility(VISIBLE);
      } else {
        // With the flash button GONE, LampLightView refuses to start its dark-surroundings hint.
        btnAlbum.setVisibility(GONE);
        lampLightView.getLampLight().setVisibility(GONE);
      }
    }
  }

  /**
   * 是否展示拍照按钮 相册按钮
   *
   * @param isVisible false 将会影藏拍照button
   */
  public void toggleGetPhotoViewVisible(boolean isVisible) {
    if (isVisible) {
      btnShutter.setVisibility(VISIBLE);
      btnAlbum.setVisibility(VISIBLE);
    } else {
      btnShutter.setVisibility(INVISIBLE);
      btnAlbum.setVisibility(INVISIBLE);
    }
    // The flash button is made visible whether or not the other two buttons are shown.
    if (lampLightView.getLampLight() != null) {
      lampLightView.getLampLight().setVisibility(VISIBLE);
    }
  }
}
