package com.evrirex.contentcommon.view.exercise.listener;

/**
 * 更多练习卡片的埋点回调
 */
public interface OnMoreBuryListener {

    void showCard();

    void clickCard();

    void showExercise();

    void closeExercise();
}
