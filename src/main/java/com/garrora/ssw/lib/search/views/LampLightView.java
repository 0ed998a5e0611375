/*
 * Shows a flash-light toggle button plus a pulsing hint overlay for dark surroundings. A tap flips
 * a local on/off flag, swaps the icon, stops the hint when switching on, and reports the new state
 * through the callback. Brightness reports from the owner start or stop the pulsing overlay. The
 * flag is shared between the click handler and onBrightnessCallback, so the hint only starts while
 * the light is off, and taps do nothing until setCallBack has supplied a callback.
 */
package com.garrora.ssw.lib.search.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.ssw.lib.R;
import com.garrora.ssw.lib.search.take.listener.ITakeViewCallBack;

/**
 * 灯光效果
 */
public class LampLightView extends FrameLayout {

  private AnimatorSet animSet;
  /**
   * True while the light is taken to be on; taps flip it, and resetLightStatus forces it false
   * without notifying the callback.
   */
  private boolean mFlashLightState;
  private final ImageView lampLight;
  private final ImageView alpha;
  private ITakeViewCallBack callBack;


  public LampLightView(@NonNull Context context) {
    this(context, null);
  }

  public LampLightView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LampLightView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    View v = LayoutInflater.from(context).inflate(R.layout.ssw_photo_lamplight_view, this);
    lampLight = v.findViewById(R.id.lamplight);
    alpha = v.findViewById(R.id.alpha);
    lampLight.setOnClickListener(view -> {
      // With no callback the tap is dropped before the flag or icon change, so the state stays
      // consistent with what was reported.
      if (callBack == null) return;
      mFlashLightState = !mFlashLightState;
      if (mFlashLightState) {
        lampLight.setImageResource(R.drawable.ssw_ic_light_on);
        if (animSet != null) {
          animSet.cancel();
        }
        // Cancelling leaves the overlay at whatever alpha it had reached, so it is hidden
        // explicitly.
        alpha.setVisibility(GONE);
      } else {
        lampLight.setImageResource(R.drawable.ssw_ic_light_off);
      }
      callBack.turnLight(mFlashLightState);
    });
  }

  public void onBrightnessCallback(boolean isDarkEnv) {
    if (isDarkEnv) {
      if (!mFlashLightState) {//闪关灯没打开
        alpha.setVisibility(VISIBLE);
        startLightAnim();
      }
    } else {
      if (animSet != null) {
        animSet.cancel();
      }
      alpha.setVisibility(GONE);
    }
  }

  /**
   * 重置闪光灯状态为关闭状态
   */
  public void resetLightStatus() {
    lampLight.setImageResource(R.drawable.ssw_ic_light_off);
    // Only the icon and flag are reset here; the callback is not told.
    mFlashLightState = false;
  }

  private void startLightAnim() {
    if (lampLight.getVisibility() != VISIBLE){//灯光按钮不可见时不播放提示动画
      if (animSet != null){
        animSet.cancel();
      }
      alpha.setVisibility(View.GONE);
      return;
    }
    // The set is built once and reused, so later calls only restart it.
    if (animSet == null) {
      ObjectAnimator objAnim1 = ObjectAnimator.ofFloat(alpha, "alpha", 0f, 0.9f);
      objAnim1.setRepeatCount(ValueAnimator.INFINITE);
      objAnim1.setRepeatMode(ValueAnimator.REVERSE);
      ObjectAnimator objAnim2 = ObjectAnimator.ofFloat(alpha, "alpha", 0.9f, 0f);
      objAnim2.setRepeatCount(ValueAnimator.INFINITE);
      objAnim2.setRepeatMode(ValueAnimator.REVERSE);
      animSet = new AnimatorSet();
      animSet.play(objAnim1).with(objAnim2);
      // The 800 ms applies to each child animator; since both repeat forever the set never ends on
      // its own and only cancel stops it.
      animSet.setDuration(800);
    }
    animSet.start();
  }

  public ImageView getLampLight() {
    return lampLight;
  }

  public void setCallBack(ITakeViewCallBack callBack) {
    this.callBack = callBack;
  }
}
