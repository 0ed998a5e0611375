package com.evrirex.contentcommon.view.exercise.listener;

import com.evrirex.contentcommon.comment.entity.BubbleInfoBean;

/**
 * 练习弹窗的操作回调
 */
public interface OnDialogOperactionListener {

    void show(boolean isShow);

    void answer(String state);

    void exercisesRewardAlert();

    void showBubble(BubbleInfoBean bubbleInfoBean);
}
