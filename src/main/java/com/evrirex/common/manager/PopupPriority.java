package com.evrirex.common.manager;

/**
 * 设置弹窗的优先级
 */
public final class PopupPriority {
    /**
     * 删除弹窗
     */
    public static final int POPUP_PRIORITY_DELETE = -1;
    /**
     * 优先级1----100
     */
    public static final int POPUP_PRIORITY_1 = 100;
    /**
     * 优先级2----200
     */
    public static final int POPUP_PRIORITY_2 = 200;
    /**
     * 优先级2.0高中切换----205
     */
    public static final int POPUP_PRIORITY_2_0_HIGH_SCHOOL = 205;
    /**
     * 优先级3.1 攒课拦截页----208
     */
    public static final int POPUP_PRIORITY_3_1_PURCHASING_COURSE = 208;
    /**
     * 优先级2.1 充值通知----210
     */
    public static final int POPUP_PRIORITY_2_1_NOTIFICATION = 210;
    /**
     * 优先级3-----300
     */
    public static final int POPUP_PRIORITY_3 = 300;
    /**
     * 优先级4----400
     */
    public static final int POPUP_PRIORITY_4 = 400;
    /**
     * 专属福利弹窗（依赖于数据信息，特殊处理）
     */
    public static final int POPUP_TASK_CENTER_DATA_LOADING   = 170;
    /**
     * placeHolder占位弹窗
     */
    public static final int POPUP_PRIORITY_5                    = 180;
    /**
     * 优先级5----80
     */
    public static final int POPUP_PRIORITY_6 = 80;
    /**
     * 优先级6----79
     */
    public static final int POPUP_PRIORITY_7 = 79;
    /**
     * 优先级最低----最大值
     */
    public static final int POPUP_PRIORITY_10000 = 10000;
}
