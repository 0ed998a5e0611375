package com.evrirex.contentcommon.view.exercise.listener;

import com.evrirex.contentcommon.comment.entity.BubbleInfoBean;

/**
 * 练习 H5 页面的操作回调
 */
public interface OnH5OperactionListener {

    void show(boolean isShow);

    void answer(String id);

    void exercisesRewardAlert();

    void showBubbleView(BubbleInfoBean bubbleInfoBean);
}
