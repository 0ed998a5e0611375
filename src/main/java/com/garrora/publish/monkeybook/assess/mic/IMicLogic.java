/*
 * Reacts to mic state changes and clicks through IMicControl, may veto a mic action for a data
 * key, and is released via destroy.
 */
package com.garrora.publish.monkeybook.assess.mic;

public interface IMicLogic {

    /**
     * mic状态发生改变
     */
    void onMicStateChanged(IMicControl ictrl, int state);

    /**
     * 作答区麦克风点击
     */
    void onMicClick(IMicControl ictrl, int state);

    /**
     * 拦截点击事件
     */
    boolean interceptAction(int mikeType, String dataKey);

    /**
     * 逻辑释放
     */
    void destroy();
}
