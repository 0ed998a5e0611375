package com.evrirex.contentcommon.view.exercise.listener;

import com.evrirex.contentcommon.comment.entity.BubbleInfoBean;

/**
 * 练习网页的回调
 */
public interface OnWebListener {

    void answer(String id);

    void close();

    void exercisesRewardAlert();

    void showBubble(BubbleInfoBean bubbleInfoBean);
}
