package com.evrirex.base.live.framework.callback;

/**
 * @description 定义一套Live中BackEvent事件的类型优先级设计
 */
public interface IBackEventPriority {

    /**
     * 常用优先级购买弹窗
     */
    int NB_BACK_DIALOG = 10;
    /**
     * Driver的普通h5弹窗优先级
     */
    int COMMON_H5_BACK_DIALOG_DRIVER = 1;

    /**
     * 横屏模式下普通H5弹窗优先级,大视频H5弹窗，横屏H5弹窗
     */
    int COMMON_H5_BACK_DIALOG_PAGER = 2;


    /**
     * 有关步态仪的Dialog优先级最高
     */
    int BUSINESS_BEHAVIOR_PORTRAIT_PRIORITY = 100;

    /**
     * 被父类统一控制的普通 Back 事件的优先级
     * 上述被统一控制的Model： [ NormalActivity 、 Front、 OneKeyInvokePlugin.首页、LiveActivity.首页、LiveMoreActivity]
     * LiveMore的普通 Back 事件
     */
    int BUSINESS_COMMON_BACK_PRIORITY = 10;

    /**
     * 训练模块的back事件，优先首页
     */
    int BUSINESS_TRAIN_BACK_PRIORITY = BUSINESS_COMMON_BACK_PRIORITY + 1;

}
