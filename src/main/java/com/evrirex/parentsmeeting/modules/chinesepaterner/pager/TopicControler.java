package com.evrirex.parentsmeeting.modules.chinesepaterner.pager;

/**
 * 题目控制类
 */
public interface TopicControler {

    /**
     * 显示下一题
     */
    public void showNextTopic();


}
