package com.evrirex.contentcommon.view.exercise.listener;

import com.evrirex.contentcommon.comment.entity.BubbleInfoBean;

/**
 * 更多练习卡片对宿主页面的回调
 */
public interface OnMoreExerciseListener {

    void show(boolean isShow);

    void onAnswerLoad();

    void exercisesRewardAlert();

    void showBubble(BubbleInfoBean bubbleInfoBean);
}
