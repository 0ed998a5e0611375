package com.evrirex.parentsmeeting.modules.exercise.widget;

import android.animation.AnimatorListenerAdapter;

/**
 * 动画监听：只需覆盖关心的回调，其余什么都不做
 */
public abstract class SimpleListener extends AnimatorListenerAdapter {
}
