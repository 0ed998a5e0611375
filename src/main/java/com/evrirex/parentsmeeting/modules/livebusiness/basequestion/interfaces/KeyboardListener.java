package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.interfaces;

import android.animation.ValueAnimator;

/**
 * 填空题键盘弹出/收起时，左右两侧边距的动画。
 */
public interface KeyboardListener {

    void change(ValueAnimator leftAnimator, ValueAnimator rightAnimator);
}
