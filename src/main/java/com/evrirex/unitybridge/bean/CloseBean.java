package com.evrirex.unitybridge.bean;

/**
 * unity 返回数据类
 * closetype 0 业务代码关闭  1：调用unityPlayer.quitUnity();关闭的
 * type 0：业务代码关闭  1：返回按钮关闭
 * onlineTime 学习时间
 *
 */
public class CloseBean {
    /**
     * Values follow the codes in the class comment above.
     */
    public int closeType;
    public int type;
    public int onlineTime;
}
