/*
 * Callbacks that GestureController drives from touches on getView(): live brightness, volume and
 * seek offsets as fractions of the view's size, the end of brightness and seek drags, touch-down,
 * single and double taps, and every raw touch event.
 */
package com.garrora.bixin_base_player.ges;

import android.view.MotionEvent;
import android.view.View;

public interface IGestureTouch {

    /**
     * 亮度实时拖动
     */
    void onGestureBrightness(float offsetBright);

    /**
     * 亮度拖动截至
     */
    void onGestureBrightnessEnd();

    /**
     * 音量实时拖动
     */
    void onGestureVolume(float offsetVolume);

    /**
     * 开始拖动
     */
    void onGestureDown();

    /**
     * 进度实时拖动
     */
    void onGestureHorizontal(float offsetX);

    /**
     * 进度拖动截至
     */
    void onGestureHorizontalEnded();

    /**
     * 触摸事件
     */
    void touchEvent(MotionEvent event);

    /**
     * 单击事件
     */
    void onSingleTap();

    /**
     * 双击事件
     */
    void onDoubleTap();

    /**
     * Used both as the touch target and for the width and height in the offset ratios. If null at
     * bind time, no listener is installed.
     */
    View getView();
}
